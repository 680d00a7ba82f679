/*
 * Wires a PickerDialog to its views: it stores the title text, the NumberPicker and both buttons
 * in the dialog's fields, and routes each button's click to onClickCancel or onClickOK with the
 * clicked view. unbind() removes the two click listeners and drops its own references to the
 * buttons, and it leaves the dialog's fields in place.
 */
package com.lorvolia.m.app.views.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class PickerDialog_ViewBinding implements Unbinder
{
    /**
     * Held only so unbind() can clear the listeners set in the constructor.
     */
    private View butnNumberPickerCancelView;
    private View butnNumberPickerOKView;

    public PickerDialog_ViewBinding(PickerDialog target, View source)
    {
        View view;
        target.tvNumberPickerTitle = Utils.findRequiredViewAsType(source, R.id.tvNumberPickerTitle, "field 'tvNumberPickerTitle'", TextView.class);
        target.numberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'numberPicker'", NumberPicker.class);

        view = Utils.findRequiredView(source, R.id.btnNumberPickerCancel, "field 'btnNumberPickerCancel' and method 'onClickCancel'");
        target.btnNumberPickerCancel =  Utils.castView(view, R.id.btnNumberPickerCancel, "field 'btnNumberPickerCancel'", TextView.class);
        butnNumberPickerCancelView = view;

        // The listener is debounced: further clicks are ignored until the main thread runs the
        // re-enable posted by the first, so a double tap cannot reach dismiss() twice through this
        // path.
        butnNumberPickerCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickCancel(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnNumberPickerOK, "field 'btnNumberPickerOK' and method 'onClickOK'");
        target.btnNumberPickerOK =  Utils.castView(view, R.id.btnNumberPickerOK, "field 'btnNumberPickerOK'", TextView.class);
        butnNumberPickerOKView = view;

        butnNumberPickerOKView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickOK(p1);
            }
        });
    }

    @Override
    public void unbind()
    {
        butnNumberPickerCancelView.setOnClickListener(null);
        butnNumberPickerCancelView = null;
        butnNumberPickerOKView.setOnClickListener(null);
        butnNumberPickerOKView = null;
    }
}
