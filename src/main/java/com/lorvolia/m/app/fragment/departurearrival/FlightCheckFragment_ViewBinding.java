/*
 * Connects a FlightCheckFragment to its inflated layout. The constructor looks up each required
 * view under source and stores it in the matching fragment field. It then attaches listeners that
 * pass taps on the date text and the check button to the fragment's handlers. The two clickable
 * views are also kept here so unbind can detach their listeners, but the fragment itself is not
 * kept. Bind only after the layout is inflated: each lookup is required, and ButterKnife's Utils
 * throws an IllegalStateException naming the field when an id is missing or the view has the wrong
 * type.
 */
package com.lorvolia.m.app.fragment.departurearrival;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;

public class FlightCheckFragment_ViewBinding implements Unbinder {
    public FlightCheckFragment_ViewBinding(final FlightCheckFragment target, View source) {
        target.tvFlightCheckDesc1 = Utils.findRequiredViewAsType(source, R.id.tvFlightCheckDesc1, "field 'tvFlightCheckDesc1'", TextView.class);
        target.editFlightCheckFlightNum = Utils.findRequiredViewAsType(source, R.id.editFlightCheckFlightNum, "field 'editFlightCheckFlightNum'", TwayEditText.class);
        // Uses findRequiredView and then castView instead of findRequiredViewAsType because the
        // same View serves both as the typed fragment field and as the listener host.
        View view = Utils.findRequiredView(source, R.id.tvFlightCheckDate, "field 'tvFlightCheckDate' and method 'onClickFlightCheckDate'");
        target.tvFlightCheckDate = Utils.castView(view, R.id.tvFlightCheckDate, "field 'tvFlightCheckDate'", TwayTextView.class);
        this.tvFlightCheckDateView = view;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances.
        // After a click is handled, further clicks on any debounced view are dropped until the
        // main thread runs the queued re-enable, so a quick double tap calls
        // onClickFlightCheckDate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFlightCheckDate();
            }
        });
        target.tvFlightCheckDesc2 = Utils.findRequiredViewAsType(source, R.id.tvFlightCheckDesc2, "field 'tvFlightCheckDesc2'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btnLineCheck, "field 'btnLineCheck' and method 'onClickLineCheck'");
        target.btnLineCheck = Utils.castView(view2, R.id.btnLineCheck, "field 'btnLineCheck'", Button.class);
        this.btnLineCheckView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLineCheck();
            }
        });
    }

    /**
     * Held only so unbind can remove its listener. unbind sets it to null, so a second unbind
     * would throw a NullPointerException.
     */
    private View btnLineCheckView;

    private View tvFlightCheckDateView;

    /** Clears the click listeners set at bind time; the fields set on the target keep their views. */
    @Override
    public void unbind() {
        btnLineCheckView.setOnClickListener(null);
        btnLineCheckView = null;
        tvFlightCheckDateView.setOnClickListener(null);
        tvFlightCheckDateView = null;
    }
}
