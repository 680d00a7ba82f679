package com.lorvolia.m.app.fragment.booking;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.fragment.BoundFragment;

/**
 * The booking tab's multi-city page. Multi city is booked on the web itinerary page, which the tab
 * opens when the segment is picked, so the page itself stays empty.
 */
public class MultiWayTripFragment extends BoundFragment {

    ConstraintLayout layoutBookingMW;

    @Override
    protected int layout() {
        return R.layout.fragment_booking_multi_way;
    }
}
