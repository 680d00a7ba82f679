/*
 * Wires a RegionActivity: two spinners, three labels and two buttons are looked up in the root
 * view and assigned to its fields, and the buttons get debounced click listeners that call
 * onClickOk and onClickCancel. The button views are kept here so unbind can detach those
 * listeners; the activity's fields are left set.
 */
package com.lorvolia.m.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwaySpinner;

public class RegionActivity_ViewBinding implements Unbinder {
    /**
     * Kept for unbind; the binding has no target field, and only the listeners capture the
     * activity.
     */
    private View btnConfirmView;

    private View btnCancelView;

    public RegionActivity_ViewBinding(final RegionActivity target, View source) {

        target.spinnerRegion = Utils.findRequiredViewAsType(source, R.id.spinnerRegion, "field 'spinnerRegion'", TwaySpinner.class);

        target.spinnerLanguage = Utils.findRequiredViewAsType(source, R.id.spinnerLanguage, "field 'spinnerLanguage'", TwaySpinner.class);
        // One lookup serves both the field and the click method, so the error message names both.
        View view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClickOk'");

        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener ignores a repeat click that arrives before its reset has been
        // posted to the main thread, so a fast double tap reaches onClickOk once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOk();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancel'");

        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });

        target.tvRegionLabel = Utils.findRequiredViewAsType(source, R.id.tvRegionLabel, "field 'tvRegionLabel'", TextView.class);

        target.tvRegionLang = Utils.findRequiredViewAsType(source, R.id.tvRegionLanguage, "field 'tvRegionLang'", TextView.class);

        target.tvRegionTitle = Utils.findRequiredViewAsType(source, R.id.tvRegionTitle, "field 'tvRegionTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Call once: a repeat call reaches setOnClickListener on a field already set to null and
        // throws.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }


}
