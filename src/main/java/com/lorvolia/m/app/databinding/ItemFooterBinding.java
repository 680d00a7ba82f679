/*
 * Wraps the item_footer layout and exposes its footer text view, building the binding either from
 * a fresh inflation or from an existing view via bind.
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

public final class ItemFooterBinding {
  /**
   * Returned by getRoot. The caller adds this view to a container when inflate was not asked to
   * attach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFooterText;

  private ItemFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFooterText) {
    this.rootView = rootView;
    this.tvFooterText = tvFooterText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvFooterText is the only required child, so the exception below can only ever name that
      // id.
      id = R.id.tvFooterText;
      TextView tvFooterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterText == null) {
        break missingId;
      }

      return new ItemFooterBinding((ConstraintLayout) rootView, tvFooterText);
    }
    // The id is converted to its resource name, so the message carries a name of the form
    // package:id/tvFooterText rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
