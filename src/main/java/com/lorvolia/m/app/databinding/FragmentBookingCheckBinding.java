package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;

import viewlookup.ViewLookup;

/**
 * Holds the root and 25 child views of R.layout.fragment_booking_check. Each X-suffixed view is a
 * separate required id next to its plain-named counterpart. A layout that drops either one cannot
 * be bound. bind builds an instance only when all 25 lookups succeed, so no public field is null.
 */
public final class FragmentBookingCheckBinding {
    public final Button btnMyBookingCheck;
    public final Button btnMyBookingCheckX;
    public final TwayEditText editMyBookingNumber;
    public final TwayEditText editMyBookingNumberX;
    public final ImageView imgMyBookingHyphen;
    /**
     * The root is stored only in this private field. Unlike the other bindings here, there is no
     * separate layoutRoot field.
     */
    private final ConstraintLayout layout;
    public final ConstraintLayout layoutBookingCheckDepartureArrivalX;
    public final LinearLayout layoutMyBookingCheckWithBookingNum;
    public final LinearLayout layoutMyBookingCheckWithBookingNumX;
    public final ConstraintLayout layoutMyBookingTerms;
    public final TextView tvBookingCheckDepartureDateDescX;
    public final TwayTextView tvBookingCheckDepartureDateX;
    public final TextView tvDepartureDateX;
    public final TwayTextView tvMyBookingAfterDate;
    public final TextView tvMyBookingCheckWithBookingNum;
    public final TextView tvMyBookingCheckWithBookingNumDesc;
    public final TextView tvMyBookingCheckWithBookingNumX;
    public final TextView tvMyBookingLineX;
    public final TextView tvMyBookingNumX;
    public final TextView tvMyBookingNumber;
    public final TextView tvMyBookingPeriod;
    public final TwayTextView tvMyBookingPrevDate;
    public final TextView tvMyBookingTitle;
    public final TextView tvMyBookingTitleX;
    public final TwayDepartureNArrivalView viewDepartureNArrival;
    public final ViewFlipper viewFlipperBookingCheck;

    /**
     * Only bind calls this, and its argument order must match the field order. Several
     * neighbouring parameters share a type, such as the long run of TextView. If two of them are
     * swapped, the code still compiles and the views are silently exchanged.
     */
    private FragmentBookingCheckBinding(ConstraintLayout layout, Button btnMyBookingCheck, Button btnMyBookingCheckX, TwayEditText editMyBookingNumber, TwayEditText editMyBookingNumberX, ImageView imgMyBookingHyphen, ConstraintLayout layoutBookingCheckDepartureArrivalX, LinearLayout layoutMyBookingCheckWithBookingNum, LinearLayout layoutMyBookingCheckWithBookingNumX, ConstraintLayout layoutMyBookingTerms, TextView tvBookingCheckDepartureDateDescX, TwayTextView tvBookingCheckDepartureDateX, TextView tvDepartureDateX, TwayTextView tvMyBookingAfterDate, TextView tvMyBookingCheckWithBookingNum, TextView tvMyBookingCheckWithBookingNumDesc, TextView tvMyBookingCheckWithBookingNumX, TextView tvMyBookingLineX, TextView tvMyBookingNumX, TextView tvMyBookingNumber, TextView tvMyBookingPeriod, TwayTextView tvMyBookingPrevDate, TextView tvMyBookingTitle, TextView tvMyBookingTitleX, TwayDepartureNArrivalView viewDepartureNArrival, ViewFlipper viewFlipperBookingCheck) {
        this.layout = layout;
        this.btnMyBookingCheck = btnMyBookingCheck;
        this.btnMyBookingCheckX = btnMyBookingCheckX;
        this.editMyBookingNumber = editMyBookingNumber;
        this.editMyBookingNumberX = editMyBookingNumberX;
        this.imgMyBookingHyphen = imgMyBookingHyphen;
        this.layoutBookingCheckDepartureArrivalX = layoutBookingCheckDepartureArrivalX;
        this.layoutMyBookingCheckWithBookingNum = layoutMyBookingCheckWithBookingNum;
        this.layoutMyBookingCheckWithBookingNumX = layoutMyBookingCheckWithBookingNumX;
        this.layoutMyBookingTerms = layoutMyBookingTerms;
        this.tvBookingCheckDepartureDateDescX = tvBookingCheckDepartureDateDescX;
        this.tvBookingCheckDepartureDateX = tvBookingCheckDepartureDateX;
        this.tvDepartureDateX = tvDepartureDateX;
        this.tvMyBookingAfterDate = tvMyBookingAfterDate;
        this.tvMyBookingCheckWithBookingNum = tvMyBookingCheckWithBookingNum;
        this.tvMyBookingCheckWithBookingNumDesc = tvMyBookingCheckWithBookingNumDesc;
        this.tvMyBookingCheckWithBookingNumX = tvMyBookingCheckWithBookingNumX;
        this.tvMyBookingLineX = tvMyBookingLineX;
        this.tvMyBookingNumX = tvMyBookingNumX;
        this.tvMyBookingNumber = tvMyBookingNumber;
        this.tvMyBookingPeriod = tvMyBookingPeriod;
        this.tvMyBookingPrevDate = tvMyBookingPrevDate;
        this.tvMyBookingTitle = tvMyBookingTitle;
        this.tvMyBookingTitleX = tvMyBookingTitleX;
        this.viewDepartureNArrival = viewDepartureNArrival;
        this.viewFlipperBookingCheck = viewFlipperBookingCheck;
    }

    /**
     * Looks up the 25 children in field order, updating id before each lookup. The first null ends
     * the chain. For example, with tvMyBookingNumX and tvMyBookingTitle both absent, only
     * tvMyBookingNumX is reported, because it is checked earlier. Any reordering of these steps
     * changes which id a broken layout reports.
     */
    public static FragmentBookingCheckBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.Id.btnMyBookingCheck;
        Button btnMyBookingCheck = (Button) ViewLookup.findChildViewById(view, R.Id.btnMyBookingCheck);
        if (btnMyBookingCheck != null) {
            id = R.Id.btnMyBookingCheckX;
            Button btnMyBookingCheckX = (Button) ViewLookup.findChildViewById(view, R.Id.btnMyBookingCheckX);
            if (btnMyBookingCheckX != null) {
                id = R.Id.editMyBookingNumber;
                // Each cast runs before its null check. A missing view gets the missing-view
                // exception, but a view with this id that is not a TwayEditText throws
                // ClassCastException instead.
                TwayEditText editMyBookingNumber = (TwayEditText) ViewLookup.findChildViewById(view, R.Id.editMyBookingNumber);
                if (editMyBookingNumber != null) {
                    id = R.Id.editMyBookingNumberX;
                    TwayEditText editMyBookingNumberX = (TwayEditText) ViewLookup.findChildViewById(view, R.Id.editMyBookingNumberX);
                    if (editMyBookingNumberX != null) {
                        id = R.Id.imgMyBookingHyphen;
                        ImageView imageView = (ImageView) ViewLookup.findChildViewById(view, R.Id.imgMyBookingHyphen);
                        if (imageView != null) {
                            id = R.Id.layoutBookingCheckDepartureArrivalX;
                            ConstraintLayout layoutBookingCheckDepartureArrivalX = (ConstraintLayout) ViewLookup.findChildViewById(view, R.Id.layoutBookingCheckDepartureArrivalX);
                            if (layoutBookingCheckDepartureArrivalX != null) {
                                id = R.Id.layoutMyBookingCheckWithBookingNum;
                                LinearLayout layoutMyBookingCheckWithBookingNum = (LinearLayout) ViewLookup.findChildViewById(view, R.Id.layoutMyBookingCheckWithBookingNum);
                                if (layoutMyBookingCheckWithBookingNum != null) {
                                    id = R.Id.layoutMyBookingCheckWithBookingNumX;
                                    LinearLayout layoutMyBookingCheckWithBookingNumX = (LinearLayout) ViewLookup.findChildViewById(view, R.Id.layoutMyBookingCheckWithBookingNumX);
                                    if (layoutMyBookingCheckWithBookingNumX != null) {
                                        id = R.Id.layoutMyBookingTerms;
                                        ConstraintLayout layoutMyBookingTerms = (ConstraintLayout) ViewLookup.findChildViewById(view, R.Id.layoutMyBookingTerms);
                                        if (layoutMyBookingTerms != null) {
                                            id = R.Id.tvBookingCheckDepartureDateDescX;
                                            TextView tvBookingCheckDepartureDateDescX = (TextView) ViewLookup.findChildViewById(view, R.Id.tvBookingCheckDepartureDateDescX);
                                            if (tvBookingCheckDepartureDateDescX != null) {
                                                id = R.Id.tvBookingCheckDepartureDateX;
                                                // This view, tvMyBookingAfterDate and
                                                // tvMyBookingPrevDate must be TwayTextView. The
                                                // neighbouring text views only need to be TextView,
                                                // so changing the view class in the layout affects
                                                // only these three casts.
                                                TwayTextView tvBookingCheckDepartureDateX = (TwayTextView) ViewLookup.findChildViewById(view, R.Id.tvBookingCheckDepartureDateX);
                                                if (tvBookingCheckDepartureDateX != null) {
                                                    id = R.Id.tvDepartureDateX;
                                                    TextView tvDepartureDateX = (TextView) ViewLookup.findChildViewById(view, R.Id.tvDepartureDateX);
                                                    if (tvDepartureDateX != null) {
                                                        id = R.Id.tvMyBookingAfterDate;
                                                        TwayTextView tvMyBookingAfterDate = (TwayTextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingAfterDate);
                                                        if (tvMyBookingAfterDate != null) {
                                                            id = R.Id.tvMyBookingCheckWithBookingNum;
                                                            TextView tvMyBookingCheckWithBookingNum = (TextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingCheckWithBookingNum);
                                                            if (tvMyBookingCheckWithBookingNum != null) {
                                                                id = R.Id.tvMyBookingCheckWithBookingNumDesc;
                                                                TextView tvMyBookingCheckWithBookingNumDesc = (TextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingCheckWithBookingNumDesc);
                                                                if (tvMyBookingCheckWithBookingNumDesc != null) {
                                                                    id = R.Id.tvMyBookingCheckWithBookingNumX;
                                                                    TextView tvMyBookingCheckWithBookingNumX = (TextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingCheckWithBookingNumX);
                                                                    if (tvMyBookingCheckWithBookingNumX != null) {
                                                                        id = R.Id.tvMyBookingLineX;
                                                                        TextView tvMyBookingLineX = (TextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingLineX);
                                                                        if (tvMyBookingLineX != null) {
                                                                            id = R.Id.tvMyBookingNumX;
                                                                            TextView tvMyBookingNumX = (TextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingNumX);
                                                                            if (tvMyBookingNumX != null) {
                                                                                id = R.Id.tvMyBookingNumber;
                                                                                TextView tvMyBookingNumber = (TextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingNumber);
                                                                                if (tvMyBookingNumber != null) {
                                                                                    id = R.Id.tvMyBookingPeriod;
                                                                                    TextView tvMyBookingPeriod = (TextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingPeriod);
                                                                                    if (tvMyBookingPeriod != null) {
                                                                                        id = R.Id.tvMyBookingPrevDate;
                                                                                        TwayTextView tvMyBookingPrevDate = (TwayTextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingPrevDate);
                                                                                        if (tvMyBookingPrevDate != null) {
                                                                                            id = R.Id.tvMyBookingTitle;
                                                                                            TextView tvMyBookingTitle = (TextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingTitle);
                                                                                            if (tvMyBookingTitle != null) {
                                                                                                id = R.Id.tvMyBookingTitleX;
                                                                                                TextView tvMyBookingTitleX = (TextView) ViewLookup.findChildViewById(view, R.Id.tvMyBookingTitleX);
                                                                                                if (tvMyBookingTitleX != null) {
                                                                                                    id = R.Id.viewDepartureNArrival;
                                                                                                    // The view under this id must be a
                                                                                                    // TwayDepartureNArrivalView, or the cast throws
                                                                                                    // before the null check.
                                                                                                    TwayDepartureNArrivalView twayDepartureNArrivalView = (TwayDepartureNArrivalView) ViewLookup.findChildViewById(view, R.Id.viewDepartureNArrival);
                                                                                                    if (twayDepartureNArrivalView != null) {
                                                                                                        id = R.Id.viewFlipperBookingCheck;
                                                                                                        ViewFlipper viewFlipper = (ViewFlipper) ViewLookup.findChildViewById(view, R.Id.viewFlipperBookingCheck);
                                                                                                        if (viewFlipper != null) {
                                                                                                            // The root is cast only here, after all 25 lookups
                                                                                                            // have succeeded. A root that is not a
                                                                                                            // ConstraintLayout therefore throws
                                                                                                            // ClassCastException only when every child is
                                                                                                            // present. A missing child is reported first.
                                                                                                            return new FragmentBookingCheckBinding((ConstraintLayout) view, btnMyBookingCheck, btnMyBookingCheckX, editMyBookingNumber, editMyBookingNumberX, imageView, layoutBookingCheckDepartureArrivalX, layoutMyBookingCheckWithBookingNum, layoutMyBookingCheckWithBookingNumX, layoutMyBookingTerms, tvBookingCheckDepartureDateDescX, tvBookingCheckDepartureDateX, tvDepartureDateX, tvMyBookingAfterDate, tvMyBookingCheckWithBookingNum, tvMyBookingCheckWithBookingNumDesc, tvMyBookingCheckWithBookingNumX, tvMyBookingLineX, tvMyBookingNumX, tvMyBookingNumber, tvMyBookingPeriod, tvMyBookingPrevDate, tvMyBookingTitle, tvMyBookingTitleX, twayDepartureNArrivalView, viewFlipper);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the lookup that returned null. Its resource name, not its number, goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentBookingCheckBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentBookingCheckBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false makes the inflater return the layout's own root rather than the parent, and bind
        // casts that root to ConstraintLayout. The parent still supplies layout params when it is
        // not null.
        View root = layoutInflater.inflate(R.layout.fragment_booking_check, viewGroup, false);
        if (attachToParent) {
            // Reached only with attachToParent true, where viewGroup must not be null. The root is
            // added after any children the parent already has.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
