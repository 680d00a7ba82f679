/*
 * ButterKnife binding for SettingMenu. It finds each required view in the inflated menu layout,
 * assigns it to its field, and wires the version-update button and back image to
 * onClickVersionUpdate and onClickCloseSettingMenu with debounced click listeners. unbind is
 * empty, so the fields and listeners stay set.
 */
package com.lorvolia.m.app.views.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;
import com.wunderlist.slidinglayer.SlidingLayer;

public class SettingMenu_ViewBinding implements Unbinder {

    public SettingMenu_ViewBinding(SettingMenu target, View source) {

        // findRequiredViewAsType fails with the quoted description when the ID is absent or the
        // view has a different type.
        target.tvSettingTitle = Utils.findRequiredViewAsType(source, R.id.tvSettingTitle, "field 'tvSettingTitle'",
                TextView.class);

        target.layoutSettingMenu = Utils.findRequiredViewAsType(source, R.id.layoutSettingMenu, "field 'layoutSettingMenu'",
                ConstraintLayout.class);

        target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.slidingLayer, "field 'slidingLayer'",
                SlidingLayer.class);

        target.recyclerViewSetting = Utils.findRequiredViewAsType(source, R.id.recyclerViewSetting, "field 'recyclerViewSetting'",
                TwayRecyclerView.class);

        View view;
        // The button serves both a field and a click handler, so it is found once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.btnSettingVersionUpdate, "field 'btnSettingVersionUpdate' and method 'onClickVersionUpdate'");
        target.btnSettingVersionUpdate = Utils.castView(view, R.id.btnSettingVersionUpdate, "field 'btnSettingVersionUpdate'", Button.class);
        viewButtonSettingUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVersionUpdate();
            }
        });

        target.layoutSlide = Utils.findRequiredViewAsType(source, R.id.layoutSlide, "field 'layoutSlide'",
                ConstraintLayout.class);

        // The back image has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.imgSettingBack, "method 'onClickCloseSettingMenu'");
        viewImgSettingBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseSettingMenu();
            }
        });
    }

    @Override
    public void unbind() {

    }

    /**
     * Hold the views that received click listeners.
     */
    private View viewButtonSettingUpdate;
    private View viewImgSettingBack;
}
