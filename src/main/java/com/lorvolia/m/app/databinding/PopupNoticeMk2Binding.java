/*
 * Holds typed references into popup_notice_mk2 under a ConstraintLayout root. The inflate
 * overloads create the layout and route its root into bind, which looks up each required id in a
 * fixed order and either returns a fully populated binding or throws before any instance exists.
 * The shared views keep the same field names as in PopupNoticeBinding and are looked up by the
 * same ids.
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
 * Binds popup_notice_mk2. It uses the same ids as PopupNoticeBinding plus viewBtnTopBlank. All ten
 * views are required. The root is private and exposed through getRoot.
 */
public final class PopupNoticeMk2Binding {
  private final ConstraintLayout rootView;

  public final Button btnConfirm;

  public final Button btnConfirmToday;

  public final ImageView imgNotice;

  public final ImageView imgNoticeClose;

  public final ScrollView scrollNotice;

  public final TextView tvNoticeContent;

  public final TextView tvNoticeHidden;

  public final TextView tvNoticeTitle;

  public final View viewBtnTopBlank;

  public final View viewNoticeLine;

  private PopupNoticeMk2Binding(final ConstraintLayout rootView, final Button btnConfirm,
      final Button btnConfirmToday, final ImageView imgNotice, final ImageView imgNoticeClose,
      final ScrollView scrollNotice, final TextView tvNoticeContent,
      final TextView tvNoticeHidden, final TextView tvNoticeTitle, final View viewBtnTopBlank,
      final View viewNoticeLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnConfirmToday = btnConfirmToday;
    this.imgNotice = imgNotice;
    this.imgNoticeClose = imgNoticeClose;
    this.scrollNotice = scrollNotice;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeHidden = tvNoticeHidden;
    this.tvNoticeTitle = tvNoticeTitle;
    this.viewBtnTopBlank = viewBtnTopBlank;
    this.viewNoticeLine = viewNoticeLine;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopupNoticeMk2Binding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupNoticeMk2Binding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The root is returned by inflate rather than parent, so bind always gets the layout's own
    // root; adding it to parent is the separate addView step, which needs a non-null parent when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.popup_notice_mk2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupNoticeMk2Binding bind(final View rootView) {
    int id;
    // Each check below sets id first and breaks on null, so the exception reports the first absent
    // view in this order: if both viewBtnTopBlank and viewNoticeLine are missing, only
    // viewBtnTopBlank is named.
    missingId: {
      id = R.id.btnNoticeConfirm;
      // findChildViewById returns null when no view carries the id; a view that exists with
      // another class makes the cast throw ClassCastException rather than reaching the missing-id
      // path.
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

      // viewBtnTopBlank and viewNoticeLine are taken as plain View, so their concrete type in the
      // layout can change without affecting bind.
      id = R.id.viewBtnTopBlank;
      final View viewBtnTopBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnTopBlank == null) {
        break missingId;
      }

      id = R.id.viewNoticeLine;
      final View viewNoticeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNoticeLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, in which viewBtnTopBlank precedes
      // viewNoticeLine; swapping two same-typed arguments here would compile and cross the fields
      // without any error.
      return new PopupNoticeMk2Binding((ConstraintLayout) rootView, btnConfirm, btnConfirmToday,
          imgNotice, imgNoticeClose, scrollNotice, tvNoticeContent, tvNoticeHidden, tvNoticeTitle,
          viewBtnTopBlank, viewNoticeLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // itself throws if the id has no resource entry.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
