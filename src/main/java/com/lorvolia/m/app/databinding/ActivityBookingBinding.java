/*
 * Binds the activity_booking layout, whose root is a ConstraintLayout and which has no child views
 * referenced, so the holder carries only the root. The inflate overloads inflate the layout and
 * pass the result to bind, which wraps whatever view it is given.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

public final class ActivityBookingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBookingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView. A null argument is therefore
    // rejected here explicitly, with a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other type fails this cast with a ClassCastException.
    return new ActivityBookingBinding((ConstraintLayout) rootView);
  }
}
