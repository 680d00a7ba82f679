/*
 * Binds the view_infinite_pager layout, which uses the ids of ViewInfiniteAllianceBinding and
 * ViewInfiniteEventBinding together: the alliance indicator, container, banner and service label,
 * and the event container, pager, indicator and two labels. bind resolves all nine ids under the
 * ConstraintLayout root in alphabetical id order and throws on the first that is absent, naming it
 * by resource name. The inflate overloads inflate this one layout and route it through bind. A
 * caller therefore gets either a binding with every field set or an exception, never a partial
 * binding.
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

public final class ViewInfinitePagerBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This binding has two PageIndicatorView fields: this one is found by the id
     * allinaceIndicatorView, and pageIndicatorView by the id pageIndicatorView.
     */
    @NonNull
    public final PageIndicatorView allianceIndicatorView;

    @NonNull
    public final ConstraintLayout layoutAlliance;

    @NonNull
    public final ConstraintLayout layoutMainCopy;

    @NonNull
    public final LoopingViewPager loopingAllianceBanner;

    /**
     * This is the second LoopingViewPager; the two pagers share a type, so only the id lookup in
     * bind decides which view lands in which field.
     */
    @NonNull
    public final LoopingViewPager loopingViewPager;

    @NonNull
    public final PageIndicatorView pageIndicatorView;

    @NonNull
    public final TextView tvAllianceService;

    @NonNull
    public final TextView tvGoodEvent;

    @NonNull
    public final TextView tvTway;

    private ViewInfinitePagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull PageIndicatorView allianceIndicatorView,
            @NonNull ConstraintLayout layoutAlliance, @NonNull ConstraintLayout layoutMainCopy,
            @NonNull LoopingViewPager loopingAllianceBanner,
            @NonNull LoopingViewPager loopingViewPager, @NonNull PageIndicatorView pageIndicatorView,
            @NonNull TextView tvAllianceService, @NonNull TextView tvGoodEvent,
            @NonNull TextView tvTway) {
        this.rootView = rootView;
        this.allianceIndicatorView = allianceIndicatorView;
        this.layoutAlliance = layoutAlliance;
        this.layoutMainCopy = layoutMainCopy;
        this.loopingAllianceBanner = loopingAllianceBanner;
        this.loopingViewPager = loopingViewPager;
        this.pageIndicatorView = pageIndicatorView;
        this.tvAllianceService = tvAllianceService;
        this.tvGoodEvent = tvGoodEvent;
        this.tvTway = tvTway;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInfinitePagerBinding bind(@NonNull View rootView) {
        int id;
        // With nine required views, a layout that holds the alliance views but lacks
        // layout_maincopy stops at the third lookup. id then equals R.id.layout_maincopy, and the
        // six later lookups never run.
        missingId:
        {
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

            id = R.id.layout_maincopy;
            ConstraintLayout layoutMainCopy = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (layoutMainCopy == null) {
                break missingId;
            }

            id = R.id.loopingAllianceBanner;
            LoopingViewPager loopingAllianceBanner = ((LoopingViewPager) ViewBindings.findChildViewById(rootView, id));
            if (loopingAllianceBanner == null) {
                break missingId;
            }

            id = R.id.loopingViewPager;
            LoopingViewPager loopingViewPager = ((LoopingViewPager) ViewBindings.findChildViewById(rootView, id));
            if (loopingViewPager == null) {
                break missingId;
            }

            id = R.id.pageIndicatorView;
            PageIndicatorView pageIndicatorView = ((PageIndicatorView) ViewBindings.findChildViewById(rootView, id));
            if (pageIndicatorView == null) {
                break missingId;
            }

            id = R.id.tvAllianceService;
            TextView tvAllianceService = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tvAllianceService == null) {
                break missingId;
            }

            id = R.id.tvGoodEvent;
            TextView tvGoodEvent = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tvGoodEvent == null) {
                break missingId;
            }

            id = R.id.tvTway;
            TextView tvTway = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tvTway == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order.
            // Several arguments share a type, so swapping two same-typed arguments would compile
            // but bind the wrong views.
            return new ViewInfinitePagerBinding((ConstraintLayout) rootView, allianceIndicatorView,
                    layoutAlliance, layoutMainCopy, loopingAllianceBanner, loopingViewPager,
                    pageIndicatorView, tvAllianceService, tvGoodEvent, tvTway);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewInfinitePagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no parent-derived layout params until a caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInfinitePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root; addView below does it only
        // when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.view_infinite_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
