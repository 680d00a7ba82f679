/*
 * Wraps the item_ad_banner layout, either freshly inflated or already built, and exposes its ad
 * image and hidden-URL text view as typed fields. Both inflate overloads end in bind, so every
 * instance has all its views resolved, and otherwise no instance is made.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class ItemAdBannerBinding {
  /**
   * The layout's root, held as a ConstraintLayout. bind casts the view to that type, so a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAd;

  @NonNull
  public final TextView tvAdHiddenUrl;

  private ItemAdBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAd,
      @NonNull TextView tvAdHiddenUrl) {
    this.rootView = rootView;
    this.imgAd = imgAd;
    this.tvAdHiddenUrl = tvAdHiddenUrl;
  }

  @NonNull
  public static ItemAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout parameters here. The view is attached below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBannerBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id set to the view that was missing, so the message
    // names it. For example, a layout lacking tvAdHiddenUrl reports that id's resource name.
    missingId: {
      id = R.id.imgAd;
      ImageView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.tvAdHiddenUrl;
      TextView tvAdHiddenUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvAdHiddenUrl == null) {
        break missingId;
      }

      return new ItemAdBannerBinding((ConstraintLayout) rootView, imgAd, tvAdHiddenUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
