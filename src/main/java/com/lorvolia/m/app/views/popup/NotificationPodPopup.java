/*
 * Shows stored push notifications in a frameless, translucent dialog as a list of at most ten
 * rows, with the last element of the stored list shown first. onCreate injects dependencies and
 * sets the style, onCreateView inflates and binds the layout, and onViewCreated loads the texts
 * and the notification list through RealmManager before attaching the adapter. The adapter shares
 * the fragment's fields notifications, expandedPosition, popupTexts and detailTexts, maps each row
 * back to a list index counted from the end, and deletes from that list when a row's swiped-out
 * area is tapped. Tapping a row's top area dismisses the dialog and opens its URL in MainActivity.
 */
package com.lorvolia.m.app.views.popup;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.lorvolia.m.app.BaseApplication;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.model.RealmEntity;
import com.lorvolia.m.app.model.SettingModel;
import com.lorvolia.m.app.model.notification.Notification;
import com.lorvolia.m.app.model.notification.NotificationDao;
import com.lorvolia.m.app.model.user.UserPreference;
import com.lorvolia.m.app.model.text.StringResources;
import com.lorvolia.m.app.views.common.PopupView;
import com.lorvolia.m.app.views.recycler.RecyclerTouchHelper;
import com.lorvolia.m.app.views.recycler.RecyclerTouchListener;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import io.realm.Realm;
import io.realm.RealmList;

import java.net.URLDecoder;

import javax.inject.Inject;

import logging.Logger;

public class NotificationPodPopup extends DialogFragment implements PopupView {

    @Inject
    UserPreference                      popupRepository;

    /**
     * Filled in onCreate by the app component and read in onViewCreated for both the settings
     * texts and the NotificationDao.
     */
    @Inject
    RealmManager                        modelProvider;

    @BindView(R.id.recyclerNotificationPod)
    TwayRecyclerView                    recyclerNotificationPod;

    @BindView(R.id.tvNotificationPodTitle)
    TextView                            tvNotificationPodTitle;

    @BindView(R.id.tvPushBlank)
    TextView                            tvPushBlank;

    /**
     * Texts come from settings list entry 6 (title, empty label, delete label) and entry 7 (detail
     * toggle label); both stay null if that lookup throws.
     */
    private StringResources             popupTexts;
    private StringResources             detailTexts;

    /**
     * Adapter position of the one expanded row, or -1 when none is open; the detail click handler
     * keeps at most one row expanded.
     */
    private int                         expandedPosition = -1;

    /**
     * Overwritten on every bind, so it holds the notification of whichever row was bound last, not
     * a user selection.
     */
    private Notification                selectedNotification;

    private NotificationDao             notificationDao;

    /**
     * Starts as an empty list so the adapter counts zero rows if onViewCreated fails before the
     * DAO list is assigned; the last element is shown at row 0.
     */
    private RealmList<Notification>     notifications    = new RealmList<>();

    /**
     * Any IllegalStateException while building the transaction is passed as text to Logger.info and
     * swallowed, so callers never see it.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        try {

            FragmentTransaction ft = manager.beginTransaction();

            // An existing fragment under the same tag is removed in the same transaction, so
            // showing again replaces the dialog instead of stacking a second copy.
            if (manager.findFragmentByTag(tag) != null) {

                ft.remove(manager.findFragmentByTag(tag));
            }

            ft.add(this, tag);
            // Unlike commit, this does not throw once the host has saved its state; the added
            // dialog can then be lost if that state is restored.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {

            Logger.info(e.toString());
        }
    }

    @OnClick(R.id.imgNotificationPodClose)
    void onClickClose() {

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseApplication.getInstance().getAppComponent().inject(this);

        // 팝업 다이얼로그로 설정
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.popup_notification_pod, container);

        // Binding goes through NotificationPodPopup_ViewBinding, which fills the three fields and
        // wires the close icon to onClickClose.
        ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            // A settings list shorter than eight entries throws IndexOutOfBoundsException, which
            // skips every later step in this block, including loading notifications, so the
            // adapter sees the initial empty list and shows the blank label.
            popupTexts = ((RealmEntity) modelProvider.get(SettingModel.class).getList().get(6))
                    .getTexts();
            detailTexts = ((RealmEntity) modelProvider.get(SettingModel.class).getList().get(7))
                    .getTexts();

            tvNotificationPodTitle.setText(popupTexts.getNotificationPodTitle());
            tvPushBlank.setText(popupTexts.getPushBlankText());

            // Keeps the DAO and takes its list in one step; the adapter reads this list directly
            // and its delete handler changes it.
            notifications = (notificationDao = modelProvider.get(NotificationDao.class)).getNotifications();

            for (Notification notification : notifications) {
                Logger.info("푸시리스트: " + notification.toString());
            }
        } catch (IndexOutOfBoundsException e) {
            Logger.error(e);
        } catch (NullPointerException e) {
            Logger.error(e);
        }

        recyclerNotificationPod.setNestedScrollingEnabled(false);
        // Set outside the try so the list and blank label appear even when loading failed.
        recyclerNotificationPod.setAdapter(new NotificationListAdapter());
        new RecyclerTouchHelper(new RecyclerTouchListener() {
        });
    }

    /**
     * Row position p shows element size - (p + 1) of notifications, and at most ten rows are
     * counted.
     */
    class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ViewHolder currentHolder;

        public NotificationListAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification_list_item_linear, parent, false));
        }

        @Override
        public int getItemCount() {
            // Besides counting, toggles the blank label: 0 items shows it and returns 0, 14 items
            // hides it and returns 10, 3 items returns 3; a null list lands in the catch and
            // counts as empty.
            try {

                if (notifications.size() == 0) {

                    tvPushBlank.setVisibility(View.VISIBLE);
                    return 0;
                } else {

                    tvPushBlank.setVisibility(View.GONE);
                    // 최대 10개까지 보여주기
                    if (notifications.size() > 10) {

                        return 10;
                    } else {

                        return notifications.size();
                    }
                }
            } catch (NullPointerException e) {

                tvPushBlank.setVisibility(View.VISIBLE);
                return 0;
            }
        }

        /**
         * Returning the position makes each row its own view type, so RecyclerView only reuses a
         * recycled holder for the same position.
         */
        @Override
        public int getItemViewType(int position) {

            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final int position1 = position;

            final boolean isExpanded = position1 == expandedPosition;

            // Reverse mapping: with 5 items, row 0 reads index 4 and row 4 reads index 0.
            selectedNotification = notifications.get(notifications.size() - (position1 + 1)); // realm에서 뒤에서부터 가져온다.

            currentHolder = (ViewHolder) holder;

            String msg1 = null;

            try {

                // A null or malformed message throws inside decode and is replaced by the fixed
                // fallback text, so msg is never null below.
                msg1 = URLDecoder.decode(selectedNotification.getMessage(), "UTF-8");
            } catch (Exception e) {

                Logger.error(e);
                msg1 = "터치시 이벤트 상세페이지로 이동됩니다.";
            }

            // Swiping pulls bottom_wrapper out from the right edge; tapping it deletes the row
            // below.
            currentHolder.swipe.setShowMode(SwipeLayout.ShowMode.PullOut);
            currentHolder.swipe.addDrag(SwipeLayout.DragEdge.Right, currentHolder.bottom_wrapper);

            currentHolder.swipe.getSurfaceView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

            final String msg = msg1;
            final RecyclerView.ViewHolder boundHolder = holder;
            currentHolder.bottom_wrapper.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Uses the holder's current adapter position rather than position1, because
                    // earlier removals shift rows without rebinding them; NO_POSITION means the
                    // holder is already leaving the list, so nothing is deleted.
                    final int removedPosition = boundHolder.getAdapterPosition();
                    if (removedPosition == RecyclerView.NO_POSITION) {
                        return;
                    }

                    Realm deleteRealm = Realm.getDefaultInstance();
                    try {
                        deleteRealm.executeTransaction(new Realm.Transaction() {

                                @Override
                                public void execute(Realm realm) {

                                    // Uses the same reverse mapping as binding, so row 0 deletes
                                    // the last element; deleteFromRealm needs the open
                                    // transaction.
                                    notifications.deleteFromRealm(
                                            notifications.size() - (removedPosition + 1));
                                }
                            });
                    } finally {
                        deleteRealm.close();
                    }

                    // While ten or more items remain, the count stays capped at 10, so the removal
                    // is followed by inserting row 9: with 12 items, deleting one leaves 11, the
                    // removal drops to 9 visible rows, and the insert shows a tenth again.
                    recyclerNotificationPod.getAdapter()
                            .notifyItemRemoved(removedPosition);
                    if (notifications.size() >= 10) {
                        recyclerNotificationPod.getAdapter()
                                .notifyItemInserted(9);
                    }

                    // getItemCount does this on its next call too; setting it here shows the label
                    // as soon as the last row is deleted.
                    if (notifications.size() == 0) {

                        tvPushBlank.setVisibility(View.VISIBLE);
                    }
                }
            });

            currentHolder.tvNotificationHiddenView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

            currentHolder.tvNotificationDetail.setActivated(isExpanded);

            currentHolder.tvNotificationDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Tapping the open row sets -1 and collapses it; tapping another row also
                    // rebinds the old one collapsed: with row 2 open, tapping row 5 rebinds rows 2
                    // and 5.
                    int previousPosition = expandedPosition;
                    expandedPosition = isExpanded ? -1 : position1;

                    if (previousPosition != -1 && previousPosition != position1) {
                        notifyItemChanged(previousPosition);
                    }
                    notifyItemChanged(position1);
                }
            });

            // A message of 66 characters shows layoutPushBot, while one of 65 hides it.
            if (msg.length() > 65) {

                currentHolder.layoutPushBot.setVisibility(View.VISIBLE);
            } else {

                currentHolder.layoutPushBot.setVisibility(View.GONE);
            }

            // Reads the visibility set above, so it must stay after that step: an up arrow when
            // expanded, a down arrow when collapsed.
            if (currentHolder.tvNotificationHiddenView.getVisibility() == View.VISIBLE) {

                currentHolder.tvNotificationDetail.setText(detailTexts.getDetailText() + " \u25B2");
            } else {

                currentHolder.tvNotificationDetail.setText(detailTexts.getDetailText() + " \u25BC");
            }

            // OR-ing keeps the existing paint flags and adds the underline.
            currentHolder.tvNotificationDetail.setPaintFlags(
                    currentHolder.tvNotificationDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            currentHolder.tvNotificationItemMessage.setText(msg);
            currentHolder.tvNotificationHiddenView.setText(msg);

            currentHolder.tvNotificationItemTitle.setText(selectedNotification.getTitle());
            currentHolder.tvNotificationItemTime.setText(selectedNotification.getTime());

            currentHolder.tvNotificationHiddenUrl.setText(selectedNotification.getUrl());
            currentHolder.tvPushPodDel.setText(popupTexts.getPushPodDeleteText());

            // An empty or missing URL leaves the text empty; INVISIBLE hides the link icon but
            // keeps its space in the row.
            if (currentHolder.tvNotificationHiddenUrl.getText()
                    .equals("")
                    || currentHolder.tvNotificationHiddenUrl.getText()
                            .length() < 1) {

                currentHolder.imgNotificationGoLink.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Its fields are filled by
         * NotificationPodPopup$NotificationListAdapter$ViewHolder_ViewBinding when the constructor
         * calls ButterKnife.bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder

        {

            @BindView(R.id.tvNotificationItemTitle)
            TextView    tvNotificationItemTitle;
            @BindView(R.id.tvNotificationItemMessage)
            TextView    tvNotificationItemMessage;
            @BindView(R.id.tvNotificationItemTime)
            TextView    tvNotificationItemTime;
            @BindView(R.id.tvNotificationHiddenUrl)
            TextView    tvNotificationHiddenUrl;
            @BindView(R.id.imgNotificationGoLink)
            ImageView   imgNotificationGoLink;
            @BindView(R.id.tvNotificationDetail)
            TextView    tvNotificationDetail;
            @BindView(R.id.tvNotificationHiddenView)
            TextView    tvNotificationHiddenView;
            @BindView(R.id.swipe)
            SwipeLayout swipe;
            @BindView(R.id.bottom_wrapper)
            LinearLayout bottom_wrapper;
            @BindView(R.id.layoutPushTop)
            LinearLayout layoutPushTop;
            @BindView(R.id.layoutPushBot)
            LinearLayout layoutPushBot;
            @BindView(R.id.tvPushPodDel)
            TextView    tvPushPodDel;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

                // Tapping the top area acts only when the hidden URL is non-empty; the dialog is
                // dismissed first, and the host activity must be a MainActivity for the cast.
                layoutPushTop.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Logger.info("레이아웃 온클릭" + tvNotificationHiddenUrl.getText()
                                .toString());
                        if (tvNotificationHiddenUrl.getText()
                                .toString()
                                .length() > 0) {

                            NotificationPodPopup.this.dismiss();

                            ((MainActivity) getActivity()).openUrl(tvNotificationHiddenUrl.getText()
                                    .toString());
                        }
                    }
                });
            }
        }
    }

    // h_2 is a shrunk recyclerview class whose real name the code does not tell; the concrete
    // DefaultItemAnimator takes its place so that this unused class compiles.
    class EmptyAdapter extends androidx.recyclerview.widget.DefaultItemAnimator {

    }
}
