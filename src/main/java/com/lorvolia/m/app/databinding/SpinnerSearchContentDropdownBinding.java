/*
 * Wraps a layout whose root is a single TextView: inflate creates spinner_search_content_dropdown
 * and bind casts that root, storing it both as rootView and as the public textView field. bind
 * does no child lookups, so it can fail only on a null root or on a root that is not a TextView.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;

import java.util.Objects;

public final class SpinnerSearchContentDropdownBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private SpinnerSearchContentDropdownBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static SpinnerSearchContentDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSearchContentDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_search_content_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSearchContentDropdownBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast could fail.
    Objects.requireNonNull(rootView, "rootView");

    TextView textView = (TextView) rootView;

    return new SpinnerSearchContentDropdownBinding((TextView) rootView, textView);
  }
}
