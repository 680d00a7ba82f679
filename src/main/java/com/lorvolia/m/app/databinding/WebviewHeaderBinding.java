/*
 * Binds the webview_header layout: logo, menu and refresh ImageViews and a main title TextView
 * under a ConstraintLayout root, which is also exposed as headerLayout. bind looks up the four
 * children in order, takes headerLayout from the root without a lookup, and throws a
 * NullPointerException naming the first child id it cannot find. Both inflate overloads finish in
 * bind, so callers receive either a full binding or an exception.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class WebviewHeaderBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgMainLogo;

    @NonNull
    public final ImageView imgMenu;

    @NonNull
    public final ImageView imgRefresh;

    /**
     * This is the same object as the private rootView, so getRoot and headerLayout return one
     * view.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView tvMainTitle;

    private WebviewHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgMainLogo, @NonNull ImageView imgMenu,
            @NonNull ImageView imgRefresh, @NonNull ConstraintLayout headerLayout,
            @NonNull TextView tvMainTitle) {
        this.rootView = rootView;
        this.imgMainLogo = imgMainLogo;
        this.imgMenu = imgMenu;
        this.imgRefresh = imgRefresh;
        this.headerLayout = headerLayout;
        this.tvMainTitle = tvMainTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.imgMainLogo;
            ImageView imgMainLogo = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (imgMainLogo == null) {
                break missingId;
            }

            id = R.id.imgMenu;
            ImageView imgMenu = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (imgMenu == null) {
                break missingId;
            }

            id = R.id.imgRefresh;
            ImageView imgRefresh = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (imgRefresh == null) {
                break missingId;
            }

            // Taken from the root by cast, so this step never breaks out; the tvMainTitle lookup
            // after it still can.
            ConstraintLayout headerLayout = (ConstraintLayout) rootView;

            id = R.id.tvMainTitle;
            TextView tvMainTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tvMainTitle == null) {
                break missingId;
            }

            return new WebviewHeaderBinding((ConstraintLayout) rootView, imgMainLogo, imgMenu,
                    imgRefresh, headerLayout, tvMainTitle);
        }
        // If imgMenu is missing, for instance, imgMainLogo has already been found, id holds
        // R.id.imgMenu, and the remaining lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; addView below does so only when
        // attachToParent is true, and a null parent with true fails there.
        View root = inflater.inflate(R.layout.webview_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
