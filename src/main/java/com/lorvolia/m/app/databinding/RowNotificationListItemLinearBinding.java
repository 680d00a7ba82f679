/*
 * Holds direct references to the views of the swipeable notification row,
 * R.layout.row_notification_list_item_linear, so callers reach them without repeated lookups. Both
 * inflate overloads build the view tree and hand it to bind, which looks up each required child by
 * id in a fixed order, casts it to its widget type and passes everything to the private
 * constructor. The first child that cannot be found stops binding with a NullPointerException
 * naming that id, so an instance exists only when every field is non-null. The root must be a
 * SwipeLayout, and swipeLayout and getRoot return that same root object.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class RowNotificationListItemLinearBinding {
    private final SwipeLayout rootView;

    public final LinearLayout bottomWrapper;

    public final ImageView imgNotificationGoLink;

    public final LinearLayout layoutPushTop;

    /**
     * Same object as rootView, since bind assigns the cast root here instead of looking up a
     * child.
     */
    public final SwipeLayout swipeLayout;

    public final TextView tvNotificationDetail;

    public final TextView tvNotificationHiddenUrl;

    public final TextView tvNotificationHiddenView;

    public final TextView tvNotificationItemMessage;

    public final TextView tvNotificationItemTime;

    public final TextView tvNotificationItemTitle;

    public final TextView tvPushPodDel;

    /**
     * Only bind calls this, after every lookup succeeded, so no argument is null.
     */
    private RowNotificationListItemLinearBinding(SwipeLayout rootView,
            LinearLayout bottomWrapper, ImageView imgNotificationGoLink,
            LinearLayout layoutPushTop, SwipeLayout swipeLayout,
            TextView tvNotificationDetail, TextView tvNotificationHiddenUrl,
            TextView tvNotificationHiddenView, TextView tvNotificationItemMessage,
            TextView tvNotificationItemTime, TextView tvNotificationItemTitle,
            TextView tvPushPodDel) {
        this.rootView = rootView;
        this.bottomWrapper = bottomWrapper;
        this.imgNotificationGoLink = imgNotificationGoLink;
        this.layoutPushTop = layoutPushTop;
        this.swipeLayout = swipeLayout;
        this.tvNotificationDetail = tvNotificationDetail;
        this.tvNotificationHiddenUrl = tvNotificationHiddenUrl;
        this.tvNotificationHiddenView = tvNotificationHiddenView;
        this.tvNotificationItemMessage = tvNotificationItemMessage;
        this.tvNotificationItemTime = tvNotificationItemTime;
        this.tvNotificationItemTitle = tvNotificationItemTitle;
        this.tvPushPodDel = tvPushPodDel;
    }

    public SwipeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the inflater does not apply the row root's layout_*
     * attributes; the caller attaches the row itself.
     */
    public static RowNotificationListItemLinearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowNotificationListItemLinearBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent while
        // the view stays detached; attachment is done explicitly below. parent must be non-null
        // when attachToParent is true, or addView fails.
        View root = inflater.inflate(R.layout.row_notification_list_item_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowNotificationListItemLinearBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // tried, so the code after the block reports exactly the first missing view; reaching the
        // return inside means all were found.
        missingId: {
            id = R.id.bottom_wrapper;
            LinearLayout bottomWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomWrapper == null) {
                break missingId;
            }

            id = R.id.imgNotificationGoLink;
            ImageView imgNotificationGoLink = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgNotificationGoLink == null) {
                break missingId;
            }

            id = R.id.layoutPushTop;
            LinearLayout layoutPushTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPushTop == null) {
                break missingId;
            }

            // The root itself serves as swipeLayout with no lookup, but the cast throws
            // ClassCastException if the layout's root is not a SwipeLayout.
            SwipeLayout swipeLayout = (SwipeLayout) rootView;

            // Example: if bottom_wrapper, imgNotificationGoLink and layoutPushTop were found but
            // this id is absent, the break leaves id = R.id.tvNotificationDetail and the message
            // names that resource.
            id = R.id.tvNotificationDetail;
            TextView tvNotificationDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationDetail == null) {
                break missingId;
            }

            id = R.id.tvNotificationHiddenUrl;
            TextView tvNotificationHiddenUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationHiddenUrl == null) {
                break missingId;
            }

            id = R.id.tvNotificationHiddenView;
            TextView tvNotificationHiddenView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationHiddenView == null) {
                break missingId;
            }

            id = R.id.tvNotificationItemMessage;
            TextView tvNotificationItemMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationItemMessage == null) {
                break missingId;
            }

            id = R.id.tvNotificationItemTime;
            TextView tvNotificationItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationItemTime == null) {
                break missingId;
            }

            id = R.id.tvNotificationItemTitle;
            TextView tvNotificationItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationItemTitle == null) {
                break missingId;
            }

            id = R.id.tvPushPodDel;
            TextView tvPushPodDel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPushPodDel == null) {
                break missingId;
            }

            return new RowNotificationListItemLinearBinding((SwipeLayout) rootView, bottomWrapper,
                    imgNotificationGoLink, layoutPushTop, swipeLayout, tvNotificationDetail,
                    tvNotificationHiddenUrl, tvNotificationHiddenView, tvNotificationItemMessage,
                    tvNotificationItemTime, tvNotificationItemTitle, tvPushPodDel);
        }

        // getResourceName turns the numeric id into its package:type/entry name so the exception
        // text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
