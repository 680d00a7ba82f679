/*
 * Binds the view_departure_n_arrival layout, a ConstraintLayout root with one ImageView and two
 * TwayTextView fields, tvArrivalCity and tvDepartureCity. inflate creates the layout and passes
 * its root to bind. bind looks up the image first, then tvArrivalCity, then tvDepartureCity, and
 * throws NullPointerException naming the first id not found. Once all three are present, getRoot
 * returns the root.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewDepartureNArrivalBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDepartureNArrival;

  @NonNull
  public final TwayTextView tvArrivalCity;

  @NonNull
  public final TwayTextView tvDepartureCity;

  private ViewDepartureNArrivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDepartureNArrival, @NonNull TwayTextView tvArrivalCity,
      @NonNull TwayTextView tvDepartureCity) {
    this.rootView = rootView;
    this.imgDepartureNArrival = imgDepartureNArrival;
    this.tvArrivalCity = tvArrivalCity;
    this.tvDepartureCity = tvDepartureCity;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepartureNArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToRoot false keeps the returned view the ConstraintLayout root; attachToParent
   * true requires a non-null parent for addView.
   */
  @NonNull
  public static ViewDepartureNArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_departure_n_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepartureNArrivalBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the throw after the labeled block can name it; it stays at
    // the last id tried, because a break happens right after that lookup fails.
    int id;
    missingId: {
      id = R.id.imgDepartureNArrival;
      ImageView imgDepartureNArrival = ViewBindings.findChildViewById(rootView, R.id.imgDepartureNArrival);
      if (imgDepartureNArrival == null) {
        break missingId;
      }

      id = R.id.tvArrivalCity;
      // Arrival is looked up before departure, so with both missing the exception names
      // tvArrivalCity.
      TwayTextView tvArrivalCity = ViewBindings.findChildViewById(rootView, R.id.tvArrivalCity);
      if (tvArrivalCity == null) {
        break missingId;
      }

      id = R.id.tvDepartureCity;
      TwayTextView tvDepartureCity = ViewBindings.findChildViewById(rootView, R.id.tvDepartureCity);
      if (tvDepartureCity == null) {
        break missingId;
      }

      // The root is cast only here, after the three lookups; a root of another type then throws
      // ClassCastException.
      return new ViewDepartureNArrivalBinding((ConstraintLayout) rootView, imgDepartureNArrival,
          tvArrivalCity, tvDepartureCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
