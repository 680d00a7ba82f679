/*
 * Binds the activity_calendar layout, with a ConstraintLayout root, to twenty-nine required
 * descendants: buttons, guidelines, images, nested layouts, a DayPickerView from the
 * calendarlistview library, plain TextViews and two TwayTextViews. Both inflate overloads end in
 * bind, and bind is the only path to the private constructor. bind looks each id up in a fixed
 * order and stops at the first one that is absent, reporting it by resource name in a
 * NullPointerException. Only when every lookup succeeds does it build a holder whose final fields
 * all stay non-null for its lifetime.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.andexert.calendarlistview.library.DayPickerView;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayTextView;

public final class ActivityCalendarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCalendarConfirm;

  /**
   * Guidelines only anchor constraints, yet bind requires them just as it requires visible views.
   * Removing guideline1 to guideline4 from the layout therefore makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgPlane;

  @NonNull
  public final LinearLayout layoutCalendarDayOfTheWeek;

  @NonNull
  public final ConstraintLayout layoutCalendarDeptNAriv;

  @NonNull
  public final ConstraintLayout layoutCalendarDetailInfo;

  @NonNull
  public final LinearLayout layoutCalendarDetailInfo1;

  @NonNull
  public final LinearLayout layoutCalendarDetailInfo2;

  /**
   * The lookup result is assigned to a DayPickerView variable, so a view with this id of any other
   * class fails with a ClassCastException at that assignment rather than at first use.
   */
  @NonNull
  public final DayPickerView pickerView;

  @NonNull
  public final TextView tvBizPay;

  @NonNull
  public final TextView tvCalendarFriday;

  @NonNull
  public final TextView tvCalendarMonday;

  @NonNull
  public final TextView tvCalendarSaturday;

  @NonNull
  public final TextView tvCalendarSunday;

  @NonNull
  public final TextView tvCalendarThursday;

  @NonNull
  public final TextView tvCalendarTitle;

  @NonNull
  public final TextView tvCalendarTuesday;

  @NonNull
  public final TextView tvCalendarWednesday;

  @NonNull
  public final TextView tvEventPay;

  /**
   * tvFirstDate and tvLastDate are the only text fields typed as TwayTextView. The layout must
   * declare that class, or a subclass of it, for these ids, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TwayTextView tvFirstDate;

  @NonNull
  public final TwayTextView tvLastDate;

  @NonNull
  public final TextView tvNormalPay;

  @NonNull
  public final TextView tvNotFlight;

  @NonNull
  public final TextView tvSmartPay;

  @NonNull
  public final TextView tvSoldout;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null value
   * for every argument; no constructor argument is checked again here.
   */
  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCalendarConfirm, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull ImageView imgArrow, @NonNull ImageView imgPlane,
      @NonNull LinearLayout layoutCalendarDayOfTheWeek,
      @NonNull ConstraintLayout layoutCalendarDeptNAriv,
      @NonNull ConstraintLayout layoutCalendarDetailInfo,
      @NonNull LinearLayout layoutCalendarDetailInfo1,
      @NonNull LinearLayout layoutCalendarDetailInfo2, @NonNull DayPickerView pickerView,
      @NonNull TextView tvBizPay, @NonNull TextView tvCalendarFriday,
      @NonNull TextView tvCalendarMonday, @NonNull TextView tvCalendarSaturday,
      @NonNull TextView tvCalendarSunday, @NonNull TextView tvCalendarThursday,
      @NonNull TextView tvCalendarTitle, @NonNull TextView tvCalendarTuesday,
      @NonNull TextView tvCalendarWednesday, @NonNull TextView tvEventPay,
      @NonNull TwayTextView tvFirstDate, @NonNull TwayTextView tvLastDate,
      @NonNull TextView tvNormalPay, @NonNull TextView tvNotFlight, @NonNull TextView tvSmartPay,
      @NonNull TextView tvSoldout) {
    this.rootView = rootView;
    this.btnCalendarConfirm = btnCalendarConfirm;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imgArrow = imgArrow;
    this.imgPlane = imgPlane;
    this.layoutCalendarDayOfTheWeek = layoutCalendarDayOfTheWeek;
    this.layoutCalendarDeptNAriv = layoutCalendarDeptNAriv;
    this.layoutCalendarDetailInfo = layoutCalendarDetailInfo;
    this.layoutCalendarDetailInfo1 = layoutCalendarDetailInfo1;
    this.layoutCalendarDetailInfo2 = layoutCalendarDetailInfo2;
    this.pickerView = pickerView;
    this.tvBizPay = tvBizPay;
    this.tvCalendarFriday = tvCalendarFriday;
    this.tvCalendarMonday = tvCalendarMonday;
    this.tvCalendarSaturday = tvCalendarSaturday;
    this.tvCalendarSunday = tvCalendarSunday;
    this.tvCalendarThursday = tvCalendarThursday;
    this.tvCalendarTitle = tvCalendarTitle;
    this.tvCalendarTuesday = tvCalendarTuesday;
    this.tvCalendarWednesday = tvCalendarWednesday;
    this.tvEventPay = tvEventPay;
    this.tvFirstDate = tvFirstDate;
    this.tvLastDate = tvLastDate;
    this.tvNormalPay = tvNormalPay;
    this.tvNotFlight = tvNotFlight;
    this.tvSmartPay = tvSmartPay;
    this.tvSoldout = tvSoldout;
  }

  /**
   * Returns the view that was handed to bind, which is the freshly inflated layout root when the
   * binding was created through inflate.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no parent LayoutParams and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the manual addView below needs a non-null
    // parent whenever it is true.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // A single int tracks the id being looked up, so a miss in any step leaves the right value for
    // the error message without a separate variable for each view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and the first missing view ends the scan.
      // If both tvBizPay and tvSoldout were absent, the message would name only tvBizPay, because
      // it is checked earlier.
      id = R.id.btnCalendarConfirm;
      Button btnCalendarConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendarConfirm == null) {
        break missingId;
      }

      // The four guidelines are looked up one by one, so a layout keeping guideline1 but dropping
      // guideline3 fails on guideline3 after the first two lookups succeed.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgPlane;
      ImageView imgPlane = ViewBindings.findChildViewById(rootView, id);
      if (imgPlane == null) {
        break missingId;
      }

      id = R.id.layoutCalendarDayOfTheWeek;
      LinearLayout layoutCalendarDayOfTheWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarDayOfTheWeek == null) {
        break missingId;
      }

      id = R.id.layoutCalendarDeptNAriv;
      ConstraintLayout layoutCalendarDeptNAriv = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarDeptNAriv == null) {
        break missingId;
      }

      id = R.id.layoutCalendarDetailInfo;
      ConstraintLayout layoutCalendarDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarDetailInfo == null) {
        break missingId;
      }

      id = R.id.layoutCalendarDetailInfo1;
      LinearLayout layoutCalendarDetailInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarDetailInfo1 == null) {
        break missingId;
      }

      id = R.id.layoutCalendarDetailInfo2;
      LinearLayout layoutCalendarDetailInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarDetailInfo2 == null) {
        break missingId;
      }

      id = R.id.pickerView;
      DayPickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.tvBizPay;
      TextView tvBizPay = ViewBindings.findChildViewById(rootView, id);
      if (tvBizPay == null) {
        break missingId;
      }

      // The weekday labels are also checked in alphabetical order, not calendar order. A layout
      // missing both tvCalendarFriday and tvCalendarMonday reports tvCalendarFriday.
      id = R.id.tvCalendarFriday;
      TextView tvCalendarFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarFriday == null) {
        break missingId;
      }

      id = R.id.tvCalendarMonday;
      TextView tvCalendarMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarMonday == null) {
        break missingId;
      }

      id = R.id.tvCalendarSaturday;
      TextView tvCalendarSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarSaturday == null) {
        break missingId;
      }

      id = R.id.tvCalendarSunday;
      TextView tvCalendarSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarSunday == null) {
        break missingId;
      }

      id = R.id.tvCalendarThursday;
      TextView tvCalendarThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarThursday == null) {
        break missingId;
      }

      id = R.id.tvCalendarTitle;
      TextView tvCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTitle == null) {
        break missingId;
      }

      id = R.id.tvCalendarTuesday;
      TextView tvCalendarTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTuesday == null) {
        break missingId;
      }

      id = R.id.tvCalendarWednesday;
      TextView tvCalendarWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarWednesday == null) {
        break missingId;
      }

      id = R.id.tvEventPay;
      TextView tvEventPay = ViewBindings.findChildViewById(rootView, id);
      if (tvEventPay == null) {
        break missingId;
      }

      // The lookup is generic, so the TwayTextView type is enforced only by the implicit cast on
      // assignment, not by findChildViewById itself.
      id = R.id.tvFirstDate;
      TwayTextView tvFirstDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDate == null) {
        break missingId;
      }

      id = R.id.tvLastDate;
      TwayTextView tvLastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDate == null) {
        break missingId;
      }

      id = R.id.tvNormalPay;
      TextView tvNormalPay = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPay == null) {
        break missingId;
      }

      id = R.id.tvNotFlight;
      TextView tvNotFlight = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFlight == null) {
        break missingId;
      }

      id = R.id.tvSmartPay;
      TextView tvSmartPay = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartPay == null) {
        break missingId;
      }

      id = R.id.tvSoldout;
      TextView tvSoldout = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldout == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned views. The root cast still throws a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, btnCalendarConfirm,
          guideline1, guideline2, guideline3, guideline4, imgArrow, imgPlane,
          layoutCalendarDayOfTheWeek, layoutCalendarDeptNAriv, layoutCalendarDetailInfo,
          layoutCalendarDetailInfo1, layoutCalendarDetailInfo2, pickerView, tvBizPay,
          tvCalendarFriday, tvCalendarMonday, tvCalendarSaturday, tvCalendarSunday,
          tvCalendarThursday, tvCalendarTitle, tvCalendarTuesday, tvCalendarWednesday, tvEventPay,
          tvFirstDate, tvLastDate, tvNormalPay, tvNotFlight, tvSmartPay, tvSoldout);
    }
    // getResourceName turns the saved integer id into its full resource name, of the form
    // package:id/entry, for example ending in id/tvSoldout when that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled with a NullPointerException, not a layout-specific type, so
    // code that guards inflation must catch this type to handle an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
