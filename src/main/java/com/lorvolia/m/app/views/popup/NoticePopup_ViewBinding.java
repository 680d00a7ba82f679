/*
 * Binds a NoticePopup: it looks up the title, divider, pager, check box and detail layout, and
 * attaches debounced click handlers to six views. The six are the close image, the confirm text,
 * the left and right arrows, the detail text and the today row. Each clickable view is kept in a
 * field so unbind can clear exactly those six listeners. Unbind runs once, after the constructor.
 */
package com.lorvolia.m.app.views.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.lorvolia.m.app.R;

/**
 * One field per view that receives a listener. Non-clickable views are assigned only on the popup.
 */
public class NoticePopup_ViewBinding implements Unbinder {
  private View closeView;
  private View confirmView;
  private View leftNoticeView;
  private View rightNoticeView;
  private View detailNoticeView;
  private View chkTodayLayoutView;

  public NoticePopup_ViewBinding(final NoticePopup target, View source) {
    View view;
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgNoticeClose, "field 'imgNoticeClose' and method 'onclickClose'");
    target.imgNoticeClose = Utils.castView(view, R.id.imgNoticeClose, "field 'imgNoticeClose'", ImageView.class);
    closeView = view;
    // Debounced so that a quick double tap reaches onclickClose once.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickClose();
      }
    });
    // findRequiredView without a type accepts any View class for the divider, so only a missing id
    // fails here.
    target.viewNoticeLine = Utils.findRequiredView(source, R.id.viewNoticeLine, "field 'viewNoticeLine'");
    target.tvNoticeHidden = Utils.findRequiredViewAsType(source, R.id.tvNoticeHidden, "field 'tvNoticeHidden'", TextView.class);
    // The pager must be a LoopingViewPager, or the lookup throws.
    target.noticeViewPager = Utils.findRequiredViewAsType(source, R.id.noticeViewPager, "field 'noticeViewPager'", LoopingViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvNoticeConfirm, "field 'tvNoticeConfirm' and method 'onClickConfirm'");
    target.tvNoticeConfirm = Utils.castView(view, R.id.tvNoticeConfirm, "field 'tvNoticeConfirm'", TextView.class);
    confirmView = view;
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    // The handler names onClickBackword and onClickFoword are bound by exact name to the left and
    // right arrows.
    view = Utils.findRequiredView(source, R.id.btnLeftNotice, "field 'btnLeftNotice' and method 'onClickBackword'");
    target.btnLeftNotice = Utils.castView(view, R.id.btnLeftNotice, "field 'btnLeftNotice'", ImageView.class);
    leftNoticeView = view;
    leftNoticeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRightNotice, "field 'btnRightNotice' and method 'onClickFoword'");
    target.btnRightNotice = Utils.castView(view, R.id.btnRightNotice, "field 'btnRightNotice'", ImageView.class);
    rightNoticeView = view;
    rightNoticeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFoword();
      }
    });
    // The detail text is both a field and the click target for onClickContent.
    view = Utils.findRequiredView(source, R.id.tvDetailNoitce, "field 'tvDetailNoitce' and method 'onClickContent'");
    target.tvDetailNoitce = Utils.castView(view, R.id.tvDetailNoitce, "field 'tvDetailNoitce'", TextView.class);
    detailNoticeView = view;
    detailNoticeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContent();
      }
    });
    // The check box gets no listener of its own here. Taps on the enclosing row go to
    // onClickChkNoticeConfirmToday, and any change to the box is up to that handler.
    target.chkNoticeConfirmToday = Utils.findRequiredViewAsType(source, R.id.chkNoticeConfirmToday, "field 'chkNoticeConfirmToday'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_chkToday, "field 'layout_chkToday' and method 'onClickChkNoticeConfirmToday'");
    target.layout_chkToday = Utils.castView(view, R.id.layout_chkToday, "field 'layout_chkToday'", LinearLayout.class);
    chkTodayLayoutView = view;
    chkTodayLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChkNoticeConfirmToday();
      }
    });
    target.layout_DetailNotice = Utils.findRequiredViewAsType(source, R.id.layout_DetailNotice, "field 'layout_DetailNotice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clears all six listeners, then nulls each reference. A second call would dereference the
    // nulled fields.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    leftNoticeView.setOnClickListener(null);
    leftNoticeView = null;
    rightNoticeView.setOnClickListener(null);
    rightNoticeView = null;
    detailNoticeView.setOnClickListener(null);
    detailNoticeView = null;
    chkTodayLayoutView.setOnClickListener(null);
    chkTodayLayoutView = null;
  }
}
