/*
 * Gives typed access to the views of the check-in layout, so callers use final fields instead of
 * repeated id lookups. The inflate methods inflate R.layout.fragment_checkin and hand the root to
 * bind, or callers can call bind on a hierarchy they already inflated. bind looks up all 17 child
 * views in a fixed order and constructs the object only if every lookup succeeds. If one fails, it
 * throws with the resource name of the first missing id.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from the static factories, so every public field is known to be non-null
 * once an object exists.
 */
public final class FragmentCheckinBinding {
    /**
     * The outermost layout, returned by getRoot; the bind method casts the supplied root to this
     * type.
     */
    private final ConstraintLayout rootView;
    public final Button btnCheckIn;
    public final TwayEditText editCheckInNum;
    public final ConstraintLayout layoutCheckInDepartureArrival;
    public final LinearLayout layoutGoCheckInList;
    /**
     * The list and the text view typed with custom classes are cast to those classes in bind.
     * Changing their class in the layout without updating these types makes bind throw a
     * ClassCastException.
     */
    public final TwayRecyclerView recyclerCheckIn;
    public final ScrollView scrollCheckIn;
    public final TextView tvCheckInCustomerName;
    public final TwayTextView tvCheckInDepartureDate;
    public final TextView tvCheckInDepartureDateDesc;
    public final TextView tvCheckInLine;
    public final TextView tvCheckInLineInfoDesc;
    public final TextView tvCheckInNum;
    public final TextView tvCheckInTitle;
    public final TextView tvDepartureDate;
    public final TextView tvGoCheckInList;
    public final TwayDepartureNArrivalView viewDepartureNArrival;
    public final ViewFlipper viewFlipperCheckin;

    /**
     * Only bind calls this, after checking every argument. Many parameters share the TextView
     * type, so the argument order in bind must match this list exactly or the fields point at the
     * wrong views without any compile error.
     */
    private FragmentCheckinBinding(ConstraintLayout rootView,
            Button btnCheckIn,
            TwayEditText editCheckInNum,
            ConstraintLayout layoutCheckInDepartureArrival,
            LinearLayout layoutGoCheckInList,
            TwayRecyclerView recyclerCheckIn,
            ScrollView scrollCheckIn,
            TextView tvCheckInCustomerName,
            TwayTextView tvCheckInDepartureDate,
            TextView tvCheckInDepartureDateDesc,
            TextView tvCheckInLine,
            TextView tvCheckInLineInfoDesc,
            TextView tvCheckInNum,
            TextView tvCheckInTitle,
            TextView tvDepartureDate,
            TextView tvGoCheckInList,
            TwayDepartureNArrivalView viewDepartureNArrival,
            ViewFlipper viewFlipperCheckin) {
        this.rootView = rootView;
        this.btnCheckIn = btnCheckIn;
        this.editCheckInNum = editCheckInNum;
        this.layoutCheckInDepartureArrival = layoutCheckInDepartureArrival;
        this.layoutGoCheckInList = layoutGoCheckInList;
        this.recyclerCheckIn = recyclerCheckIn;
        this.scrollCheckIn = scrollCheckIn;
        this.tvCheckInCustomerName = tvCheckInCustomerName;
        this.tvCheckInDepartureDate = tvCheckInDepartureDate;
        this.tvCheckInDepartureDateDesc = tvCheckInDepartureDateDesc;
        this.tvCheckInLine = tvCheckInLine;
        this.tvCheckInLineInfoDesc = tvCheckInLineInfoDesc;
        this.tvCheckInNum = tvCheckInNum;
        this.tvCheckInTitle = tvCheckInTitle;
        this.tvDepartureDate = tvDepartureDate;
        this.tvGoCheckInList = tvGoCheckInList;
        this.viewDepartureNArrival = viewDepartureNArrival;
        this.viewFlipperCheckin = viewFlipperCheckin;
    }

    /**
     * Returns the root layout for use as a fragment's content view.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no container layout parameters and must be
     * attached by the caller.
     */
    public static FragmentCheckinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach; attaching, when requested, is done by addView
     * below. In that case parent must be non-null, or addView throws a NullPointerException.
     */
    public static FragmentCheckinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_checkin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a bind failure leaves the inflated root already added
        // to parent.
        return bind(root);
    }

    /**
     * Nested lookups stop at the first null, and control falls through to the throw with id naming
     * that view. Example: if btnCheckIn and editCheckInNum are found but
     * layoutCheckInDepartureArrival is missing, the message names
     * R.id.layoutCheckInDepartureArrival.
     */
    public static FragmentCheckinBinding bind(View rootView) {
        int id;
        id = R.id.btnCheckIn;
        // The cast is applied before the null test, so a view with this id but of another class
        // raises a ClassCastException instead of the missing-view error.
        Button btnCheckIn = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnCheckIn != null) {
            id = R.id.editCheckInNum;
            TwayEditText editCheckInNum = (TwayEditText) ViewBindings.findChildViewById(rootView, id);
            if (editCheckInNum != null) {
                id = R.id.layoutCheckInDepartureArrival;
                ConstraintLayout layoutCheckInDepartureArrival = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutCheckInDepartureArrival != null) {
                    id = R.id.layoutGoCheckInList;
                    LinearLayout layoutGoCheckInList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutGoCheckInList != null) {
                        id = R.id.recyclerCheckIn;
                        TwayRecyclerView recyclerCheckIn = (TwayRecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerCheckIn != null) {
                            id = R.id.scrollCheckIn;
                            ScrollView scrollCheckIn = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                            if (scrollCheckIn != null) {
                                id = R.id.tvCheckInCustomerName;
                                TextView tvCheckInCustomerName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvCheckInCustomerName != null) {
                                    id = R.id.tvCheckInDepartureDate;
                                    TwayTextView tvCheckInDepartureDate = (TwayTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvCheckInDepartureDate != null) {
                                        id = R.id.tvCheckInDepartureDateDesc;
                                        TextView tvCheckInDepartureDateDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvCheckInDepartureDateDesc != null) {
                                            id = R.id.tvCheckInLine;
                                            TextView tvCheckInLine = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvCheckInLine != null) {
                                                id = R.id.tvCheckInLineInfoDesc;
                                                TextView tvCheckInLineInfoDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvCheckInLineInfoDesc != null) {
                                                    id = R.id.tvCheckInNum;
                                                    TextView tvCheckInNum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvCheckInNum != null) {
                                                        id = R.id.tvCheckInTitle;
                                                        TextView tvCheckInTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvCheckInTitle != null) {
                                                            id = R.id.tvDepartureDate;
                                                            TextView tvDepartureDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvDepartureDate != null) {
                                                                id = R.id.tvGoCheckInList;
                                                                TextView tvGoCheckInList = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvGoCheckInList != null) {
                                                                    id = R.id.viewDepartureNArrival;
                                                                    TwayDepartureNArrivalView viewDepartureNArrival = (TwayDepartureNArrivalView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (viewDepartureNArrival != null) {
                                                                        id = R.id.viewFlipperCheckin;
                                                                        ViewFlipper viewFlipperCheckin = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                                                                        if (viewFlipperCheckin != null) {
                                                                            // Reached only when all 17 lookups succeeded. The
                                                                            // cast of rootView to ConstraintLayout happens here,
                                                                            // so a root of another type fails only after every
                                                                            // child lookup has run.
                                                                            return new FragmentCheckinBinding((ConstraintLayout) rootView, btnCheckIn, editCheckInNum, layoutCheckInDepartureArrival, layoutGoCheckInList, recyclerCheckIn, scrollCheckIn, tvCheckInCustomerName, tvCheckInDepartureDate, tvCheckInDepartureDateDesc, tvCheckInLine, tvCheckInLineInfoDesc, tvCheckInNum, tvCheckInTitle, tvDepartureDate, tvGoCheckInList, viewDepartureNArrival, viewFlipperCheckin);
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
        // Reached only when a lookup returned null, with id holding that lookup's identifier.
        // getResourceName gives the readable resource name and throws Resources.NotFoundException
        // if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported by this unchecked exception; bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
