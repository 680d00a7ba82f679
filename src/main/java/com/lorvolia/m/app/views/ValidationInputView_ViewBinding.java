/*
 * Looks up the five child views of a ValidationInputView by id and stores them in its fields, so
 * binding fails at once if any id is missing. No listeners are attached here.
 */
package com.lorvolia.m.app.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class ValidationInputView_ViewBinding implements Unbinder
{
    public ValidationInputView_ViewBinding(ValidationInputView target, View source)
    {
        // findRequiredViewAsType both finds and casts, so a layout that switches one of these ids
        // to another widget class fails at bind time.
        target.tvValidationInputLabel = Utils.findRequiredViewAsType(source, R.id.tvValidationInputLabel, "field 'tvValidationInputLabel'", TextView.class);
        target.btnValidationInput = Utils.findRequiredViewAsType(source, R.id.btnValidationInput, "field 'btnValidationInput'", TextView.class);
        target.editValidationInput = Utils.findRequiredViewAsType(source, R.id.editValidationInput, "field 'editValidationInput'", EditText.class);
        target.tvValidationInputWrong = Utils.findRequiredViewAsType(source, R.id.tvValidationInputWrong, "field 'tvValidationInputWrong'", TextView.class);
        target.tvValidationInputNoti = Utils.findRequiredViewAsType(source, R.id.tvValidationInputNoti, "field 'tvValidationInputNoti'", TextView.class);
    }

    @Override
    public void unbind()
    {
    }
}
