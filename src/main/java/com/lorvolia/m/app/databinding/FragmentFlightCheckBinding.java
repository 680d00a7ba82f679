/*
 * Binds the fragment_flight_check layout, which holds an edit field, a nested ConstraintLayout,
 * four text views and a button. Either inflate overload inflates that layout and passes the root
 * to bind. bind looks up the seven views in order and stops at the first one missing, throwing
 * with that id's resource name. The returned object keeps final references, so it reflects the
 * hierarchy as bound and cannot be re-pointed.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;

import androidx.viewbinding.ViewBindings;

/**
 * All seven view fields are non-null in any instance, because only bind constructs one and it
 * rejects a null lookup first.
 */
public final class FragmentFlightCheckBinding {
  /**
   * The button's id is btnLineCheck, the same id name FragmentLineCheckBinding binds. Each binding
   * resolves it within its own inflated root.
   */
  public final Button btnLineCheck;

  public final TwayEditText editFlightCheckFlightNum;

  public final ConstraintLayout layoutFlightCheckFlightNum;

  public final TwayTextView tvFlightCheckDate;

  public final TextView tvFlightCheckDesc1;

  public final TextView tvFlightCheckDesc2;

  public final TextView tvFlightCheckFlightNumTW;

  private final ConstraintLayout rootView;

  private FragmentFlightCheckBinding(ConstraintLayout rootView, Button btnLineCheck,
      TwayEditText editFlightCheckFlightNum, ConstraintLayout layoutFlightCheckFlightNum,
      TwayTextView tvFlightCheckDate, TextView tvFlightCheckDesc1, TextView tvFlightCheckDesc2,
      TextView tvFlightCheckFlightNumTW) {
    this.rootView = rootView;
    this.btnLineCheck = btnLineCheck;
    this.editFlightCheckFlightNum = editFlightCheckFlightNum;
    this.layoutFlightCheckFlightNum = layoutFlightCheckFlightNum;
    this.tvFlightCheckDate = tvFlightCheckDate;
    this.tvFlightCheckDesc1 = tvFlightCheckDesc1;
    this.tvFlightCheckDesc2 = tvFlightCheckDesc2;
    this.tvFlightCheckFlightNumTW = tvFlightCheckFlightNumTW;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFlightCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise parent.addView dereferences
   * it.
   */
  public static FragmentFlightCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flight_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id the exception names when several views are absent: btnLineCheck
   * is checked first and tvFlightCheckFlightNumTW last.
   */
  public static FragmentFlightCheckBinding bind(View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLineCheck;
      Button btnLineCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnLineCheck == null) {
        break missingId;
      }

      id = R.id.editFlightCheckFlightNum;
      TwayEditText editFlightCheckFlightNum = ViewBindings.findChildViewById(rootView, id);
      if (editFlightCheckFlightNum == null) {
        break missingId;
      }

      id = R.id.layoutFlightCheckFlightNum;
      ConstraintLayout layoutFlightCheckFlightNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlightCheckFlightNum == null) {
        break missingId;
      }

      id = R.id.tvFlightCheckDate;
      TwayTextView tvFlightCheckDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightCheckDate == null) {
        break missingId;
      }

      id = R.id.tvFlightCheckDesc1;
      TextView tvFlightCheckDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightCheckDesc1 == null) {
        break missingId;
      }

      id = R.id.tvFlightCheckDesc2;
      TextView tvFlightCheckDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightCheckDesc2 == null) {
        break missingId;
      }

      id = R.id.tvFlightCheckFlightNumTW;
      TextView tvFlightCheckFlightNumTW = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightCheckFlightNumTW == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentFlightCheckBinding((ConstraintLayout) rootView, btnLineCheck,
          editFlightCheckFlightNum, layoutFlightCheckFlightNum, tvFlightCheckDate, tvFlightCheckDesc1,
          tvFlightCheckDesc2, tvFlightCheckFlightNumTW);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
