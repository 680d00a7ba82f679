/*
 * Connects an AgeCalculatorPopup to its layout. It stores the title, two section labels, six
 * TwayNumberPickers (year, month and day for a departure date and a birth date), the calculate
 * button, the result text and the confirm button in the popup's fields. Three debounced click
 * handlers are attached: the calculate button calls onClickCalculate(), and both the confirm
 * button and the close image call onClickClose with the clicked view. unbind() detaches all three
 * handlers and drops its stored references.
 */
package com.lorvolia.m.app.views.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayNumberPicker;

public class AgeCalculatorPopup_ViewBinding implements Unbinder
{

    /**
     * Kept only for unbind(), which needs each clickable view to remove its listener.
     */
    private View btnCalculateView;
    private View btnConfirmView;
    private View imgAgeCalculatorCloseView;

    public AgeCalculatorPopup_ViewBinding(AgeCalculatorPopup target, View source)
    {
        View view;
        target.tvAgeCalculatorTitle = Utils.findRequiredViewAsType(source, R.id.tvAgeCalculatorTitle, "field 'tvAgeCalculatorTitle'", TextView.class);
        target.tvSelectDepartureDateLabel = Utils.findRequiredViewAsType(source, R.id.tvSelectDepartureDateLabel, "field 'tvSelectDepartureDateLabel'", TextView.class);
        // Each picker is cast to TwayNumberPicker here, so a different widget class under this id
        // fails the bind.
        target.twayNumPickerDepartureYear = Utils.findRequiredViewAsType(source, R.id.twayNumPickerDepartureYear, "field 'twayNumPickerDepartureYear'", TwayNumberPicker.class);
        target.twayNumPickerDepartureMonth = Utils.findRequiredViewAsType(source, R.id.twayNumPickerDepartureMonth, "field 'twayNumPickerDepartureMonth'", TwayNumberPicker.class);
        target.twayNumPickerDepartureDay = Utils.findRequiredViewAsType(source, R.id.twayNumPickerDepartureDay, "field 'twayNumPickerDepartureDay'", TwayNumberPicker.class);
        target.tvSelectBirthDayLabel = Utils.findRequiredViewAsType(source, R.id.tvSelectBirthDayLabel, "field 'tvSelectBirthDayLabel'", TextView.class);
        target.twayNumPickerBirthDayYear = Utils.findRequiredViewAsType(source, R.id.twayNumPickerBirthDayYear, "field 'twayNumPickerBirthDayYear'", TwayNumberPicker.class);
        target.twayNumPickerBirthDayMonth = Utils.findRequiredViewAsType(source, R.id.twayNumPickerBirthDayMonth, "field 'twayNumPickerBirthDayMonth'", TwayNumberPicker.class);
        target.twayNumPickerBirthDayDay = Utils.findRequiredViewAsType(source, R.id.twayNumPickerBirthDayDay, "field 'twayNumPickerBirthDayDay'", TwayNumberPicker.class);

        view = Utils.findRequiredView(source, R.id.btnCalculate, "field 'btnCalculate' and method 'onClickCalculate'");
        target.btnCalculate = Utils.castView(view, R.id.btnCalculate, "field 'btnCalculate'", Button.class);
        btnCalculateView = view;

        // The debounce ignores further clicks until the main thread runs the re-enable posted by
        // this one, so a quick double tap triggers one calculation.
        btnCalculateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickCalculate();
            }
        });


        // Looked up between the button bindings, and the order only decides which missing id is
        // reported first.
        target.tvAgeCalculateResult = Utils.findRequiredViewAsType(source, R.id.tvAgeCalculateResult, "field 'tvAgeCalculateResult'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClickClose'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;


        // Confirm and close share onClickClose, and the View argument is the clicked widget, so
        // the popup receives either btnConfirm or the close image.
        btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickClose(p1);
            }
        });

        // Bound for its handler only, because the popup has no field for this image.
        view = Utils.findRequiredView(source, R.id.imgAgeCalculatorClose, "method 'onClickClose'");
        imgAgeCalculatorCloseView = view;

        imgAgeCalculatorCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickClose(p1);
            }
        });
    }

    @Override
    public void unbind()
    {
        btnCalculateView.setOnClickListener(null);
        btnCalculateView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        imgAgeCalculatorCloseView.setOnClickListener(null);
        imgAgeCalculatorCloseView = null;
    }
}
