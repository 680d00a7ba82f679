/*
 * Binds popup_notification_tab2, whose ConstraintLayout root holds a TwayRecyclerView and a
 * TextView named tvBlank. inflate creates the layout and forwards to bind, which requires both
 * children and builds the binding only when both are found.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class PopupNotificationTab2Binding {
  private final ConstraintLayout rootView;

  public final TwayRecyclerView recyclerView;

  public final TextView tvBlank;

  private PopupNotificationTab2Binding(final ConstraintLayout rootView,
      final TwayRecyclerView recyclerView, final TextView tvBlank) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvBlank = tvBlank;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopupNotificationTab2Binding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupNotificationTab2Binding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than parent, and bind
    // can cast it to ConstraintLayout; addView then attaches it when requested.
    final View root = inflater.inflate(R.layout.popup_notification_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupNotificationTab2Binding bind(final View rootView) {
    int id;
    // If recyclerNotificationPod is missing, the break skips the tvPushBlank lookup and the
    // message names recyclerNotificationPod; if only tvPushBlank is missing, it names tvPushBlank.
    missingId: {
      id = R.id.recyclerNotificationPod;
      final TwayRecyclerView recyclerView =
          (TwayRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPushBlank;
      final TextView tvBlank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlank == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException here.
      return new PopupNotificationTab2Binding((ConstraintLayout) rootView, recyclerView, tvBlank);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
