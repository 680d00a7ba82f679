/*
 * Binds an ExitLanding's clickable ConstraintLayout and its SlidingLayer from the source view, and
 * forwards debounced clicks on the layout to onClickLayoutSlide(). unbind() removes that one
 * listener and drops the stored reference.
 */
package com.lorvolia.m.app.views.exit;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.wunderlist.slidinglayer.SlidingLayer;

public class ExitLanding_ViewBinding implements Unbinder
{
    /**
     * Kept so unbind() can detach the listener, while the ExitLanding fields themselves stay set.
     */
    private View layoutSlideView;

    public ExitLanding_ViewBinding(ExitLanding target, View source)
    {
        View view;
        view = Utils.findRequiredView(source, R.id.layoutSlide, "field 'layoutSlide' and method 'onClickLayoutSlide'");
        target.layoutSlide = Utils.castView(view, R.id.layoutSlide, "field 'layoutSlide'", ConstraintLayout.class);
        layoutSlideView = view;

        layoutSlideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickLayoutSlide();
            }
        });


        // Looked up after the listener is attached, and a missing slidingLayer still aborts the
        // constructor with an exception.
        target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.slidingLayer, "field 'slidingLayer'", SlidingLayer.class);
    }

    @Override
    public void unbind()
    {
        layoutSlideView.setOnClickListener(null);
        layoutSlideView = null;
    }
}
