/*
 * Holds the five views of a service list row from R.layout.row_service_list_item: two buttons, an
 * image and two text fields. inflate creates the tree and hands it to bind, which finds each child
 * by id in declaration order, casting to Button, ImageView or TextView. The binding is built only
 * if all five exist; the first missing one ends binding with a NullPointerException carrying its
 * resource name. Callers then use the public final fields, and getRoot for the ConstraintLayout
 * root.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class RowServiceListItemBinding {
    private final ConstraintLayout rootView;

    public final Button btnServiceItemDetail;

    public final Button btnServiceItemGet;

    public final ImageView imgServiceItem;

    public final TextView tvServiceItemContents;

    public final TextView tvServiceItemTitle;

    /**
     * Called only from bind, with every view already resolved.
     */
    private RowServiceListItemBinding(ConstraintLayout rootView,
            Button btnServiceItemDetail, Button btnServiceItemGet,
            ImageView imgServiceItem, TextView tvServiceItemContents,
            TextView tvServiceItemTitle) {
        this.rootView = rootView;
        this.btnServiceItemDetail = btnServiceItemDetail;
        this.btnServiceItemGet = btnServiceItemGet;
        this.imgServiceItem = imgServiceItem;
        this.tvServiceItemContents = tvServiceItemContents;
        this.tvServiceItemTitle = tvServiceItemTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowServiceListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation; attachment happens only through the explicit
     * addView, which needs a non-null parent.
     */
    public static RowServiceListItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_service_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowServiceListItemBinding bind(View rootView) {
        int id;
        // id holds the most recent lookup, so a break carries the failing id out of the block.
        missingId: {
            id = R.id.btnServiceItemDetail;
            // Cast to Button: a view under this id of another type fails with ClassCastException,
            // not the missing-view error.
            Button btnServiceItemDetail = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnServiceItemDetail == null) {
                break missingId;
            }

            id = R.id.btnServiceItemGet;
            Button btnServiceItemGet = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnServiceItemGet == null) {
                break missingId;
            }

            id = R.id.imgServiceItem;
            ImageView imgServiceItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgServiceItem == null) {
                break missingId;
            }

            id = R.id.tvServiceItemContents;
            TextView tvServiceItemContents = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvServiceItemContents == null) {
                break missingId;
            }

            id = R.id.tvServiceItemTitle;
            TextView tvServiceItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvServiceItemTitle == null) {
                break missingId;
            }

            return new RowServiceListItemBinding((ConstraintLayout) rootView, btnServiceItemDetail,
                    btnServiceItemGet, imgServiceItem, tvServiceItemContents, tvServiceItemTitle);
        }

        // Example: if both buttons are found but imgServiceItem is not, id equals
        // R.id.imgServiceItem and the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
