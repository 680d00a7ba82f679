package com.lorvolia.m.app.views.exit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvolia.m.app.R;
import com.wunderlist.slidinglayer.SlidingLayer;

/**
 * The exit landing: the panel that slides over the main screen when back is pressed at the end
 * (with the "press back again to close" toast). A tap on it closes it again.
 */
public class ExitLanding {

    @BindView(R.id.layoutSlide)
    ConstraintLayout layoutSlide;
    @BindView(R.id.slidingLayer)
    SlidingLayer slidingLayer;

    private final View rootView;

    public ExitLanding(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_exit_landing, null);
        ButterKnife.bind(this, rootView);
        slidingLayer.setSlidingEnabled(false);
    }

    public View getView() {
        return rootView;
    }

    public void show() {
        slidingLayer.openLayer(true);
    }

    public void hide() {
        slidingLayer.closeLayer(true);
    }

    public boolean isShowing() {
        return slidingLayer.isOpened();
    }

    void onClickLayoutSlide() {
        hide();
    }
}
