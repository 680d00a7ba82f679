/*
 * Binds the row_booking_find_recycler layout: a checkbox and two TwayEditText inputs under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind searches for the
 * three ids in the order they are declared and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayEditText;

public final class RowBookingFindRecyclerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chkBookingFilePlusMinus;

  /**
   * TwayEditText is the app's own view class. The view at this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TwayEditText editBookingFindFirstName;

  @NonNull
  public final TwayEditText editBookingFindLastName;

  private RowBookingFindRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chkBookingFilePlusMinus, @NonNull TwayEditText editBookingFindFirstName,
      @NonNull TwayEditText editBookingFindLastName) {
    this.rootView = rootView;
    this.chkBookingFilePlusMinus = chkBookingFilePlusMinus;
    this.editBookingFindFirstName = editBookingFindFirstName;
    this.editBookingFindLastName = editBookingFindLastName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBookingFindRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookingFindRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from the parent
    // while the method still returns the row itself.
    View root = inflater.inflate(R.layout.row_booking_find_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookingFindRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the checkbox is present but editBookingFindFirstName is absent, the break leaves
    // id at R.id.editBookingFindFirstName. The last-name lookup is skipped, and the message names
    // editBookingFindFirstName.
    missingId: {
      id = R.id.chkBookingFilePlusMinus;
      CheckBox chkBookingFilePlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (chkBookingFilePlusMinus == null) {
        break missingId;
      }

      id = R.id.editBookingFindFirstName;
      TwayEditText editBookingFindFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editBookingFindFirstName == null) {
        break missingId;
      }

      id = R.id.editBookingFindLastName;
      TwayEditText editBookingFindLastName = ViewBindings.findChildViewById(rootView, id);
      if (editBookingFindLastName == null) {
        break missingId;
      }

      // The cast of the root is checked only here, after all three children have been found.
      return new RowBookingFindRecyclerBinding((ConstraintLayout) rootView,
          chkBookingFilePlusMinus, editBookingFindFirstName, editBookingFindLastName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
