/*
 * Connects a BookingFindFragment to its inflated layout. The constructor fills the fragment's
 * scroll view, texts, edit field, departure/arrival views, list, buttons and banner, and attaches
 * debounced listeners to four clickable views. Unlike the bindings that keep no target, this one
 * also stores the fragment. That lets unbind null every view field it set on the fragment, as well
 * as clearing the four listeners. Bind after inflation: a missing id or wrong view type throws an
 * IllegalStateException naming the field.
 */
package com.lorvolia.m.app.fragment.mybooking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

public class BookingFindFragment_ViewBinding implements Unbinder {
    public BookingFindFragment_ViewBinding(final BookingFindFragment target, View source) {
        // The target is stored before any lookup, so the binding holds the fragment even if a
        // later lookup throws.
        this.target = target;
        // Each findRequiredViewAsType resolves the id under source and checks its type before the
        // fragment field is assigned.
        target.scrollBookingFind = Utils.findRequiredViewAsType(source, R.id.scrollBookingFind, "field 'scrollBookingFind'", ScrollView.class);
        target.tvBookingFindTitle = Utils.findRequiredViewAsType(source, R.id.tvBookingFindTitle, "field 'tvBookingFindTitle'", TextView.class);
        target.tvBookingFindNumber = Utils.findRequiredViewAsType(source, R.id.tvBookingFindNumber, "field 'tvBookingFindNumber'", TextView.class);
        target.editBookingFindNumber = Utils.findRequiredViewAsType(source, R.id.editBookingFindNumber, "field 'editBookingFindNumber'", TwayEditText.class);
        target.tvBookingFindLineInfo = Utils.findRequiredViewAsType(source, R.id.tvBookingFindLineInfo, "field 'tvBookingFindLineInfo'", TextView.class);
        target.tvBookingFindLineInfoDesc = Utils.findRequiredViewAsType(source, R.id.tvBookingFindLineInfoDesc, "field 'tvBookingFindLineInfoDesc'", TextView.class);
        target.layoutBookingFindDepartureArrival = Utils.findRequiredViewAsType(source, R.id.layoutBookingFindDepartureArrival, "field 'layoutBookingFindDepartureArrival'", ConstraintLayout.class);
        target.viewDepartureNArrival = Utils.findRequiredViewAsType(source, R.id.viewDepartureNArrival, "field 'viewDepartureNArrival'", TwayDepartureNArrivalView.class);
        target.tvBookingFindDepartureDateLabel = Utils.findRequiredViewAsType(source, R.id.tvBookingFindDepartureDateLabel, "field 'tvBookingFindDepartureDateLabel'", TextView.class);
        target.tvBookingFindDepartureDateDesc = Utils.findRequiredViewAsType(source, R.id.tvBookingFindDepartureDateDesc, "field 'tvBookingFindDepartureDateDesc'", TextView.class);
        // The departure date is both a typed fragment field and a click host. Tapping it calls
        // onClickDepartureDate through a debounced listener.
        View view = Utils.findRequiredView(source, R.id.tvBookingFindDepartureDate, "field 'tvBookingFindDepartureDate' and method 'onClickDepartureDate'");
        target.tvBookingFindDepartureDate = Utils.castView(view, R.id.tvBookingFindDepartureDate, "field 'tvBookingFindDepartureDate'", TwayTextView.class);
        this.tvBookingFindDepartureDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDepartureDate();
            }
        });
        target.tvBookingFindCustomerName = Utils.findRequiredViewAsType(source, R.id.tvBookingFindCustomerName, "field 'tvBookingFindCustomerName'", TextView.class);
        target.recyclerBookingFind = Utils.findRequiredViewAsType(source, R.id.recyclerBookingFind, "field 'recyclerBookingFind'", TwayRecyclerView.class);
        // The check button is kept as a Button field and as an untyped View, the second so unbind
        // can later remove its listener.
        View view2 = Utils.findRequiredView(source, R.id.btnBookingFindCheck, "field 'btnBookingFindCheck' and method 'onClickBookingFindCheck'");
        target.btnBookingFindCheck = Utils.castView(view2, R.id.btnBookingFindCheck, "field 'btnBookingFindCheck'", Button.class);
        this.btnBookingFindCheckView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBookingFindCheck();
            }
        });
        // A LinearLayout serves here as the tap target for onClickReturnReservationList, while its
        // text child is bound separately below.
        View view3 = Utils.findRequiredView(source, R.id.layoutReturnReservationList, "field 'layoutReturnReservationList' and method 'onClickReturnReservationList'");
        target.layoutReturnReservationList = Utils.castView(view3, R.id.layoutReturnReservationList, "field 'layoutReturnReservationList'", LinearLayout.class);
        this.layoutReturnReservationListView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReturnReservationList();
            }
        });
        target.tvReturnReservationList = Utils.findRequiredViewAsType(source, R.id.tvReturnReservationList, "field 'tvReturnReservationList'", TextView.class);
        // This screen has a single banner, which forwards to onClickImgAdBanner.
        View view4 = Utils.findRequiredView(source, R.id.imgAdBanner, "field 'imgAdBanner' and method 'onClickImgAdBanner'");
        target.imgAdBanner = Utils.castView(view4, R.id.imgAdBanner, "field 'imgAdBanner'", ImageView.class);
        this.imgAdBannerView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickImgAdBanner();
            }
        });
        target.layoutBookingFindBot = Utils.findRequiredViewAsType(source, R.id.layoutBookingFindBot, "field 'layoutBookingFindBot'", RelativeLayout.class);
    }

    /**
     * Kept only so unbind can reach the fragment's fields. unbind clears it, so the binding stops
     * referencing the fragment.
     */
    private BookingFindFragment target;

    /**
     * The four retained views match the four listeners set in the constructor one to one.
     */
    private View btnBookingFindCheckView;

    private View imgAdBannerView;

    private View layoutReturnReservationListView;

    private View tvBookingFindDepartureDateView;

    /** Clears the click listeners set at bind time and the view fields set on the target. */
    @Override
    public void unbind() {
        // The target is copied to a local first, so this.target can be cleared at once while the
        // fragment's fields are still reachable for nulling.
        BookingFindFragment target = this.target;
        this.target = null;
        // Every field assigned in the constructor is set back to null here, so the fragment stops
        // holding views from the layout it was bound to.
        target.scrollBookingFind = null;
        target.tvBookingFindTitle = null;
        target.tvBookingFindNumber = null;
        target.editBookingFindNumber = null;
        target.tvBookingFindLineInfo = null;
        target.tvBookingFindLineInfoDesc = null;
        target.layoutBookingFindDepartureArrival = null;
        target.viewDepartureNArrival = null;
        target.tvBookingFindDepartureDateLabel = null;
        target.tvBookingFindDepartureDateDesc = null;
        target.tvBookingFindDepartureDate = null;
        target.tvBookingFindCustomerName = null;
        target.recyclerBookingFind = null;
        target.btnBookingFindCheck = null;
        target.layoutReturnReservationList = null;
        target.tvReturnReservationList = null;
        target.imgAdBanner = null;
        target.layoutBookingFindBot = null;
        // Listeners are removed after the fields are nulled. This is safe because the retained
        // views are separate references, not the fragment's fields. A second unbind would throw a
        // NullPointerException, since target is then null.
        btnBookingFindCheckView.setOnClickListener(null);
        btnBookingFindCheckView = null;
        imgAdBannerView.setOnClickListener(null);
        imgAdBannerView = null;
        layoutReturnReservationListView.setOnClickListener(null);
        layoutReturnReservationListView = null;
        tvBookingFindDepartureDateView.setOnClickListener(null);
        tvBookingFindDepartureDateView = null;
    }
}
