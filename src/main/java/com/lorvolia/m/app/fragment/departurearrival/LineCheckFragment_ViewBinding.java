/*
 * Connects a LineCheckFragment to its inflated layout. It fills the fragment's description texts,
 * the departure/arrival view, the departure-date text and the check button with views found under
 * source. Taps on the date are routed to onClickLineCheckDepartureDate and taps on the button to
 * onClickConfirm, both through debounced listeners. Only those two clickable views are retained,
 * so unbind can later clear their listeners. Every lookup is required, so binding fails at once
 * with an IllegalStateException if the layout lacks any id or holds a view of another type.
 */
package com.lorvolia.m.app.fragment.departurearrival;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayTextView;

public class LineCheckFragment_ViewBinding implements Unbinder {
    public LineCheckFragment_ViewBinding(final LineCheckFragment target, View source) {
        target.tvLineCheckDesc1 = Utils.findRequiredViewAsType(source, R.id.tvLineCheckDesc1, "field 'tvLineCheckDesc1'", TextView.class);
        target.viewDepartureNArrival = Utils.findRequiredViewAsType(source, R.id.viewDepartureNArrival, "field 'viewDepartureNArrival'", TwayDepartureNArrivalView.class);
        // The untyped View is kept alongside the cast field because the listener and its later
        // removal in unbind work on that same object.
        View view = Utils.findRequiredView(source, R.id.tvLineCheckDepartureDate, "field 'tvLineCheckDepartureDate' and method 'onClickLineCheckDepartureDate'");
        target.tvLineCheckDepartureDate = Utils.castView(view, R.id.tvLineCheckDepartureDate, "field 'tvLineCheckDepartureDate'", TwayTextView.class);
        this.tvLineCheckDepartureDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLineCheckDepartureDate();
            }
        });
        target.tvLineCheckDesc2 = Utils.findRequiredViewAsType(source, R.id.tvLineCheckDesc2, "field 'tvLineCheckDesc2'", TextView.class);
        // The button id btnLineCheck is the same name the flight-check screen uses. Here, though,
        // it forwards to onClickConfirm, so the handler name, not the id, decides what a tap does.
        View view2 = Utils.findRequiredView(source, R.id.btnLineCheck, "field 'btnLineCheck' and method 'onClickConfirm'");
        target.btnLineCheck = Utils.castView(view2, R.id.btnLineCheck, "field 'btnLineCheck'", Button.class);
        this.btnLineCheckView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirm();
            }
        });
    }

    /**
     * Retained only for unbind. Clearing its listener lets the view drop its reference to the
     * anonymous listener, which captures the fragment.
     */
    private View btnLineCheckView;

    private View tvLineCheckDepartureDateView;

    /** Clears the click listeners set at bind time; the fields set on the target keep their views. */
    @Override
    public void unbind() {
        // unbind nulls each retained view after detaching it, so it must run at most once per
        // binding.
        btnLineCheckView.setOnClickListener(null);
        btnLineCheckView = null;
        tvLineCheckDepartureDateView.setOnClickListener(null);
        tvLineCheckDepartureDateView = null;
    }
}
