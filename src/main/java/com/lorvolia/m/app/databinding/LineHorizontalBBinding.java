/*
 * Wraps a layout that has no child views to bind and keeps only its root View; inflate inflates
 * the layout and passes the root to bind, which only checks it for null.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;

public final class LineHorizontalBBinding {
  @NonNull
  private final View rootView;

  private LineHorizontalBBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LineHorizontalBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineHorizontalBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_horizontal_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineHorizontalBBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, so this check makes a null root
    // fail here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineHorizontalBBinding(rootView);
  }
}
