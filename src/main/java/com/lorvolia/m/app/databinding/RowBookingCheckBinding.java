/*
 * Exposes the views of the row_booking_check layout as typed fields: two Guidelines, an ImageView,
 * three nested layouts and twelve TextViews. Both inflate overloads inflate that layout and pass
 * its root to bind. bind searches for all eighteen descendants by ID in a fixed order, casts the
 * root to ConstraintLayout once all are found, and passes them to the private constructor. If a
 * descendant is missing, no binding is created and the exception names the first ID that failed.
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

public final class RowBookingCheckBinding {
  /**
   * No public field aliases this root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up and stored like any other child, so removing one from the layout
   * makes bind fail even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView ivFlightImage;

  @NonNull
  public final ConstraintLayout layoutBcBot;

  @NonNull
  public final ConstraintLayout layoutBcTop;

  @NonNull
  public final LinearLayout layoutEdgeTop;

  /**
   * Bound as a TextView, so the view with ID lineVertical1 must be a TextView or a subclass; any
   * other widget type would fail on assignment in bind.
   */
  @NonNull
  public final TextView lineVertical1;

  @NonNull
  public final TextView tvArvCode;

  @NonNull
  public final TextView tvArvDayPlus;

  @NonNull
  public final TextView tvArvName;

  @NonNull
  public final TextView tvArvTime;

  @NonNull
  public final TextView tvDepCode;

  @NonNull
  public final TextView tvDepName;

  @NonNull
  public final TextView tvDepTime;

  @NonNull
  public final TextView tvFlightDate;

  @NonNull
  public final TextView tvFlightName;

  @NonNull
  public final TextView tvHeadCount;

  @NonNull
  public final TextView tvPnrNumber;

  /**
   * Twelve TextView parameters sit side by side and are matched only by position; the argument
   * list in bind must keep the same order, or fields will point at the wrong views without any
   * compile error.
   */
  private RowBookingCheckBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull ImageView ivFlightImage,
      @NonNull ConstraintLayout layoutBcBot, @NonNull ConstraintLayout layoutBcTop,
      @NonNull LinearLayout layoutEdgeTop, @NonNull TextView lineVertical1,
      @NonNull TextView tvArvCode, @NonNull TextView tvArvDayPlus, @NonNull TextView tvArvName,
      @NonNull TextView tvArvTime, @NonNull TextView tvDepCode, @NonNull TextView tvDepName,
      @NonNull TextView tvDepTime, @NonNull TextView tvFlightDate, @NonNull TextView tvFlightName,
      @NonNull TextView tvHeadCount, @NonNull TextView tvPnrNumber) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivFlightImage = ivFlightImage;
    this.layoutBcBot = layoutBcBot;
    this.layoutBcTop = layoutBcTop;
    this.layoutEdgeTop = layoutEdgeTop;
    this.lineVertical1 = lineVertical1;
    this.tvArvCode = tvArvCode;
    this.tvArvDayPlus = tvArvDayPlus;
    this.tvArvName = tvArvName;
    this.tvArvTime = tvArvTime;
    this.tvDepCode = tvDepCode;
    this.tvDepName = tvDepName;
    this.tvDepTime = tvDepTime;
    this.tvFlightDate = tvFlightDate;
    this.tvFlightName = tvFlightName;
    this.tvHeadCount = tvHeadCount;
    this.tvPnrNumber = tvPnrNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBookingCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the inflater returns this layout's root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_booking_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookingCheckBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one ends the lookup
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.ivFlightImage;
      ImageView ivFlightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFlightImage == null) {
        break missingId;
      }

      // The R.id names keep the layout's underscores while the locals are camelCase, so
      // layout_bc_bot is bound to layoutBcBot.
      id = R.id.layout_bc_bot;
      ConstraintLayout layoutBcBot = ViewBindings.findChildViewById(rootView, id);
      if (layoutBcBot == null) {
        break missingId;
      }

      id = R.id.layout_bc_top;
      ConstraintLayout layoutBcTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutBcTop == null) {
        break missingId;
      }

      id = R.id.layout_edge_top;
      LinearLayout layoutEdgeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdgeTop == null) {
        break missingId;
      }

      id = R.id.lineVertical1;
      TextView lineVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical1 == null) {
        break missingId;
      }

      id = R.id.tvArvCode;
      TextView tvArvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvArvCode == null) {
        break missingId;
      }

      id = R.id.tvArvDayPlus;
      TextView tvArvDayPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvArvDayPlus == null) {
        break missingId;
      }

      id = R.id.tvArvName;
      TextView tvArvName = ViewBindings.findChildViewById(rootView, id);
      if (tvArvName == null) {
        break missingId;
      }

      id = R.id.tvArvTime;
      TextView tvArvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArvTime == null) {
        break missingId;
      }

      id = R.id.tvDepCode;
      TextView tvDepCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDepCode == null) {
        break missingId;
      }

      id = R.id.tvDepName;
      TextView tvDepName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepName == null) {
        break missingId;
      }

      id = R.id.tvDepTime;
      TextView tvDepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepTime == null) {
        break missingId;
      }

      id = R.id.tvFlightDate;
      TextView tvFlightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightDate == null) {
        break missingId;
      }

      id = R.id.tvFlightName;
      TextView tvFlightName = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightName == null) {
        break missingId;
      }

      id = R.id.tvHeadCount;
      TextView tvHeadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadCount == null) {
        break missingId;
      }

      id = R.id.tvPnrNumber;
      TextView tvPnrNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPnrNumber == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast comes last, so a
      // missing child is reported before a wrongly typed root would fail.
      return new RowBookingCheckBinding((ConstraintLayout) rootView, guideLine1, guideLine2,
          ivFlightImage, layoutBcBot, layoutBcTop, layoutEdgeTop, lineVertical1, tvArvCode,
          tvArvDayPlus, tvArvName, tvArvTime, tvDepCode, tvDepName, tvDepTime, tvFlightDate,
          tvFlightName, tvHeadCount, tvPnrNumber);
    }
    // For example, if the first fifteen views through tvFlightDate are found but tvFlightName is
    // not, id is R.id.tvFlightName, tvHeadCount and tvPnrNumber are never searched, and the
    // message names only that one resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing ID is reported per call, so after that view is restored the next missing
    // view, if any, surfaces on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
