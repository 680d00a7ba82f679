/*
 * Binds the tway_picker layout, a ViewFlipper root with a TwayRecyclerView below it under id
 * recyclerPicker. bind looks up that one child and throws a NullPointerException naming
 * recyclerPicker when it is absent. Otherwise it casts the root and stores it as flipper, the same
 * object as the private rootView.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class TwayPickerBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TwayRecyclerView recyclerPicker;

  @NonNull
  public final ViewFlipper flipper;

  private TwayPickerBinding(@NonNull ViewFlipper rootView,
      @NonNull TwayRecyclerView recyclerPicker, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.recyclerPicker = recyclerPicker;
    this.flipper = flipper;
  }

  @NonNull
  public static TwayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the ViewFlipper root itself because attachToRoot is false;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tway_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwayPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerPicker;
      TwayRecyclerView recyclerPicker = ViewBindings.findChildViewById(rootView, R.id.recyclerPicker);
      if (recyclerPicker == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that lacks recyclerPicker reports the missing id
      // even if the root is not a ViewFlipper.
      ViewFlipper flipper = (ViewFlipper) rootView;

      return new TwayPickerBinding((ViewFlipper) rootView, recyclerPicker, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
