/*
 * Binds the tway_picker_label_for_age_calculator layout with the same ids, view types and lookup
 * order as TwayPickerLabelBinding: a ConstraintLayout root plus a Guideline, two image views, a
 * title container and two text views. inflate passes the new root to bind, which looks up each
 * child, casts the root and builds the instance only if every id is present. Otherwise it throws
 * NullPointerException naming the first absent id. Callers reach the root through pickerLayout,
 * since rootView is private.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class TwayPickerLabelForAgeCalculatorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLinePicker;

  @NonNull
  public final ImageView imgPickerArrow;

  @NonNull
  public final ImageView imgPickerQues;

  /**
   * Holds the root itself, assigned from the cast in bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout pickerLayout;

  @NonNull
  public final LinearLayout layoutPickerTitle;

  @NonNull
  public final TextView tvPickerSelectedValue;

  @NonNull
  public final TextView tvPickerTitle;

  private TwayPickerLabelForAgeCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLinePicker, @NonNull ImageView imgPickerArrow,
      @NonNull ImageView imgPickerQues, @NonNull ConstraintLayout pickerLayout,
      @NonNull LinearLayout layoutPickerTitle, @NonNull TextView tvPickerSelectedValue,
      @NonNull TextView tvPickerTitle) {
    this.rootView = rootView;
    this.guideLinePicker = guideLinePicker;
    this.imgPickerArrow = imgPickerArrow;
    this.imgPickerQues = imgPickerQues;
    this.pickerLayout = pickerLayout;
    this.layoutPickerTitle = layoutPickerTitle;
    this.tvPickerSelectedValue = tvPickerSelectedValue;
    this.tvPickerTitle = tvPickerTitle;
  }

  @NonNull
  public static TwayPickerLabelForAgeCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the returned view is the layout root that bind casts; attachToParent
   * true with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static TwayPickerLabelForAgeCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tway_picker_label_for_age_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwayPickerLabelForAgeCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below, skipping the constructor; the return inside the
    // block is the only path to an instance.
    missingId: {
      id = R.id.guideLinePicker;
      Guideline guideLinePicker = ViewBindings.findChildViewById(rootView, R.id.guideLinePicker);
      if (guideLinePicker == null) {
        break missingId;
      }

      id = R.id.imgPickerArrow;
      ImageView imgPickerArrow = ViewBindings.findChildViewById(rootView, R.id.imgPickerArrow);
      if (imgPickerArrow == null) {
        break missingId;
      }

      id = R.id.imgPickerQues;
      ImageView imgPickerQues = ViewBindings.findChildViewById(rootView, R.id.imgPickerQues);
      if (imgPickerQues == null) {
        break missingId;
      }

      // The cast comes after three lookups: with a non-ConstraintLayout root and a missing
      // guideLinePicker, the NullPointerException for guideLinePicker is thrown, not a
      // ClassCastException.
      ConstraintLayout pickerLayout = (ConstraintLayout) rootView;

      id = R.id.layoutPickerTitle;
      LinearLayout layoutPickerTitle = ViewBindings.findChildViewById(rootView, R.id.layoutPickerTitle);
      if (layoutPickerTitle == null) {
        break missingId;
      }

      id = R.id.tvPickerSelectedValue;
      TextView tvPickerSelectedValue = ViewBindings.findChildViewById(rootView, R.id.tvPickerSelectedValue);
      if (tvPickerSelectedValue == null) {
        break missingId;
      }

      id = R.id.tvPickerTitle;
      TextView tvPickerTitle = ViewBindings.findChildViewById(rootView, R.id.tvPickerTitle);
      if (tvPickerTitle == null) {
        break missingId;
      }

      return new TwayPickerLabelForAgeCalculatorBinding((ConstraintLayout) rootView,
          guideLinePicker, imgPickerArrow, imgPickerQues, pickerLayout, layoutPickerTitle,
          tvPickerSelectedValue, tvPickerTitle);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message ends
    // in id/tvPickerTitle when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
