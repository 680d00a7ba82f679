/*
 * Binds the activity_ocr layout, whose root is a ConstraintLayout, to ten required descendant
 * views and one included sub-layout. The sub-layout is exposed as a nested LayoutCameraBinding
 * instead of a raw view. The inflate overloads delegate to bind, which checks ids in order, builds
 * the nested binding as soon as its view is found, and throws a NullPointerException naming the
 * first missing id.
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

public final class ActivityOcrBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * This field holds a binding object, not a View. It is built by LayoutCameraBinding.bind from
   * the descendant with id camera_view.
   */
  @NonNull
  public final LayoutCameraBinding cameraView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final Button gallery;

  @NonNull
  public final ImageView imgMainLogo;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutMainHeader;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * The constructor is private; bind supplies every argument after its lookups succeed, including
   * the already built nested binding.
   */
  private ActivityOcrBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LayoutCameraBinding cameraView,
      @NonNull ConstraintLayout cardView, @NonNull Button gallery, @NonNull ImageView imgMainLogo,
      @NonNull ImageView imgMenu, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout layoutMainHeader, @NonNull ImageView previewImage,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cameraView = cameraView;
    this.cardView = cardView;
    this.gallery = gallery;
    this.imgMainLogo = imgMainLogo;
    this.imgMenu = imgMenu;
    this.layoutBottom = layoutBottom;
    this.layoutMainHeader = layoutMainHeader;
    this.previewImage = previewImage;
    this.tvMainTitle = tvMainTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; when attachToParent is true it must be non-null,
    // or the addView below throws.
    View root = inflater.inflate(R.layout.activity_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Ids mix naming styles here: camera_view, card_view and layout_bottom are snake case while
      // their fields are camelCase, and a failure message shows the resource name, not the field
      // name.
      id = R.id.camera_view;
      // The view is looked up as a plain View; typed access comes from the LayoutCameraBinding
      // built from it on the following line.
      View cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws leaves this
      // method directly, before card_view and later ids are checked, and does not go through the
      // missingId path below.
      LayoutCameraBinding binding_cameraView = LayoutCameraBinding.bind(cameraView);

      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.gallery;
      Button gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.imgMainLogo;
      ImageView imgMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgMainLogo == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutMainHeader;
      ConstraintLayout layoutMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainHeader == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // The nested binding, not the raw camera view, is passed as the cameraView argument. The
      // root cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityOcrBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          binding_cameraView, cardView, gallery, imgMainLogo, imgMenu, layoutBottom,
          layoutMainHeader, previewImage, tvMainTitle);
    }
    // Only ids whose lookup returned null reach this point, and id still holds the last one tried;
    // getResourceName renders it in the form package:id/entry, for example ending in
    // id/tvMainTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
