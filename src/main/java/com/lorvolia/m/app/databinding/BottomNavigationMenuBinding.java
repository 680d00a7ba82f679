/*
 * Binds R.layout.bottom_navigation_menu to a typed wrapper. inflate builds the tree, and bind
 * finds the one required BottomNavigationView and pairs it with the root cast to RelativeLayout.
 * getRoot returns that root for the caller to place.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvolia.m.app.R;

public final class BottomNavigationMenuBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  private BottomNavigationMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root. When attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.bottom_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationMenuBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      // A view with this ID but another type fails at this assignment with ClassCastException.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the lookup
      // succeeds.
      return new BottomNavigationMenuBinding((RelativeLayout) rootView, bottomNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
