/*
 * Gives typed access to the views of the popup_calendar_mk2 layout. It requires every view that
 * PopupCalendarBinding requires plus five more: imgBizPay, tvCalendarInfo, tvFirstPrice,
 * tvFirstPriceOW and tvLastPrice. inflate inflates the layout and hands the root to bind, which
 * finds all 38 children by id, throws on the first missing one, and otherwise passes them to the
 * private constructor. Unlike that class, this one does not implement ViewBinding and exposes its
 * root through getRootView instead of getRoot.
 */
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
import androidx.constraintlayout.widget.Guideline;

import com.andexert.calendarlistview.library.DayPickerView;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Because this class does not implement ViewBinding, it cannot be passed where that interface is
 * expected, and code holding one reaches the root only through getRootView.
 */
public final class PopupCalendarMk2Binding {
    /**
     * Top-level view of the inflated layout. bind casts it to ConstraintLayout, and getRootView
     * exposes it read-only.
     */
    private final ConstraintLayout rootView;
    /**
     * The public fields are filled once from bind's lookups. None is null in an existing instance,
     * since bind throws before constructing if any lookup fails.
     */
    public final Button btnCalendarConfirm;
    /**
     * The four guidelines are required children like the rest; a tree lacking any of them cannot
     * be bound.
     */
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final ImageView imgArrow;
    /**
     * imgBizPay is one of the five views this binding requires beyond the other one. Because it
     * sorts between imgArrow and imgCalendarClose, every later ImageView moves one position in the
     * constructor compared with that class.
     */
    public final ImageView imgBizPay;
    public final ImageView imgCalendarClose;
    public final ImageView imgPlaneFirstDate;
    public final ImageView imgPlaneLastDate;
    public final LinearLayout layoutCalendarDayOfTheWeek;
    public final ConstraintLayout layoutCalendarDeptNAriv;
    public final ConstraintLayout layoutCalendarDetailInfo;
    public final LinearLayout layoutCalendarDetailInfo1;
    public final LinearLayout layoutCalendarDetailInfo2;
    /**
     * The view under R.id.pickerView is cast to the calendarlistview DayPickerView, so any other
     * widget type there fails with a ClassCastException rather than the missing-view error.
     */
    public final DayPickerView pickerView;
    public final TextView tvBizPay;
    public final TextView tvCalendarFriday;
    /**
     * tvCalendarInfo sorts between tvCalendarFriday and tvCalendarMonday. It therefore sits inside
     * the run of weekday labels, both here and among the constructor's TextView parameters.
     */
    public final TextView tvCalendarInfo;
    public final TextView tvCalendarMonday;
    public final TextView tvCalendarSaturday;
    public final TextView tvCalendarSunday;
    public final TextView tvCalendarThursday;
    public final TextView tvCalendarTitle;
    public final TextView tvCalendarTuesday;
    public final TextView tvCalendarWednesday;
    public final TextView tvEventPay;
    /**
     * Six fields are TwayTextView here, against three in the other binding. The price views
     * interleave with the date views by alphabetical order: tvFirstDate, tvFirstDateOW,
     * tvFirstPrice, tvFirstPriceOW, tvLastDate, tvLastPrice.
     */
    public final TwayTextView tvFirstDate;
    public final TwayTextView tvFirstDateOW;
    public final TwayTextView tvFirstPrice;
    public final TwayTextView tvFirstPriceOW;
    public final TwayTextView tvLastDate;
    public final TwayTextView tvLastPrice;
    public final TextView tvNormalPay;
    public final TextView tvNotFlight;
    public final TextView tvSmartPay;
    public final TextView tvSoldout;
    /**
     * This is the last of the 38 children bind checks, so it is reached only when all the others
     * are present.
     */
    public final ViewFlipper viewFlipperCalendar;

    /**
     * Only bind calls this constructor. Its parameters are the root plus 38 children, matched to
     * fields by position alone. With fifteen TextViews, six TwayTextViews and five ImageViews, a
     * reorder that keeps types aligned still compiles but binds fields to the wrong views. Any
     * change to the field list must update the parameters, the assignments and the call in bind
     * together.
     */
    private PopupCalendarMk2Binding(ConstraintLayout rootView,
            Button button,
            Guideline guideline,
            Guideline guideline2,
            Guideline guideline3,
            Guideline guideline4,
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            ImageView imageView5,
            LinearLayout linearLayout,
            ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            DayPickerView dayPickerView,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9,
            TextView textView10,
            TextView textView11,
            TwayTextView twayTextView,
            TwayTextView twayTextView2,
            TwayTextView twayTextView3,
            TwayTextView twayTextView4,
            TwayTextView twayTextView5,
            TwayTextView twayTextView6,
            TextView textView12,
            TextView textView13,
            TextView textView14,
            TextView textView15,
            ViewFlipper viewFlipper) {
        // No null checks are made here; bind has already rejected every null before calling.
        this.rootView = rootView;
        this.btnCalendarConfirm = button;
        this.guideline1 = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.imgArrow = imageView;
        this.imgBizPay = imageView2;
        this.imgCalendarClose = imageView3;
        this.imgPlaneFirstDate = imageView4;
        this.imgPlaneLastDate = imageView5;
        this.layoutCalendarDayOfTheWeek = linearLayout;
        this.layoutCalendarDeptNAriv = constraintLayout;
        this.layoutCalendarDetailInfo = constraintLayout2;
        this.layoutCalendarDetailInfo1 = linearLayout2;
        this.layoutCalendarDetailInfo2 = linearLayout3;
        this.pickerView = dayPickerView;
        this.tvBizPay = textView;
        this.tvCalendarFriday = textView2;
        this.tvCalendarInfo = textView3;
        this.tvCalendarMonday = textView4;
        this.tvCalendarSaturday = textView5;
        this.tvCalendarSunday = textView6;
        this.tvCalendarThursday = textView7;
        this.tvCalendarTitle = textView8;
        this.tvCalendarTuesday = textView9;
        this.tvCalendarWednesday = textView10;
        this.tvEventPay = textView11;
        this.tvFirstDate = twayTextView;
        this.tvFirstDateOW = twayTextView2;
        this.tvFirstPrice = twayTextView3;
        this.tvFirstPriceOW = twayTextView4;
        this.tvLastDate = twayTextView5;
        this.tvLastPrice = twayTextView6;
        this.tvNormalPay = textView12;
        this.tvNotFlight = textView13;
        this.tvSmartPay = textView14;
        this.tvSoldout = textView15;
        this.viewFlipperCalendar = viewFlipper;
    }

    /**
     * Builds a binding from an already inflated tree by looking up each child with
     * ViewBindings.findChildViewById. Each lookup runs only if the one before it returned
     * non-null, and i is updated just before every lookup. It therefore always names the latest id
     * tried, which the final throw relies on. Success constructs the binding; any miss ends in the
     * NullPointerException at the bottom.
     */
    public static PopupCalendarMk2Binding bind(View rootView) {
        // Lookups follow alphabetical order of id name, so with several views missing, the error
        // names the alphabetically first.
        int i = R.id.btnCalendarConfirm;
        // Null means no view with this id was found under rootView. A view with the id but a
        // different class throws a ClassCastException at this cast instead.
        Button button = (Button) ViewBindings.findChildViewById(rootView, i);
        // Each if wraps the rest of the chain with no else, so one null abandons all later lookups
        // and falls through to the throw.
        if (button != null) {
            i = R.id.guideline1;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, i);
            if (guideline != null) {
                i = R.id.guideline2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                if (guideline2 != null) {
                    i = R.id.guideline3;
                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                    if (guideline3 != null) {
                        i = R.id.guideline4;
                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                        if (guideline4 != null) {
                            i = R.id.imgArrow;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView != null) {
                                i = R.id.imgBizPay;
                                // A tree without imgBizPay stops here, before imgCalendarClose is
                                // even looked up, so the error names imgBizPay even if later views
                                // are also absent.
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (imageView2 != null) {
                                    i = R.id.imgCalendarClose;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (imageView3 != null) {
                                        i = R.id.imgPlaneFirstDate;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (imageView4 != null) {
                                            i = R.id.imgPlaneLastDate;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                            if (imageView5 != null) {
                                                i = R.id.layoutCalendarDayOfTheWeek;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (linearLayout != null) {
                                                    i = R.id.layoutCalendarDeptNAriv;
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (constraintLayout != null) {
                                                        i = R.id.layoutCalendarDetailInfo;
                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (constraintLayout2 != null) {
                                                            i = R.id.layoutCalendarDetailInfo1;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (linearLayout2 != null) {
                                                                i = R.id.layoutCalendarDetailInfo2;
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (linearLayout3 != null) {
                                                                    i = R.id.pickerView;
                                                                    DayPickerView dayPickerView = (DayPickerView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (dayPickerView != null) {
                                                                        i = R.id.tvBizPay;
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView != null) {
                                                                            i = R.id.tvCalendarFriday;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (textView2 != null) {
                                                                                i = R.id.tvCalendarInfo;
                                                                                // tvCalendarInfo is required just like the weekday
                                                                                // labels around it; it is checked after Friday and
                                                                                // before Monday because of the alphabetical order.
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (textView3 != null) {
                                                                                    i = R.id.tvCalendarMonday;
                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (textView4 != null) {
                                                                                        i = R.id.tvCalendarSaturday;
                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (textView5 != null) {
                                                                                            i = R.id.tvCalendarSunday;
                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (textView6 != null) {
                                                                                                i = R.id.tvCalendarThursday;
                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (textView7 != null) {
                                                                                                    i = R.id.tvCalendarTitle;
                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (textView8 != null) {
                                                                                                        i = R.id.tvCalendarTuesday;
                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (textView9 != null) {
                                                                                                            i = R.id.tvCalendarWednesday;
                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (textView10 != null) {
                                                                                                                i = R.id.tvEventPay;
                                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (textView11 != null) {
                                                                                                                    i = R.id.tvFirstDate;
                                                                                                                    TwayTextView twayTextView = (TwayTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (twayTextView != null) {
                                                                                                                        i = R.id.tvFirstDateOW;
                                                                                                                        TwayTextView twayTextView2 = (TwayTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (twayTextView2 != null) {
                                                                                                                            i = R.id.tvFirstPrice;
                                                                                                                            // Price lookups run between the date lookups, since
                                                                                                                            // the chain follows id names alphabetically rather
                                                                                                                            // than grouping views by role.
                                                                                                                            TwayTextView twayTextView3 = (TwayTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (twayTextView3 != null) {
                                                                                                                                i = R.id.tvFirstPriceOW;
                                                                                                                                TwayTextView twayTextView4 = (TwayTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (twayTextView4 != null) {
                                                                                                                                    i = R.id.tvLastDate;
                                                                                                                                    TwayTextView twayTextView5 = (TwayTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (twayTextView5 != null) {
                                                                                                                                        i = R.id.tvLastPrice;
                                                                                                                                        TwayTextView twayTextView6 = (TwayTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (twayTextView6 != null) {
                                                                                                                                            i = R.id.tvNormalPay;
                                                                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (textView12 != null) {
                                                                                                                                                i = R.id.tvNotFlight;
                                                                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (textView13 != null) {
                                                                                                                                                    i = R.id.tvSmartPay;
                                                                                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (textView14 != null) {
                                                                                                                                                        i = R.id.tvSoldout;
                                                                                                                                                        TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (textView15 != null) {
                                                                                                                                                            i = R.id.viewFlipperCalendar;
                                                                                                                                                            ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (viewFlipper != null) {
                                                                                                                                                                // Reached only when all 38 lookups returned
                                                                                                                                                                // non-null. rootView is cast only at this point, and
                                                                                                                                                                // the argument order must mirror the constructor's
                                                                                                                                                                // parameter order exactly.
                                                                                                                                                                return new PopupCalendarMk2Binding((ConstraintLayout) rootView, button, guideline, guideline2, guideline3, guideline4, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout, constraintLayout, constraintLayout2, linearLayout2, linearLayout3, dayPickerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, twayTextView, twayTextView2, twayTextView3, twayTextView4, twayTextView5, twayTextView6, textView12, textView13, textView14, textView15, viewFlipper);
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
                    }
                }
            }
        }
        // Worked case: if tvFirstPrice and tvLastPrice are both absent, the chain stops at
        // tvFirstPrice with i equal to R.id.tvFirstPrice. The message is this prefix plus the
        // resource name ending in id/tvFirstPrice, and tvLastPrice is never checked. Resource
        // names are read only on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attach, so the root has no parent-derived layout params and
     * the caller must add it to a hierarchy.
     */
    public static PopupCalendarMk2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates popup_calendar_mk2, attaches it to parent if asked, then binds. parent must be
     * non-null when attachToParent is true, or parent.addView throws a NullPointerException.
     */
    public static PopupCalendarMk2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater would otherwise return parent instead of
        // the inflated view. parent is still passed so the root receives layout params built from
        // it.
        View view = inflater.inflate(R.layout.popup_calendar_mk2, parent, false);
        // Adding the view by hand keeps view referring to the layout root, which bind requires,
        // while still honouring the attach request.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after any addView, so a missing child throws only after the view has
        // already been attached to parent.
        return bind(view);
    }

    /**
     * This is unrelated to View.getRootView, which walks up to the topmost view of a window; it
     * simply returns the stored layout root that bind cast to ConstraintLayout.
     */
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
