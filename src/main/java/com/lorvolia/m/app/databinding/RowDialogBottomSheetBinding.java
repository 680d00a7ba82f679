/*
 * Binds row_dialog_bottom_sheet: a ConstraintLayout root with two required text views,
 * tvBottomSheetLeft and tvBottomSheetRight. inflate delegates to bind. bind takes the root itself
 * as container and then searches for the two text ids, throwing a NullPointerException with the
 * resource name of the first one it cannot find.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;

public final class RowDialogBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same object as rootView, because bind casts the root into it instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvBottomSheetLeft;

  @NonNull
  public final TextView tvBottomSheetRight;

  private RowDialogBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvBottomSheetLeft,
      @NonNull TextView tvBottomSheetRight) {
    this.rootView = rootView;
    this.container = container;
    this.tvBottomSheetLeft = tvBottomSheetLeft;
    this.tvBottomSheetRight = tvBottomSheetRight;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDialogBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong class throws ClassCastException
      // before any missing id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvBottomSheetLeft;
      TextView tvBottomSheetLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetLeft == null) {
        break missingId;
      }

      // Example: if only tvBottomSheetRight is absent, id holds R.id.tvBottomSheetRight at the
      // break, and the message names that id.
      id = R.id.tvBottomSheetRight;
      TextView tvBottomSheetRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetRight == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields refer to
      // one view.
      return new RowDialogBottomSheetBinding((ConstraintLayout) rootView, container,
          tvBottomSheetLeft, tvBottomSheetRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
