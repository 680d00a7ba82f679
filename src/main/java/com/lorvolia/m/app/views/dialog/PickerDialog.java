/*
 * Shows a dialog with a title, a NumberPicker, and cancel and OK buttons. The constructor sets the
 * number_picker layout and binds the fields and click handlers through ButterKnife, and both
 * handlers only dismiss the dialog.
 */
package com.lorvolia.m.app.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvolia.m.app.R;

public class PickerDialog extends Dialog
{
    /** A number dialog (title, picker, cancel and OK), laid out by number_picker. */
    public PickerDialog(Context context)
    {
        super(context);
        setContentView(R.layout.number_picker);
        // Must follow setContentView, since binding searches the dialog's content for these ids
        // and fails on any that are absent.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnNumberPickerCancel)
    void onClickCancel(View view)
    {
        dismiss();
    }

    @OnClick(R.id.btnNumberPickerOK)
    void onClickOK(View view)
    {
        dismiss();
    }

    @BindView(R.id.btnNumberPickerCancel)
    TextView btnNumberPickerCancel;
    @BindView(R.id.btnNumberPickerOK)
    TextView btnNumberPickerOK;
    @BindView(R.id.numberPicker)
    NumberPicker numberPicker;
    @BindView(R.id.tvNumberPickerTitle)
    TextView tvNumberPickerTitle;
}
