/*
 * Turns the popup_notice layout into a holder of typed view references. Either inflate overload
 * builds the layout from R.layout.popup_notice and passes the new root to bind; bind alone can
 * also wrap a root inflated elsewhere. bind walks the required ids in a fixed order, keeps each
 * found view in a local, and constructs the binding in one call at the end, so no partly filled
 * instance exists.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds popup_notice. All nine views are required, so removing any of them from the layout makes
 * bind throw. The root is kept privately and exposed through getRoot.
 */
public final class PopupNoticeBinding {
  private final ConstraintLayout rootView;

  public final Button btnConfirm;

  public final Button btnConfirmToday;

  public final ImageView imgNotice;

  public final ImageView imgNoticeClose;

  public final ScrollView scrollNotice;

  public final TextView tvNoticeContent;

  public final TextView tvNoticeHidden;

  public final TextView tvNoticeTitle;

  public final View viewNoticeLine;

  private PopupNoticeBinding(final ConstraintLayout rootView, final Button btnConfirm,
      final Button btnConfirmToday, final ImageView imgNotice, final ImageView imgNoticeClose,
      final ScrollView scrollNotice, final TextView tvNoticeContent,
      final TextView tvNoticeHidden, final TextView tvNoticeTitle, final View viewNoticeLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnConfirmToday = btnConfirmToday;
    this.imgNotice = imgNotice;
    this.imgNoticeClose = imgNoticeClose;
    this.scrollNotice = scrollNotice;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeHidden = tvNoticeHidden;
    this.tvNoticeTitle = tvNoticeTitle;
    this.viewNoticeLine = viewNoticeLine;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopupNoticeBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupNoticeBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching parent
    // while returning the root itself; attachment then happens only through addView, and a null
    // parent with attachToParent true throws there.
    final View root = inflater.inflate(R.layout.popup_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupNoticeBinding bind(final View rootView) {
    int id;
    // The labeled block gives every missing view one exit: break skips the constructor call and
    // falls through to the throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.btnNoticeConfirm;
      // Field names drop the Notice prefix of the ids, so btnConfirm is found under
      // R.id.btnNoticeConfirm and btnConfirmToday under R.id.btnNoticeConfirmToday.
      final Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnNoticeConfirmToday;
      final Button btnConfirmToday = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmToday == null) {
        break missingId;
      }

      id = R.id.imgNotice;
      final ImageView imgNotice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotice == null) {
        break missingId;
      }

      id = R.id.imgNoticeClose;
      final ImageView imgNoticeClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNoticeClose == null) {
        break missingId;
      }

      id = R.id.scrollNotice;
      final ScrollView scrollNotice = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollNotice == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent;
      final TextView tvNoticeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tvNoticeHidden;
      final TextView tvNoticeHidden = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeHidden == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      final TextView tvNoticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.viewNoticeLine;
      // viewNoticeLine is kept as a plain View, so no cast is made and any view type with this id
      // satisfies the lookup; the typed lookups above throw ClassCastException instead if the
      // found view is of another type.
      final View viewNoticeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNoticeLine == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout; a different root type fails
      // here after all children were found.
      return new PopupNoticeBinding((ConstraintLayout) rootView, btnConfirm, btnConfirmToday,
          imgNotice, imgNoticeClose, scrollNotice, tvNoticeContent, tvNoticeHidden, tvNoticeTitle,
          viewNoticeLine);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
