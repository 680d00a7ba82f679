/*
 * Holds the main screen's header bar, inflated from main_header, and routes its menu and
 * notification taps to MainActivity. The notification icon reflects a new-message flag: tapping it
 * opens the notifications, clears the newMessage preference and switches back to the plain icon.
 */
package com.lorvolia.m.app.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.di.Injector;
import com.pixplicity.easyprefs.library.Prefs;

public class MainHeaderView {
    @BindView(R.id.layoutMainHeader)
    ConstraintLayout layoutMainHeader;
    /* 메인 로고 */
    @BindView(R.id.imgMainLogo)
    ImageView imgMainLogo;
    /* 메인 상단 타이틀 */
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    /* 메인 메뉴 */
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    /* 알림 */
    @BindView(R.id.imgNotification)
    ImageView imgNotification;

    /* MainActivity */
    private MainActivity activity;
    /* Inflater */
    private LayoutInflater inflater;
    /* 레이아웃 */
    private View rootView;

    public MainHeaderView(MainActivity mainActivity, Injector injector) {
        activity = mainActivity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; callers attach getRootView() and toggle it with show and
        // hide, where hide uses GONE so the header frees its space.
        this.rootView = inflater.inflate(R.layout.main_header, null);

        ButterKnife.bind(this, rootView);

        init();
    }

    private void init() {}

    @OnClick
    void onClickSlideMenu(View v) {
        activity.openSlideMenu();
    }

    @OnClick
    void onClickNotificationPod(View v) {
        // The flag is cleared after the notifications are opened, and the icon is then reset to
        // match it.
        activity.showNotifications();
        Prefs.putBoolean("newMessage", false);
        setNotificationIcon(false);
    }

    public View getRootView() {
        return rootView;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void setNotificationIcon(boolean setNewMessage) {
        if (setNewMessage) {
            imgNotification.setImageResource(R.drawable.mainpush_new);
        } else {
            imgNotification.setImageResource(R.drawable.mainpush);
        }
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }
}
