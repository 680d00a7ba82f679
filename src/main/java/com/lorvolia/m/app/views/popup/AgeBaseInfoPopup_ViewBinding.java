/*
 * Connects an AgeBaseInfoPopup to its layout. Twelve TextViews for the title, the infant and child
 * age rows and a description go straight into the popup's fields. The confirm button and the close
 * image then get debounced click handlers that call onClickConfirm() and onClickClose(). The close
 * image is looked up only for its handler and is never stored in the popup, and unbind() detaches
 * both handlers and drops the two stored view references.
 */
package com.lorvolia.m.app.views.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class AgeBaseInfoPopup_ViewBinding implements Unbinder
{
    /**
     * These two references exist only for unbind(), and the popup's text fields are not cleared
     * there.
     */
    private View btnAgeBaseInfoConfirmView;
    private View imgAgeBaseInfoCloseView;

    public AgeBaseInfoPopup_ViewBinding(AgeBaseInfoPopup target, View source)
    {
        View view;

        target.tvAgeBaseInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoTitle, "field 'tvAgeBaseInfoTitle'", TextView.class);
        target.tvAgeBaseInfoInfant = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoInfant, "field 'tvAgeBaseInfoInfant'", TextView.class);
        target.tvAgeBaseInfoInfantInternal = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoInfantInternal, "field 'tvAgeBaseInfoInfantInternal'", TextView.class);
        target.tvAgeBaseInfoInfantInternalBase = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoInfantInternalBase, "field 'tvAgeBaseInfoInfantInternalBase'", TextView.class);
        target.tvAgeBaseInfoInfantOverSeas = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoInfantOverSeas, "field 'tvAgeBaseInfoInfantOverSeas'", TextView.class);
        target.tvAgeBaseInfoInfantOverSeasBase = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoInfantOverSeasBase, "field 'tvAgeBaseInfoInfantOverSeasBase'", TextView.class);
        target.tvAgeBaseInfoChild = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoChild, "field 'tvAgeBaseInfoChild'", TextView.class);
        target.tvAgeBaseInfoChildInternal = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoChildInternal, "field 'tvAgeBaseInfoChildInternal'", TextView.class);
        target.tvAgeBaseInfoChildInternalBase = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoChildInternalBase, "field 'tvAgeBaseInfoChildInternalBase'", TextView.class);
        target.tvAgeBaseInfoChildOverSeas = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoChildOverSeas, "field 'tvAgeBaseInfoChildOverSeas'", TextView.class);
        target.tvAgeBaseInfoChildOverSeasBase = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoChildOverSeasBase, "field 'tvAgeBaseInfoChildOverSeasBase'", TextView.class);
        target.tvAgeBaseInfoDescription = Utils.findRequiredViewAsType(source, R.id.tvAgeBaseInfoDescription, "field 'tvAgeBaseInfoDescription'", TextView.class);

        // Lookup and cast are separate steps, so the same View can be stored in the field and
        // given a listener, and a wrong widget class fails in castView.
        view = Utils.findRequiredView(source, R.id.btnAgeBaseInfoConfirm, "field 'btnAgeBaseInfoConfirm' and method 'onClickConfirm'");
        target.btnAgeBaseInfoConfirm = Utils.castView(view, R.id.btnAgeBaseInfoConfirm, "field 'btnAgeBaseInfoConfirm'", Button.class);
        btnAgeBaseInfoConfirmView = view;




        // Clicks are debounced: after one reaches onClickConfirm(), others are ignored until the
        // main thread runs the posted re-enable.
        btnAgeBaseInfoConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickConfirm();
            }
        });

        // The description names only the handler because this view has no field, and it appears in
        // the exception if the id is absent.
        view = Utils.findRequiredView(source, R.id.imgAgeBaseInfoClose, "method 'onClickClose'");

        imgAgeBaseInfoCloseView = view;


        imgAgeBaseInfoCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Clearing the listeners stops the released views from calling back into the popup through
        // this binding.
        btnAgeBaseInfoConfirmView.setOnClickListener(null);
        btnAgeBaseInfoConfirmView = null;
        imgAgeBaseInfoCloseView.setOnClickListener(null);
        imgAgeBaseInfoCloseView = null;
    }
}
