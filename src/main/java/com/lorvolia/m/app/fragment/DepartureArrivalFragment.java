/*
 * Wires two radio buttons to a two-page ViewPager of LineCheckFragment and FlightCheckFragment,
 * with checkTab keeping the radios in step from both sides: swipes reach it through
 * onPageSelected, taps through onClickRT and onClickOW.
 */
package com.lorvolia.m.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.fragment.departurearrival.FlightCheckFragment;
import com.lorvolia.m.app.fragment.departurearrival.LineCheckFragment;
import com.lorvolia.m.app.views.TwayViewPager;

/**
 * The departure/arrival tab: two pages, the route check (page 0, its tab radioLineCheck) and the
 * flight number check (page 1, radioFlightCheck); a tab shows its page and a page swiped to
 * checks its tab.
 */
public class DepartureArrivalFragment extends BoundFragment {

    /**
     * Pager positions: getItem maps them to pages and checkTab maps them to radios.
     */
    static final int PAGE_LINE = 0;
    static final int PAGE_FLIGHT = 1;

    RadioButton radioLineCheck;
    RadioButton radioFlightCheck;
    TwayViewPager viewPagerDepartureArrival;

    public static DepartureArrivalFragment newInstance() {
        return new DepartureArrivalFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_departure_arrival;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioLineCheck.setText(R.string.line_check_tab);
        radioFlightCheck.setText(R.string.flight_check_tab);
        // The pages are child fragments, so they belong to this tab; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed, and the other
        // is held at STARTED.
        viewPagerDepartureArrival.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only for a page the child fragment manager does not hold yet; any
                // position but 0 gives the flight check.
                return position == PAGE_LINE ? new LineCheckFragment() : new FlightCheckFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPagerDepartureArrival.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkTab(position);
            }
        });
        // onPageSelected does not fire for the page the pager opens on, so the radios are set
        // here.
        checkTab(viewPagerDepartureArrival.getCurrentItem());
    }

    private void checkTab(int page) {
        radioLineCheck.setChecked(page == PAGE_LINE);
        radioFlightCheck.setChecked(page == PAGE_FLIGHT);
    }

    /** The route check. */
    void onClickRT() {
        viewPagerDepartureArrival.setCurrentItem(PAGE_LINE);
        // Set directly as well, because setCurrentItem on the page already shown does not call
        // onPageSelected.
        checkTab(PAGE_LINE);
    }

    /** The flight number check. */
    void onClickOW() {
        viewPagerDepartureArrival.setCurrentItem(PAGE_FLIGHT);
        checkTab(PAGE_FLIGHT);
    }
}
