/*
 * Binds the views of R.layout.activity_region to typed final fields so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * ten required children by ID and passes them, with the root cast to ConstraintLayout, to the
 * private constructor. getRoot returns that root for the caller to place. All fields are final, so
 * an instance never changes after construction.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwaySpinner;

public final class ActivityRegionBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView regionBgLogo;

  @NonNull
  public final ImageView regionLogo;

  /**
   * A child with the expected ID but a type other than TwaySpinner fails at its assignment in bind
   * with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final TwaySpinner hiddenMenuSpinner;

  @NonNull
  public final TwaySpinner languageSpinner;

  @NonNull
  public final TwaySpinner regionSpinner;

  @NonNull
  public final TextView regionLabel;

  @NonNull
  public final TextView regionLanguage;

  @NonNull
  public final TextView regionTitle;

  private ActivityRegionBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull ImageView regionBgLogo,
      @NonNull ImageView regionLogo, @NonNull TwaySpinner hiddenMenuSpinner,
      @NonNull TwaySpinner languageSpinner, @NonNull TwaySpinner regionSpinner,
      @NonNull TextView regionLabel, @NonNull TextView regionLanguage,
      @NonNull TextView regionTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.regionBgLogo = regionBgLogo;
    this.regionLogo = regionLogo;
    this.hiddenMenuSpinner = hiddenMenuSpinner;
    this.languageSpinner = languageSpinner;
    this.regionSpinner = regionSpinner;
    this.regionLabel = regionLabel;
    this.regionLanguage = regionLanguage;
    this.regionTitle = regionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent from which to build layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, using parent only for layout
    // params. Attaching is done by hand below, so bind always receives the root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_region, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, leaving id on the
    // ID just tried. For example, if btnCancel is found but btnConfirm is not, id ends as
    // R.id.btnConfirm and the message carries its name in package:type/entry form.
    missingId: {
      id = R.id.btnCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.imgRegionBgLogo;
      ImageView regionBgLogo = ViewBindings.findChildViewById(rootView, id);
      if (regionBgLogo == null) {
        break missingId;
      }

      id = R.id.imgRegionLogo;
      ImageView regionLogo = ViewBindings.findChildViewById(rootView, id);
      if (regionLogo == null) {
        break missingId;
      }

      id = R.id.spinnerHiddenMenu;
      TwaySpinner hiddenMenuSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMenuSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerLanguage;
      TwaySpinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerRegion;
      TwaySpinner regionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (regionSpinner == null) {
        break missingId;
      }

      id = R.id.tvRegionLabel;
      TextView regionLabel = ViewBindings.findChildViewById(rootView, id);
      if (regionLabel == null) {
        break missingId;
      }

      id = R.id.tvRegionLanguage;
      TextView regionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (regionLanguage == null) {
        break missingId;
      }

      id = R.id.tvRegionTitle;
      TextView regionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, but only after all ten lookups succeed.
      return new ActivityRegionBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          regionBgLogo, regionLogo, hiddenMenuSpinner, languageSpinner, regionSpinner, regionLabel,
          regionLanguage, regionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
