/*
 * Wraps the item_locale_spinner layout, whose root is a lone TextView, so the binding exposes
 * nothing beyond that root through getRoot.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;

public final class ItemLocaleSpinnerBinding {
  @NonNull
  private final TextView rootView;

  private ItemLocaleSpinnerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocaleSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocaleSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for the root's layout parameters. Attachment follows
    // separately when attachToParent is true.
    View root = inflater.inflate(R.layout.item_locale_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocaleSpinnerBinding bind(@NonNull View rootView) {
    // With no children to look up, bind's only checks are this null test and the TextView cast.
    // The cast throws ClassCastException for any other root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLocaleSpinnerBinding((TextView) rootView);
  }
}
