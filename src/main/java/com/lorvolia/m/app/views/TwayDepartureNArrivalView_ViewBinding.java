/*
 * Connects a TwayDepartureNArrivalView to its departure city, arrival city and swap image views,
 * and attaches debounced click listeners that forward taps to onClickDepartureCity,
 * onClickArrivalCity and onClickImgChange. Each view is looked up once and kept so unbind can
 * detach its listener after nulling the three fields; a second unbind throws.
 */
package com.lorvolia.m.app.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class TwayDepartureNArrivalView_ViewBinding implements Unbinder {
  private TwayDepartureNArrivalView target;

  private View viewDepartureCity;

  private View viewArrivalCity;

  private View viewImgDepartureNArrival;

  public TwayDepartureNArrivalView_ViewBinding(final TwayDepartureNArrivalView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing. The found view is
    // passed to Utils.a together with the expected class, and the result is stored in the field,
    // while the same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.tvDepartureCity, "field 'tvDepartureCity' and method 'onClickDepartureCity'");
    target.tvDepartureCity = Utils.a(view, R.id.tvDepartureCity, "field 'tvDepartureCity'", TwayTextView.class);
    viewDepartureCity = view;
    // Debounced, so a click arriving while an earlier one is still pending is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDepartureCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArrivalCity, "field 'tvArrivalCity' and method 'onClickArrivalCity'");
    target.tvArrivalCity = Utils.a(view, R.id.tvArrivalCity, "field 'tvArrivalCity'", TwayTextView.class);
    viewArrivalCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArrivalCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDepartureNArrival, "field 'imgDepartureNArrival' and method 'onClickImgChange'");
    target.imgDepartureNArrival = Utils.a(view, R.id.imgDepartureNArrival, "field 'imgDepartureNArrival'", ImageView.class);
    viewImgDepartureNArrival = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImgChange();
      }
    });
  }

  @Override
  public void unbind() {
    TwayDepartureNArrivalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields so a repeated call hits the check above.
    this.target = null;

    target.tvDepartureCity = null;
    target.tvArrivalCity = null;
    target.imgDepartureNArrival = null;

    viewDepartureCity.setOnClickListener(null);
    viewDepartureCity = null;
    viewArrivalCity.setOnClickListener(null);
    viewArrivalCity = null;
    viewImgDepartureNArrival.setOnClickListener(null);
    viewImgDepartureNArrival = null;
  }
}
