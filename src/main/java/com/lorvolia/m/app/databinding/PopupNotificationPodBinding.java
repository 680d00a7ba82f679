/*
 * Binds popup_notification_pod: a ConstraintLayout root with a close image, a title, a divider
 * view, a guideline, a TabLayout and a ViewPager. inflate builds the layout and forwards the root
 * to bind, which resolves the six children by id in order and constructs the binding only once all
 * are present, otherwise throwing with the missing id's name.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class PopupNotificationPodBinding {
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper; it is bound like the other views and is
   * required as well.
   */
  public final Guideline guideline;

  public final ImageView imgClose;

  public final View linePopupNoti;

  public final ViewPager pager;

  public final TabLayout tabLayout;

  public final TextView tvTitle;

  private PopupNotificationPodBinding(final ConstraintLayout rootView, final Guideline guideline,
      final ImageView imgClose, final View linePopupNoti, final ViewPager pager,
      final TabLayout tabLayout, final TextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgClose = imgClose;
    this.linePopupNoti = linePopupNoti;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopupNotificationPodBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupNotificationPodBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root even when parent is
    // given; the addView below performs the attachment and needs a non-null parent.
    final View root = inflater.inflate(R.layout.popup_notification_pod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupNotificationPodBinding bind(final View rootView) {
    int id;
    // On any null lookup, break leaves the block with id holding that lookup's id, so only the
    // first missing view in this order is reported.
    missingId: {
      // Field names are shorter than the ids: guidePopupNotiPod1 becomes guideline,
      // imgNotificationPodClose becomes imgClose, linePopupNotiPod becomes linePopupNoti,
      // tab_layout becomes tabLayout and tvNotificationPodTitle becomes tvTitle.
      id = R.id.guidePopupNotiPod1;
      final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgNotificationPodClose;
      final ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linePopupNotiPod;
      final View linePopupNoti = ViewBindings.findChildViewById(rootView, id);
      if (linePopupNoti == null) {
        break missingId;
      }

      id = R.id.pager;
      final ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvNotificationPodTitle;
      final TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupNotificationPodBinding((ConstraintLayout) rootView, guideline, imgClose,
          linePopupNoti, pager, tabLayout, tvTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
