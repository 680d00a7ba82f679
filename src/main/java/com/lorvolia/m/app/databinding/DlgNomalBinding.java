/*
 * Gives typed access to the views of the dlg_nomal layout. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up six required children in a fixed order and
 * builds the holder only when every one is found; otherwise it throws, naming the first id it
 * could not find. The root is stored twice, in the private layout field and the public layoutRoot,
 * and it must be a ConstraintLayout.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class DlgNomalBinding {
    /**
     * Holds the same root object as layoutRoot, because bind passes the cast root view for both
     * constructor parameters.
     */
    private final ConstraintLayout layout;
    public final ScrollView layoutContent;
    public final ConstraintLayout layoutRoot;
    public final TextView tvCancel;
    public final TextView tvNomalContent;
    public final TextView tvNomalContentDes;
    public final TextView tvOk;
    public final TextView tvTitle;

    private DlgNomalBinding(ConstraintLayout layout, ScrollView layoutContent, ConstraintLayout layoutRoot, TextView tvCancel, TextView tvNomalContent, TextView tvNomalContentDes, TextView tvOk, TextView tvTitle) {
        this.layout = layout;
        this.layoutContent = layoutContent;
        this.layoutRoot = layoutRoot;
        this.tvCancel = tvCancel;
        this.tvNomalContent = tvNomalContent;
        this.tvNomalContentDes = tvNomalContentDes;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    /**
     * Also works on a view inflated elsewhere, as long as every required child id exists somewhere
     * beneath it.
     */
    public static DlgNomalBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.layout_content;
        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.layout_content);
        if (scrollView != null) {
            // The root is cast only after the first lookup succeeds. A root that lacks
            // layout_content reports the missing view rather than a ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (tvCancel != null) {
                id = R.id.tv_nomal_content;
                TextView tvNomalContent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_nomal_content);
                if (tvNomalContent != null) {
                    id = R.id.tv_nomal_content_des;
                    TextView tvNomalContentDes = (TextView) ViewBindings.findChildViewById(view, R.id.tv_nomal_content_des);
                    if (tvNomalContentDes != null) {
                        id = R.id.tv_ok;
                        TextView tvOk = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ok);
                        if (tvOk != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                return new DlgNomalBinding(constraintLayout, scrollView, constraintLayout, tvCancel, tvNomalContent, tvNomalContentDes, tvOk, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. Because later lookups never ran,
        // id still names that view: with tv_ok absent, the message carries the resource name of
        // tv_ok.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DlgNomalBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent and does not attach, so the root comes back detached and without
        // parent-generated layout params.
        return inflate(layoutInflater, null, false);
    }

    public static DlgNomalBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent here only lets the inflater build layout params for the root, and attaching
        // is left to addView. When attachToParent is true, viewGroup must not be null or addView
        // throws.
        View root = layoutInflater.inflate(R.layout.dlg_nomal, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
