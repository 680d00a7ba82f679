/*
 * Wraps a layout whose root is itself a WebView. bind casts the root and stores it both as the
 * private root and as the public webView, so both fields are one object. No child lookup happens,
 * so bind fails only on a null root or a root of another type.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;

public final class CustomWebviewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private CustomWebviewBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWebviewBinding bind(@NonNull View rootView) {
    // With no lookup to fail, this explicit check is the only null guard. A null root throws here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WebView webView = (WebView) rootView;

    return new CustomWebviewBinding((WebView) rootView, webView);
  }
}
