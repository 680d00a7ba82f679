/*
 * Binds a DepartureArrivalFragment's two radio buttons and view pager from its root view. Clicking
 * radioLineCheck calls onClickRT and clicking radioFlightCheck calls onClickOW, each through a
 * debounced listener; the radio views are kept here so unbind can detach both listeners.
 */
package com.lorvolia.m.app.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayViewPager;

public class DepartureArrivalFragment_ViewBinding implements Unbinder {
    private View radioLineCheckView;
    private View radioFlightCheckView;

    public DepartureArrivalFragment_ViewBinding(final DepartureArrivalFragment target, View source) {

        // The lookup returns the plain View so the same reference can be cast for the field and
        // kept for unbind.
        View view = Utils.findRequiredView(source, R.id.radioLineCheck, "field 'radioLineCheck' and method 'onClickRT'");

        target.radioLineCheck = Utils.castView(view, R.id.radioLineCheck, "field 'radioLineCheck'", RadioButton.class);

        radioLineCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRT();
            }
        });
        view = Utils.findRequiredView(source, R.id.radioFlightCheck, "field 'radioFlightCheck' and method 'onClickOW'");

        target.radioFlightCheck = Utils.castView(view, R.id.radioFlightCheck, "field 'radioFlightCheck'", RadioButton.class);

        radioFlightCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOW();
            }
        });

        // The pager is bound last and gets no listener, so unbind leaves it alone.
        target.viewPagerDepartureArrival = Utils.findRequiredViewAsType(source, R.id.viewPagerDepartureArrival, "field 'viewPagerDepartureArrival'", TwayViewPager.class);
    }

    /** Clears the click listeners set at bind time; the fields set on the target keep their views. */
    @Override
    public void unbind() {
        // A second call reaches the fields already set to null and throws.
        radioLineCheckView.setOnClickListener(null);
        radioLineCheckView = null;
        radioFlightCheckView.setOnClickListener(null);
        radioFlightCheckView = null;
    }
}
