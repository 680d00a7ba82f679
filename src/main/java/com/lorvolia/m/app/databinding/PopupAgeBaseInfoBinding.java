/*
 * Binds the age information popup, a ConstraintLayout whose nineteen children are exposed as
 * public fields: a confirm Button, four ImageViews, twelve TextViews and two plain Views. The
 * child and infant labels come in parallel sets, each with internal, internal base, overseas and
 * overseas base variants. Both inflate overloads end in bind, which looks the children up one at a
 * time, stops at the first missing one and throws an exception naming it. The private constructor
 * runs only when all nineteen are found, so every field is non-null from then on.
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

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class PopupAgeBaseInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only Button among the bound views; the close control is an ImageView.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView wowImage;

  @NonNull
  public final ImageView childImage;

  @NonNull
  public final ImageView infantImage;

  @NonNull
  public final TextView childLabel;

  @NonNull
  public final TextView childInternalLabel;

  @NonNull
  public final TextView childInternalBaseLabel;

  @NonNull
  public final TextView childOverseasLabel;

  @NonNull
  public final TextView childOverseasBaseLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView infantLabel;

  @NonNull
  public final TextView infantInternalLabel;

  @NonNull
  public final TextView infantInternalBaseLabel;

  @NonNull
  public final TextView infantOverseasLabel;

  @NonNull
  public final TextView infantOverseasBaseLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * baseInfoLine and baseInfoLine2 are bound as plain View, so bind accepts any view type under
   * their ids.
   */
  @NonNull
  public final View baseInfoLine;

  @NonNull
  public final View baseInfoLine2;

  /**
   * Takes the nineteen views in the order bind finds them, which is also the field order. Swapping
   * two arguments of the same type would still compile but would bind the wrong views.
   */
  private PopupAgeBaseInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull ImageView closeImage, @NonNull ImageView wowImage, @NonNull ImageView childImage,
      @NonNull ImageView infantImage, @NonNull TextView childLabel,
      @NonNull TextView childInternalLabel, @NonNull TextView childInternalBaseLabel,
      @NonNull TextView childOverseasLabel, @NonNull TextView childOverseasBaseLabel,
      @NonNull TextView descriptionLabel, @NonNull TextView infantLabel,
      @NonNull TextView infantInternalLabel, @NonNull TextView infantInternalBaseLabel,
      @NonNull TextView infantOverseasLabel, @NonNull TextView infantOverseasBaseLabel,
      @NonNull TextView titleLabel, @NonNull View baseInfoLine, @NonNull View baseInfoLine2) {
    // The fields are final and assigned once here, so a binding always refers to the views found
    // by that bind call.
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.wowImage = wowImage;
    this.childImage = childImage;
    this.infantImage = infantImage;
    this.childLabel = childLabel;
    this.childInternalLabel = childInternalLabel;
    this.childInternalBaseLabel = childInternalBaseLabel;
    this.childOverseasLabel = childOverseasLabel;
    this.childOverseasBaseLabel = childOverseasBaseLabel;
    this.descriptionLabel = descriptionLabel;
    this.infantLabel = infantLabel;
    this.infantInternalLabel = infantInternalLabel;
    this.infantInternalBaseLabel = infantInternalBaseLabel;
    this.infantOverseasLabel = infantOverseasLabel;
    this.infantOverseasBaseLabel = infantOverseasBaseLabel;
    this.titleLabel = titleLabel;
    this.baseInfoLine = baseInfoLine;
    this.baseInfoLine2 = baseInfoLine2;
  }

  /**
   * Returns the popup's root, the one view that holds all the bound children.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAgeBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAgeBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the popup's ConstraintLayout itself. When
    // attachToParent is true, the caller must pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_age_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAgeBaseInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, starting with the confirm button, so the exception names the
      // earliest missing view in that order.
      id = R.id.btnAgeBaseInfoConfirm;
      // If a view exists under the id but has another type, each cast fails with
      // ClassCastException rather than the missing-view message.
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.imgAgeBaseInfoClose;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imgAgeBaseInfoWow;
      ImageView wowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wowImage == null) {
        break missingId;
      }

      id = R.id.imgChild;
      ImageView childImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.imgInfant;
      ImageView infantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infantImage == null) {
        break missingId;
      }

      // The five child labels are looked up together, then the description, then the five infant
      // labels and the title. A missing description is reported only if all child labels were
      // found.
      id = R.id.tvAgeBaseInfoChild;
      TextView childLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childLabel == null) {
        break missingId;
      }

      id = R.id.tvAgeBaseInfoChildInternal;
      TextView childInternalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childInternalLabel == null) {
        break missingId;
      }

      id = R.id.tvAgeBaseInfoChildInternalBase;
      TextView childInternalBaseLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childInternalBaseLabel == null) {
        break missingId;
      }

      // The resource ids spell OverSeas with a capital S, unlike the field names. Lookups must use
      // the id exactly as the layout declares it.
      id = R.id.tvAgeBaseInfoChildOverSeas;
      TextView childOverseasLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childOverseasLabel == null) {
        break missingId;
      }

      id = R.id.tvAgeBaseInfoChildOverSeasBase;
      TextView childOverseasBaseLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childOverseasBaseLabel == null) {
        break missingId;
      }

      id = R.id.tvAgeBaseInfoDescription;
      TextView descriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.tvAgeBaseInfoInfant;
      TextView infantLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infantLabel == null) {
        break missingId;
      }

      id = R.id.tvAgeBaseInfoInfantInternal;
      TextView infantInternalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infantInternalLabel == null) {
        break missingId;
      }

      id = R.id.tvAgeBaseInfoInfantInternalBase;
      TextView infantInternalBaseLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infantInternalBaseLabel == null) {
        break missingId;
      }

      id = R.id.tvAgeBaseInfoInfantOverSeas;
      TextView infantOverseasLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infantOverseasLabel == null) {
        break missingId;
      }

      id = R.id.tvAgeBaseInfoInfantOverSeasBase;
      TextView infantOverseasBaseLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infantOverseasBaseLabel == null) {
        break missingId;
      }

      id = R.id.tvAgeBaseInfoTitle;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.viewBaseInfoLine;
      // There is no cast here because findChildViewById already returns View, so only presence is
      // checked.
      View baseInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoLine == null) {
        break missingId;
      }

      id = R.id.viewBaseInfoLine2;
      View baseInfoLine2 = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoLine2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. It
      // runs only after all nineteen lookups pass.
      return new PopupAgeBaseInfoBinding((ConstraintLayout) rootView, confirmButton, closeImage,
          wowImage, childImage, infantImage, childLabel, childInternalLabel, childInternalBaseLabel,
          childOverseasLabel, childOverseasBaseLabel, descriptionLabel, infantLabel,
          infantInternalLabel, infantInternalBaseLabel, infantOverseasLabel, infantOverseasBaseLabel,
          titleLabel, baseInfoLine, baseInfoLine2);
    }
    // For example, if only tvAgeBaseInfoDescription is missing, the ten lookups before it pass and
    // id stays R.id.tvAgeBaseInfoDescription. The eight views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
