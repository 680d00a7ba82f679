/*
 * Binds row_notification_list_item: an ImageView, a LinearLayout and six TextViews under a
 * ConstraintLayout root, all of them required. inflate builds the tree and calls bind. bind
 * searches for the ids in the order the fields are declared and stops at the first one it cannot
 * find, throwing a NullPointerException that names it. Every field is a final reference into one
 * inflated tree, so each instance serves exactly one row view, and reusing a row view for other
 * data means updating these same views.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;

public final class RowNotificationListItemBinding {
  /**
   * Set only by the constructor from the view bind received, so it always refers to the view whose
   * children the other fields came from.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNotificationGoLink;

  /**
   * Filled from the id text_img_box. The field name drops the underscores, so the id and the field
   * are spelled differently.
   */
  @NonNull
  public final LinearLayout textImgBox;

  @NonNull
  public final TextView tvNotificationDetail;

  @NonNull
  public final TextView tvNotificationHiddenUrl;

  @NonNull
  public final TextView tvNotificationHiddenView;

  @NonNull
  public final TextView tvNotificationItemMessage;

  @NonNull
  public final TextView tvNotificationItemTime;

  @NonNull
  public final TextView tvNotificationItemTitle;

  /**
   * Only bind calls this, with all eight children already checked non-null. The six TextView
   * parameters are adjacent and share a type, so their order must match the call in bind exactly.
   */
  private RowNotificationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNotificationGoLink, @NonNull LinearLayout textImgBox,
      @NonNull TextView tvNotificationDetail, @NonNull TextView tvNotificationHiddenUrl,
      @NonNull TextView tvNotificationHiddenView, @NonNull TextView tvNotificationItemMessage,
      @NonNull TextView tvNotificationItemTime, @NonNull TextView tvNotificationItemTitle) {
    this.rootView = rootView;
    this.imgNotificationGoLink = imgNotificationGoLink;
    this.textImgBox = textImgBox;
    this.tvNotificationDetail = tvNotificationDetail;
    this.tvNotificationHiddenUrl = tvNotificationHiddenUrl;
    this.tvNotificationHiddenView = tvNotificationHiddenView;
    this.tvNotificationItemMessage = tvNotificationItemMessage;
    this.tvNotificationItemTime = tvNotificationItemTime;
    this.tvNotificationItemTitle = tvNotificationItemTitle;
  }

  @NonNull
  public static RowNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row, not the parent. When
    // attachToParent is true, the addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationListItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if text_img_box is missing, the break happens with id equal to R.id.text_img_box,
    // and the six text lookups after it are skipped. The code after the block then turns that id
    // into the message.
    missingId: {
      id = R.id.imgNotificationGoLink;
      ImageView imgNotificationGoLink = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationGoLink == null) {
        break missingId;
      }

      id = R.id.text_img_box;
      LinearLayout textImgBox = ViewBindings.findChildViewById(rootView, id);
      if (textImgBox == null) {
        break missingId;
      }

      id = R.id.tvNotificationDetail;
      TextView tvNotificationDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDetail == null) {
        break missingId;
      }

      id = R.id.tvNotificationHiddenUrl;
      TextView tvNotificationHiddenUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationHiddenUrl == null) {
        break missingId;
      }

      id = R.id.tvNotificationHiddenView;
      TextView tvNotificationHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationHiddenView == null) {
        break missingId;
      }

      id = R.id.tvNotificationItemMessage;
      TextView tvNotificationItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationItemMessage == null) {
        break missingId;
      }

      id = R.id.tvNotificationItemTime;
      TextView tvNotificationItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationItemTime == null) {
        break missingId;
      }

      id = R.id.tvNotificationItemTitle;
      TextView tvNotificationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationItemTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root has not been cast before
      // this point, so a root of another class throws ClassCastException here.
      return new RowNotificationListItemBinding((ConstraintLayout) rootView, imgNotificationGoLink,
          textImgBox, tvNotificationDetail, tvNotificationHiddenUrl, tvNotificationHiddenView,
          tvNotificationItemMessage, tvNotificationItemTime, tvNotificationItemTitle);
    }
    // id always holds the constant of the lookup that failed, so the resource name in the message
    // identifies the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
