/*
 * Connects a CheckInFragment to its layout: a view flipper, a scroll view, labels, editCheckInNum,
 * a TwayDepartureNArrivalView, two recycler views and the views of the check-in list. Five of the
 * views are also clickable; each gets a debounced listener that forwards the click to one fragment
 * method, and the view is kept in a field of this binding. Those five fields serve only unbind,
 * which detaches the listeners and must run once, after the constructor has completed.
 */
package com.lorvolia.m.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;

public class CheckInFragment_ViewBinding implements Unbinder {
    /**
     * Each of these five fields holds a view that got a listener in the constructor, so unbind can
     * reach it without the fragment.
     */
    private View tvCheckInDepartureDateView;

    private View btnCheckInView;

    private View layoutGoCheckInListView;
    private View tvCheckInListWithBookingNumView;
    private View layoutReturnCheckInListView;

    /**
     * Lookups run top to bottom; if a required view is missing the constructor throws partway,
     * leaving earlier fields and listeners set with no Unbinder returned to clear them.
     */
    public CheckInFragment_ViewBinding(final CheckInFragment target, View source) {

        target.viewFlipperCheckin = Utils.findRequiredViewAsType(source, R.id.viewFlipperCheckin, "field 'viewFlipperCheckin'", ViewFlipper.class);

        target.scrollCheckIn = Utils.findRequiredViewAsType(source, R.id.scrollCheckIn, "field 'scrollCheckIn'", ScrollView.class);

        target.tvCheckInTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckInTitle, "field 'tvCheckInTitle'", TextView.class);

        target.tvCheckInNum = Utils.findRequiredViewAsType(source, R.id.tvCheckInNum, "field 'tvCheckInNum'", TextView.class);

        target.editCheckInNum = Utils.findRequiredViewAsType(source, R.id.editCheckInNum, "field 'editCheckInNum'", TwayEditText.class);

        target.tvCheckInLine = Utils.findRequiredViewAsType(source, R.id.tvCheckInLine, "field 'tvCheckInLine'", TextView.class);

        target.viewDepartureNArrival = Utils.findRequiredViewAsType(source, R.id.viewDepartureNArrival, "field 'viewDepartureNArrival'", TwayDepartureNArrivalView.class);

        target.tvDepartureDate = Utils.findRequiredViewAsType(source, R.id.tvDepartureDate, "field 'tvDepartureDate'", TextView.class);
        // findRequiredView then castView, rather than one typed lookup, keeps the plain View for
        // the listener and for unbind while still checking the field's type.
        View view = Utils.findRequiredView(source, R.id.tvCheckInDepartureDate, "field 'tvCheckInDepartureDate' and method 'onClickDepartureDate'");

        // The cast throws if the layout declares this id on a view that is not a TwayTextView.
        target.tvCheckInDepartureDate = Utils.castView(view, R.id.tvCheckInDepartureDate, "field 'tvCheckInDepartureDate'", TwayTextView.class);
        tvCheckInDepartureDateView = view;
        // The anonymous listener captures the target parameter, which the constructor declares
        // final for that reason.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDepartureDate();
            }
        });
        // The same local view is reused for each clickable lookup; it is stored in its own field
        // before being reassigned.
        view = Utils.findRequiredView(source, R.id.btnCheckIn, "field 'btnCheckIn' and method 'onClickCheckIn'");

        target.btnCheckIn = Utils.castView(view, R.id.btnCheckIn, "field 'btnCheckIn'", Button.class);
        btnCheckInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckIn();
            }
        });

        // tvGoCheckInList is only a label; the click is bound on layoutGoCheckInList instead.
        target.tvGoCheckInList = Utils.findRequiredViewAsType(source, R.id.tvGoCheckInList, "field 'tvGoCheckInList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutGoCheckInList, "field 'layoutGoCheckInList' and method 'onClickLayoutGoCheckInList'");

        target.layoutGoCheckInList = Utils.castView(view, R.id.layoutGoCheckInList, "field 'layoutGoCheckInList'", LinearLayout.class);
        layoutGoCheckInListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLayoutGoCheckInList();
            }
        });

        target.tvCheckInLineInfoDesc = Utils.findRequiredViewAsType(source, R.id.tvCheckInLineInfoDesc, "field 'tvCheckInLineInfoDesc'", TextView.class);

        target.tvCheckInDepartureDateDesc = Utils.findRequiredViewAsType(source, R.id.tvCheckInDepartureDateDesc, "field 'tvCheckInDepartureDateDesc'", TextView.class);

        target.tvCheckInCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCheckInCustomerName, "field 'tvCheckInCustomerName'", TextView.class);

        target.recyclerCheckIn = Utils.findRequiredViewAsType(source, R.id.recyclerCheckIn, "field 'recyclerCheckIn'", RecyclerView.class);

        target.layout_mem = Utils.findRequiredViewAsType(source, R.id.layout_mem, "field 'layout_mem'", ConstraintLayout.class);

        target.tvCheckInListTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckInListTitle, "field 'tvCheckInListTitle'", TextView.class);

        target.recyclerCheckInList = Utils.findRequiredViewAsType(source, R.id.recyclerCheckInList, "field 'recyclerCheckInList'", RecyclerView.class);

        target.tvCheckInListWithOutBooking = Utils.findRequiredViewAsType(source, R.id.tvCheckInListWithOutBooking, "field 'tvCheckInListWithOutBooking'", TextView.class);
        // The error text names both the field and onClickCheckWithBookingNum, so a missing view
        // reports which handler lost its source.
        view = Utils.findRequiredView(source, R.id.tvCheckInListWithBookingNum, "field 'tvCheckInListWithBookingNum' and method 'onClickCheckWithBookingNum'");

        target.tvCheckInListWithBookingNum = Utils.castView(view, R.id.tvCheckInListWithBookingNum, "field 'tvCheckInListWithBookingNum'", TextView.class);
        tvCheckInListWithBookingNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckWithBookingNum();
            }
        });
        // layoutReturnCheckInList forwards to onClickReturnCheckInList, the last of the five
        // handlers; tvReturnCheckInList after it is bound without a listener.
        view = Utils.findRequiredView(source, R.id.layoutReturnCheckInList, "field 'layoutReturnCheckInList' and method 'onClickReturnCheckInList'");

        target.layoutReturnCheckInList = Utils.castView(view, R.id.layoutReturnCheckInList, "field 'layoutReturnCheckInList'", LinearLayout.class);
        layoutReturnCheckInListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReturnCheckInList();
            }
        });

        target.tvReturnCheckInList = Utils.findRequiredViewAsType(source, R.id.tvReturnCheckInList, "field 'tvReturnCheckInList'", TextView.class);
    }

    /** Clears the click listeners set at bind time; the fields set on the target keep their views. */
    @Override
    public void unbind() {
        // Listeners are removed in the order they were added, each stored view being nulled right
        // after, so a second unbind throws on the first null field.
        tvCheckInDepartureDateView.setOnClickListener(null);
        tvCheckInDepartureDateView = null;
        btnCheckInView.setOnClickListener(null);
        btnCheckInView = null;
        layoutGoCheckInListView.setOnClickListener(null);
        layoutGoCheckInListView = null;
        tvCheckInListWithBookingNumView.setOnClickListener(null);
        tvCheckInListWithBookingNumView = null;
        layoutReturnCheckInListView.setOnClickListener(null);
        layoutReturnCheckInListView = null;
    }
}
