/*
 * Binds the fragment_departure_arrival layout. The two inflate overloads inflate it and pass its
 * root to bind, which looks up two radio buttons, their radio group and a view pager. If any is
 * absent, bind throws and names the first missing id.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayViewPager;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only when all four views are present, since bind is the sole caller of the
 * private constructor.
 */
public final class FragmentDepartureArrivalBinding {
  public final RadioButton radioFlightCheck;

  public final RadioButton radioLineCheck;

  public final RadioGroup tabDepartureArrival;

  /**
   * Typed as TwayViewPager, so the layout must use that class or a subclass for this id, or bind
   * fails with ClassCastException.
   */
  public final TwayViewPager viewPagerDepartureArrival;

  private final ConstraintLayout rootView;

  private FragmentDepartureArrivalBinding(ConstraintLayout rootView, RadioButton radioFlightCheck,
      RadioButton radioLineCheck, RadioGroup tabDepartureArrival,
      TwayViewPager viewPagerDepartureArrival) {
    this.rootView = rootView;
    this.radioFlightCheck = radioFlightCheck;
    this.radioLineCheck = radioLineCheck;
    this.tabDepartureArrival = tabDepartureArrival;
    this.viewPagerDepartureArrival = viewPagerDepartureArrival;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDepartureArrivalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   * Inflation itself never attaches.
   */
  public static FragmentDepartureArrivalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_departure_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the buttons before their group, so if both a button and the group were missing, the
   * button's id is the one reported.
   */
  public static FragmentDepartureArrivalBinding bind(View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.radioFlightCheck;
      RadioButton radioFlightCheck = ViewBindings.findChildViewById(rootView, id);
      if (radioFlightCheck == null) {
        break missingId;
      }

      id = R.id.radioLineCheck;
      RadioButton radioLineCheck = ViewBindings.findChildViewById(rootView, id);
      if (radioLineCheck == null) {
        break missingId;
      }

      id = R.id.tabDepartureArrival;
      RadioGroup tabDepartureArrival = ViewBindings.findChildViewById(rootView, id);
      if (tabDepartureArrival == null) {
        break missingId;
      }

      id = R.id.viewPagerDepartureArrival;
      TwayViewPager viewPagerDepartureArrival = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDepartureArrival == null) {
        break missingId;
      }

      // Requires the root element to be a ConstraintLayout, or this cast throws.
      return new FragmentDepartureArrivalBinding((ConstraintLayout) rootView, radioFlightCheck,
          radioLineCheck, tabDepartureArrival, viewPagerDepartureArrival);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
