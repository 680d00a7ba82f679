/*
 * Connects a CalendarPopup to its layout. The constructor fills the popup's view fields: the
 * flipper, the title, date and price labels, seven weekday headers and a DayPickerView. It also
 * binds debounced click handlers to the confirm button and the close image. Only those two
 * clickable views are kept here, and unbind clears their listeners and references while the
 * popup's other fields stay assigned. The constructor must run before unbind, and unbind only
 * once.
 */
package com.lorvolia.m.app.views.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.calendarlistview.library.DayPickerView;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayTextView;

/**
 * Keeps a reference to each view with a listener, because unbind has no other way to reach them.
 */
public class CalendarPopup_ViewBinding implements Unbinder {
  private View calendarConfirmView;
  private View calendarCloseView;

  public CalendarPopup_ViewBinding(final CalendarPopup target, View source) {
    View view;
    // Each lookup throws if its id is missing or the view has a different class, naming the quoted
    // field. Lookup order only decides which mismatch is reported first.
    target.viewFlipperCalendar = Utils.findRequiredViewAsType(source, R.id.viewFlipperCalendar, "field 'viewFlipperCalendar'", ViewFlipper.class);
    target.tvCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tvCalendarTitle, "field 'tvCalendarTitle'", TextView.class);
    target.layoutCalendarDetailInfo = Utils.findRequiredViewAsType(source, R.id.layoutCalendarDetailInfo, "field 'layoutCalendarDetailInfo'", ConstraintLayout.class);
    target.imgPlaneFirstDate = Utils.findRequiredViewAsType(source, R.id.imgPlaneFirstDate, "field 'imgPlaneFirstDate'", ImageView.class);
    target.imgPlaneLastDate = Utils.findRequiredViewAsType(source, R.id.imgPlaneLastDate, "field 'imgPlaneLastDate'", ImageView.class);
    // The date and price fields are checked against TwayTextView, not TextView. Changing either
    // the field type or the layout element requires the other to match.
    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tvFirstDate, "field 'tvFirstDate'", TwayTextView.class);
    target.tvLastDate = Utils.findRequiredViewAsType(source, R.id.tvLastDate, "field 'tvLastDate'", TwayTextView.class);
    target.tvFirstPrice = Utils.findRequiredViewAsType(source, R.id.tvFirstPrice, "field 'tvFirstPrice'", TwayTextView.class);
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tvLastPrice, "field 'tvLastPrice'", TwayTextView.class);
    // The OW date and price fields are separate views from the first and last date fields, so both
    // sets must exist in the layout.
    target.tvFirstDateOW = Utils.findRequiredViewAsType(source, R.id.tvFirstDateOW, "field 'tvFirstDateOW'", TwayTextView.class);
    target.tvFirstPriceOW = Utils.findRequiredViewAsType(source, R.id.tvFirstPriceOW, "field 'tvFirstPriceOW'", TwayTextView.class);
    target.tvEventPay = Utils.findRequiredViewAsType(source, R.id.tvEventPay, "field 'tvEventPay'", TextView.class);
    target.tvSmartPay = Utils.findRequiredViewAsType(source, R.id.tvSmartPay, "field 'tvSmartPay'", TextView.class);
    target.tvNormalPay = Utils.findRequiredViewAsType(source, R.id.tvNormalPay, "field 'tvNormalPay'", TextView.class);
    target.tvSoldout = Utils.findRequiredViewAsType(source, R.id.tvSoldout, "field 'tvSoldout'", TextView.class);
    target.tvNotFlight = Utils.findRequiredViewAsType(source, R.id.tvNotFlight, "field 'tvNotFlight'", TextView.class);
    // The seven weekday header fields are bound Sunday through Saturday, one per id.
    target.tvCalendarSunday = Utils.findRequiredViewAsType(source, R.id.tvCalendarSunday, "field 'tvCalendarSunday'", TextView.class);
    target.tvCalendarMonday = Utils.findRequiredViewAsType(source, R.id.tvCalendarMonday, "field 'tvCalendarMonday'", TextView.class);
    target.tvCalendarTuesday = Utils.findRequiredViewAsType(source, R.id.tvCalendarTuesday, "field 'tvCalendarTuesday'", TextView.class);
    target.tvCalendarWednesday = Utils.findRequiredViewAsType(source, R.id.tvCalendarWednesday, "field 'tvCalendarWednesday'", TextView.class);
    target.tvCalendarThursday = Utils.findRequiredViewAsType(source, R.id.tvCalendarThursday, "field 'tvCalendarThursday'", TextView.class);
    target.tvCalendarFriday = Utils.findRequiredViewAsType(source, R.id.tvCalendarFriday, "field 'tvCalendarFriday'", TextView.class);
    target.tvCalendarSaturday = Utils.findRequiredViewAsType(source, R.id.tvCalendarSaturday, "field 'tvCalendarSaturday'", TextView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", DayPickerView.class);
    // The confirm button is both a field and a click target, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.btnCalendarConfirm, "field 'btnCalendarConfirm' and method 'onClickCalendarConfirm'");
    target.btnCalendarConfirm = Utils.castView(view, R.id.btnCalendarConfirm, "field 'btnCalendarConfirm'", Button.class);
    calendarConfirmView = view;
    calendarConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCalendarConfirm();
      }
    });
    target.tvCalendarInfo = Utils.findRequiredViewAsType(source, R.id.tvCalendarInfo, "field 'tvCalendarInfo'", TextView.class);
    // The close image is bound only for its handler, and no popup field receives it.
    calendarCloseView = Utils.findRequiredView(source, R.id.imgCalendarClose, "method 'onCalendarClose'");
    calendarCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCalendarClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is cleared before the reference is nulled. Running unbind twice would
    // dereference null.
    calendarConfirmView.setOnClickListener(null);
    calendarConfirmView = null;
    calendarCloseView.setOnClickListener(null);
    calendarCloseView = null;
  }
}
