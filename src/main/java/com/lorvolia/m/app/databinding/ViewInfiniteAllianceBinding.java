/*
 * Binds the view_infinite_alliance layout: a ConstraintLayout root holding a page indicator, the
 * layout_alliance container, a LoopingViewPager banner and a service TextView. bind resolves the
 * four children in the order they are declared, each through ViewBindings.findChildViewById. It
 * builds the binding only once every one is found. The inflate overloads feed their freshly
 * inflated root into the same bind, so a layout missing any of these ids fails the same way
 * whichever entry point is used.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;
import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewInfiniteAllianceBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PageIndicatorView allianceIndicatorView;

    @NonNull
    public final ConstraintLayout layoutAlliance;

    @NonNull
    public final LoopingViewPager loopingAllianceBanner;

    @NonNull
    public final TextView tvAllianceService;

    private ViewInfiniteAllianceBinding(@NonNull ConstraintLayout rootView,
            @NonNull PageIndicatorView allianceIndicatorView,
            @NonNull ConstraintLayout layoutAlliance,
            @NonNull LoopingViewPager loopingAllianceBanner, @NonNull TextView tvAllianceService) {
        this.rootView = rootView;
        this.allianceIndicatorView = allianceIndicatorView;
        this.layoutAlliance = layoutAlliance;
        this.loopingAllianceBanner = loopingAllianceBanner;
        this.tvAllianceService = tvAllianceService;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInfiniteAllianceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The id is spelled allinaceIndicatorView while the field is allianceIndicatorView;
            // the field is filled from this id.
            id = R.id.allinaceIndicatorView;
            PageIndicatorView allianceIndicatorView = ((PageIndicatorView) ViewBindings.findChildViewById(rootView, id));
            if (allianceIndicatorView == null) {
                break missingId;
            }

            id = R.id.layout_alliance;
            ConstraintLayout layoutAlliance = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (layoutAlliance == null) {
                break missingId;
            }

            id = R.id.loopingAllianceBanner;
            LoopingViewPager loopingAllianceBanner = ((LoopingViewPager) ViewBindings.findChildViewById(rootView, id));
            if (loopingAllianceBanner == null) {
                break missingId;
            }

            id = R.id.tvAllianceService;
            TextView tvAllianceService = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tvAllianceService == null) {
                break missingId;
            }

            return new ViewInfiniteAllianceBinding((ConstraintLayout) rootView,
                    allianceIndicatorView, layoutAlliance, loopingAllianceBanner,
                    tvAllianceService);
        }
        // Suppose the indicator and layout_alliance are present but loopingAllianceBanner is
        // missing. Then id still holds R.id.loopingAllianceBanner here, so the message names that
        // id and no later lookups run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewInfiniteAllianceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInfiniteAllianceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false for the inflater call; the root is added by hand below
        // only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_infinite_alliance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
