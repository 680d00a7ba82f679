/*
 * Builds a composite input row with a label, an edit field, a side button and two message lines (a
 * notice and an error), inflated from validation_input_view and bound through ButterKnife. Callers
 * read and write the edit text, hint and cursor, wire the button's click and enabled state, and
 * store a validation flag that the view only holds and returns. The notice and error lines are
 * shown one at a time, because showing either one hides the other.
 */
package com.lorvolia.m.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvolia.m.app.R;

import com.lorvolia.m.app.util.ViewIdGenerator;

public class ValidationInputView extends ConstraintLayout
{
    /**
     * Set and read only through setServerValidationResult and getServerValidationResult, and
     * nothing in the view changes it.
     */
    private boolean serverValidationResult;
    @Deprecated
    private void setNotiTxt(String text) {
        hideWrongText();
        tvValidationInputNoti.setText(text);
        showNotiText();
    }

    /**
     * Copies styled attributes onto the children. Each row's visibility comes from an int
     * attribute whose default of 8 (View.GONE) leaves the row hidden unless the layout sets it.
     * The input type defaults to 1 (InputType.TYPE_CLASS_TEXT). Each child gets the id from
     * ViewIdGenerator.generateViewId() in place of its layout id.
     */
    private void setTypeArray(TypedArray typedArray) {
        String str1 = typedArray.getString(0);
        int i = typedArray.getInt(4, 8);
        this.tvValidationInputLabel.setVisibility(i);
        this.tvValidationInputLabel.setText(str1);
        this.tvValidationInputLabel.setId(ViewIdGenerator.generateViewId());
        str1 = typedArray.getString(2);
        this.editValidationInput.setHint(str1);
        this.editValidationInput.setId(ViewIdGenerator.generateViewId());
        i = typedArray.getInt(1, 8);
        this.btnValidationInput.setVisibility(i);
        this.btnValidationInput.setId(ViewIdGenerator.generateViewId());
        str1 = typedArray.getString(7);
        this.btnValidationInput.setText(str1);
        this.btnValidationInput.setId(ViewIdGenerator.generateViewId());
        str1 = typedArray.getString(9);
        i = typedArray.getInt(8, 8);
        this.tvValidationInputWrong.setVisibility(i);
        this.tvValidationInputWrong.setText(str1);
        this.tvValidationInputWrong.setId(ViewIdGenerator.generateViewId());
        str1 = typedArray.getString(5);
        i = typedArray.getInt(6, 8);
        this.tvValidationInputNoti.setVisibility(i);
        this.tvValidationInputNoti.setText(str1);
        this.tvValidationInputNoti.setId(ViewIdGenerator.generateViewId());
        typedArray.getString(7);
        i = typedArray.getInt(3, 1);
        this.editValidationInput.setInputType(i);
        this.editValidationInput.setId(ViewIdGenerator.generateViewId());
        // Recycling hands the array back to the framework, so the caller must not read this
        // TypedArray after the call.
        typedArray.recycle();
    }

    @Deprecated
    private void setValidationWrongTxt(String validationWrongTxt) {
        this.tvValidationInputWrong.setText(validationWrongTxt);
        showWrongText();
    }

    public String getEditString() {
        return this.editValidationInput.getText().toString();
    }

    public boolean getServerValidationResult() {
        return this.serverValidationResult;
    }

    public String getText() {
        return this.editValidationInput.getText().toString();
    }

    @Deprecated
    public void hideNotiText() {
        // 4 is View.INVISIBLE, so the line keeps its space and hiding a message does not shift the
        // rows below it.
        this.tvValidationInputNoti.setVisibility(4);
    }

    @Deprecated
    public void hideWrongText() {
        this.tvValidationInputWrong.setVisibility(4);
    }

    @Deprecated
    public void showNotiText() {
        // Hiding the error first keeps at most one message line visible, and showWrongText()
        // mirrors this for the error line.
        hideWrongText();
        this.tvValidationInputNoti.setVisibility(0);
    }

    @Deprecated
    public void showWrongText() {
        hideNotiText();
        this.tvValidationInputWrong.setVisibility(0);
    }

    public void setButtonEnable(boolean bl) {
        this.btnValidationInput.setEnabled(bl);
    }

    public void setButtonOnClickListener(View.OnClickListener onClickListener) {
        this.btnValidationInput.setOnClickListener(onClickListener);
    }

    public void setEditString(String string) {
        this.editValidationInput.setText(string);
    }

    public void setHint(String string) {
        this.editValidationInput.setHint(string);
    }

    public void setSelection(int n) {
        this.editValidationInput.setSelection(n);
    }

    public void setServerValidationResult(boolean bl) {
        this.serverValidationResult = bl;
    }

    public void setValidationCheckMessage(String string) {
        return;
    }

    protected ValidationInputView() {
        super(null, null);
    }

    /** Inflated from a layout: its rows come from validation_input_view. */
    public ValidationInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view attaches the children. ButterKnife.bind must come after it,
        // because ValidationInputView_ViewBinding requires every bound id to exist and throws
        // otherwise.
        inflate(context, R.layout.validation_input_view, this);
        ButterKnife.bind(this);
    }

    /**
     * These fields are package-private because ValidationInputView_ViewBinding, in the same
     * package, assigns them directly.
     */
    @BindView(R.id.btnValidationInput)
    TextView btnValidationInput;
    @BindView(R.id.editValidationInput)
    EditText editValidationInput;
    @BindView(R.id.tvValidationInputLabel)
    TextView tvValidationInputLabel;
    @BindView(R.id.tvValidationInputNoti)
    TextView tvValidationInputNoti;
    @BindView(R.id.tvValidationInputWrong)
    TextView tvValidationInputWrong;
}
