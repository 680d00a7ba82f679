/*
 * Binds the view_infinite_event layout, all below a ConstraintLayout root: its layout_maincopy
 * container, a LoopingViewPager with its PageIndicatorView, and the tvGoodEvent and tvTway labels.
 * bind walks the five ids in declaration order and returns a binding only when all five resolve;
 * the first missing one becomes the subject of a NullPointerException. Fields are final and
 * public, so after bind the references are fixed for the life of the binding object and callers
 * read them directly.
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

public final class ViewInfiniteEventBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the id layout_maincopy, not from an id matching the field name.
     */
    @NonNull
    public final ConstraintLayout layoutMainCopy;

    @NonNull
    public final LoopingViewPager loopingViewPager;

    @NonNull
    public final PageIndicatorView pageIndicatorView;

    @NonNull
    public final TextView tvGoodEvent;

    @NonNull
    public final TextView tvTway;

    private ViewInfiniteEventBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutMainCopy, @NonNull LoopingViewPager loopingViewPager,
            @NonNull PageIndicatorView pageIndicatorView, @NonNull TextView tvGoodEvent,
            @NonNull TextView tvTway) {
        this.rootView = rootView;
        this.layoutMainCopy = layoutMainCopy;
        this.loopingViewPager = loopingViewPager;
        this.pageIndicatorView = pageIndicatorView;
        this.tvGoodEvent = tvGoodEvent;
        this.tvTway = tvTway;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInfiniteEventBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching. On break, the error path therefore reports the id
        // of the lookup that just failed, not an earlier one.
        missingId:
        {
            id = R.id.layout_maincopy;
            ConstraintLayout layoutMainCopy = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (layoutMainCopy == null) {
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

            // All five references come from the root passed in, so the binding holds views of one
            // inflated tree; the root itself is cast and stored as the value getRoot returns.
            return new ViewInfiniteEventBinding((ConstraintLayout) rootView, layoutMainCopy,
                    loopingViewPager, pageIndicatorView, tvGoodEvent, tvTway);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewInfiniteEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInfiniteEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent while passing false gives the root layout params from the
        // parent without the inflater attaching it, which leaves attachment to the flag below.
        View root = inflater.inflate(R.layout.view_infinite_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
