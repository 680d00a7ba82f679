package com.lorvolia.m.app.component.group.fragment;

import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.component.group.model.Topic;

/**
 * @desc 글쓰기
 * New cast screen: the edit screen in add mode. editChk stays false and no target fragment is set,
 * so no stored cast is loaded; the form starts empty and works on a new, unsaved Topic. Save posts
 * the form through CastAddJob to the cast edit address with id "0", the id of no stored cast, which
 * the server takes as a new cast. Config 4129 means the cast was added: this screen closes, and the
 * home list, which also hears 4129, refreshes.
 */
public class CastAddFragment extends CastEditFragment {
    public static final String TAG = CastAddFragment.class.getName();

    public CastAddFragment() {
        setEditChk(false);
        setCast(new Topic());
    }

    @Override
    public void updateActionBar() {
        super.updateActionBar();
        updateActionBarTitle("label_action_write", "글쓰기", "#cf3232");
    }

    @Override
    public void onEventMainThread(EventBuses.EventConfig event) {
        if (event.getConfigType() == 4129) { // cast added
            dismissLoadingBar();
            showShortToast(getLocalizedString("toast_registered", "등록 되었습니다."));
            finish();
        } else {
            super.onEventMainThread(event);
        }
    }
}
