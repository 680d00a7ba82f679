/*
 * Binds NotificationPodPopup's list, title and empty-label views by resource id and routes taps on
 * the close icon to onClickClose, which dismisses the dialog.
 */
package com.lorvolia.m.app.views.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

public class NotificationPodPopup_ViewBinding implements Unbinder {

    public NotificationPodPopup_ViewBinding(final NotificationPodPopup target, View source) {
        target.recyclerNotificationPod = Utils.findRequiredViewAsType(source, R.id.recyclerNotificationPod,
                "field 'recyclerNotificationPod'", TwayRecyclerView.class);
        target.tvNotificationPodTitle = Utils.findRequiredViewAsType(source, R.id.tvNotificationPodTitle, "field 'tvNotificationPodTitle'", TextView.class);
        target.tvPushBlank = Utils.findRequiredViewAsType(source, R.id.tvPushBlank, "field 'tvPushBlank'", TextView.class);

        view = Utils.findRequiredView(source, R.id.imgNotificationPodClose, "method 'onClickClose'");
        this.view = view;
        // ButterKnife's debouncing listener drops taps that arrive while an earlier debounced
        // click is still being handled, so rapid repeated taps call onClickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClickClose();
            }
        });
    }

    /**
     * Does nothing: the target's fields and the click listener stay in place.
     */
    @Override
    public void unbind() {}

    private View view;
}
