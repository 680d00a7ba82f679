/*
 * Binds the fragment_line_check layout, either by inflating it or by taking an existing root. It
 * resolves a button, a nested ConstraintLayout, a date text, two description texts and a
 * departure-and-arrival view. Lookups run in a fixed order inside a labelled block. The first null
 * breaks out and bind throws with that id's resource name; otherwise the private constructor
 * stores all six references alongside the root.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field of an instance is non-null and final, and a binding is tied to the single
 * root it was created from.
 */
public final class FragmentLineCheckBinding {
  public final Button btnLineCheck;

  public final ConstraintLayout layoutLineCheckDepartureArrival;

  public final TwayTextView tvLineCheckDepartureDate;

  public final TextView tvLineCheckDesc1;

  public final TextView tvLineCheckDesc2;

  /**
   * Uses the id viewDepartureNArrival, which FragmentCheckinMk2Binding also binds. Ids need only
   * be unique within one inflated tree, so the two lookups do not interfere.
   */
  public final TwayDepartureNArrivalView viewDepartureNArrival;

  private final ConstraintLayout rootView;

  private FragmentLineCheckBinding(ConstraintLayout rootView, Button btnLineCheck,
      ConstraintLayout layoutLineCheckDepartureArrival, TwayTextView tvLineCheckDepartureDate,
      TextView tvLineCheckDesc1, TextView tvLineCheckDesc2,
      TwayDepartureNArrivalView viewDepartureNArrival) {
    this.rootView = rootView;
    this.btnLineCheck = btnLineCheck;
    this.layoutLineCheckDepartureArrival = layoutLineCheckDepartureArrival;
    this.tvLineCheckDepartureDate = tvLineCheckDepartureDate;
    this.tvLineCheckDesc1 = tvLineCheckDesc1;
    this.tvLineCheckDesc2 = tvLineCheckDesc2;
    this.viewDepartureNArrival = viewDepartureNArrival;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentLineCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it after
   * inflation.
   */
  public static FragmentLineCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_line_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, as long as all six ids are beneath it and the
   * root itself is a ConstraintLayout.
   */
  public static FragmentLineCheckBinding bind(View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLineCheck;
      Button btnLineCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnLineCheck == null) {
        break missingId;
      }

      id = R.id.layoutLineCheckDepartureArrival;
      ConstraintLayout layoutLineCheckDepartureArrival = ViewBindings.findChildViewById(rootView, id);
      if (layoutLineCheckDepartureArrival == null) {
        break missingId;
      }

      id = R.id.tvLineCheckDepartureDate;
      TwayTextView tvLineCheckDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLineCheckDepartureDate == null) {
        break missingId;
      }

      id = R.id.tvLineCheckDesc1;
      TextView tvLineCheckDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLineCheckDesc1 == null) {
        break missingId;
      }

      id = R.id.tvLineCheckDesc2;
      TextView tvLineCheckDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLineCheckDesc2 == null) {
        break missingId;
      }

      id = R.id.viewDepartureNArrival;
      TwayDepartureNArrivalView viewDepartureNArrival = ViewBindings.findChildViewById(rootView, id);
      if (viewDepartureNArrival == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds. A wrong root type
      // therefore surfaces as ClassCastException rather than as the missing-id error.
      return new FragmentLineCheckBinding((ConstraintLayout) rootView, btnLineCheck,
          layoutLineCheckDepartureArrival, tvLineCheckDepartureDate, tvLineCheckDesc1,
          tvLineCheckDesc2, viewDepartureNArrival);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
