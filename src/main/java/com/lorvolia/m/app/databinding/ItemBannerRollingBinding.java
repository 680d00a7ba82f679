/*
 * Wraps the item_banner_rolling layout and exposes its single title text view as a typed field.
 * Inflation and binding share one path: inflate builds the tree, then bind checks for the title
 * and fails at once if the layout lacks it.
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

public final class ItemBannerRollingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBannerTitle;

  private ItemBannerRollingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.tvBannerTitle = tvBannerTitle;
  }

  @NonNull
  public static ItemBannerRollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerRollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the new view take its layout parameters from the
    // parent, while attachment is left to the step below.
    View root = inflater.inflate(R.layout.item_banner_rolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerRollingBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labelled block exits only when tvBannerTitle is absent. The thrown
    // NullPointerException then carries that id's full resource name rather than a raw integer.
    missingId: {
      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new ItemBannerRollingBinding((ConstraintLayout) rootView, tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
