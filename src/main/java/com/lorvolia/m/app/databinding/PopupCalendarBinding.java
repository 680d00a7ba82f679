/*
 * Holds typed references to the views of the popup_calendar layout, so callers can reach them
 * without doing their own id lookups. An instance comes only from bind, which takes a view tree
 * that is already inflated, finds each required child by id and throws if any is absent. The two
 * inflate methods inflate the layout, optionally attach it to a parent, and pass the new root to
 * bind. Every reference is final and set once by the private constructor, so a binding stays tied
 * to the single view tree it was built from.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that accepts any binding call getRoot on this one without
 * knowing its concrete type.
 */
public final class PopupCalendarBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout. bind casts it to ConstraintLayout, so the layout's
     * root element must be that type, or bind fails with a ClassCastException after every child
     * lookup has already succeeded.
     */
    private final ConstraintLayout rootView;
    /**
     * Each public field below is a child of the root, found by its matching R.id in bind. None is
     * null in a constructed binding, because bind returns only when every lookup has succeeded.
     */
    public final Button btnCalendarConfirm;
    /**
     * Guidelines are looked up and required like any other child, so a tree without one of these
     * four ids cannot be bound.
     */
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final ImageView imgArrow;
    public final ImageView imgCalendarClose;
    public final ImageView imgPlaneFirstDate;
    public final ImageView imgPlaneLastDate;
    public final LinearLayout layoutCalendarDayOfTheWeek;
    public final ConstraintLayout layoutCalendarDeptNAriv;
    public final ConstraintLayout layoutCalendarDetailInfo;
    public final LinearLayout layoutCalendarDetailInfo1;
    public final LinearLayout layoutCalendarDetailInfo2;
    /**
     * bind casts whatever view carries R.id.pickerView to the calendarlistview DayPickerView. A
     * different widget under that id therefore fails with a ClassCastException rather than the
     * missing-view error.
     */
    public final DayPickerView pickerView;
    public final TextView tvBizPay;
    /**
     * The weekday label fields are declared in alphabetical order, with Friday before Monday and
     * tvCalendarTitle between Thursday and Tuesday. bind looks them up, and the constructor
     * receives them, in this same order.
     */
    public final TextView tvCalendarFriday;
    public final TextView tvCalendarMonday;
    public final TextView tvCalendarSaturday;
    public final TextView tvCalendarSunday;
    public final TextView tvCalendarThursday;
    public final TextView tvCalendarTitle;
    public final TextView tvCalendarTuesday;
    public final TextView tvCalendarWednesday;
    public final TextView tvEventPay;
    /**
     * tvFirstDate, tvFirstDateOW and tvLastDate are typed as TwayTextView, so the views carrying
     * those ids must be of that class for bind's casts to pass.
     */
    public final TwayTextView tvFirstDate;
    public final TwayTextView tvFirstDateOW;
    public final TwayTextView tvLastDate;
    public final TextView tvNormalPay;
    public final TextView tvNotFlight;
    public final TextView tvSmartPay;
    public final TextView tvSoldout;
    /**
     * This is the last child bind checks, so it is reached only after all 32 other children have
     * been found.
     */
    public final ViewFlipper viewFlipperCalendar;

    /**
     * The constructor is private, so the only way to get an instance is through bind, which
     * ensures no argument is null. Arguments are matched to fields by position alone, and many
     * share a type: fourteen TextViews, four ImageViews and three TwayTextViews. Swapping two of
     * the same type in bind's call therefore still compiles but points fields at the wrong views.
     * Keep the parameter list, the assignments and that call in one order.
     */
    private PopupCalendarBinding(ConstraintLayout rootView,
            Button button,
            Guideline guideline,
            Guideline guideline2,
            Guideline guideline3,
            Guideline guideline4,
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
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
            TwayTextView twayTextView,
            TwayTextView twayTextView2,
            TwayTextView twayTextView3,
            TextView textView11,
            TextView textView12,
            TextView textView13,
            TextView textView14,
            ViewFlipper viewFlipper) {
        // These are plain stores with no checks; non-null values are guaranteed by bind, not by
        // this constructor.
        this.rootView = rootView;
        this.btnCalendarConfirm = button;
        this.guideline1 = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.imgArrow = imageView;
        this.imgCalendarClose = imageView2;
        this.imgPlaneFirstDate = imageView3;
        this.imgPlaneLastDate = imageView4;
        this.layoutCalendarDayOfTheWeek = linearLayout;
        this.layoutCalendarDeptNAriv = constraintLayout;
        this.layoutCalendarDetailInfo = constraintLayout2;
        this.layoutCalendarDetailInfo1 = linearLayout2;
        this.layoutCalendarDetailInfo2 = linearLayout3;
        this.pickerView = dayPickerView;
        this.tvBizPay = textView;
        this.tvCalendarFriday = textView2;
        this.tvCalendarMonday = textView3;
        this.tvCalendarSaturday = textView4;
        this.tvCalendarSunday = textView5;
        this.tvCalendarThursday = textView6;
        this.tvCalendarTitle = textView7;
        this.tvCalendarTuesday = textView8;
        this.tvCalendarWednesday = textView9;
        this.tvEventPay = textView10;
        this.tvFirstDate = twayTextView;
        this.tvFirstDateOW = twayTextView2;
        this.tvLastDate = twayTextView3;
        this.tvNormalPay = textView11;
        this.tvNotFlight = textView12;
        this.tvSmartPay = textView13;
        this.tvSoldout = textView14;
        this.viewFlipperCalendar = viewFlipper;
    }

    /**
     * Satisfies ViewBinding.getRoot. The return type narrows View to ConstraintLayout, which Java
     * permits as a covariant return.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Builds a binding from a view tree that is already inflated, whether it came from inflate or
     * from elsewhere. Each child is fetched by id, and the next lookup runs only if that one
     * returned non-null, so i always holds the id of the latest lookup. When all 33 are found, the
     * root is cast and the binding returned. Otherwise control falls out of the nested ifs to the
     * throw at the end, with i still set to the first id that was absent.
     */
    public static PopupCalendarBinding bind(View rootView) {
        // Lookups run in alphabetical order of id name. When several views are missing, the error
        // therefore reports the alphabetically first one.
        int i = R.id.btnCalendarConfirm;
        // A null result means no view with this id was found under rootView. A view that exists
        // but has another type fails at this cast with a ClassCastException instead.
        Button button = (Button) ViewBindings.findChildViewById(rootView, i);
        // No if in this chain has an else, so any null skips all remaining lookups and drops
        // straight to the throw.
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
                                i = R.id.imgCalendarClose;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (imageView2 != null) {
                                    i = R.id.imgPlaneFirstDate;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (imageView3 != null) {
                                        i = R.id.imgPlaneLastDate;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (imageView4 != null) {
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
                                                                // pickerView sits mid-chain, so a tree missing it
                                                                // fails here before any text view is checked.
                                                                i = R.id.pickerView;
                                                                DayPickerView dayPickerView = (DayPickerView) ViewBindings.findChildViewById(rootView, i);
                                                                if (dayPickerView != null) {
                                                                    i = R.id.tvBizPay;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (textView != null) {
                                                                        i = R.id.tvCalendarFriday;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView2 != null) {
                                                                            i = R.id.tvCalendarMonday;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (textView3 != null) {
                                                                                i = R.id.tvCalendarSaturday;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (textView4 != null) {
                                                                                    i = R.id.tvCalendarSunday;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (textView5 != null) {
                                                                                        i = R.id.tvCalendarThursday;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (textView6 != null) {
                                                                                            i = R.id.tvCalendarTitle;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (textView7 != null) {
                                                                                                i = R.id.tvCalendarTuesday;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (textView8 != null) {
                                                                                                    i = R.id.tvCalendarWednesday;
                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (textView9 != null) {
                                                                                                        i = R.id.tvEventPay;
                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (textView10 != null) {
                                                                                                            i = R.id.tvFirstDate;
                                                                                                            TwayTextView twayTextView = (TwayTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (twayTextView != null) {
                                                                                                                i = R.id.tvFirstDateOW;
                                                                                                                TwayTextView twayTextView2 = (TwayTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (twayTextView2 != null) {
                                                                                                                    i = R.id.tvLastDate;
                                                                                                                    TwayTextView twayTextView3 = (TwayTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (twayTextView3 != null) {
                                                                                                                        i = R.id.tvNormalPay;
                                                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (textView11 != null) {
                                                                                                                            i = R.id.tvNotFlight;
                                                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (textView12 != null) {
                                                                                                                                i = R.id.tvSmartPay;
                                                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (textView13 != null) {
                                                                                                                                    i = R.id.tvSoldout;
                                                                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (textView14 != null) {
                                                                                                                                        i = R.id.viewFlipperCalendar;
                                                                                                                                        ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (viewFlipper != null) {
                                                                                                                                            // Reached only when all 33 lookups returned
                                                                                                                                            // non-null. The cast of rootView itself happens only
                                                                                                                                            // here, and the arguments follow the constructor's
                                                                                                                                            // positional order exactly.
                                                                                                                                            return new PopupCalendarBinding((ConstraintLayout) rootView, button, guideline, guideline2, guideline3, guideline4, imageView, imageView2, imageView3, imageView4, linearLayout, constraintLayout, constraintLayout2, linearLayout2, linearLayout3, dayPickerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, twayTextView, twayTextView2, twayTextView3, textView11, textView12, textView13, textView14, viewFlipper);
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
        // Worked case: if tvCalendarTitle is absent, every lookup before it succeeds and i is left
        // at R.id.tvCalendarTitle. The message becomes this prefix plus the full resource name
        // ending in id/tvCalendarTitle. getResourceName is called only on this failure path, so a
        // successful bind never reads resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Convenience form with no parent. The inflated root gets no layout params from a parent and
     * is not attached anywhere, so the caller must add getRoot to a hierarchy itself.
     */
    public static PopupCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates popup_calendar, optionally adds its root to parent, then binds it. parent may be
     * null only when attachToParent is false; with true and null, parent.addView throws a
     * NullPointerException.
     */
    public static PopupCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false, because with true LayoutInflater returns the
        // parent rather than the new view. Passing parent still lets the inflater build layout
        // params for the root from it.
        View view = inflater.inflate(R.layout.popup_calendar, parent, false);
        // Attaching by hand with addView keeps those layout params and leaves view referring to
        // the layout's own root, which is what bind needs.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach. If a required view is missing, the exception is thrown with
        // the view already added to parent.
        return bind(view);
    }
}
