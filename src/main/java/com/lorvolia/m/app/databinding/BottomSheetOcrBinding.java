/*
 * Binds the views of R.layout.bottom_sheet_ocr to typed final fields. inflate builds the tree and
 * passes the root to bind. bind casts the root once, finds twenty-one required children by ID in a
 * fixed order, and hands them all to the private constructor. The root appears twice: as the
 * private rootView behind getRoot and as the public rootContainer. All fields are final, so an
 * instance holds exactly the views found at bind time.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;

public final class BottomSheetOcrBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the cast in bind rather than looked up. Changes made through
   * either field affect the one view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button galleryButton;

  /**
   * Five Guideline children are required even though they are only layout helpers. A layout that
   * drops any of them makes bind throw.
   */
  @NonNull
  public final Guideline guidelineFirst;

  @NonNull
  public final Guideline guidelineSecond;

  @NonNull
  public final Guideline guidelineThird;

  @NonNull
  public final Guideline guidelineFourth;

  @NonNull
  public final Guideline guidelineFifth;

  @NonNull
  public final ConstraintLayout bottomButtonLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView dateOfBirthText;

  @NonNull
  public final TextView dateOfExpiryText;

  /**
   * errorText is a TextView, while errorView is looked up as a ConstraintLayout despite the tv_
   * prefix on its ID.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final TextView genderText;

  /**
   * Each input*Text field pairs with a field on the same topic, such as inputGenderText with
   * genderText. bind requires both members of every pair.
   */
  @NonNull
  public final TextView inputCountryCodeText;

  @NonNull
  public final TextView inputDateOfBirthText;

  @NonNull
  public final TextView inputDateOfExpiryText;

  @NonNull
  public final TextView inputGenderText;

  @NonNull
  public final TextView inputTravelDocumentNumberText;

  @NonNull
  public final TextView travelDocumentNumberText;

  private BottomSheetOcrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull Button okButton,
      @NonNull Button galleryButton, @NonNull Guideline guidelineFirst,
      @NonNull Guideline guidelineSecond, @NonNull Guideline guidelineThird,
      @NonNull Guideline guidelineFourth, @NonNull Guideline guidelineFifth,
      @NonNull ConstraintLayout bottomButtonLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView countryCodeText, @NonNull TextView dateOfBirthText,
      @NonNull TextView dateOfExpiryText, @NonNull TextView errorText,
      @NonNull ConstraintLayout errorView, @NonNull TextView genderText,
      @NonNull TextView inputCountryCodeText, @NonNull TextView inputDateOfBirthText,
      @NonNull TextView inputDateOfExpiryText, @NonNull TextView inputGenderText,
      @NonNull TextView inputTravelDocumentNumberText,
      @NonNull TextView travelDocumentNumberText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.okButton = okButton;
    this.galleryButton = galleryButton;
    this.guidelineFirst = guidelineFirst;
    this.guidelineSecond = guidelineSecond;
    this.guidelineThird = guidelineThird;
    this.guidelineFourth = guidelineFourth;
    this.guidelineFifth = guidelineFifth;
    this.bottomButtonLayout = bottomButtonLayout;
    this.contentLayout = contentLayout;
    this.countryCodeText = countryCodeText;
    this.dateOfBirthText = dateOfBirthText;
    this.dateOfExpiryText = dateOfExpiryText;
    this.errorText = errorText;
    this.errorView = errorView;
    this.genderText = genderText;
    this.inputCountryCodeText = inputCountryCodeText;
    this.inputDateOfBirthText = inputDateOfBirthText;
    this.inputDateOfExpiryText = inputDateOfExpiryText;
    this.inputGenderText = inputGenderText;
    this.inputTravelDocumentNumberText = inputTravelDocumentNumberText;
    this.travelDocumentNumberText = travelDocumentNumberText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. If attachToParent is true, parent must be non-null,
    // since addView is called on it after inflation.
    View root = inflater.inflate(R.layout.bottom_sheet_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOcrBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast once, up front. A root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Lookups run in field order, so when several children are absent only the first in this
      // order is named. For example, with both guideline3 and layout_content absent, the block
      // exits at guideline3 and the message names only that one.
      id = R.id.btnOk;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.gallery;
      Button galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guidelineFirst = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirst == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guidelineSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecond == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guidelineThird = ViewBindings.findChildViewById(rootView, id);
      if (guidelineThird == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guidelineFourth = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFourth == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guidelineFifth = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFifth == null) {
        break missingId;
      }

      id = R.id.layout_bottom_button;
      ConstraintLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_countryCode;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.tv_dateOfBirth;
      TextView dateOfBirthText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthText == null) {
        break missingId;
      }

      id = R.id.tv_dateOfExpiry;
      TextView dateOfExpiryText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfExpiryText == null) {
        break missingId;
      }

      id = R.id.tv_errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_errorView;
      // A view with this ID that is not a ConstraintLayout fails here with ClassCastException
      // rather than the missing-view error.
      ConstraintLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.tv_inputCountryCode;
      TextView inputCountryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (inputCountryCodeText == null) {
        break missingId;
      }

      id = R.id.tv_inputDateOfBirth;
      TextView inputDateOfBirthText = ViewBindings.findChildViewById(rootView, id);
      if (inputDateOfBirthText == null) {
        break missingId;
      }

      id = R.id.tv_inputDateOfExpiry;
      TextView inputDateOfExpiryText = ViewBindings.findChildViewById(rootView, id);
      if (inputDateOfExpiryText == null) {
        break missingId;
      }

      id = R.id.tv_inputGender;
      TextView inputGenderText = ViewBindings.findChildViewById(rootView, id);
      if (inputGenderText == null) {
        break missingId;
      }

      id = R.id.tv_inputTravelDocumentNumber;
      TextView inputTravelDocumentNumberText = ViewBindings.findChildViewById(rootView, id);
      if (inputTravelDocumentNumberText == null) {
        break missingId;
      }

      id = R.id.tv_travelDoucmentNumber;
      TextView travelDocumentNumberText = ViewBindings.findChildViewById(rootView, id);
      if (travelDocumentNumberText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Neighbouring arguments often
      // share a type, with up to seven TextViews in a row, so a swap would still compile and bind
      // the wrong view.
      return new BottomSheetOcrBinding((ConstraintLayout) rootView, rootContainer, okButton,
          galleryButton, guidelineFirst, guidelineSecond, guidelineThird, guidelineFourth,
          guidelineFifth, bottomButtonLayout, contentLayout, countryCodeText, dateOfBirthText,
          dateOfExpiryText, errorText, errorView, genderText, inputCountryCodeText,
          inputDateOfBirthText, inputDateOfExpiryText, inputGenderText,
          inputTravelDocumentNumberText, travelDocumentNumberText);
    }
    // id holds the last ID assigned before the break. getResourceName therefore yields the absent
    // child's name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
