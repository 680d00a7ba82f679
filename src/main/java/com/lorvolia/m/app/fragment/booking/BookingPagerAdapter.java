/*
 * Supplies the booking tab's three pages to FragmentPagerAdapter, which calls getItem only when it
 * has no stored fragment for a position. Position 1 makes one way, 2 multi city, and any other
 * position round trip.
 */
package com.lorvolia.m.app.fragment.booking;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The booking tab's pages, in the order of its segment: round trip, one way, multi city.
 */
public class BookingPagerAdapter extends FragmentPagerAdapter {

    public BookingPagerAdapter(FragmentManager fm, Activity activity) {
        // Only the page on screen is resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new OneWayTripFragment();
            case 2:
                return new MultiWayTripFragment();
            default:
                return new RoundTripFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
