/*
 * Connects an AirlineSelectPopup to the views under the source view, then sends user input back to
 * the popup's handler methods. The constructor looks up each required id and casts it to the type
 * of the popup's field. It also attaches debounced click listeners to four views and a text
 * watcher to the city edit field. Those views and the watcher are kept in this object's fields so
 * that unbind can later detach the same listeners. The constructor runs first, and unbind may run
 * only once because it nulls the fields it reads.
 */
package com.lorvolia.m.app.views.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.recycler.TwayMultiLevelRecyclerView;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

/**
 * Holds only the views that received a listener, plus the watcher instance. The popup's own view
 * fields are assigned in the constructor, and unbind leaves them assigned.
 */
public class AirlineSelectPopup_ViewBinding implements Unbinder {
  private View startCityNameView;
  private View editAirLineCityView;
  /**
   * Kept as a field because removeTextChangedListener must be given the same instance that was
   * added, or the watcher stays attached.
   */
  private TextWatcher editAirLineCityTextWatcher;
  private View selectDeleteView;
  private View confirmView;
  private View closeView;

  public AirlineSelectPopup_ViewBinding(final AirlineSelectPopup target, View source) {
    View view;
    // findRequiredViewAsType throws if the id is absent from the source hierarchy or the view is
    // not the requested class, and its message includes the quoted description. A layout change
    // therefore fails here instead of leaving a null field.
    target.layoutAirLineSelecPopup = Utils.findRequiredViewAsType(source, R.id.layoutAirLineSelecPopup, "field 'layoutAirLineSelecPopup'", ConstraintLayout.class);
    target.tvAirLineSelectTitle = Utils.findRequiredViewAsType(source, R.id.tvAirLineSelectTitle, "field 'tvAirLineSelectTitle'", TextView.class);
    // The view is fetched once as a plain View and then cast. The same object serves both as the
    // popup's field and as the click target kept in startCityNameView.
    view = Utils.findRequiredView(source, R.id.tvAirLineSelectStartCityName, "field 'tvAirLineSelectStartCityName' and method 'onClickStartCity'");
    target.tvAirLineSelectStartCityName = Utils.castView(view, R.id.tvAirLineSelectStartCityName, "field 'tvAirLineSelectStartCityName'", TextView.class);
    startCityNameView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClickStartCity once.
    startCityNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartCity();
      }
    });
    target.tvAirLineSelectEndCityName = Utils.findRequiredViewAsType(source, R.id.tvAirLineSelectEndCityName, "field 'tvAirLineSelectEndCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editAirLineCity, "field 'editAirLineCity' and method 'onAfterTextChanged'");
    target.editAirLineCity = Utils.castView(view, R.id.editAirLineCity, "field 'editAirLineCity'", TwayEditText.class);
    editAirLineCityView = view;
    // Only afterTextChanged forwards to the popup, so onAfterTextChanged gets the full Editable
    // after each edit. The other two callbacks do nothing.
    editAirLineCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(s);
      }
    };
    ((TextView) editAirLineCityView).addTextChangedListener(editAirLineCityTextWatcher);
    // From here the same pattern of find, cast, keep and listen is reused for the delete image.
    view = Utils.findRequiredView(source, R.id.imgAirLineSelectDelete, "field 'imgAirLineSelectDelete' and method 'onClickSelectDelete'");
    target.imgAirLineSelectDelete = Utils.castView(view, R.id.imgAirLineSelectDelete, "field 'imgAirLineSelectDelete'", ImageView.class);
    selectDeleteView = view;
    selectDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectDelete();
      }
    });
    // The flipper and the five recycler views are fields only, with no listeners, so unbind has
    // nothing to release for them.
    target.viewFlipperAirLineSelect = Utils.findRequiredViewAsType(source, R.id.viewFlipperAirLineSelect, "field 'viewFlipperAirLineSelect'", ViewFlipper.class);
    target.recyclerViewBookmark = Utils.findRequiredViewAsType(source, R.id.recyclerViewBookmark, "field 'recyclerViewBookmark'", TwayMultiLevelRecyclerView.class);
    target.recyclerViewCloses = Utils.findRequiredViewAsType(source, R.id.recyclerViewCloses, "field 'recyclerViewCloses'", TwayMultiLevelRecyclerView.class);
    target.recyclerViewRecent = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecent, "field 'recyclerViewRecent'", TwayMultiLevelRecyclerView.class);
    target.recyclerViewAirLine = Utils.findRequiredViewAsType(source, R.id.recyclerViewAirLine, "field 'recyclerViewAirLine'", TwayMultiLevelRecyclerView.class);
    // Unlike the four lists above it, recyclerViewSearchResult is checked against TwayRecyclerView
    // rather than TwayMultiLevelRecyclerView, so the layout element must match that class.
    target.recyclerViewSearchResult = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearchResult, "field 'recyclerViewSearchResult'", TwayRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnPopupAirLineConfirm, "field 'btnPopupAirLineConfirm' and method 'onClickConfirm'");
    target.btnPopupAirLineConfirm = Utils.castView(view, R.id.btnPopupAirLineConfirm, "field 'btnPopupAirLineConfirm'", Button.class);
    confirmView = view;
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    target.layoutNoResult = Utils.findRequiredViewAsType(source, R.id.layoutNoResult, "field 'layoutNoResult'", LinearLayout.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
    // The close image has no field on the popup. Only its click handler is bound, so the view is
    // held solely in closeView.
    closeView = Utils.findRequiredView(source, R.id.imgAirLineSelectClose, "method 'onClickClose'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the popup after teardown. A second call would dereference the nulled fields.
    startCityNameView.setOnClickListener(null);
    startCityNameView = null;
    ((TextView) editAirLineCityView).removeTextChangedListener(editAirLineCityTextWatcher);
    editAirLineCityTextWatcher = null;
    editAirLineCityView = null;
    selectDeleteView.setOnClickListener(null);
    selectDeleteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
