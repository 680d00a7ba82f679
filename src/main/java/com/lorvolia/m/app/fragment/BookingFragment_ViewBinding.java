/*
 * Assigns nine required views of a BookingFragment, from the main constraint layout down to its
 * segmented tab control and view pager, looked up in the fragment's root view. The target is kept
 * so unbind can null every field again; unbind clears it first, so later calls return without
 * touching the fragment.
 */
package com.lorvolia.m.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayViewPager;
import com.lorvolia.m.app.views.segment.SegmentedControlView;

public class BookingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, so it also marks whether the binding is
     * still live.
     */
    private BookingFragment target;

    public BookingFragment_ViewBinding(BookingFragment target, View source) {
        this.target = target;

        // A missing id or type mismatch throws during construction, leaving the fields assigned
        // before it set on the fragment.
        target.layoutBookingMain = Utils.findRequiredViewAsType(source, R.id.layoutBookingMain, "field 'layoutBookingMain'", ConstraintLayout.class);

        target.layoutBookingContents = Utils.findRequiredViewAsType(source, R.id.layoutBookingContents, "field 'layoutBookingContents'", LinearLayout.class);

        target.layoutBookingTab = Utils.findRequiredViewAsType(source, R.id.layoutBookingTab, "field 'layoutBookingTab'", LinearLayout.class);

        target.layoutBooking = Utils.findRequiredViewAsType(source, R.id.layoutBooking, "field 'layoutBooking'", RelativeLayout.class);

        target.layoutBookingMid = Utils.findRequiredViewAsType(source, R.id.layoutBookingMid, "field 'layoutBookingMid'", RelativeLayout.class);

        target.layoutBookingBot = Utils.findRequiredViewAsType(source, R.id.layoutBookingBot, "field 'layoutBookingBot'", RelativeLayout.class);
        target.scrollBooking = Utils.findRequiredViewAsType(source, R.id.scrollBooking, "field 'scrollBooking'", ScrollView.class);

        target.segmentBookingTab = Utils.findRequiredViewAsType(source, R.id.segmentBookingTab, "field 'segmentBookingTab'", SegmentedControlView.class);

        target.viewPagerBooking = Utils.findRequiredViewAsType(source, R.id.viewPagerBooking, "field 'viewPagerBooking'", TwayViewPager.class);
    }

    @Override
    public void unbind() {
        BookingFragment target = this.target;
        // Unlike the activity bindings, a repeated unbind is a quiet no-op here.
        if (target == null) return;
        this.target = null;

        // Dropping the references lets the old view hierarchy be collected while the fragment
        // object lives on.
        target.layoutBookingMain = null;
        target.layoutBookingContents = null;
        target.layoutBookingTab = null;
        target.layoutBooking = null;
        target.layoutBookingMid = null;
        target.layoutBookingBot = null;
        target.scrollBooking = null;
        target.segmentBookingTab = null;
        target.viewPagerBooking = null;
    }


}
