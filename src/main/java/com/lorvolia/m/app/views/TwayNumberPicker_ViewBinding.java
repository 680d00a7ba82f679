/*
 * Connects a TwayNumberPicker to the child views found under a source view: the constructor looks
 * up six required views by id, stores them in the picker's fields and attaches click handlers to
 * the label container and the question image. unbind() reverses this once, nulling the picker's
 * fields and detaching both handlers, and the stored target records whether the binding is still
 * live.
 */
package com.lorvolia.m.app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class TwayNumberPicker_ViewBinding implements Unbinder
{
    /**
     * Kept only so unbind() can reach the two clickable views and remove their listeners.
     */
    private View layoutLabelContainerView;
    private View iimgPickerQuesView;
    private TwayNumberPicker target;

    public TwayNumberPicker_ViewBinding(TwayNumberPicker target, View source)
    {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent, and this description string names the field
        // and handler in that error.
        view = Utils.findRequiredView(source, R.id.layoutPickerLabelContainer, "field 'layoutLabelContainer' and method 'onClickLabelLayout'");
        target.layoutLabelContainer = Utils.castView(view, R.id.layoutPickerLabelContainer, "field 'layoutLabelContainer'", ConstraintLayout.class);
        layoutLabelContainerView = view;

        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts, so a rapid double tap reaches onClickLabelLayout once.
        layoutLabelContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickLabelLayout();
            }
        });


        target.layoutPickerTitle = Utils.findRequiredViewAsType(source, R.id.layoutPickerTitle, "field 'layoutPickerTitle'", LinearLayout.class);
        target.tvPickerTitle = Utils.findRequiredViewAsType(source, R.id.tvPickerTitle, "field 'tvPickerTitle'", TextView.class);
        target.tvPickerSelectedValue = Utils.findRequiredViewAsType(source, R.id.tvPickerSelectedValue, "field 'tvPickerSelectedValue'", TextView.class);

        view = Utils.findRequiredView(source, R.id.imgPickerQues, "field 'imgPickerQues' and method 'onClickPickerQuestion'");
        target.imgPickerQues = Utils.castView(view, R.id.imgPickerQues, "field 'imgPickerQues'", ImageView.class);
        iimgPickerQuesView = view;

        iimgPickerQuesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickPickerQuestion();
            }
        });


        target.imgPickerArrow = Utils.findRequiredViewAsType(source, R.id.imgPickerArrow, "field 'imgPickerArrow'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        TwayNumberPicker target = this.target;
        // A second unbind() fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutLabelContainer = null;
        target.layoutPickerTitle = null;
        target.tvPickerTitle = null;
        target.tvPickerSelectedValue = null;
        target.imgPickerQues = null;
        target.imgPickerArrow = null;

        // The listeners capture the picker, so they are detached as well as dropped, or the views
        // would keep calling into it.
        layoutLabelContainerView.setOnClickListener(null);
        layoutLabelContainerView = null;
        iimgPickerQuesView.setOnClickListener(null);
        iimgPickerQuesView = null;
    }
}
