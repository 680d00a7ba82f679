/*
 * Binds popup_notification_tab1, a ConstraintLayout root whose one required child is a
 * TwayRecyclerView stored as recyclerView. The inflate overloads create the layout and pass the
 * root to bind, which fails fast if the list view is absent.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class PopupNotificationTab1Binding {
  private final ConstraintLayout rootView;

  public final TwayRecyclerView recyclerView;

  private PopupNotificationTab1Binding(final ConstraintLayout rootView,
      final TwayRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopupNotificationTab1Binding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupNotificationTab1Binding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root itself; attaching is done by
    // addView, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.popup_notification_tab1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupNotificationTab1Binding bind(final View rootView) {
    // With only one child to find, no labeled block is needed: the id is fixed and the throw below
    // can name it directly.
    final int id = R.id.rvNotification;
    final TwayRecyclerView recyclerView =
        (TwayRecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PopupNotificationTab1Binding((ConstraintLayout) rootView, recyclerView);
  }
}
