/*
 * Wraps the item_notice_popup layout and exposes its notice content image and notice content text
 * view. Either inflate overload parses the layout and passes its root to bind, which resolves both
 * children before building the binding.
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

public final class ItemNoticePopupBinding {
  /**
   * Held privately and returned by getRoot. bind supplies it by casting the root view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNoticeContent;

  @NonNull
  public final TextView tvNoticeContent;

  private ItemNoticePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNoticeContent, @NonNull TextView tvNoticeContent) {
    this.rootView = rootView;
    this.imgNoticeContent = imgNoticeContent;
    this.tvNoticeContent = tvNoticeContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root. With no parent, the
    // root's layout attributes are not applied.
    View root = inflater.inflate(R.layout.item_notice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up before the text, so when both are absent the exception names
      // imgNoticeContent.
      id = R.id.imgNoticeContent;
      ImageView imgNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (imgNoticeContent == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      // Reached only when neither lookup returned null. The root cast can still throw
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemNoticePopupBinding((ConstraintLayout) rootView, imgNoticeContent,
          tvNoticeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
