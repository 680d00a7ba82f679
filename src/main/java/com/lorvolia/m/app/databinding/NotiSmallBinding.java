/*
 * Binds the small notification layout, a LinearLayout with TextViews under the ids top and bot.
 * These are the same ids NotiBigBinding uses, so each binding resolves them only within its own
 * root. inflate passes the inflated root to bind, which returns a binding only when both views
 * exist.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class NotiSmallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView topText;

  private NotiSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomText,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.topText = topText;
  }

  @NonNull
  public static NotiSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotiSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that its own root is returned. The optional
    // parent only supplies layout parameters unless attachToParent requests addView.
    View root = inflater.inflate(R.layout.noti_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotiSmallBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bot;
      TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.top;
      TextView topText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new NotiSmallBinding((LinearLayout) rootView, bottomText, topText);
    }
    // id holds bot or top, whichever lookup failed first, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
