/*
 * Binds R.layout.bottom_sheet. inflate builds the tree, and bind finds the close button and the
 * text view, failing with NullPointerException if either ID is absent. The root LinearLayout is
 * stored twice, as the private rootView and as the public contentLayout, so both fields refer to
 * one object.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;

public final class BottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, taken from the cast in bind rather than found by lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView inputText;

  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull Button closeButton, @NonNull TextView inputText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.inputText = inputText;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching, when requested, is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException before a missing child could be reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.closeBtn;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.inputText;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      return new BottomSheetBinding((LinearLayout) rootView, contentLayout, closeButton, inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
