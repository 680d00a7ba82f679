/*
 * Binds the tway_picker_label layout: a ConstraintLayout root with a Guideline, two image views, a
 * LinearLayout title container and two text views. inflate builds the layout and hands its root to
 * bind, which checks each child id in a fixed order and casts the root to ConstraintLayout. It
 * constructs the instance only when all lookups succeed. getRoot and the pickerLayout field return
 * the same root object.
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

public final class TwayPickerLabelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLinePicker;

  @NonNull
  public final ImageView imgPickerArrow;

  @NonNull
  public final ImageView imgPickerQues;

  /**
   * Not a child: bind assigns the cast root here, so pickerLayout is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout pickerLayout;

  @NonNull
  public final LinearLayout layoutPickerTitle;

  @NonNull
  public final TextView tvPickerSelectedValue;

  @NonNull
  public final TextView tvPickerTitle;

  private TwayPickerLabelBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwayPickerLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With parent given but attachToRoot false, the root receives LayoutParams from parent while the
   * inflater still returns the ConstraintLayout itself; attachToParent true then adds it by hand
   * and needs a non-null parent.
   */
  @NonNull
  public static TwayPickerLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tway_picker_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwayPickerLabelBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the labeled block can name the one that failed; if
    // imgPickerQues is missing, id equals R.id.imgPickerQues when the break runs and the message
    // names it.
    int id;
    missingId: {
      id = R.id.guideLinePicker;
      // The lookup result is cast to Guideline on assignment, so a view of another class under
      // this id throws ClassCastException rather than being reported as missing.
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

      // A root of the wrong type throws ClassCastException here, but only after the first three
      // ids were found; an earlier failure reports a missing id instead.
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

      return new TwayPickerLabelBinding((ConstraintLayout) rootView, guideLinePicker,
          imgPickerArrow, imgPickerQues, pickerLayout, layoutPickerTitle, tvPickerSelectedValue,
          tvPickerTitle);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message
    // names the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
