/*
 * Binds the activity_air_plane_mode layout, whose root is a ConstraintLayout, to its one required
 * descendant. Both inflate overloads inflate the layout and then call bind. bind looks the child
 * up and returns an immutable holder for the root and the child, or throws a NullPointerException
 * that names the missing id.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;

public final class ActivityAirPlaneModeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutWebViewContainer;

  private ActivityAirPlaneModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutWebViewContainer) {
    this.rootView = rootView;
    this.layoutWebViewContainer = layoutWebViewContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirPlaneModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirPlaneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams from it, and
    // attaching is done by hand below. So when attachToParent is true the parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_air_plane_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirPlaneModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup, so breaking out of the labelled block leaves id
      // holding the view that was not found.
      id = R.id.layoutWebViewContainer;
      ConstraintLayout layoutWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebViewContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityAirPlaneModeBinding((ConstraintLayout) rootView, layoutWebViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
