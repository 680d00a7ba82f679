/*
 * Connects the three view fields of an ImageSlider to views found in a source view, and clears
 * them again on unbind. The constructor does every lookup at once, so a missing view or a view of
 * the wrong type fails during binding. unbind sets target to null to mark the bindings as cleared,
 * so a second call throws.
 */
package com.lorvolia.m.app.image;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.lorvolia.m.app.R;

public class ImageSlider_ViewBinding implements Unbinder {
    private ImageSlider target;

    public ImageSlider_ViewBinding(ImageSlider target, View source) {
        this.target = target;

        target.tvTway = Utils.findRequiredViewAsType(source, R.id.tvTway, 
            "field 'tvTway'", TextView.class);
        target.tvGoodEvent = Utils.findRequiredViewAsType(source, R.id.tvGoodEvent, 
            "field 'tvGoodEvent'", TextView.class);
        target.loopingViewPager = Utils.findRequiredViewAsType(source, R.id.loopingViewPager, 
            "field 'loopingViewPager'", LoopingViewPager.class);
    }

    @Override
    public void unbind() {
        ImageSlider target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTway = null;
        target.tvGoodEvent = null;
        target.loopingViewPager = null;
    }
}
