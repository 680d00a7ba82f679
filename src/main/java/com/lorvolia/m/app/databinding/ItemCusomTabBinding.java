/*
 * Wraps the item_cusom_tab layout, whose root is itself a Button. No child views are looked up, so
 * the binding holds only that root.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;

public final class ItemCusomTabBinding {
  @NonNull
  private final Button rootView;

  private ItemCusomTabBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCusomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCusomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cusom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCusomTabBinding bind(@NonNull View rootView) {
    // This null test is the only check bind makes. Otherwise it casts straight to Button, which
    // throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCusomTabBinding((Button) rootView);
  }
}
