/*
 * Stand-in for Wunderlist's SlidingLayer (com.wunderlist:sliding-layer), which no registry here
 * serves: a frame holding a panel that is opened over the screen or closed off it. Opening shows
 * the layer, closing hides it (no animation runs under the JVM, so both take effect at once); with
 * sliding enabled a swipe toward the closed side closes an open layer. Only the members the app
 * calls are here.
 */
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

    public interface OnInteractListener {
        void onOpen();

        void onClose();

        void onOpened();

        void onClosed();
    }

    private boolean opened;
    private boolean slidingEnabled = true;
    private float downX;
    private OnInteractListener listener;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVisibility(View.GONE);
    }

    public void openLayer(boolean smoothAnimation) {
        if (opened) {
            return;
        }
        if (listener != null) {
            listener.onOpen();
        }
        opened = true;
        setVisibility(View.VISIBLE);
        bringToFront();
        if (listener != null) {
            listener.onOpened();
        }
    }

    public void closeLayer(boolean smoothAnimation) {
        if (!opened) {
            return;
        }
        if (listener != null) {
            listener.onClose();
        }
        opened = false;
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onClosed();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    /** A swipe of a quarter of the width toward the left closes an open layer. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slidingEnabled || !opened) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (downX - event.getX() > getWidth() / 4f) {
                    closeLayer(true);
                }
                return true;
            default:
                return true;
        }
    }
}
