/*
 * Binds the row_custom_list layout, whose root is itself a CustomListRow, so bind searches for no
 * children and only casts the view it is given.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.CustomListRow;

public final class RowCustomListBinding {
  @NonNull
  private final CustomListRow rootView;

  /**
   * Same object as rootView, because bind passes the root for both, so row and getRoot are
   * interchangeable.
   */
  @NonNull
  public final CustomListRow row;

  private RowCustomListBinding(@NonNull CustomListRow rootView, @NonNull CustomListRow row) {
    this.rootView = rootView;
    this.row = row;
  }

  @NonNull
  public CustomListRow getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomListBinding bind(@NonNull View rootView) {
    // Explicit check for callers that ignore the NonNull annotation. The exception message is only
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a CustomListRow.
    CustomListRow row = (CustomListRow) rootView;

    return new RowCustomListBinding((CustomListRow) rootView, row);
  }
}
