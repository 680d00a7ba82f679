/*
 * Reads the notices from the popup's arguments as JSON and turns them into a list with Gson. It
 * hands that list to a looping pager adapter, which draws one notice per page. The arrow handlers
 * move the pager by one item, and current() maps the pager's item back to a list index so the link
 * handler can open the notice being shown. The confirm handler records today's day before
 * dismissing, but only when the check box is ticked. The pager field must already be set when the
 * superclass's onCreateView returns, because the adapter is attached right after that call.
 */
package com.lorvolia.m.app.views.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.AppMainNotice;
import com.lorvolia.m.app.utils.AirportTextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The notices popup: the notices given (argument "notices", their JSON list) one page at a time,
 * with previous and next arrows, a link to the current notice's page, and "don't show again
 * today", which keeps the day in Prefs "noticeHideDate" when the popup is confirmed.
 */
public class NoticePopup extends BoundPopup {

    public static final String ARG_NOTICES = "notices";
    public static final String PREF_HIDE_DATE = "noticeHideDate";

    TextView tvNoticeTitle;
    ImageView imgNoticeClose;
    View viewNoticeLine;
    TextView tvNoticeHidden;
    LoopingViewPager noticeViewPager;
    TextView tvNoticeConfirm;
    ImageView btnLeftNotice;
    ImageView btnRightNotice;
    TextView tvDetailNoitce;
    CheckBox chkNoticeConfirmToday;
    LinearLayout layout_chkToday;
    LinearLayout layout_DetailNotice;

    private NoticeAdapter adapter;

    @Override
    protected int layout() {
        return R.layout.popup_notice_mk3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Missing arguments or a missing "notices" key give null here, which becomes an empty list
        // below.
        String json = getArguments() != null ? getArguments().getString(ARG_NOTICES) : null;
        ArrayList<AppMainNotice> notices = json != null
                ? new Gson().fromJson(json, new TypeToken<ArrayList<AppMainNotice>>() { }.getType()) : new ArrayList<>();
        // Gson can return null, for instance when the JSON is the text null, so this falls back to
        // an empty list and the adapter never holds null.
        adapter = new NoticeAdapter(notices != null ? notices : new ArrayList<>());
        noticeViewPager.setAdapter(adapter);
        return view;
    }

    /** Today as Prefs "noticeHideDate" keeps it. */
    public static String today() {
        // Year, month and day as digits with no separators, so two values are equal only on the
        // same day. Locale.ROOT keeps the digits the same whatever the device language is.
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }

    private AppMainNotice current() {
        // The looping pager's item index is not a list index, so the adapter maps it back. The
        // range check yields null when the list is empty.
        int position = adapter.getListPosition(noticeViewPager.getCurrentItem());
        return position >= 0 && position < adapter.getListCount() ? adapter.notice(position) : null;
    }

    void onclickClose() {
        dismissAllowingStateLoss();
    }

    void onClickConfirm() {
        if (chkNoticeConfirmToday.isChecked()) {
            // When the box is unticked, the stored day is left as it was.
            Prefs.putString(PREF_HIDE_DATE, today());
        }
        dismissAllowingStateLoss();
    }

    void onClickBackword() {
        noticeViewPager.setCurrentItem(noticeViewPager.getCurrentItem() - 1, true);
    }

    void onClickFoword() {
        noticeViewPager.setCurrentItem(noticeViewPager.getCurrentItem() + 1, true);
    }

    /** The current notice's page. */
    void onClickContent() {
        AppMainNotice notice = current();
        if (notice != null && AirportTextUtils.INSTANCE.isNotEmpty(notice.getLinkUrl())) {
            AirportTextUtils.INSTANCE.openUrl(requireContext(), notice.getLinkUrl());
        }
    }

    void onClickChkNoticeConfirmToday() {
        chkNoticeConfirmToday.setChecked(!chkNoticeConfirmToday.isChecked());
    }

    /** One notice per page: its title and the day it was posted. */
    private class NoticeAdapter extends LoopingPagerAdapter<AppMainNotice> {

        NoticeAdapter(ArrayList<AppMainNotice> notices) {
            // The true argument asks the library for an endless loop of pages. requireContext
            // works here because the adapter is built in onCreateView, while the popup is
            // attached.
            super(requireContext(), notices, true);
        }

        AppMainNotice notice(int position) {
            return itemList.get(position);
        }

        @Override
        protected View inflateView(int viewType, ViewGroup container, int listPosition) {
            return LayoutInflater.from(context).inflate(R.layout.item_notice_popup, container, false);
        }

        @Override
        protected void bindView(View convertView, int listPosition, int viewType) {
            AppMainNotice notice = itemList.get(listPosition);
            TextView content = convertView.findViewById(R.id.tvNoticeContent);
            content.setText(notice.getNoticeTitle() + "\n" + notice.getRegDate());
        }
    }
}
