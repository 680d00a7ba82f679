/*
 * Wraps the item_notice_banner layout and exposes its notice title text view, reached through a
 * single path: inflate parses the layout, then bind finds the title or throws.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class ItemNoticeBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always non-null after construction, because bind throws before building the binding when the
   * lookup returns null.
   */
  @NonNull
  public final TextView tvNoticeTitle;

  private ItemNoticeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's own root, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.item_notice_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      return new ItemNoticeBannerBinding((ConstraintLayout) rootView, tvNoticeTitle);
    }
    // The message carries the full resource name of tvNoticeTitle, the only id this block can
    // break on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
