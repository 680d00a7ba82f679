/*
 * Binds fragment_mybooking, whose only required child is a view pager. Both inflate and bind
 * return a binding that holds the pager and the ConstraintLayout root, or bind throws naming the
 * pager's id.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayViewPager;

import androidx.viewbinding.ViewBindings;

public final class FragmentMybookingBinding {
  public final TwayViewPager viewPagerMyBooking;

  private final ConstraintLayout rootView;

  /**
   * Private. The only caller is bind, after the pager lookup has succeeded.
   */
  private FragmentMybookingBinding(ConstraintLayout rootView, TwayViewPager viewPagerMyBooking) {
    this.rootView = rootView;
    this.viewPagerMyBooking = viewPagerMyBooking;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMybookingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is dereferenced only when attachToParent is true, so null is accepted otherwise.
   */
  public static FragmentMybookingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mybooking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a failure always names viewPagerMyBooking.
   */
  public static FragmentMybookingBinding bind(View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.viewPagerMyBooking;
      TwayViewPager viewPagerMyBooking = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMyBooking == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // the pager was found.
      return new FragmentMybookingBinding((ConstraintLayout) rootView, viewPagerMyBooking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
