/*
 * Binds the top item of the service list, R.layout.row_service_list_top_item, exposing one
 * ImageView and one TextView. bind resolves imgServiceTopItem and then tvServiceTopItem by id and
 * builds the binding around the ConstraintLayout root, or throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class RowServiceListTopItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgServiceTopItem;

    public final TextView tvServiceTopItem;

    private RowServiceListTopItemBinding(ConstraintLayout rootView,
            ImageView imgServiceTopItem, TextView tvServiceTopItem) {
        this.rootView = rootView;
        this.imgServiceTopItem = imgServiceTopItem;
        this.tvServiceTopItem = tvServiceTopItem;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowServiceListTopItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The row is inflated detached and added to parent only when attachToParent is true; parent
     * must then be non-null.
     */
    public static RowServiceListTopItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_service_list_top_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowServiceListTopItemBinding bind(View rootView) {
        int id;
        // A break jumps past the return to the error path with id still set to the failed lookup.
        missingId: {
            id = R.id.imgServiceTopItem;
            ImageView imgServiceTopItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgServiceTopItem == null) {
                break missingId;
            }

            id = R.id.tvServiceTopItem;
            TextView tvServiceTopItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTopItem == null) {
                break missingId;
            }

            return new RowServiceListTopItemBinding((ConstraintLayout) rootView, imgServiceTopItem,
                    tvServiceTopItem);
        }

        // Example: a layout lacking tvServiceTopItem yields that id's full resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
