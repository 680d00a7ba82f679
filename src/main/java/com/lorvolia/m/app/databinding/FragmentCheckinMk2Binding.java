/*
 * Holds typed references to the check-in layout's views so callers can reach them without repeated
 * id lookups. A caller either inflates the layout through one of the inflate overloads or passes
 * an already-inflated root to bind. Both paths end in bind, which resolves each of the thirty
 * child views by id and fails fast with the missing id's resource name if any is absent. The
 * resulting object is immutable: every view reference is final and set once by the private
 * constructor, and the root ConstraintLayout is reached through getRoot.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind can build an instance, so every field of a returned object is non-null. A layout
 * lacking any of these ids never yields a binding.
 */
public final class FragmentCheckinMk2Binding {
  public final Button btnCheckIn;

  public final SwipeRefreshLayout checkInSwipeRefreshLayout;

  public final TwayEditText editCheckInNum;

  /**
   * The two guidelines are required like every other field, so removing either from the layout
   * makes bind throw.
   */
  public final Guideline guideLine1;

  public final Guideline guideLine2;

  public final ConstraintLayout layoutCheckInDepartureArrival;

  public final LinearLayout layoutCheckInListWithBookingNum;

  public final LinearLayout layoutGoCheckInList;

  public final ConstraintLayout layoutMem;

  public final LinearLayout layoutReturnCheckInList;

  /**
   * Both recycler fields have the TwayRecyclerView type. The layout must declare these ids on that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  public final TwayRecyclerView recyclerCheckIn;

  public final TwayRecyclerView recyclerCheckInList;

  public final ScrollView scrollCheckIn;

  public final ScrollView scrollCheckInList;

  public final TextView tvCheckInCustomerName;

  public final TwayTextView tvCheckInDepartureDate;

  public final TextView tvCheckInDepartureDateDesc;

  public final TextView tvCheckInLine;

  public final TextView tvCheckInLineInfoDesc;

  public final TextView tvCheckInListTitle;

  public final TextView tvCheckInListWithBookingNum;

  public final TextView tvCheckInListWithOutBooking;

  public final TextView tvCheckInNum;

  public final TextView tvCheckInTitle;

  public final TextView tvDepartureDate;

  public final TextView tvGoCheckInList;

  public final TextView tvReturnCheckInList;

  public final TwayDepartureNArrivalView viewDepartureNArrival;

  public final ViewFlipper viewFlipperCheckin;

  /**
   * Kept private and typed as ConstraintLayout because bind casts the inflated root to that class.
   * getRoot is the only accessor.
   */
  private final ConstraintLayout rootView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor itself does no checking and only stores references.
   */
  private FragmentCheckinMk2Binding(ConstraintLayout rootView, Button btnCheckIn,
      SwipeRefreshLayout checkInSwipeRefreshLayout, TwayEditText editCheckInNum,
      Guideline guideLine1, Guideline guideLine2, ConstraintLayout layoutCheckInDepartureArrival,
      LinearLayout layoutCheckInListWithBookingNum, LinearLayout layoutGoCheckInList,
      ConstraintLayout layoutMem, LinearLayout layoutReturnCheckInList,
      TwayRecyclerView recyclerCheckIn, TwayRecyclerView recyclerCheckInList,
      ScrollView scrollCheckIn, ScrollView scrollCheckInList, TextView tvCheckInCustomerName,
      TwayTextView tvCheckInDepartureDate, TextView tvCheckInDepartureDateDesc,
      TextView tvCheckInLine, TextView tvCheckInLineInfoDesc, TextView tvCheckInListTitle,
      TextView tvCheckInListWithBookingNum, TextView tvCheckInListWithOutBooking,
      TextView tvCheckInNum, TextView tvCheckInTitle, TextView tvDepartureDate,
      TextView tvGoCheckInList, TextView tvReturnCheckInList,
      TwayDepartureNArrivalView viewDepartureNArrival, ViewFlipper viewFlipperCheckin) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.checkInSwipeRefreshLayout = checkInSwipeRefreshLayout;
    this.editCheckInNum = editCheckInNum;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.layoutCheckInDepartureArrival = layoutCheckInDepartureArrival;
    this.layoutCheckInListWithBookingNum = layoutCheckInListWithBookingNum;
    this.layoutGoCheckInList = layoutGoCheckInList;
    this.layoutMem = layoutMem;
    this.layoutReturnCheckInList = layoutReturnCheckInList;
    this.recyclerCheckIn = recyclerCheckIn;
    this.recyclerCheckInList = recyclerCheckInList;
    this.scrollCheckIn = scrollCheckIn;
    this.scrollCheckInList = scrollCheckInList;
    this.tvCheckInCustomerName = tvCheckInCustomerName;
    this.tvCheckInDepartureDate = tvCheckInDepartureDate;
    this.tvCheckInDepartureDateDesc = tvCheckInDepartureDateDesc;
    this.tvCheckInLine = tvCheckInLine;
    this.tvCheckInLineInfoDesc = tvCheckInLineInfoDesc;
    this.tvCheckInListTitle = tvCheckInListTitle;
    this.tvCheckInListWithBookingNum = tvCheckInListWithBookingNum;
    this.tvCheckInListWithOutBooking = tvCheckInListWithOutBooking;
    this.tvCheckInNum = tvCheckInNum;
    this.tvCheckInTitle = tvCheckInTitle;
    this.tvDepartureDate = tvDepartureDate;
    this.tvGoCheckInList = tvGoCheckInList;
    this.tvReturnCheckInList = tvReturnCheckInList;
    this.viewDepartureNArrival = viewDepartureNArrival;
    this.viewFlipperCheckin = viewFlipperCheckin;
  }

  /**
   * Returns the same root view that bind received, cast to ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add it to a hierarchy itself.
   */
  public static FragmentCheckinMk2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. With false, parent may be null and is used only during inflation.
   */
  public static FragmentCheckinMk2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here. The explicit addView below does the attaching, which means bind always receives the
    // inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_checkin_mk2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in a fixed order inside the labelled block. Each null result breaks out
   * with id still holding the failed lookup, so only the first missing view is reported, even when
   * several are absent. For example, if the editCheckInNum view were missing, the two earlier
   * lookups succeed, id is set to R.id.editCheckInNum, the break skips every later lookup, and the
   * exception names that id.
   */
  public static FragmentCheckinMk2Binding bind(View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // The block can only be left through the return at its end or through a break, and every break
    // lands on the error path below.
    missingId: {
      id = R.id.btnCheckIn;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.checkInSwipeRefreshLayout;
      SwipeRefreshLayout checkInSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkInSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.editCheckInNum;
      TwayEditText editCheckInNum = ViewBindings.findChildViewById(rootView, id);
      if (editCheckInNum == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.layoutCheckInDepartureArrival;
      ConstraintLayout layoutCheckInDepartureArrival = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckInDepartureArrival == null) {
        break missingId;
      }

      id = R.id.layoutCheckInListWithBookingNum;
      LinearLayout layoutCheckInListWithBookingNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckInListWithBookingNum == null) {
        break missingId;
      }

      id = R.id.layoutGoCheckInList;
      LinearLayout layoutGoCheckInList = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoCheckInList == null) {
        break missingId;
      }

      // The resource id here is layout_mem with an underscore, while the field is layoutMem.
      // Renaming the id in the layout means changing this line, not a camel-case name.
      id = R.id.layout_mem;
      ConstraintLayout layoutMem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMem == null) {
        break missingId;
      }

      id = R.id.layoutReturnCheckInList;
      LinearLayout layoutReturnCheckInList = ViewBindings.findChildViewById(rootView, id);
      if (layoutReturnCheckInList == null) {
        break missingId;
      }

      id = R.id.recyclerCheckIn;
      TwayRecyclerView recyclerCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCheckIn == null) {
        break missingId;
      }

      id = R.id.recyclerCheckInList;
      TwayRecyclerView recyclerCheckInList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCheckInList == null) {
        break missingId;
      }

      id = R.id.scrollCheckIn;
      ScrollView scrollCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (scrollCheckIn == null) {
        break missingId;
      }

      id = R.id.scrollCheckInList;
      ScrollView scrollCheckInList = ViewBindings.findChildViewById(rootView, id);
      if (scrollCheckInList == null) {
        break missingId;
      }

      id = R.id.tvCheckInCustomerName;
      TextView tvCheckInCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInCustomerName == null) {
        break missingId;
      }

      id = R.id.tvCheckInDepartureDate;
      // Declared as TwayTextView, unlike the plain TextView lookups around it. If the layout
      // changed this view to an ordinary TextView, this assignment would throw ClassCastException
      // instead of the missing-id error.
      TwayTextView tvCheckInDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDepartureDate == null) {
        break missingId;
      }

      id = R.id.tvCheckInDepartureDateDesc;
      TextView tvCheckInDepartureDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDepartureDateDesc == null) {
        break missingId;
      }

      id = R.id.tvCheckInLine;
      TextView tvCheckInLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInLine == null) {
        break missingId;
      }

      id = R.id.tvCheckInLineInfoDesc;
      TextView tvCheckInLineInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInLineInfoDesc == null) {
        break missingId;
      }

      id = R.id.tvCheckInListTitle;
      TextView tvCheckInListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInListTitle == null) {
        break missingId;
      }

      id = R.id.tvCheckInListWithBookingNum;
      TextView tvCheckInListWithBookingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInListWithBookingNum == null) {
        break missingId;
      }

      id = R.id.tvCheckInListWithOutBooking;
      TextView tvCheckInListWithOutBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInListWithOutBooking == null) {
        break missingId;
      }

      id = R.id.tvCheckInNum;
      TextView tvCheckInNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInNum == null) {
        break missingId;
      }

      id = R.id.tvCheckInTitle;
      TextView tvCheckInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTitle == null) {
        break missingId;
      }

      id = R.id.tvDepartureDate;
      TextView tvDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureDate == null) {
        break missingId;
      }

      id = R.id.tvGoCheckInList;
      TextView tvGoCheckInList = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCheckInList == null) {
        break missingId;
      }

      id = R.id.tvReturnCheckInList;
      TextView tvReturnCheckInList = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnCheckInList == null) {
        break missingId;
      }

      id = R.id.viewDepartureNArrival;
      TwayDepartureNArrivalView viewDepartureNArrival = ViewBindings.findChildViewById(rootView, id);
      if (viewDepartureNArrival == null) {
        break missingId;
      }

      id = R.id.viewFlipperCheckin;
      ViewFlipper viewFlipperCheckin = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperCheckin == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentCheckinMk2Binding((ConstraintLayout) rootView, btnCheckIn,
          checkInSwipeRefreshLayout, editCheckInNum, guideLine1, guideLine2,
          layoutCheckInDepartureArrival, layoutCheckInListWithBookingNum, layoutGoCheckInList,
          layoutMem, layoutReturnCheckInList, recyclerCheckIn, recyclerCheckInList, scrollCheckIn,
          scrollCheckInList, tvCheckInCustomerName, tvCheckInDepartureDate,
          tvCheckInDepartureDateDesc, tvCheckInLine, tvCheckInLineInfoDesc, tvCheckInListTitle,
          tvCheckInListWithBookingNum, tvCheckInListWithOutBooking, tvCheckInNum, tvCheckInTitle,
          tvDepartureDate, tvGoCheckInList, tvReturnCheckInList, viewDepartureNArrival,
          viewFlipperCheckin);
    }
    // Turns the failed id into its full resource name, of the form package:type/entry, for the
    // message. getResourceName throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that catch other exception types will not
    // intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
