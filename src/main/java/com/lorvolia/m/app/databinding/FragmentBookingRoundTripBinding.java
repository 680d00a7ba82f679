/*
 * Gives typed access to the views of the round-trip booking layout, so callers can use a final
 * field for each one instead of looking it up by id. An instance comes from one of the two inflate
 * methods, which inflate R.layout.fragment_booking_round_trip and pass the new root to bind, or
 * from bind called directly on a hierarchy the caller already inflated. bind looks up all 34 child
 * views by id in a fixed order and builds the object only when every lookup succeeds. Otherwise it
 * throws, naming the first id it could not find. Every field is set once in the private
 * constructor and is never reassigned, so the object only holds references into the inflated
 * hierarchy.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayNumberPicker;

import androidx.viewbinding.ViewBindings;

/**
 * Final class with no public constructor, so the only way to get an instance is through the static
 * inflate and bind factories below, which enforce that every required view exists.
 */
public final class FragmentBookingRoundTripBinding {
    /**
     * The outermost layout of the inflated hierarchy. It is private and exposed through
     * getRootView, while every child view is a public final field.
     */
    private final ConstraintLayout rootView;
    /**
     * Each public field below is a non-null reference to a descendant of rootView, because bind
     * refuses to construct the object if any lookup returned null.
     */
    public final CheckBox chkGroupBooking;
    public final TwayEditText editBookingPromotionCode;
    public final ImageView imgBookingEvent;
    public final ImageView imgBookingPeople;
    public final ImageView imgBookingPromotionCodeHelp;
    public final ImageView imgBookingSchedule;
    public final ConstraintLayout layoutBookingCheck;
    public final LinearLayout layoutBookingPromotionCodeEdit;
    public final LinearLayout layoutBookingPromotionCodeRule;
    public final ConstraintLayout layoutBookingPromotionContainer;
    public final ConstraintLayout layoutBookingRT;
    public final ConstraintLayout layoutBookingRTDepartureArrival;
    public final ConstraintLayout layoutBookingRTGroup;
    public final ConstraintLayout layoutBookingRTMiddle;
    public final ConstraintLayout layoutBookingSpinnerContainer;
    public final ConstraintLayout layoutDepartureArrivalDate;
    public final LinearLayout layoutDepartureDate;
    public final ScrollView scrollDepartureArrival;
    public final TextView tvArrivalDateAfter;
    public final TextView tvBookingGroup;
    public final TextView tvBookingPromotionCodeRule;
    public final TextView tvCalculateAge;
    public final TextView tvDateAfterBar;
    public final TextView tvDepartureDate;
    public final TextView tvDepartureDateAfter;
    public final TextView tvFlightsCheck;
    /**
     * The three number pickers are separate fields of the same custom type, told apart only by the
     * view id each one was found under in bind.
     */
    public final TwayNumberPicker twayNumPickerAdult;
    public final TwayNumberPicker twayNumPickerChild;
    public final TwayNumberPicker twayNumPickerInfant;
    /**
     * The divider fields are typed as plain View, so bind stores them without a cast, and any view
     * class placed under those ids in the layout is accepted.
     */
    public final View viewBookingDevider1;
    public final View viewBookingDevider2;
    public final View viewBookingDevider3;
    public final TwayDepartureNArrivalView viewDepartureNArrival;
    /**
     * The flipper and the custom views above are found by id like every other field, so changing
     * their type in the layout requires changing the matching cast in bind.
     */
    public final ViewFlipper viewFlipperDate;

    /**
     * Private and only called from bind, after every argument has been checked for null. The
     * parameter order must match the argument order at the call site in bind, and because several
     * parameters share a type, swapping two of them would compile but wire the wrong views.
     */
    private FragmentBookingRoundTripBinding(ConstraintLayout rootView,
            CheckBox chkGroupBooking,
            TwayEditText editBookingPromotionCode,
            ImageView imgBookingEvent,
            ImageView imgBookingPeople,
            ImageView imgBookingPromotionCodeHelp,
            ImageView imgBookingSchedule,
            ConstraintLayout layoutBookingCheck,
            LinearLayout layoutBookingPromotionCodeEdit,
            LinearLayout layoutBookingPromotionCodeRule,
            ConstraintLayout layoutBookingPromotionContainer,
            ConstraintLayout layoutBookingRT,
            ConstraintLayout layoutBookingRTDepartureArrival,
            ConstraintLayout layoutBookingRTGroup,
            ConstraintLayout layoutBookingRTMiddle,
            ConstraintLayout layoutBookingSpinnerContainer,
            ConstraintLayout layoutDepartureArrivalDate,
            LinearLayout layoutDepartureDate,
            ScrollView scrollDepartureArrival,
            TextView tvArrivalDateAfter,
            TextView tvBookingGroup,
            TextView tvBookingPromotionCodeRule,
            TextView tvCalculateAge,
            TextView tvDateAfterBar,
            TextView tvDepartureDate,
            TextView tvDepartureDateAfter,
            TextView tvFlightsCheck,
            TwayNumberPicker twayNumPickerAdult,
            TwayNumberPicker twayNumPickerChild,
            TwayNumberPicker twayNumPickerInfant,
            View viewBookingDevider1,
            View viewBookingDevider2,
            View viewBookingDevider3,
            TwayDepartureNArrivalView viewDepartureNArrival,
            ViewFlipper viewFlipperDate) {
        // Plain field assignments with no validation; non-nullness is guaranteed by the caller,
        // bind, not here.
        this.rootView = rootView;
        this.chkGroupBooking = chkGroupBooking;
        this.editBookingPromotionCode = editBookingPromotionCode;
        this.imgBookingEvent = imgBookingEvent;
        this.imgBookingPeople = imgBookingPeople;
        this.imgBookingPromotionCodeHelp = imgBookingPromotionCodeHelp;
        this.imgBookingSchedule = imgBookingSchedule;
        this.layoutBookingCheck = layoutBookingCheck;
        this.layoutBookingPromotionCodeEdit = layoutBookingPromotionCodeEdit;
        this.layoutBookingPromotionCodeRule = layoutBookingPromotionCodeRule;
        this.layoutBookingPromotionContainer = layoutBookingPromotionContainer;
        this.layoutBookingRT = layoutBookingRT;
        this.layoutBookingRTDepartureArrival = layoutBookingRTDepartureArrival;
        this.layoutBookingRTGroup = layoutBookingRTGroup;
        this.layoutBookingRTMiddle = layoutBookingRTMiddle;
        this.layoutBookingSpinnerContainer = layoutBookingSpinnerContainer;
        this.layoutDepartureArrivalDate = layoutDepartureArrivalDate;
        this.layoutDepartureDate = layoutDepartureDate;
        this.scrollDepartureArrival = scrollDepartureArrival;
        this.tvArrivalDateAfter = tvArrivalDateAfter;
        this.tvBookingGroup = tvBookingGroup;
        this.tvBookingPromotionCodeRule = tvBookingPromotionCodeRule;
        this.tvCalculateAge = tvCalculateAge;
        this.tvDateAfterBar = tvDateAfterBar;
        this.tvDepartureDate = tvDepartureDate;
        this.tvDepartureDateAfter = tvDepartureDateAfter;
        this.tvFlightsCheck = tvFlightsCheck;
        this.twayNumPickerAdult = twayNumPickerAdult;
        this.twayNumPickerChild = twayNumPickerChild;
        this.twayNumPickerInfant = twayNumPickerInfant;
        this.viewBookingDevider1 = viewBookingDevider1;
        this.viewBookingDevider2 = viewBookingDevider2;
        this.viewBookingDevider3 = viewBookingDevider3;
        this.viewDepartureNArrival = viewDepartureNArrival;
        this.viewFlipperDate = viewFlipperDate;
    }

    /**
     * Returns the root layout for a fragment to hand back as its content view. Callers must use
     * this name, getRootView, because the class defines no getRoot.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Convenience form that inflates with no parent. The root therefore gets no layout parameters
     * from a container and is not attached anywhere; the caller must add it to a hierarchy itself.
     */
    public static FragmentBookingRoundTripBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, or parent.addView throws a NullPointerException; when it is false, parent may be
     * null.
     */
    public static FragmentBookingRoundTripBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for it, but the attach
        // flag is always false here, so the inflater never attaches the view itself; attaching is
        // done on the next lines instead.
        View root = inflater.inflate(R.layout.fragment_booking_round_trip, parent, false);
        if (attachToParent) {
            // addView appends the root as the last child of parent. This happens before bind, so
            // if bind then throws, the partly usable root stays attached to parent.
            parent.addView(root);
        }
        // Lookups happen after attaching, but they only search below root, so the parent's other
        // children never satisfy a lookup.
        return bind(root);
    }

    /**
     * Each lookup is nested inside the success of the previous one, so the first null stops the
     * search. Control then falls past all the braces to the throw at the end with id still holding
     * the failing identifier. Example: if chkGroupBooking is found but editBookingPromotionCode is
     * not, id equals R.id.editBookingPromotionCode when the error is built.
     */
    public static FragmentBookingRoundTripBinding bind(View rootView) {
        // One variable is reused for every lookup on purpose. Its last assigned value is the only
        // record of which view was missing when the method reaches the throw.
        int id;
        id = R.id.chkGroupBooking;
        // findChildViewById searches the descendants of rootView for the id and returns null when
        // none matches. The cast runs before the null check, so a view that exists but has a
        // different class causes a ClassCastException rather than the missing-view error.
        CheckBox chkGroupBooking = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (chkGroupBooking != null) {
            id = R.id.editBookingPromotionCode;
            TwayEditText editBookingPromotionCode = (TwayEditText) ViewBindings.findChildViewById(rootView, id);
            if (editBookingPromotionCode != null) {
                id = R.id.imgBookingEvent;
                ImageView imgBookingEvent = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgBookingEvent != null) {
                    id = R.id.imgBookingPeople;
                    ImageView imgBookingPeople = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgBookingPeople != null) {
                        id = R.id.imgBookingPromotionCodeHelp;
                        ImageView imgBookingPromotionCodeHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imgBookingPromotionCodeHelp != null) {
                            id = R.id.imgBookingSchedule;
                            ImageView imgBookingSchedule = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imgBookingSchedule != null) {
                                id = R.id.layoutBookingCheck;
                                ConstraintLayout layoutBookingCheck = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (layoutBookingCheck != null) {
                                    id = R.id.layoutBookingPromotionCodeEdit;
                                    LinearLayout layoutBookingPromotionCodeEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (layoutBookingPromotionCodeEdit != null) {
                                        id = R.id.layoutBookingPromotionCodeRule;
                                        LinearLayout layoutBookingPromotionCodeRule = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (layoutBookingPromotionCodeRule != null) {
                                            id = R.id.layoutBookingPromotionContainer;
                                            ConstraintLayout layoutBookingPromotionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (layoutBookingPromotionContainer != null) {
                                                id = R.id.layoutBookingRT;
                                                ConstraintLayout layoutBookingRT = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (layoutBookingRT != null) {
                                                    id = R.id.layoutBookingRTDepartureArrival;
                                                    ConstraintLayout layoutBookingRTDepartureArrival = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutBookingRTDepartureArrival != null) {
                                                        id = R.id.layoutBookingRTGroup;
                                                        ConstraintLayout layoutBookingRTGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutBookingRTGroup != null) {
                                                            id = R.id.layoutBookingRTMiddle;
                                                            ConstraintLayout layoutBookingRTMiddle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutBookingRTMiddle != null) {
                                                                id = R.id.layoutBookingSpinnerContainer;
                                                                ConstraintLayout layoutBookingSpinnerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutBookingSpinnerContainer != null) {
                                                                    id = R.id.layoutDepartureArrivalDate;
                                                                    ConstraintLayout layoutDepartureArrivalDate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (layoutDepartureArrivalDate != null) {
                                                                        id = R.id.layoutDepartureDate;
                                                                        LinearLayout layoutDepartureDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (layoutDepartureDate != null) {
                                                                            id = R.id.scrollDepartureArrival;
                                                                            ScrollView scrollDepartureArrival = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (scrollDepartureArrival != null) {
                                                                                id = R.id.tvArrivalDateAfter;
                                                                                TextView tvArrivalDateAfter = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvArrivalDateAfter != null) {
                                                                                    id = R.id.tvBookingGroup;
                                                                                    TextView tvBookingGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvBookingGroup != null) {
                                                                                        id = R.id.tvBookingPromotionCodeRule;
                                                                                        TextView tvBookingPromotionCodeRule = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvBookingPromotionCodeRule != null) {
                                                                                            id = R.id.tvCalculateAge;
                                                                                            TextView tvCalculateAge = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvCalculateAge != null) {
                                                                                                id = R.id.tvDateAfterBar;
                                                                                                TextView tvDateAfterBar = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvDateAfterBar != null) {
                                                                                                    id = R.id.tvDepartureDate;
                                                                                                    TextView tvDepartureDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvDepartureDate != null) {
                                                                                                        id = R.id.tvDepartureDateAfter;
                                                                                                        TextView tvDepartureDateAfter = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvDepartureDateAfter != null) {
                                                                                                            id = R.id.tvFlightsCheck;
                                                                                                            TextView tvFlightsCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvFlightsCheck != null) {
                                                                                                                id = R.id.twayNumPickerAdult;
                                                                                                                TwayNumberPicker twayNumPickerAdult = (TwayNumberPicker) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (twayNumPickerAdult != null) {
                                                                                                                    id = R.id.twayNumPickerChild;
                                                                                                                    TwayNumberPicker twayNumPickerChild = (TwayNumberPicker) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (twayNumPickerChild != null) {
                                                                                                                        id = R.id.twayNumPickerInfant;
                                                                                                                        TwayNumberPicker twayNumPickerInfant = (TwayNumberPicker) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (twayNumPickerInfant != null) {
                                                                                                                            id = R.id.viewBookingDevider1;
                                                                                                                            // No cast is needed because the field type is View.
                                                                                                                            // This makes the divider lookups fail only when the
                                                                                                                            // id is absent.
                                                                                                                            View viewBookingDevider1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (viewBookingDevider1 != null) {
                                                                                                                                id = R.id.viewBookingDevider2;
                                                                                                                                View viewBookingDevider2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (viewBookingDevider2 != null) {
                                                                                                                                    id = R.id.viewBookingDevider3;
                                                                                                                                    View viewBookingDevider3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (viewBookingDevider3 != null) {
                                                                                                                                        id = R.id.viewDepartureNArrival;
                                                                                                                                        TwayDepartureNArrivalView viewDepartureNArrival = (TwayDepartureNArrivalView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (viewDepartureNArrival != null) {
                                                                                                                                            id = R.id.viewFlipperDate;
                                                                                                                                            ViewFlipper viewFlipperDate = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (viewFlipperDate != null) {
                                                                                                                                                // Reached only when all 34 lookups succeeded. The
                                                                                                                                                // cast of rootView itself is unchecked until here,
                                                                                                                                                // so passing a root that is not a ConstraintLayout
                                                                                                                                                // fails with a ClassCastException at this point,
                                                                                                                                                // after all child lookups have run.
                                                                                                                                                return new FragmentBookingRoundTripBinding((ConstraintLayout) rootView, chkGroupBooking, editBookingPromotionCode, imgBookingEvent, imgBookingPeople, imgBookingPromotionCodeHelp, imgBookingSchedule, layoutBookingCheck, layoutBookingPromotionCodeEdit, layoutBookingPromotionCodeRule, layoutBookingPromotionContainer, layoutBookingRT, layoutBookingRTDepartureArrival, layoutBookingRTGroup, layoutBookingRTMiddle, layoutBookingSpinnerContainer, layoutDepartureArrivalDate, layoutDepartureDate, scrollDepartureArrival, tvArrivalDateAfter, tvBookingGroup, tvBookingPromotionCodeRule, tvCalculateAge, tvDateAfterBar, tvDepartureDate, tvDepartureDateAfter, tvFlightsCheck, twayNumPickerAdult, twayNumPickerChild, twayNumPickerInfant, viewBookingDevider1, viewBookingDevider2, viewBookingDevider3, viewDepartureNArrival, viewFlipperDate);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id into
        // its readable "package:type/entry" form, and it throws Resources.NotFoundException if the
        // id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The method signals a missing view with an unchecked NullPointerException and never
        // returns null. Callers that bind layout variants lacking some of these ids must catch
        // this exception or avoid calling bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
