/*
 * Connects a notification row's views to the adapter's ViewHolder: the constructor looks up twelve
 * views in the inflated row by resource id and assigns each to the matching ViewHolder field, cast
 * to the declared type. ButterKnife's findRequiredViewAsType throws an IllegalStateException
 * naming the quoted field when an id is absent or has another type, so a row layout that lacks any
 * of these ids fails when the holder is created.
 */
package com.lorvolia.m.app.views.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.lorvolia.m.app.R;

public class NotificationPodPopup$NotificationListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Runs when the ViewHolder constructor calls ButterKnife.bind(this, view), so every field is
     * set before onBindViewHolder touches it; source is the inflated
     * row_notification_list_item_linear view.
     */
    public NotificationPodPopup$NotificationListAdapter$ViewHolder_ViewBinding(
            final com.lorvolia.m.app.views.popup.NotificationPodPopup.NotificationListAdapter.ViewHolder target, View source) {
        target.tvNotificationItemTitle = Utils.findRequiredViewAsType(source, R.id.tvNotificationItemTitle,
                "field 'tvNotificationItemTitle'", TextView.class);
        target.tvNotificationItemMessage = Utils.findRequiredViewAsType(source, R.id.tvNotificationItemMessage,
                "field 'tvNotificationItemMessage'", TextView.class);
        target.tvNotificationItemTime = Utils.findRequiredViewAsType(source, R.id.tvNotificationItemTime,
                "field 'tvNotificationItemTime'", TextView.class);
        target.tvNotificationHiddenUrl = Utils.findRequiredViewAsType(source, R.id.tvNotificationHiddenUrl,
                "field 'tvNotificationHiddenUrl'", TextView.class);
        target.imgNotificationGoLink = Utils.findRequiredViewAsType(source, R.id.imgNotificationGoLink, "field 'imgNotificationGoLink'", ImageView.class);
        target.tvNotificationDetail = Utils.findRequiredViewAsType(source, R.id.tvNotificationDetail, "field 'tvNotificationDetail'", TextView.class);
        target.tvNotificationHiddenView = Utils.findRequiredViewAsType(source, R.id.tvNotificationHiddenView,
                "field 'tvNotificationHiddenView'", TextView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
        target.bottom_wrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottom_wrapper'", LinearLayout.class);
        target.layoutPushTop = Utils.findRequiredViewAsType(source, R.id.layoutPushTop, "field 'layoutPushTop'", LinearLayout.class);
        target.layoutPushBot = Utils.findRequiredViewAsType(source, R.id.layoutPushBot, "field 'layoutPushBot'", LinearLayout.class);
        target.tvPushPodDel = Utils.findRequiredViewAsType(source, R.id.tvPushPodDel, "field 'tvPushPodDel'", TextView.class);
    }

    /**
     * Does nothing, so the ViewHolder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {}
}
