/*
 * Binds the activity_main layout, whose root is a TwayConstraintLayout, to nine required
 * descendants, and also exposes the root a second time as rootLayout. Both inflate overloads end
 * in bind. bind looks the views up in field order, takes rootLayout straight from the root instead
 * of searching for it, and throws a NullPointerException naming the first missing id. The
 * resulting holder keeps all ten public references final and non-null.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayConstraintLayout;

public final class ActivityMainBinding {
  @NonNull
  private final TwayConstraintLayout rootView;

  @NonNull
  public final ImageView fabImageView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final LinearLayout layoutHeaderContainer;

  /**
   * This is not a separate view: bind fills it from the root itself, so rootLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final TwayConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout layoutNavigationViewPagerContainer;

  @NonNull
  public final LinearLayout layoutWebHeaderContainer;

  /**
   * This field shares its id name with the one in ActivityAirPlaneModeBinding, so both resolve to
   * the same R.id constant, but each binding searches only inside its own root.
   */
  @NonNull
  public final ConstraintLayout layoutWebViewContainer;

  /**
   * WebView 영역
   */
  @NonNull
  public final LinearLayout layoutWebViewContentContainer;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The constructor is private and receives rootView and rootLayout as two arguments that bind
   * sets to the same view.
   */
  private ActivityMainBinding(@NonNull TwayConstraintLayout rootView,
      @NonNull ImageView fabImageView, @NonNull Guideline guideLine,
      @NonNull LinearLayout layoutHeaderContainer, @NonNull TwayConstraintLayout rootLayout,
      @NonNull FrameLayout layoutNavigationViewPagerContainer,
      @NonNull LinearLayout layoutWebHeaderContainer,
      @NonNull ConstraintLayout layoutWebViewContainer,
      @NonNull LinearLayout layoutWebViewContentContainer,
      @NonNull LinearLayout linearLayoutContainer, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.fabImageView = fabImageView;
    this.guideLine = guideLine;
    this.layoutHeaderContainer = layoutHeaderContainer;
    this.rootLayout = rootLayout;
    this.layoutNavigationViewPagerContainer = layoutNavigationViewPagerContainer;
    this.layoutWebHeaderContainer = layoutWebHeaderContainer;
    this.layoutWebViewContainer = layoutWebViewContainer;
    this.layoutWebViewContentContainer = layoutWebViewContentContainer;
    this.linearLayoutContainer = linearLayoutContainer;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  public TwayConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabImageView;
      ImageView fabImageView = ViewBindings.findChildViewById(rootView, id);
      if (fabImageView == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.layoutHeaderContainer;
      LinearLayout layoutHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderContainer == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and used as rootLayout. A root of another type
      // throws a ClassCastException here, after the first three lookups but before the remaining
      // six run.
      TwayConstraintLayout rootLayout = (TwayConstraintLayout) rootView;

      // Lookups resume after the rootLayout step, so a miss from here on is still reported through
      // the shared id variable.
      id = R.id.layoutNavigationViewPagerContainer;
      FrameLayout layoutNavigationViewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationViewPagerContainer == null) {
        break missingId;
      }

      id = R.id.layoutWebHeaderContainer;
      LinearLayout layoutWebHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebHeaderContainer == null) {
        break missingId;
      }

      id = R.id.layoutWebViewContainer;
      ConstraintLayout layoutWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebViewContainer == null) {
        break missingId;
      }

      id = R.id.layoutWebViewContentContainer;
      LinearLayout layoutWebViewContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebViewContentContainer == null) {
        break missingId;
      }

      id = R.id.linearLayoutContainer;
      LinearLayout linearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The second cast of rootView repeats the one made for rootLayout, so the first and fifth
      // constructor arguments are the same view.
      return new ActivityMainBinding((TwayConstraintLayout) rootView, fabImageView, guideLine,
          layoutHeaderContainer, rootLayout, layoutNavigationViewPagerContainer,
          layoutWebHeaderContainer, layoutWebViewContainer, layoutWebViewContentContainer,
          linearLayoutContainer, viewFlipper);
    }
    // The message uses the resource name of the last id assigned, so it names the view whose
    // lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
