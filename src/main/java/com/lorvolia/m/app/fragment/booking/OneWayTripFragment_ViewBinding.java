/*
 * Wires the one-way booking form's views into OneWayTripFragment and routes user events to the
 * fragment's handler methods. The constructor looks up each view by id in the inflated root,
 * stores typed references in the fragment's fields, and attaches listeners that call back into the
 * fragment. The nine views that get listeners are also kept here so unbind can detach them.
 * Binding must run after the layout is inflated, and unbind undoes only the listener wiring,
 * leaving the fragment's view fields assigned.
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
 * Implementing Unbinder lets the caller hold this one object and later release all the listener
 * wiring with a single call.
 */
public class OneWayTripFragment_ViewBinding implements Unbinder {
    /**
     * Each of these nine fields holds a view that received a listener in the constructor; they
     * exist only so unbind can reach those views again.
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
     * Binds in source order, and a missing id or wrong view type aborts the rest: ButterKnife's
     * findRequiredView and castView throw IllegalStateException, naming the field or method from
     * the quoted description. Anything bound before the failure stays on the fragment, and
     * listeners already attached stay in place.
     */
    public OneWayTripFragment_ViewBinding(OneWayTripFragment fragment, View view) {
        // Looked up first as a plain View and then cast, because the same view is both stored in a
        // fragment field and given a click handler.
        View view2 = Utils.findRequiredView(view, R.id.layoutBookingRTGroup, "field 'layoutBookingRTGroup' and method 'onClickGroupBooking'");
        fragment.layoutBookingRTGroup = Utils.castView(view2, R.id.layoutBookingRTGroup, "field 'layoutBookingRTGroup'", ConstraintLayout.class);
        this.rtGroupView = view2;
        // DebouncingOnClickListener drops taps that arrive in quick succession after one it has
        // handled, so a burst of taps does not run the handler repeatedly.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The anonymous listener captures the fragment, so this view keeps a reference to
                // it until unbind clears the listener.
                fragment.onClickGroupBooking();
            }
        });
        fragment.tvBookingGroup = Utils.findRequiredViewAsType(view, R.id.tvBookingGroup, "field 'tvBookingGroup'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.chkGroupBooking, "field 'chkGroupBooking' and method 'onCheckedChanged'");
        fragment.chkGroupBooking = Utils.castView(view3, R.id.chkGroupBooking, "field 'chkGroupBooking'", CheckBox.class);
        // The stored field is typed View, so it is cast to CompoundButton, a supertype of
        // CheckBox, to register the checked-change listener; Android fires it on setChecked calls
        // that change the state as well as on taps.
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
        // The layoutDepartureArrivalDate view bound further down sends its clicks to this same
        // onClickDepartureDate handler.
        View view4 = Utils.findRequiredView(view, R.id.layoutDepartureDate, "field 'layoutDepartureDate' and method 'onClickDepartureDate'");
        fragment.layoutDepartureDate = Utils.castView(view4, R.id.layoutDepartureDate, "field 'layoutDepartureDate'", LinearLayout.class);
        this.departureDateView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickDepartureDate();
            }
        });
        // The three passenger pickers are only assigned to fields; this class attaches no listener
        // to them.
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
        // This view and the next three are bound only for their click handlers and are never
        // stored on the fragment, which is why their descriptions name a method but no field.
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
     * Detaches every listener the constructor registered and drops the references so the views
     * stop holding the fragment through them. Call it at most once: a second call dereferences the
     * nulled fields and throws NullPointerException.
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
