/*
 * Connects MainHeaderView's fields to the views of its inflated layout and attaches debounced
 * click listeners. Taps on imgMenu reach onClickSlideMenu and taps on imgNotification reach
 * onClickNotificationPod, each receiving the tapped view. unbind nulls the five fields and
 * detaches both listeners, and throws if the binding was already cleared.
 */
package com.lorvolia.m.app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class MainHeaderView_ViewBinding implements Unbinder {
  private MainHeaderView target;

  private View viewImgMenu;

  private View viewImgNotification;

  public MainHeaderView_ViewBinding(final MainHeaderView target, View source) {
    this.target = target;

    View view;
    target.layoutMainHeader = Utils.findRequiredViewAsType(source, R.id.layoutMainHeader, "field 'layoutMainHeader'", ConstraintLayout.class);
    target.imgMainLogo = Utils.findRequiredViewAsType(source, R.id.imgMainLogo, "field 'imgMainLogo'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    // The same view object is stored as the field, kept for unbind and given the listener; a
    // missing id fails with this description.
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onClickSlideMenu'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    viewImgMenu = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a rapid double tap opens the menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSlideMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNotification, "field 'imgNotification' and method 'onClickNotificationPod'");
    target.imgNotification = Utils.castView(view, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    viewImgNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotificationPod(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMainHeader = null;
    target.imgMainLogo = null;
    target.tvMainTitle = null;
    target.imgMenu = null;
    target.imgNotification = null;

    // Listeners are removed after the fields are cleared, because the views may outlive this
    // binding and each listener holds the target.
    viewImgMenu.setOnClickListener(null);
    viewImgMenu = null;
    viewImgNotification.setOnClickListener(null);
    viewImgNotification = null;
  }
}
