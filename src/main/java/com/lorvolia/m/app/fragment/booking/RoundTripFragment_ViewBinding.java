/*
 * Wires the round-trip booking form's views into RoundTripFragment and forwards taps and checkbox
 * changes to the fragment's handler methods. The constructor finds each view by id in the inflated
 * root, assigns typed references to the fragment, and attaches listeners that call the fragment
 * back. Beyond the departure-date labels it also binds tvArrivalDateAfter for the return leg.
 * Views carrying listeners are remembered here so unbind can detach them; the fragment's own view
 * fields are not cleared by unbind.
 */
package com.lorvolia.m.app.fragment.booking;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayNumberPicker;

/**
 * As an Unbinder, one instance represents the whole binding, and its unbind call releases every
 * listener attached during construction.
 */
public class RoundTripFragment_ViewBinding implements Unbinder {
    /**
     * The nine View fields are kept only as handles for unbind, one per view that was given a
     * listener.
     */
    private View rtGroupView;
    private View groupBookingCheckView;
    private View departureDateView;
    private View calculateAgeView;
    private View promotionCodeRuleView;
    private View departureArrivalDateView;
    private View promotionCodeHelpView;
    private View bookingEventView;
    private View bookingCheckView;

    /**
     * Each lookup is required: if an id is absent or the view has another type, ButterKnife throws
     * IllegalStateException whose message includes the quoted field or method name. Because
     * binding is sequential, an exception midway leaves earlier fields and listeners set and later
     * ones unset.
     */
    public RoundTripFragment_ViewBinding(RoundTripFragment fragment, View view) {
        // Fetched as View and cast separately since this one view serves both as the
        // layoutBookingRTGroup field and as the target of onClickGroupBooking.
        View view2 = Utils.findRequiredView(view, R.id.layoutBookingRTGroup, "field 'layoutBookingRTGroup' and method 'onClickGroupBooking'");
        fragment.layoutBookingRTGroup = Utils.castView(view2, R.id.layoutBookingRTGroup, "field 'layoutBookingRTGroup'", ConstraintLayout.class);
        this.rtGroupView = view2;
        // The debouncing listener ignores further taps that follow closely on one it has just
        // handled, so rapid tapping does not call onClickGroupBooking many times.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Capturing the fragment here means the view references it until unbind removes
                // this listener.
                fragment.onClickGroupBooking();
            }
        });
        fragment.tvBookingGroup = Utils.findRequiredViewAsType(view, R.id.tvBookingGroup, "field 'tvBookingGroup'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.chkGroupBooking, "field 'chkGroupBooking' and method 'onCheckedChanged'");
        fragment.chkGroupBooking = Utils.castView(view3, R.id.chkGroupBooking, "field 'chkGroupBooking'", CheckBox.class);
        // A cast to CompoundButton is needed because the field is declared as View; the listener
        // passes both the checkbox and its new checked state to the fragment and also fires when
        // code calls setChecked with a different value.
        this.groupBookingCheckView = view3;
        ((CompoundButton) this.groupBookingCheckView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                fragment.onCheckedChanged(compoundButton, z);
            }
        });

        fragment.viewDepartureNArrival = Utils.findRequiredViewAsType(view, R.id.viewDepartureNArrival, "field 'viewDepartureNArrival'", TwayDepartureNArrivalView.class);
        fragment.viewFlipperDate = Utils.findRequiredViewAsType(view, R.id.viewFlipperDate, "field 'viewFlipperDate'", ViewFlipper.class);
        fragment.tvDepartureDate = Utils.findRequiredViewAsType(view, R.id.tvDepartureDate, "field 'tvDepartureDate'", TextView.class);
        fragment.tvDepartureDateAfter = Utils.findRequiredViewAsType(view, R.id.tvDepartureDateAfter, "field 'tvDepartureDateAfter'", TextView.class);
        // Bound only in the round-trip layout, alongside the two departure-date labels above it,
        // and never given a listener.
        fragment.tvArrivalDateAfter = Utils.findRequiredViewAsType(view, R.id.tvArrivalDateAfter, "field 'tvArrivalDateAfter'", TextView.class);
        // Clicks here and on layoutDepartureArrivalDate, bound later, both end in
        // onClickDepartureDate.
        View view4 = Utils.findRequiredView(view, R.id.layoutDepartureDate, "field 'layoutDepartureDate' and method 'onClickDepartureDate'");
        fragment.layoutDepartureDate = Utils.castView(view4, R.id.layoutDepartureDate, "field 'layoutDepartureDate'", LinearLayout.class);
        this.departureDateView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickDepartureDate();
            }
        });
        // The adult, child and infant pickers get no listener in this class; they are only stored
        // on the fragment.
        fragment.twayNumPickerAdult = Utils.findRequiredViewAsType(view, R.id.twayNumPickerAdult, "field 'twayNumPickerAdult'", TwayNumberPicker.class);
        fragment.twayNumPickerChild = Utils.findRequiredViewAsType(view, R.id.twayNumPickerChild, "field 'twayNumPickerChild'", TwayNumberPicker.class);
        fragment.twayNumPickerInfant = Utils.findRequiredViewAsType(view, R.id.twayNumPickerInfant, "field 'twayNumPickerInfant'", TwayNumberPicker.class);
        View view5 = Utils.findRequiredView(view, R.id.tvCalculateAge, "field 'tvCalculateAge' and method 'onClickCalculateAge'");
        fragment.tvCalculateAge = Utils.castView(view5, R.id.tvCalculateAge, "field 'tvCalculateAge'", TextView.class);
        this.calculateAgeView = view5;
        this.calculateAgeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickCalculateAge();
            }
        });
        fragment.layoutBookingPromotionContainer = Utils.findRequiredViewAsType(view, R.id.layoutBookingPromotionContainer, "field 'layoutBookingPromotionContainer'", ConstraintLayout.class);
        View view6 = Utils.findRequiredView(view, R.id.layoutBookingPromotionCodeRule, "field 'layoutBookingPromotionCodeRule' and method 'onClickBookingPromotionCodeRule'");
        fragment.layoutBookingPromotionCodeRule = Utils.castView(view6, R.id.layoutBookingPromotionCodeRule, "field 'layoutBookingPromotionCodeRule'", LinearLayout.class);
        this.promotionCodeRuleView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickBookingPromotionCodeRule();
            }
        });

        fragment.editBookingPromotionCode = Utils.findRequiredViewAsType(view, R.id.editBookingPromotionCode, "field 'editBookingPromotionCode'", TwayEditText.class);
        fragment.tvBookingPromotionCodeRule = Utils.findRequiredViewAsType(view, R.id.tvBookingPromotionCodeRule, "field 'tvBookingPromotionCodeRule'", TextView.class);
        fragment.tvFlightsCheck = Utils.findRequiredViewAsType(view, R.id.tvFlightsCheck, "field 'tvFlightsCheck'", TextView.class);
        // This view and the three that follow have no fragment field, only a click handler, as
        // their method-only descriptions show; they are reachable afterwards only through this
        // object's fields.
        this.departureArrivalDateView = Utils.findRequiredView(view, R.id.layoutDepartureArrivalDate, "method 'onClickDepartureDate'");
        this.departureArrivalDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickDepartureDate();
            }
        });
        this.promotionCodeHelpView = Utils.findRequiredView(view, R.id.imgBookingPromotionCodeHelp, "method 'onClickBookingPromotionCodeHelp'");
        this.promotionCodeHelpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickBookingPromotionCodeHelp();
            }
        });
        this.bookingEventView = Utils.findRequiredView(view, R.id.imgBookingEvent, "method 'onClickBookingEvent'");
        this.bookingEventView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickBookingEvent();
            }
        });
        this.bookingCheckView = Utils.findRequiredView(view, R.id.layoutBookingCheck, "method 'onClickBookingCheck'");
        this.bookingCheckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickBookingCheck();
            }
        });
    }

    /**
     * Removes each listener set in the constructor and nulls the handles so the views no longer
     * keep the fragment reachable through them. It is not idempotent: a second call finds the
     * fields null and throws NullPointerException.
     */
    @Override
    public void unbind() {
        this.rtGroupView.setOnClickListener(null);
        this.rtGroupView = null;
        ((CompoundButton) this.groupBookingCheckView).setOnCheckedChangeListener(null);
        this.groupBookingCheckView = null;
        this.departureDateView.setOnClickListener(null);
        this.departureDateView = null;
        this.calculateAgeView.setOnClickListener(null);
        this.calculateAgeView = null;
        this.promotionCodeRuleView.setOnClickListener(null);
        this.promotionCodeRuleView = null;
        this.departureArrivalDateView.setOnClickListener(null);
        this.departureArrivalDateView = null;
        this.promotionCodeHelpView.setOnClickListener(null);
        this.promotionCodeHelpView = null;
        this.bookingEventView.setOnClickListener(null);
        this.bookingEventView = null;
        this.bookingCheckView.setOnClickListener(null);
        this.bookingCheckView = null;
    }
}
