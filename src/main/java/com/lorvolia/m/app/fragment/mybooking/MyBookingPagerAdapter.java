package com.lorvolia.m.app.fragment.mybooking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvolia.m.app.R;

/**
 * My booking's two pages, at MyBookingFragment's tab positions: the customer's reservations
 * (TAB_CUSTOMER, BookingCheckFragment) and the booking lookup by number and name
 * (TAB_GUEST, BookingFindFragment).
 */
public class MyBookingPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    public MyBookingPagerAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titles = new String[] {context.getString(R.string.mybooking_title), context.getString(R.string.mybooking_find_title)};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new BookingCheckFragment() : new BookingFindFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
