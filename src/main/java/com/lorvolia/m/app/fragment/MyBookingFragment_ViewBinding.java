package com.lorvolia.m.app.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class MyBookingFragment_ViewBinding implements Unbinder {
    public MyBookingFragment_ViewBinding(MyBookingFragment target, View source) {

        // Required: a missing viewPagerMyBooking or a view that is not a ViewPager throws
        // IllegalStateException at bind time.
        target.viewPagerMyBooking = Utils.findRequiredViewAsType(source, R.id.viewPagerMyBooking, "field 'viewPagerMyBooking'", ViewPager.class);
    }


}
