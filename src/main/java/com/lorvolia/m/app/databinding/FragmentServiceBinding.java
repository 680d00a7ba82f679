/*
 * Binds fragment_service, which requires one recycler view child. The inflate overloads inflate
 * that layout and defer to bind, which either returns a binding with the recycler and the root or
 * throws naming the missing id.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentServiceBinding {
  public final TwayRecyclerView recyclerService;

  private final ConstraintLayout rootView;

  private FragmentServiceBinding(ConstraintLayout rootView, TwayRecyclerView recyclerService) {
    this.rootView = rootView;
    this.recyclerService = recyclerService;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only on request. Passing
   * attachToParent true with a null parent throws at addView.
   */
  public static FragmentServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before the lookup so the error path can name it; here it can only be
   * recyclerService.
   */
  public static FragmentServiceBinding bind(View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerService;
      TwayRecyclerView recyclerService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerService == null) {
        break missingId;
      }

      // Requires the root element to be a ConstraintLayout.
      return new FragmentServiceBinding((ConstraintLayout) rootView, recyclerService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
