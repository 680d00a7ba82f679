/*
 * Binds R.layout.dialog_bottom_sheet: a CoordinatorLayout root holding one required
 * TwayRecyclerView. inflate builds the tree and calls bind, which looks up the list by
 * recyclerViewBottomSheet and throws if it is absent. getRoot returns the coordinator for the
 * caller to place.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

public final class DialogBottomSheetBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TwayRecyclerView recyclerView;

  private DialogBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TwayRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recyclerViewBottomSheet;
      // A view with this ID but another type fails at this assignment with ClassCastException, not
      // with the missing-view error.
      TwayRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout throws ClassCastException here, after the
      // lookup has succeeded.
      return new DialogBottomSheetBinding((CoordinatorLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
