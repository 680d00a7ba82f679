/*
 * Binds the tab notification row layout, R.layout.row_notification_list_item_tab1, to typed view
 * references. inflate builds the tree and optionally attaches it, then bind resolves six children
 * by id in order, stopping with a NullPointerException that names the first id it cannot find. The
 * root LinearLayout doubles as the container field, so container and getRoot return the same
 * object.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class RowNotificationListItemTab1Binding {
    private final LinearLayout rootView;

    /**
     * Not looked up: bind assigns the root itself here.
     */
    public final LinearLayout container;

    public final ImageView imgNotificationGoLink;

    public final ImageView ivImportNoti;

    public final ImageView ivNewNoti;

    public final LinearLayout layoutPushTop;

    public final TextView tvNotiTitle;

    public final TextView tvRegDate;

    private RowNotificationListItemTab1Binding(LinearLayout rootView,
            LinearLayout container, ImageView imgNotificationGoLink,
            ImageView ivImportNoti, ImageView ivNewNoti,
            LinearLayout layoutPushTop, TextView tvNotiTitle,
            TextView tvRegDate) {
        this.rootView = rootView;
        this.container = container;
        this.imgNotificationGoLink = imgNotificationGoLink;
        this.ivImportNoti = ivImportNoti;
        this.ivNewNoti = ivNewNoti;
        this.layoutPushTop = layoutPushTop;
        this.tvNotiTitle = tvNotiTitle;
        this.tvRegDate = tvRegDate;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowNotificationListItemTab1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching so layout params come from parent, then attaches
     * manually when asked; parent must be non-null if attachToParent is true.
     */
    public static RowNotificationListItemTab1Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_notification_list_item_tab1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowNotificationListItemTab1Binding bind(View rootView) {
        int id;
        // A break leaves id set to the lookup that failed; the statements after the block turn it
        // into the exception message.
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-view error.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.imgNotificationGoLink;
            ImageView imgNotificationGoLink = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgNotificationGoLink == null) {
                break missingId;
            }

            id = R.id.ivImportNoti;
            ImageView ivImportNoti = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImportNoti == null) {
                break missingId;
            }

            id = R.id.ivNewNoti;
            ImageView ivNewNoti = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNewNoti == null) {
                break missingId;
            }

            id = R.id.layoutPushTop;
            LinearLayout layoutPushTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPushTop == null) {
                break missingId;
            }

            id = R.id.tvNotiTitle;
            TextView tvNotiTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotiTitle == null) {
                break missingId;
            }

            // Last required child; once found, every constructor argument is known to be non-null.
            id = R.id.tvRegDate;
            TextView tvRegDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRegDate == null) {
                break missingId;
            }

            return new RowNotificationListItemTab1Binding((LinearLayout) rootView, container,
                    imgNotificationGoLink, ivImportNoti, ivNewNoti, layoutPushTop, tvNotiTitle,
                    tvRegDate);
        }

        // Example: if only ivNewNoti is absent, id was last set to R.id.ivNewNoti and the message
        // ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
