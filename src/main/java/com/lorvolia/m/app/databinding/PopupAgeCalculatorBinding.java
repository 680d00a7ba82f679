/*
 * Holds typed references to the views of the popup_age_calculator layout, so callers reach them as
 * fields instead of repeated id lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * resolves every child id and hands the results to the private constructor. Each field is final
 * and set once. If any child is absent, no object is built and bind throws instead.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayNumberPicker;

import androidx.viewbinding.ViewBindings;

public final class PopupAgeCalculatorBinding {
  /**
   * The layout root is kept private and exposed only through getRoot. bind casts it to
   * ConstraintLayout, so the root element of the layout must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calculateButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout birthDayLayout;

  @NonNull
  public final ConstraintLayout departureLayout;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView birthDayLabel;

  @NonNull
  public final TextView departureDateLabel;

  /**
   * The six pickers come from the twayNumPicker ids: BirthDayDay, BirthDayMonth and BirthDayYear
   * fill the birthDay fields, and DepartureDay, DepartureMonth and DepartureYear fill the
   * departure fields.
   */
  @NonNull
  public final TwayNumberPicker birthDayDayPicker;

  @NonNull
  public final TwayNumberPicker birthDayMonthPicker;

  @NonNull
  public final TwayNumberPicker birthDayYearPicker;

  @NonNull
  public final TwayNumberPicker departureDayPicker;

  @NonNull
  public final TwayNumberPicker departureMonthPicker;

  @NonNull
  public final TwayNumberPicker departureYearPicker;

  /**
   * line1, line2 and line3 are bound from viewAgeCalculatorLine, viewAgeCalculatorLine2 and
   * viewAgeCalculatorLine3. They are typed only as View, so no subclass methods are reachable
   * through them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * as annotated. Many parameters share a type, so the order here must match the call in bind; a
   * swap would still compile and put views in the wrong fields.
   */
  private PopupAgeCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calculateButton, @NonNull Button confirmButton,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout birthDayLayout,
      @NonNull ConstraintLayout departureLayout, @NonNull TextView resultText,
      @NonNull TextView titleText, @NonNull TextView birthDayLabel,
      @NonNull TextView departureDateLabel, @NonNull TwayNumberPicker birthDayDayPicker,
      @NonNull TwayNumberPicker birthDayMonthPicker, @NonNull TwayNumberPicker birthDayYearPicker,
      @NonNull TwayNumberPicker departureDayPicker, @NonNull TwayNumberPicker departureMonthPicker,
      @NonNull TwayNumberPicker departureYearPicker, @NonNull View line1, @NonNull View line2,
      @NonNull View line3) {
    this.rootView = rootView;
    this.calculateButton = calculateButton;
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.birthDayLayout = birthDayLayout;
    this.departureLayout = departureLayout;
    this.resultText = resultText;
    this.titleText = titleText;
    this.birthDayLabel = birthDayLabel;
    this.departureDateLabel = departureDateLabel;
    this.birthDayDayPicker = birthDayDayPicker;
    this.birthDayMonthPicker = birthDayMonthPicker;
    this.birthDayYearPicker = birthDayYearPicker;
    this.departureDayPicker = departureDayPicker;
    this.departureMonthPicker = departureMonthPicker;
    this.departureYearPicker = departureYearPicker;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until a caller
   * adds it somewhere.
   */
  @NonNull
  public static PopupAgeCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAgeCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand below. The parent is still
    // passed so the root's layout params are generated from it. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_age_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupAgeCalculatorBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. id is assigned
    // before each lookup, so on break it still holds the id that was not found. Lookups run in
    // resource-name order, which decides which id is reported when several are missing.
    missingId: {
      id = R.id.btnCalculate;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. The result type is inferred from the variable, so a view of another
      // class under this id fails with ClassCastException rather than reaching the null check.
      Button calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.imgAgeCalculatorClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layoutAgeCalculatorBirthDay;
      ConstraintLayout birthDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDayLayout == null) {
        break missingId;
      }

      id = R.id.layoutAgeCalculatorDeparture;
      ConstraintLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
        break missingId;
      }

      id = R.id.tvAgeCalculateResult;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tvAgeCalculatorTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSelectBirthDayLabel;
      TextView birthDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthDayLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectDepartureDateLabel;
      TextView departureDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureDateLabel == null) {
        break missingId;
      }

      id = R.id.twayNumPickerBirthDayDay;
      TwayNumberPicker birthDayDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthDayDayPicker == null) {
        break missingId;
      }

      id = R.id.twayNumPickerBirthDayMonth;
      TwayNumberPicker birthDayMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthDayMonthPicker == null) {
        break missingId;
      }

      id = R.id.twayNumPickerBirthDayYear;
      TwayNumberPicker birthDayYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthDayYearPicker == null) {
        break missingId;
      }

      id = R.id.twayNumPickerDepartureDay;
      TwayNumberPicker departureDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (departureDayPicker == null) {
        break missingId;
      }

      id = R.id.twayNumPickerDepartureMonth;
      TwayNumberPicker departureMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (departureMonthPicker == null) {
        break missingId;
      }

      id = R.id.twayNumPickerDepartureYear;
      TwayNumberPicker departureYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (departureYearPicker == null) {
        break missingId;
      }

      id = R.id.viewAgeCalculatorLine;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.viewAgeCalculatorLine2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.viewAgeCalculatorLine3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PopupAgeCalculatorBinding((ConstraintLayout) rootView, calculateButton, confirmButton,
          closeImage, birthDayLayout, departureLayout, resultText, titleText, birthDayLabel,
          departureDateLabel, birthDayDayPicker, birthDayMonthPicker, birthDayYearPicker,
          departureDayPicker, departureMonthPicker, departureYearPicker, line1, line2, line3);
    }
    // Example: if btnConfirm is absent, the break leaves id at R.id.btnConfirm. getResourceName
    // turns that into a name of the form package:id/btnConfirm, and the exception message ends
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
