/*
 * Binds the main header layout, whose root is a ConstraintLayout, and exposes five ImageViews, a
 * title TextView and the root again as mainLayout. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up the children in field order, stops at the first missing
 * one and throws an exception that names it. Only a complete set reaches the private constructor.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class MainHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLoginState;

  @NonNull
  public final ImageView imgMainLogo;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageView imgPokeBall;

  /**
   * This is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView tvMainTitle;

  private MainHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLoginState,
      @NonNull ImageView imgMainLogo, @NonNull ImageView imgMenu, @NonNull ImageView imgNotification,
      @NonNull ImageView imgPokeBall, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.imgLoginState = imgLoginState;
    this.imgMainLogo = imgMainLogo;
    this.imgMenu = imgMenu;
    this.imgNotification = imgNotification;
    this.imgPokeBall = imgPokeBall;
    this.mainLayout = mainLayout;
    this.tvMainTitle = tvMainTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the header's own root. The addView call
    // below attaches it when asked, and in that case needs a non-null parent.
    View root = inflater.inflate(R.layout.main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgLoginState;
      ImageView imgLoginState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLoginState == null) {
        break missingId;
      }

      id = R.id.imgMainLogo;
      ImageView imgMainLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMainLogo == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgNotification;
      ImageView imgNotification = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.imgPokeBall;
      ImageView imgPokeBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPokeBall == null) {
        break missingId;
      }

      // mainLayout is the root itself, so it is cast rather than looked up and can never be the
      // missing view. If the root is not a ConstraintLayout, this cast throws ClassCastException
      // before the title lookup runs.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.tvMainTitle;
      TextView tvMainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      return new MainHeaderBinding((ConstraintLayout) rootView, imgLoginState, imgMainLogo, imgMenu,
          imgNotification, imgPokeBall, mainLayout, tvMainTitle);
    }
    // If, say, imgMenu is missing, the first two lookups pass and id stays R.id.imgMenu, so the
    // message names that resource. Views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
