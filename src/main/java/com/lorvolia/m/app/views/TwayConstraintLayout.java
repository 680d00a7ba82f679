package com.lorvolia.m.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The main screen's root layout. It watches every touch that passes through it (it takes none
 * itself): once a finger moves up or down by more than the touch slop the listener hears
 * onFlingEvent(true), and when the finger lifts onFlingEvent(false).
 */
public class TwayConstraintLayout extends ConstraintLayout {

    public interface OnFlingListener {
        void onFlingEvent(boolean active);
    }

    private OnFlingListener onFlingListener;
    private final int touchSlop;
    private float downY;
    private boolean flinging;

    public TwayConstraintLayout(Context context) {
        this(context, null);
    }

    public TwayConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwayConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnFlingEventListener(OnFlingListener listener) {
        this.onFlingListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                flinging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!flinging && Math.abs(ev.getY() - downY) > touchSlop) {
                    flinging = true;
                    if (onFlingListener != null) onFlingListener.onFlingEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (flinging) {
                    flinging = false;
                    if (onFlingListener != null) onFlingListener.onFlingEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
