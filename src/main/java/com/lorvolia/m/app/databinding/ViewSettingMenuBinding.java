/*
 * Binds the view_setting_menu layout, all inside a ConstraintLayout root: a version-update Button,
 * a back ImageView, a title TextView, a top bar container, a layoutSlide container, a SlidingLayer
 * and a TwayRecyclerView. bind resolves the child views by id in order, takes settingMenuLayout
 * straight from the root without a lookup, and throws on the first missing child. The inflate
 * overloads produce the root and defer to bind, so both entry points enforce the same set of
 * required views.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;
import com.wunderlist.slidinglayer.SlidingLayer;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingMenuBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSettingVersionUpdate;

    @NonNull
    public final ImageView imgSettingBack;

    /**
     * Holds the same object as rootView and getRoot, since bind assigns it from the root instead
     * of searching for an id.
     */
    @NonNull
    public final ConstraintLayout settingMenuLayout;

    @NonNull
    public final ConstraintLayout layoutSettingTop;

    @NonNull
    public final ConstraintLayout layoutSlide;

    @NonNull
    public final TwayRecyclerView recyclerViewSetting;

    @NonNull
    public final SlidingLayer slidingLayer;

    @NonNull
    public final TextView tvSettingTitle;

    private ViewSettingMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSettingVersionUpdate, @NonNull ImageView imgSettingBack,
            @NonNull ConstraintLayout settingMenuLayout,
            @NonNull ConstraintLayout layoutSettingTop, @NonNull ConstraintLayout layoutSlide,
            @NonNull TwayRecyclerView recyclerViewSetting, @NonNull SlidingLayer slidingLayer,
            @NonNull TextView tvSettingTitle) {
        this.rootView = rootView;
        this.btnSettingVersionUpdate = btnSettingVersionUpdate;
        this.imgSettingBack = imgSettingBack;
        this.settingMenuLayout = settingMenuLayout;
        this.layoutSettingTop = layoutSettingTop;
        this.layoutSlide = layoutSlide;
        this.recyclerViewSetting = recyclerViewSetting;
        this.slidingLayer = slidingLayer;
        this.tvSettingTitle = tvSettingTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSettingMenuBinding bind(@NonNull View rootView) {
        int id;
        // For example, if the button and back image are found but layoutSettingTop is missing, the
        // break leaves id at R.id.layoutSettingTop and the message names it. settingMenuLayout
        // never causes a break.
        missingId:
        {
            id = R.id.btnSettingVersionUpdate;
            Button btnSettingVersionUpdate = ((Button) ViewBindings.findChildViewById(rootView, id));
            if (btnSettingVersionUpdate == null) {
                break missingId;
            }

            id = R.id.imgSettingBack;
            ImageView imgSettingBack = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (imgSettingBack == null) {
                break missingId;
            }

            // The root is taken by cast rather than by id lookup. This step cannot fail with a
            // missing id, though a root that is not a ConstraintLayout throws ClassCastException.
            ConstraintLayout settingMenuLayout = (ConstraintLayout) rootView;

            id = R.id.layoutSettingTop;
            ConstraintLayout layoutSettingTop = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (layoutSettingTop == null) {
                break missingId;
            }

            id = R.id.layoutSlide;
            ConstraintLayout layoutSlide = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (layoutSlide == null) {
                break missingId;
            }

            id = R.id.recyclerViewSetting;
            // TwayRecyclerView is a view class from the app's views.recycler package; the cast
            // fails with ClassCastException if the view with this id is of another type.
            TwayRecyclerView recyclerViewSetting = ((TwayRecyclerView) ViewBindings.findChildViewById(rootView, id));
            if (recyclerViewSetting == null) {
                break missingId;
            }

            id = R.id.slidingLayer;
            SlidingLayer slidingLayer = ((SlidingLayer) ViewBindings.findChildViewById(rootView, id));
            if (slidingLayer == null) {
                break missingId;
            }

            id = R.id.tvSettingTitle;
            TextView tvSettingTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tvSettingTitle == null) {
                break missingId;
            }

            // rootView and settingMenuLayout are both given the same cast root, so two constructor
            // arguments refer to one view.
            return new ViewSettingMenuBinding((ConstraintLayout) rootView,
                    btnSettingVersionUpdate, imgSettingBack, settingMenuLayout, layoutSettingTop,
                    layoutSlide, recyclerViewSetting, slidingLayer, tvSettingTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false attaches nothing yet; the root is added only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_setting_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
