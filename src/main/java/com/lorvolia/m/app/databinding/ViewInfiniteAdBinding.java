/*
 * Binds the view_infinite_ad layout to typed references to its layout_mainad container and its
 * LoopingViewPager, and exposes the ConstraintLayout root through getRoot. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and hand the root to
 * bind. bind resolves the two children in order and stops at the first one that is absent.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewInfiniteAdBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutMainAd;

    @NonNull
    public final LoopingViewPager loopingAdBanner;

    private ViewInfiniteAdBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutMainAd, @NonNull LoopingViewPager loopingAdBanner) {
        this.rootView = rootView;
        this.layoutMainAd = layoutMainAd;
        this.loopingAdBanner = loopingAdBanner;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInfiniteAdBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The Java field layoutMainAd is filled from the layout id layout_mainad, so a search
            // for the field name alone will not find the layout entry.
            id = R.id.layout_mainad;
            ConstraintLayout layoutMainAd = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (layoutMainAd == null) {
                break missingId;
            }

            id = R.id.loopingAdBanner;
            LoopingViewPager loopingAdBanner = ((LoopingViewPager) ViewBindings.findChildViewById(rootView, id));
            if (loopingAdBanner == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here rather than the missing-id error.
            return new ViewInfiniteAdBinding((ConstraintLayout) rootView, layoutMainAd,
                    loopingAdBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewInfiniteAdBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInfiniteAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_infinite_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
