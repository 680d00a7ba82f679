/*
 * Binds the region dropdown row, R.layout.row_region_dropdown, exposing a title TextView and a
 * second TextView named tvRegionHidden. bind looks up tvRegionHidden, then tvRegionTitle, and
 * throws a NullPointerException naming whichever is found missing first.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class RowRegionDropdownBinding {
    private final ConstraintLayout rootView;

    public final TextView tvRegionHidden;

    public final TextView tvRegionTitle;

    private RowRegionDropdownBinding(ConstraintLayout rootView,
            TextView tvRegionHidden, TextView tvRegionTitle) {
        this.rootView = rootView;
        this.tvRegionHidden = tvRegionHidden;
        this.tvRegionTitle = tvRegionTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowRegionDropdownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowRegionDropdownBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_region_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowRegionDropdownBinding bind(View rootView) {
        int id;
        // Labeled block: any break skips the constructor call with id holding the failed lookup.
        missingId: {
            id = R.id.tvRegionHidden;
            TextView tvRegionHidden = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRegionHidden == null) {
                break missingId;
            }

            id = R.id.tvRegionTitle;
            TextView tvRegionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRegionTitle == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the root must be a ConstraintLayout for
            // this cast.
            return new RowRegionDropdownBinding((ConstraintLayout) rootView, tvRegionHidden,
                    tvRegionTitle);
        }

        // Example: if tvRegionHidden is present but tvRegionTitle is not, id is R.id.tvRegionTitle
        // here and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
