/*
 * Binds fragment_superweb, whose required child is an included toolbar layout. bind finds the
 * toolbar's root view by id and wraps it in its own ToorbarMainBinding, nesting one binding inside
 * the other.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSuperwebBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the toolbar's own children are reached through it.
   */
  public final ToorbarMainBinding toolbar;

  private FragmentSuperwebBinding(LinearLayout rootView, ToorbarMainBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public static FragmentSuperwebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSuperwebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_superweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSuperwebBinding bind(View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Held as a plain View, because it is passed straight to ToorbarMainBinding.bind rather than
      // stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates directly and bypasses the missing-id report
      // below, which covers only the toolbar's own id.
      ToorbarMainBinding binding_toolbar = ToorbarMainBinding.bind(toolbar);

      // Unlike the other bindings here, this one requires the root to be a LinearLayout, or this
      // cast throws.
      return new FragmentSuperwebBinding((LinearLayout) rootView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
