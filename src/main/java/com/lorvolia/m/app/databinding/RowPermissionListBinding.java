/*
 * Gives typed access to the three views of a permission list row, R.layout.row_permission_list.
 * inflate creates the tree and passes it to bind, which resolves the image, description and title
 * by id in that order and constructs the binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class RowPermissionListBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgPermission;

    public final TextView tvPermissonDescription;

    public final TextView tvPermissonTitle;

    private RowPermissionListBinding(ConstraintLayout rootView,
            ImageView imgPermission, TextView tvPermissonDescription,
            TextView tvPermissonTitle) {
        this.rootView = rootView;
        this.imgPermission = imgPermission;
        this.tvPermissonDescription = tvPermissonDescription;
        this.tvPermissonTitle = tvPermissonTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowPermissionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowPermissionListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but left unattached; the explicit addView keeps
        // attachment under the caller's flag, and a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.row_permission_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowPermissionListBinding bind(View rootView) {
        int id;
        // Breaking out leaves id on the failed lookup, so the message below identifies it.
        missingId: {
            id = R.id.imgPermission;
            ImageView imgPermission = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPermission == null) {
                break missingId;
            }

            id = R.id.tvPermissonDescription;
            TextView tvPermissonDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPermissonDescription == null) {
                break missingId;
            }

            id = R.id.tvPermissonTitle;
            TextView tvPermissonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPermissonTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups; a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new RowPermissionListBinding((ConstraintLayout) rootView, imgPermission,
                    tvPermissonDescription, tvPermissonTitle);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
