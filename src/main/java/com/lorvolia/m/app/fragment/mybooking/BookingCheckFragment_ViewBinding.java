/*
 * Connects a BookingCheckFragment to a layout that holds several alternative booking-lookup
 * panels, plus a flipper, a reservation list and three ad banners. The constructor fills each
 * fragment field with a required view found under source. Each clickable view gets a debounced
 * listener that calls a no-argument fragment method. Every view that gets a listener is also
 * stored in this binding, and unbind later clears exactly those listeners. The fragment reference
 * is not kept, so its view fields still point at the old views after unbind. Any missing id or
 * mismatched type aborts the constructor with an IllegalStateException.
 */
package com.lorvolia.m.app.fragment.mybooking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

public class BookingCheckFragment_ViewBinding implements Unbinder {
    public BookingCheckFragment_ViewBinding(final BookingCheckFragment target, View source) {
        // Lookups run in declaration order. If one fails, the fields already assigned stay set and
        // no later listener is attached, because the exception leaves the constructor.
        target.viewFlipperBookingCheck = Utils.findRequiredViewAsType(source, R.id.viewFlipperBookingCheck, "field 'viewFlipperBookingCheck'", ViewFlipper.class);
        target.tvMyBookingTitle = Utils.findRequiredViewAsType(source, R.id.tvMyBookingTitle, "field 'tvMyBookingTitle'", TextView.class);
        target.recyclerReservation = Utils.findRequiredViewAsType(source, R.id.recyclerReservation, "field 'recyclerReservation'", TwayRecyclerView.class);
        target.tvMyBookingCheckWithBookingNumDesc = Utils.findRequiredViewAsType(source, R.id.tvMyBookingCheckWithBookingNumDesc, "field 'tvMyBookingCheckWithBookingNumDesc'", TextView.class);
        target.tvMyBookingCheckWithBookingNum = Utils.findRequiredViewAsType(source, R.id.tvMyBookingCheckWithBookingNum, "field 'tvMyBookingCheckWithBookingNum'", TextView.class);
        // The error text names both the field and the handler method, so a missing
        // btnMyBookingCheck id reports both in the thrown exception.
        View view = Utils.findRequiredView(source, R.id.btnMyBookingCheck, "field 'btnMyBookingCheck' and method 'onClickMyBookingCheck'");
        target.btnMyBookingCheck = Utils.castView(view, R.id.btnMyBookingCheck, "field 'btnMyBookingCheck'", Button.class);
        this.btnMyBookingCheckView = view;
        // Each anonymous listener captures the final target parameter. That capture is why the
        // fragment can be reached from a click even though this binding never stores it in a
        // field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyBookingCheck();
            }
        });
        // A Guideline is bound like any other view, and findRequiredViewAsType checks that the id
        // really resolves to a Guideline before assigning it.
        target.guideLine1 = Utils.findRequiredViewAsType(source, R.id.guideLine1, "field 'guideLine1'", Guideline.class);
        target.layout_mem = Utils.findRequiredViewAsType(source, R.id.layout_mem, "field 'layout_mem'", ConstraintLayout.class);
        target.tvMyBookingTitleX = Utils.findRequiredViewAsType(source, R.id.tvMyBookingTitleX, "field 'tvMyBookingTitleX'", TextView.class);
        target.tvMyBookingNumX = Utils.findRequiredViewAsType(source, R.id.tvMyBookingNumX, "field 'tvMyBookingNumX'", TextView.class);
        target.editMyBookingNumberX = Utils.findRequiredViewAsType(source, R.id.editMyBookingNumberX, "field 'editMyBookingNumberX'", TwayEditText.class);
        target.tvMyBookingLineX = Utils.findRequiredViewAsType(source, R.id.tvMyBookingLineX, "field 'tvMyBookingLineX'", TextView.class);
        target.viewDepartureNArrival = Utils.findRequiredViewAsType(source, R.id.viewDepartureNArrival, "field 'viewDepartureNArrival'", TwayDepartureNArrivalView.class);
        target.tvDepartureDateX = Utils.findRequiredViewAsType(source, R.id.tvDepartureDateX, "field 'tvDepartureDateX'", TextView.class);
        target.tvBookingCheckDepartureDateDescX = Utils.findRequiredViewAsType(source, R.id.tvBookingCheckDepartureDateDescX, "field 'tvBookingCheckDepartureDateDescX'", TextView.class);
        // The departure-date text is both a typed field and a click host, so it goes through
        // findRequiredView and castView. A tap calls onClickBookingCheckDeparture.
        View view2 = Utils.findRequiredView(source, R.id.tvBookingCheckDepartureDateX, "field 'tvBookingCheckDepartureDateX' and method 'onClickBookingCheckDeparture'");
        target.tvBookingCheckDepartureDateX = Utils.castView(view2, R.id.tvBookingCheckDepartureDateX, "field 'tvBookingCheckDepartureDateX'", TwayTextView.class);
        this.tvBookingCheckDepartureDateXView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBookingCheckDeparture();
            }
        });
        target.tvMyBookingCheckWithBookingNumX = Utils.findRequiredViewAsType(source, R.id.tvMyBookingCheckWithBookingNumX, "field 'tvMyBookingCheckWithBookingNumX'", TextView.class);
        // The second check button forwards to its own handler, onClickMyBookingCheckX, separate
        // from the first button's onClickMyBookingCheck.
        View view3 = Utils.findRequiredView(source, R.id.btnMyBookingCheckX, "field 'btnMyBookingCheckX' and method 'onClickMyBookingCheckX'");
        target.btnMyBookingCheckX = Utils.castView(view3, R.id.btnMyBookingCheckX, "field 'btnMyBookingCheckX'", Button.class);
        this.btnMyBookingCheckXView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyBookingCheckX();
            }
        });
        target.tvMyBookingPeriodY = Utils.findRequiredViewAsType(source, R.id.tvMyBookingPeriodY, "field 'tvMyBookingPeriodY'", TextView.class);
        // Of the two date texts in this group, only tvMyBookingPrevDateY gets a listener.
        View view4 = Utils.findRequiredView(source, R.id.tvMyBookingPrevDateY, "field 'tvMyBookingPrevDateY' and method 'onClickMyBookingPrevDateY'");
        target.tvMyBookingPrevDateY = Utils.castView(view4, R.id.tvMyBookingPrevDateY, "field 'tvMyBookingPrevDateY'", TwayTextView.class);
        this.tvMyBookingPrevDateYView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyBookingPrevDateY();
            }
        });
        // tvMyBookingAfterDateY is found as a plain field with no listener, so this binding routes
        // none of its taps to the fragment.
        target.tvMyBookingAfterDateY = Utils.findRequiredViewAsType(source, R.id.tvMyBookingAfterDateY, "field 'tvMyBookingAfterDateY'", TwayTextView.class);
        target.tvMyBookingNumberY = Utils.findRequiredViewAsType(source, R.id.tvMyBookingNumberY, "field 'tvMyBookingNumberY'", TextView.class);
        target.editMyBookingNumberY = Utils.findRequiredViewAsType(source, R.id.editMyBookingNumberY, "field 'editMyBookingNumberY'", TwayEditText.class);
        target.tvMyBookingTitleY = Utils.findRequiredViewAsType(source, R.id.tvMyBookingTitleY, "field 'tvMyBookingTitleY'", TextView.class);
        // The handler is onclickMyBookingCheckY with a lowercase c. The fragment must declare it
        // with exactly that spelling, or this call does not compile.
        View view5 = Utils.findRequiredView(source, R.id.btnMyBookingCheckY, "field 'btnMyBookingCheckY' and method 'onclickMyBookingCheckY'");
        target.btnMyBookingCheckY = Utils.castView(view5, R.id.btnMyBookingCheckY, "field 'btnMyBookingCheckY'", Button.class);
        this.btnMyBookingCheckYView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickMyBookingCheckY();
            }
        });
        target.tvMyBookingCheckWithBookingNumY = Utils.findRequiredViewAsType(source, R.id.tvMyBookingCheckWithBookingNumY, "field 'tvMyBookingCheckWithBookingNumY'", TextView.class);
        // All three banners call the same onClickImgAdBanner. Because the handler takes no
        // arguments, it cannot tell which banner was tapped.
        View view6 = Utils.findRequiredView(source, R.id.imgAdBanner, "field 'imgAdBanner' and method 'onClickImgAdBanner'");
        target.imgAdBanner = Utils.castView(view6, R.id.imgAdBanner, "field 'imgAdBanner'", ImageView.class);
        this.imgAdBannerView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickImgAdBanner();
            }
        });
        // This banner reuses the first banner's handler, but it keeps its own retained View so its
        // listener can be cleared on its own.
        View view7 = Utils.findRequiredView(source, R.id.imgAdBanner2, "field 'imgAdBanner2' and method 'onClickImgAdBanner'");
        target.imgAdBanner2 = Utils.castView(view7, R.id.imgAdBanner2, "field 'imgAdBanner2'", ImageView.class);
        this.imgAdBanner2View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickImgAdBanner();
            }
        });
        // The third banner is wired the same way as the second.
        View view8 = Utils.findRequiredView(source, R.id.imgAdBanner3, "field 'imgAdBanner3' and method 'onClickImgAdBanner'");
        target.imgAdBanner3 = Utils.castView(view8, R.id.imgAdBanner3, "field 'imgAdBanner3'", ImageView.class);
        this.imgAdBanner3View = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickImgAdBanner();
            }
        });
        // The three bottom layouts are bound as RelativeLayout fields only, with no listeners.
        target.layoutBookingCheckBot1st = Utils.findRequiredViewAsType(source, R.id.layoutBookingCheckBot1st, "field 'layoutBookingCheckBot1st'", RelativeLayout.class);
        target.layoutBookingCheckBot2nd = Utils.findRequiredViewAsType(source, R.id.layoutBookingCheckBot2nd, "field 'layoutBookingCheckBot2nd'", RelativeLayout.class);
        target.layoutBookingCheckBot3rd = Utils.findRequiredViewAsType(source, R.id.layoutBookingCheckBot3rd, "field 'layoutBookingCheckBot3rd'", RelativeLayout.class);
        // This layout is looked up only to attach a click handler: there is no fragment field for
        // it, so the retained View here is its only reference in the binding.
        View view9 = Utils.findRequiredView(source, R.id.layoutMyBookingCheckWithBookingNum, "method 'onClickMyBookingFindWithBookingNum'");
        this.layoutMyBookingCheckWithBookingNumView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyBookingFindWithBookingNum();
            }
        });
        // This layout and the next one share onClickMyBookingFindWithBookingNum with the previous
        // one. A tap on any of the three runs the same fragment method.
        View view10 = Utils.findRequiredView(source, R.id.layoutMyBookingCheckWithBookingNumX, "method 'onClickMyBookingFindWithBookingNum'");
        this.layoutMyBookingCheckWithBookingNumXView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyBookingFindWithBookingNum();
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.layoutMyBookingCheckWithBookingNumY, "method 'onClickMyBookingFindWithBookingNum'");
        this.layoutMyBookingCheckWithBookingNumYView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyBookingFindWithBookingNum();
            }
        });
    }

    /**
     * The eleven retained views are exactly the ones given listeners in the constructor. Adding a
     * new click binding means adding a field here and a matching clear in unbind.
     */
    private View btnMyBookingCheckView;

    private View btnMyBookingCheckXView;

    private View btnMyBookingCheckYView;

    private View imgAdBanner2View;

    private View imgAdBanner3View;

    private View imgAdBannerView;

    /**
     * The three layout views exist only in this binding, so nulling them in unbind removes this
     * binding's references to them.
     */
    private View layoutMyBookingCheckWithBookingNumView;

    private View layoutMyBookingCheckWithBookingNumXView;

    private View layoutMyBookingCheckWithBookingNumYView;

    private View tvBookingCheckDepartureDateXView;

    private View tvMyBookingPrevDateYView;

    /** Clears the click listeners set at bind time; the fields set on the target keep their views. */
    @Override
    public void unbind() {
        // Each view has its listener removed before its reference is dropped. Reversing that order
        // would call setOnClickListener on null. Running unbind twice fails the same way, because
        // the fields are already null.
        btnMyBookingCheckView.setOnClickListener(null);
        btnMyBookingCheckView = null;
        btnMyBookingCheckXView.setOnClickListener(null);
        btnMyBookingCheckXView = null;
        btnMyBookingCheckYView.setOnClickListener(null);
        btnMyBookingCheckYView = null;
        imgAdBanner2View.setOnClickListener(null);
        imgAdBanner2View = null;
        imgAdBanner3View.setOnClickListener(null);
        imgAdBanner3View = null;
        imgAdBannerView.setOnClickListener(null);
        imgAdBannerView = null;
        layoutMyBookingCheckWithBookingNumView.setOnClickListener(null);
        layoutMyBookingCheckWithBookingNumView = null;
        layoutMyBookingCheckWithBookingNumXView.setOnClickListener(null);
        layoutMyBookingCheckWithBookingNumXView = null;
        layoutMyBookingCheckWithBookingNumYView.setOnClickListener(null);
        layoutMyBookingCheckWithBookingNumYView = null;
        tvBookingCheckDepartureDateXView.setOnClickListener(null);
        tvBookingCheckDepartureDateXView = null;
        tvMyBookingPrevDateYView.setOnClickListener(null);
        tvMyBookingPrevDateYView = null;
    }
}
