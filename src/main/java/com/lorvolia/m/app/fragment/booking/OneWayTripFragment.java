/*
 * Reuses the round-trip layout and search with trip type "OW". Once the shared setup has run, it
 * hides the return-day label and the bar beside it, so only a departure day shows.
 */
package com.lorvolia.m.app.fragment.booking;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;

/**
 * The booking tab's one-way page: a departure day only.
 */
public class OneWayTripFragment extends TripFragment {

    @Override
    String tripType() {
        return "OW";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tvArrivalDateAfter).setVisibility(View.GONE);
        view.findViewById(R.id.tvDateAfterBar).setVisibility(View.GONE);
    }
}
