/*
 * Fills CustomWebView's webView field from the inflated layout and clears it on unbind, which
 * throws if called a second time.
 */
package com.lorvolia.m.app.views;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class CustomWebView_ViewBinding implements Unbinder {
  private CustomWebView target;

  public CustomWebView_ViewBinding(CustomWebView target, View source) {
    this.target = target;

    // Fails with an error naming webView if the id is absent or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CustomWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
