/*
 * Binds a MyBookingFragment's single view pager from its root view and clears that field in unbind
 * through the kept target.
 */
package com.lorvolia.m.app.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class MyBookingFragment_ViewBinding implements Unbinder {
    private MyBookingFragment target;

    public MyBookingFragment_ViewBinding(MyBookingFragment target, View source) {
        this.target = target;

        target.viewPagerMyBooking = Utils.findRequiredViewAsType(source, R.id.viewPagerMyBooking, "field 'viewPagerMyBooking'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // target itself is never nulled, so a repeat unbind just writes null again.
        target.viewPagerMyBooking = null;
    }


}
