/*
 * Binds a NetfunnelPopup's text views, progress bar and two layouts from the source view, then
 * forwards debounced clicks on the stop view to onClickBtnStop. Only the stop view is retained,
 * since it is the one view whose listener unbind must remove.
 */
package com.lorvolia.m.app.views.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

/**
 * A single field is enough because only one view receives a listener.
 */
public class NetfunnelPopup_ViewBinding implements Unbinder {
  private View stopView;

  public NetfunnelPopup_ViewBinding(final NetfunnelPopup target, View source) {
    View view;
    target.txtNetfunnelMessageRunning = Utils.findRequiredViewAsType(source, R.id.txtNetfunnelMessageRunning, "field 'txtNetfunnelMessageRunning'", TextView.class);
    target.txtNetfunnelWaitTime = Utils.findRequiredViewAsType(source, R.id.txtNetfunnelWaitTime, "field 'txtNetfunnelWaitTime'", TextView.class);
    // The wait-percent view must be a ProgressBar (or a subclass), or this lookup throws.
    target.pgbNetfunnelWaitPercent = Utils.findRequiredViewAsType(source, R.id.pgbNetfunnelWaitPercent, "field 'pgbNetfunnelWaitPercent'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnNetfunnelStop, "field 'btnNetfunnelStop' and method 'onClickBtnStop'");
    // The stop control is cast to TextView, not Button, so the layout can use any TextView
    // subclass there.
    target.btnNetfunnelStop = Utils.castView(view, R.id.btnNetfunnelStop, "field 'btnNetfunnelStop'", TextView.class);
    stopView = view;
    // Debouncing stops a rapid double tap from calling onClickBtnStop twice.
    stopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnStop();
      }
    });
    target.txtNetfunnelWaitCount = Utils.findRequiredViewAsType(source, R.id.txtNetfunnelWaitCount, "field 'txtNetfunnelWaitCount'", TextView.class);
    target.txtNetfunnelWaitCountText1 = Utils.findRequiredViewAsType(source, R.id.txtNetfunnelWaitCountText1, "field 'txtNetfunnelWaitCountText1'", TextView.class);
    target.txtNetfunnelWaitCountText2 = Utils.findRequiredViewAsType(source, R.id.txtNetfunnelWaitCountText2, "field 'txtNetfunnelWaitCountText2'", TextView.class);
    // The two layouts are fields only, with nothing to release in unbind.
    target.loNetfunnelMain = Utils.findRequiredViewAsType(source, R.id.loNetfunnelMain, "field 'loNetfunnelMain'", LinearLayout.class);
    target.loNetfunnelMessage = Utils.findRequiredViewAsType(source, R.id.loNetfunnelMessage, "field 'loNetfunnelMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Detaches the stop listener and drops the reference. The popup's own fields remain set, and a
    // second call would dereference null.
    stopView.setOnClickListener(null);
    stopView = null;
  }
}
