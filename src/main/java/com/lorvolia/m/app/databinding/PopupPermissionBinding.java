/*
 * Wraps the views of the popup_permission layout so callers reach them as typed, non-null fields
 * instead of repeated ID lookups. A binding comes from either inflate overload, which inflates the
 * layout and hands its root to bind, or from calling bind directly on a root that is already
 * inflated. bind finds ten child views by ID under that root, casts the root to ConstraintLayout
 * and passes everything to the private constructor. If any child is absent, bind throws instead of
 * returning a partial binding.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class PopupPermissionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPermissionConfirm;

  @NonNull
  public final ImageView imgPermissionClose;

  @NonNull
  public final ImageView imgPermissionInfo;

  @NonNull
  public final TwayRecyclerView recyclerPermissionDengerous;

  @NonNull
  public final TwayRecyclerView recyclerPermissionOptional;

  @NonNull
  public final ScrollView scrollPopupPermission;

  @NonNull
  public final TextView tvPermissionDescription;

  @NonNull
  public final TextView tvPermissionLabel1;

  @NonNull
  public final TextView tvPermissionLabel2;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * Arguments are stored by position, so they must arrive in the same order bind passes them; four
   * of them are TextViews, and swapping two of those would still compile but bind the wrong views.
   */
  private PopupPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPermissionConfirm, @NonNull ImageView imgPermissionClose,
      @NonNull ImageView imgPermissionInfo, @NonNull TwayRecyclerView recyclerPermissionDengerous,
      @NonNull TwayRecyclerView recyclerPermissionOptional, @NonNull ScrollView scrollPopupPermission,
      @NonNull TextView tvPermissionDescription, @NonNull TextView tvPermissionLabel1,
      @NonNull TextView tvPermissionLabel2, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnPermissionConfirm = btnPermissionConfirm;
    this.imgPermissionClose = imgPermissionClose;
    this.imgPermissionInfo = imgPermissionInfo;
    this.recyclerPermissionDengerous = recyclerPermissionDengerous;
    this.recyclerPermissionOptional = recyclerPermissionOptional;
    this.scrollPopupPermission = scrollPopupPermission;
    this.tvPermissionDescription = tvPermissionDescription;
    this.tvPermissionLabel1 = tvPermissionLabel1;
    this.tvPermissionLabel2 = tvPermissionLabel2;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root rather than
    // parent; parent is still passed so its layout params are applied to that root.
    View root = inflater.inflate(R.layout.popup_permission, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing a required child fails the same way as
    // a direct bind call.
    return bind(root);
  }

  @NonNull
  public static PopupPermissionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one ends the lookup
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.btnPermissionConfirm;
      Button btnPermissionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionConfirm == null) {
        break missingId;
      }

      id = R.id.imgPermissionClose;
      ImageView imgPermissionClose = ViewBindings.findChildViewById(rootView, id);
      if (imgPermissionClose == null) {
        break missingId;
      }

      id = R.id.imgPermissionInfo;
      ImageView imgPermissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgPermissionInfo == null) {
        break missingId;
      }

      id = R.id.recyclerPermissionDengerous;
      TwayRecyclerView recyclerPermissionDengerous = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPermissionDengerous == null) {
        break missingId;
      }

      id = R.id.recyclerPermissionOptional;
      TwayRecyclerView recyclerPermissionOptional = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPermissionOptional == null) {
        break missingId;
      }

      id = R.id.scrollPopupPermission;
      ScrollView scrollPopupPermission = ViewBindings.findChildViewById(rootView, id);
      if (scrollPopupPermission == null) {
        break missingId;
      }

      id = R.id.tvPermissionDescription;
      TextView tvPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDescription == null) {
        break missingId;
      }

      id = R.id.tvPermissionLabel1;
      TextView tvPermissionLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLabel1 == null) {
        break missingId;
      }

      id = R.id.tvPermissionLabel2;
      TextView tvPermissionLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLabel2 == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a missing child is reported before
      // a root of the wrong type could cause a ClassCastException.
      return new PopupPermissionBinding((ConstraintLayout) rootView, btnPermissionConfirm,
          imgPermissionClose, imgPermissionInfo, recyclerPermissionDengerous,
          recyclerPermissionOptional, scrollPopupPermission, tvPermissionDescription,
          tvPermissionLabel1, tvPermissionLabel2, tvPermissionTitle);
    }
    // id still holds the ID of the first failed lookup; for example, if btnPermissionConfirm and
    // imgPermissionClose are found but imgPermissionInfo is not, the message names
    // imgPermissionInfo's resource and the seven lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
