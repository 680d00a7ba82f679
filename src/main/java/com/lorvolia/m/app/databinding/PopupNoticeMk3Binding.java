/*
 * Binds popup_notice_mk3, whose ConstraintLayout root holds a LoopingViewPager, left and right
 * image buttons, a check box, text views, layouts and two line views, fifteen child references in
 * all. Both inflate overloads create the layout and defer to bind, which resolves the fifteen ids
 * one after another and calls the private constructor only afterwards, so an instance either has
 * every field non-null or is never created. A missing id ends bind with a NullPointerException
 * naming it.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class PopupNoticeMk3Binding {
  /**
   * Held privately; getRoot is the only accessor, and it is the same object that bind received,
   * cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView btnLeftNotice;

  public final ImageView btnRightNotice;

  public final CheckBox chkNoticeConfirmToday;

  public final ImageView imgNoticeClose;

  public final LinearLayout layoutChkToday;

  public final LinearLayout layoutDetailNotice;

  /**
   * A nested ConstraintLayout found by id below the root, distinct from rootView even though both
   * share the type.
   */
  public final ConstraintLayout layoutNoticeContent;

  public final LoopingViewPager noticeViewPager;

  public final TextView tvDetailNotice;

  public final TextView tvNoticeConfirm;

  public final TextView tvNoticeConfirmToday;

  public final TextView tvNoticeHidden;

  public final TextView tvNoticeTitle;

  public final View viewBtnTopLine;

  public final View viewNoticeLine;

  private PopupNoticeMk3Binding(final ConstraintLayout rootView, final ImageView btnLeftNotice,
      final ImageView btnRightNotice, final CheckBox chkNoticeConfirmToday,
      final ImageView imgNoticeClose, final LinearLayout layoutChkToday,
      final LinearLayout layoutDetailNotice, final ConstraintLayout layoutNoticeContent,
      final LoopingViewPager noticeViewPager, final TextView tvDetailNotice,
      final TextView tvNoticeConfirm, final TextView tvNoticeConfirmToday,
      final TextView tvNoticeHidden, final TextView tvNoticeTitle, final View viewBtnTopLine,
      final View viewNoticeLine) {
    this.rootView = rootView;
    this.btnLeftNotice = btnLeftNotice;
    this.btnRightNotice = btnRightNotice;
    this.chkNoticeConfirmToday = chkNoticeConfirmToday;
    this.imgNoticeClose = imgNoticeClose;
    this.layoutChkToday = layoutChkToday;
    this.layoutDetailNotice = layoutDetailNotice;
    this.layoutNoticeContent = layoutNoticeContent;
    this.noticeViewPager = noticeViewPager;
    this.tvDetailNotice = tvDetailNotice;
    this.tvNoticeConfirm = tvNoticeConfirm;
    this.tvNoticeConfirmToday = tvNoticeConfirmToday;
    this.tvNoticeHidden = tvNoticeHidden;
    this.tvNoticeTitle = tvNoticeTitle;
    this.viewBtnTopLine = viewBtnTopLine;
    this.viewNoticeLine = viewNoticeLine;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopupNoticeMk3Binding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupNoticeMk3Binding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflated root, not parent, is what bind receives because attachToRoot is false here;
    // with attachToParent true, parent must be non-null for addView.
    final View root = inflater.inflate(R.layout.popup_notice_mk3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupNoticeMk3Binding bind(final View rootView) {
    int id;
    // id is reassigned before every lookup and read only after a break, so the thrown message
    // always matches the first lookup in this sequence that returned null.
    missingId: {
      id = R.id.btnLeftNotice;
      final ImageView btnLeftNotice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLeftNotice == null) {
        break missingId;
      }

      id = R.id.btnRightNotice;
      final ImageView btnRightNotice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRightNotice == null) {
        break missingId;
      }

      id = R.id.chkNoticeConfirmToday;
      // The cast types must match the layout: a view found under an id but of a different class
      // throws ClassCastException here instead of the missing-id NullPointerException.
      final CheckBox chkNoticeConfirmToday = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkNoticeConfirmToday == null) {
        break missingId;
      }

      id = R.id.imgNoticeClose;
      final ImageView imgNoticeClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNoticeClose == null) {
        break missingId;
      }

      // Ids and fields differ in spelling: the underscore ids layout_chkToday, layout_DetailNotice
      // and layout_notice_content feed the camel-case fields layoutChkToday, layoutDetailNotice
      // and layoutNoticeContent.
      id = R.id.layout_chkToday;
      final LinearLayout layoutChkToday = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChkToday == null) {
        break missingId;
      }

      id = R.id.layout_DetailNotice;
      final LinearLayout layoutDetailNotice =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailNotice == null) {
        break missingId;
      }

      id = R.id.layout_notice_content;
      final ConstraintLayout layoutNoticeContent =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoticeContent == null) {
        break missingId;
      }

      id = R.id.noticeViewPager;
      final LoopingViewPager noticeViewPager =
          (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (noticeViewPager == null) {
        break missingId;
      }

      // tvDetailNotice is looked up under R.id.tvDetailNoitce, so the layout must declare that
      // exact id for bind to succeed.
      id = R.id.tvDetailNoitce;
      final TextView tvDetailNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailNotice == null) {
        break missingId;
      }

      id = R.id.tvNoticeConfirm;
      final TextView tvNoticeConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeConfirm == null) {
        break missingId;
      }

      id = R.id.tvNoticeConfirmToday;
      final TextView tvNoticeConfirmToday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeConfirmToday == null) {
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

      // The two line views are typed as plain View, so only their presence, not their class, is
      // checked.
      id = R.id.viewBtnTopLine;
      final View viewBtnTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnTopLine == null) {
        break missingId;
      }

      id = R.id.viewNoticeLine;
      final View viewNoticeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNoticeLine == null) {
        break missingId;
      }

      // Several parameters share a type, such as the five TextViews, so the argument order must
      // follow the constructor exactly; the compiler cannot catch a swap among them.
      return new PopupNoticeMk3Binding((ConstraintLayout) rootView, btnLeftNotice, btnRightNotice,
          chkNoticeConfirmToday, imgNoticeClose, layoutChkToday, layoutDetailNotice,
          layoutNoticeContent, noticeViewPager, tvDetailNotice, tvNoticeConfirm,
          tvNoticeConfirmToday, tvNoticeHidden, tvNoticeTitle, viewBtnTopLine, viewNoticeLine);
    }
    // Reached only through a break; the resource name is resolved from the failing id to make the
    // message readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
