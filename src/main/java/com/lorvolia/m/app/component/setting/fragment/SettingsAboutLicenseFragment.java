/*
 * Shows the open source license layout as a pushed screen with its own action bar and no click
 * cases of its own.
 */
package com.lorvolia.m.app.component.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.fragment.BaseFragment;

public class SettingsAboutLicenseFragment extends BaseFragment {

	public static final String TAG = SettingsAboutLicenseFragment.class.getName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings_about_license, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		updateActionBar();
	}

	/**
	 * Calls setToolbarAlpha, shows a localized text title colored #cf3232 with a fallback label,
	 * and leaves only the cancel button on the left visible. Both title images, the right action
	 * and both floating buttons are hidden.
	 */
	@Override
	public void updateActionBar() {
	  setToolbarAlpha();
	  updateActionBarTitle("label_open_source_license", "오픈소스 라이선스", "#cf3232");
		updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);
		updateCustomAction(R.id.action_bar_custom_base_action_left
				, R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
		// The right slot gets a logout drawable but is hidden a few lines below.
		updateCustomAction(R.id.action_bar_custom_base_action_right
				, R.id.action_bar_action_people, getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout_2));
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.GONE);
		updateCustomAction(R.id.action_floating_action_left, R.id.action_bar_action_cancel, R.drawable.button_selector_floating_back);
		updateCustomAction(R.id.action_floating_action_right, R.id.action_floating_action_list_top, R.drawable.button_selector_floating_top);
		updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
		updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);


	}

	/**
	 * No view here has its own case, so every click goes to the base class handling.
	 */
	@Override
	public void onControlClick(View view) {
		switch (view.getId()) {
			default:
				break;
		}
		super.onControlClick(view);
	}



}
