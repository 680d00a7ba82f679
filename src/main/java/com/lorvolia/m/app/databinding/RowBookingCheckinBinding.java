/*
 * Holds typed references to the fixed set of views in the row_booking_checkin layout, so code that
 * fills a booking check-in row reads fields instead of repeating lookups. A caller either inflates
 * the layout through one of the inflate methods or hands an already inflated view to bind. Both
 * routes end in bind, which searches for each id in a fixed order and builds the instance through
 * the private constructor. The instance is immutable once built: every field is final and points
 * into one view tree, whose top is returned by getRoot. If an id is not found, binding stops with
 * a NullPointerException that names that id.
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

import com.lorvolia.m.app.R;

/**
 * Instances come only from bind, because the constructor is private, so every field has been
 * checked non-null before any caller can see it.
 */
public final class RowBookingCheckinBinding {
  /**
   * Outermost view of the row. bind casts the passed view to ConstraintLayout, so a layout whose
   * top element is another class fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout arvTimeLayout;

  /**
   * Filled from the view whose layout id is spelled btnCheckInBorading. A rename on either side
   * has to keep the R.id constant in bind matching the layout.
   */
  @NonNull
  public final Button btnCheckInBoarding;

  @NonNull
  public final Button btnCheckInCancel;

  @NonNull
  public final ConstraintLayout checkinRowTop;

  @NonNull
  public final ConstraintLayout depTimeLayout;

  @NonNull
  public final ConstraintLayout estimateArvTimeLayout;

  @NonNull
  public final ConstraintLayout estimateDepTimeLayout;

  /**
   * guideLine0 to guideLine4 and innerGuideLine1 to innerGuideLine4 are bound like any other view.
   * Each is a required id, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine0;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  @NonNull
  public final ImageView icEstimatedArvTime;

  @NonNull
  public final ImageView icEstimatedDepTime;

  @NonNull
  public final Guideline innerGuideLine1;

  @NonNull
  public final Guideline innerGuideLine2;

  @NonNull
  public final Guideline innerGuideLine3;

  @NonNull
  public final Guideline innerGuideLine4;

  @NonNull
  public final ImageView ivFlightImage;

  @NonNull
  public final ConstraintLayout layoutBcBot;

  @NonNull
  public final ConstraintLayout layoutBcTop;

  @NonNull
  public final LinearLayout layoutEdgeTop;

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
  public final ConstraintLayout tvDepTimeConstraintLayout;

  @NonNull
  public final TextView tvEstimateArvDayPlus;

  @NonNull
  public final TextView tvEstimateArvTime;

  @NonNull
  public final TextView tvEstimateDepDayPlus;

  @NonNull
  public final TextView tvEstimateDepTime;

  @NonNull
  public final TextView tvFlightDate;

  @NonNull
  public final TextView tvFlightName;

  @NonNull
  public final TextView tvHeadCount;

  @NonNull
  public final TextView tvPnrNumber;

  /**
   * Only bind calls this, after it has checked each argument. The parameter order must match the
   * argument list in bind exactly: many neighbouring parameters share a type, so a swap would
   * still compile but would wire the wrong view to a field.
   */
  private RowBookingCheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout arvTimeLayout, @NonNull Button btnCheckInBoarding,
      @NonNull Button btnCheckInCancel, @NonNull ConstraintLayout checkinRowTop,
      @NonNull ConstraintLayout depTimeLayout, @NonNull ConstraintLayout estimateArvTimeLayout,
      @NonNull ConstraintLayout estimateDepTimeLayout, @NonNull Guideline guideLine0,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull Guideline guideLine4, @NonNull ImageView icEstimatedArvTime,
      @NonNull ImageView icEstimatedDepTime, @NonNull Guideline innerGuideLine1,
      @NonNull Guideline innerGuideLine2, @NonNull Guideline innerGuideLine3,
      @NonNull Guideline innerGuideLine4, @NonNull ImageView ivFlightImage,
      @NonNull ConstraintLayout layoutBcBot, @NonNull ConstraintLayout layoutBcTop,
      @NonNull LinearLayout layoutEdgeTop, @NonNull TextView lineVertical1,
      @NonNull TextView tvArvCode, @NonNull TextView tvArvDayPlus, @NonNull TextView tvArvName,
      @NonNull TextView tvArvTime, @NonNull TextView tvDepCode, @NonNull TextView tvDepName,
      @NonNull TextView tvDepTime, @NonNull ConstraintLayout tvDepTimeConstraintLayout,
      @NonNull TextView tvEstimateArvDayPlus, @NonNull TextView tvEstimateArvTime,
      @NonNull TextView tvEstimateDepDayPlus, @NonNull TextView tvEstimateDepTime,
      @NonNull TextView tvFlightDate, @NonNull TextView tvFlightName, @NonNull TextView tvHeadCount,
      @NonNull TextView tvPnrNumber) {
    this.rootView = rootView;
    this.arvTimeLayout = arvTimeLayout;
    this.btnCheckInBoarding = btnCheckInBoarding;
    this.btnCheckInCancel = btnCheckInCancel;
    this.checkinRowTop = checkinRowTop;
    this.depTimeLayout = depTimeLayout;
    this.estimateArvTimeLayout = estimateArvTimeLayout;
    this.estimateDepTimeLayout = estimateDepTimeLayout;
    this.guideLine0 = guideLine0;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.icEstimatedArvTime = icEstimatedArvTime;
    this.icEstimatedDepTime = icEstimatedDepTime;
    this.innerGuideLine1 = innerGuideLine1;
    this.innerGuideLine2 = innerGuideLine2;
    this.innerGuideLine3 = innerGuideLine3;
    this.innerGuideLine4 = innerGuideLine4;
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
    this.tvDepTimeConstraintLayout = tvDepTimeConstraintLayout;
    this.tvEstimateArvDayPlus = tvEstimateArvDayPlus;
    this.tvEstimateArvTime = tvEstimateArvTime;
    this.tvEstimateDepDayPlus = tvEstimateDepDayPlus;
    this.tvEstimateDepTime = tvEstimateDepTime;
    this.tvFlightDate = tvFlightDate;
    this.tvFlightName = tvFlightName;
    this.tvHeadCount = tvHeadCount;
    this.tvPnrNumber = tvPnrNumber;
  }

  /**
   * Returns the same root instance on every call, the view that was inflated or passed to bind.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent supplies layout params for the root and nothing is
   * attached.
   */
  @NonNull
  public static RowBookingCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookingCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type for
    // the root. attachToRoot is always false here because LayoutInflater would otherwise return
    // the parent, not the row, and bind needs the row's own root.
    View root = inflater.inflate(R.layout.row_booking_checkin, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one being reused for another
   * row. It does no inflating itself and only searches and casts.
   */
  @NonNull
  public static RowBookingCheckinBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break out of the block it still holds the id
    // that failed. The error message after the block depends on this order of steps.
    int id;
    // Labelled block: a failed lookup leaves through break, skips the return and falls through to
    // the throw after the block. Example: if tvHeadCount is absent, id equals R.id.tvHeadCount at
    // the break, and tvPnrNumber is never searched.
    missingId: {
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. Assigning the result to a typed local casts it, so a view with the right id but
      // the wrong class throws ClassCastException here instead of being reported as missing.
      id = R.id.arvTimeLayout;
      ConstraintLayout arvTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (arvTimeLayout == null) {
        break missingId;
      }

      id = R.id.btnCheckInBorading;
      Button btnCheckInBoarding = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckInBoarding == null) {
        break missingId;
      }

      id = R.id.btnCheckInCancel;
      Button btnCheckInCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckInCancel == null) {
        break missingId;
      }

      id = R.id.checkin_row_top;
      ConstraintLayout checkinRowTop = ViewBindings.findChildViewById(rootView, id);
      if (checkinRowTop == null) {
        break missingId;
      }

      id = R.id.depTimeLayout;
      ConstraintLayout depTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (depTimeLayout == null) {
        break missingId;
      }

      id = R.id.estimateArvTimeLayout;
      ConstraintLayout estimateArvTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimateArvTimeLayout == null) {
        break missingId;
      }

      id = R.id.estimateDepTimeLayout;
      ConstraintLayout estimateDepTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimateDepTimeLayout == null) {
        break missingId;
      }

      id = R.id.guideLine0;
      Guideline guideLine0 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine0 == null) {
        break missingId;
      }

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

      id = R.id.guideLine3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guideLine4;
      Guideline guideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine4 == null) {
        break missingId;
      }

      id = R.id.icEstimatedArvTime;
      ImageView icEstimatedArvTime = ViewBindings.findChildViewById(rootView, id);
      if (icEstimatedArvTime == null) {
        break missingId;
      }

      id = R.id.icEstimatedDepTime;
      ImageView icEstimatedDepTime = ViewBindings.findChildViewById(rootView, id);
      if (icEstimatedDepTime == null) {
        break missingId;
      }

      id = R.id.innerGuideLine1;
      Guideline innerGuideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (innerGuideLine1 == null) {
        break missingId;
      }

      id = R.id.innerGuideLine2;
      Guideline innerGuideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (innerGuideLine2 == null) {
        break missingId;
      }

      id = R.id.innerGuideLine3;
      Guideline innerGuideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (innerGuideLine3 == null) {
        break missingId;
      }

      id = R.id.innerGuideLine4;
      Guideline innerGuideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (innerGuideLine4 == null) {
        break missingId;
      }

      id = R.id.ivFlightImage;
      ImageView ivFlightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFlightImage == null) {
        break missingId;
      }

      // The fields layoutBcBot, layoutBcTop and layoutEdgeTop come from the underscored ids
      // layout_bc_bot, layout_bc_top and layout_edge_top, so a search for the field name will not
      // find the id.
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

      id = R.id.tvDepTimeConstraintLayout;
      ConstraintLayout tvDepTimeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvDepTimeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tvEstimateArvDayPlus;
      TextView tvEstimateArvDayPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateArvDayPlus == null) {
        break missingId;
      }

      id = R.id.tvEstimateArvTime;
      TextView tvEstimateArvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateArvTime == null) {
        break missingId;
      }

      id = R.id.tvEstimateDepDayPlus;
      TextView tvEstimateDepDayPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateDepDayPlus == null) {
        break missingId;
      }

      id = R.id.tvEstimateDepTime;
      TextView tvEstimateDepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateDepTime == null) {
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

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-id error.
      return new RowBookingCheckinBinding((ConstraintLayout) rootView, arvTimeLayout,
          btnCheckInBoarding, btnCheckInCancel, checkinRowTop, depTimeLayout, estimateArvTimeLayout,
          estimateDepTimeLayout, guideLine0, guideLine1, guideLine2, guideLine3, guideLine4,
          icEstimatedArvTime, icEstimatedDepTime, innerGuideLine1, innerGuideLine2, innerGuideLine3,
          innerGuideLine4, ivFlightImage, layoutBcBot, layoutBcTop, layoutEdgeTop, lineVertical1,
          tvArvCode, tvArvDayPlus, tvArvName, tvArvTime, tvDepCode, tvDepName, tvDepTime,
          tvDepTimeConstraintLayout, tvEstimateArvDayPlus, tvEstimateArvTime, tvEstimateDepDayPlus,
          tvEstimateDepTime, tvFlightDate, tvFlightName, tvHeadCount, tvPnrNumber);
    }
    // Reached only after a break. getResourceName returns the package:type/entry form, e.g.
    // com.lorvolia.m.app:id/tvPnrNumber, so the message identifies the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a partly bound row is never returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
