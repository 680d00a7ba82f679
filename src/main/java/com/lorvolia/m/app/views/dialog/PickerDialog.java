package com.lorvolia.m.app.views.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * PickerDialog_ViewBinding assigns these package-private fields and calls these handlers directly,
 * so their names and signatures must match the binding.
 */
public class PickerDialog
{
    @OnClick
    void onClickCancel(View view)
    {
        throw null;
    }

    @OnClick
    void onClickOK(View view)
    {
        throw null;
    }

    @BindView
    TextView btnNumberPickerCancel;
    @BindView
    TextView btnNumberPickerOK;
    @BindView
    NumberPicker numberPicker;
    @BindView
    TextView tvNumberPickerTitle;
}
