/*
 * Lets the user pick the app language from a list built on the LanguagePackManager. A tap stores
 * the choice through the adapter and reloads the language pack for the selected language. It then
 * posts a config event of type 4097 on BUS_CONFIG, asks the activity to relocalize, and closes the
 * screen. Because the pack is reloaded before the event and localize() run, both happen with the
 * new pack already in place.
 */
package com.lorvolia.m.app.component.setting.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.component.setting.adapter.SettingLangaugeAdapter;

public class SettingsLanguageFragment extends BaseFragment {

	public static final String TAG = SettingsLanguageFragment.class.getName();

	private ListView mLangList;
	/**
	 * Adapter over the language pack manager; it also applies the chosen language in onItemClick.
	 */
	private SettingLangaugeAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_settings_language, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// getView() already exists after onCreateView, so the list is set up before the base
		// class's own onActivityCreated work.
		initViews();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void updateActionBar() {
    setToolbarAlpha();
		updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.VISIBLE);

    Drawable title2 = getBaseActivity().getImageDrawabe(R.drawable.img_top_c_logo);
    title2.setAlpha(255);
    // The logo is set at full opacity directly as the background of the activity's second title
    // image view.
    getBaseActivity().mActionTitleImage2.setBackground(title2);

		Drawable slide = getBaseActivity().getImageDrawabe(R.drawable.button_selector_slide_2);
		slide.setAlpha(255);
		updateCustomAction(R.id.action_bar_custom_base_action_left,
				R.id.action_bar_action_slide, slide);

    Drawable logout = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout_2);
    logout.setAlpha(255);
    // The right slot shows an opaque logout drawable bound to the people action id.
    updateCustomAction(R.id.action_bar_custom_base_action_right,
      R.id.action_bar_action_people, logout);

		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
		updateCustomAction(R.id.action_floating_action_left, R.id.action_bar_action_cancel, R.drawable.button_selector_floating_back);
		updateCustomAction(R.id.action_floating_action_right, R.id.action_floating_action_list_top, R.drawable.button_selector_floating_top);
		updateCustomActionVisibility(R.id.action_floating_action_left, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
	}

	private void initViews() {

		// The list rows come from the shared language pack manager, and taps go to the listener
		// from getOnItemClickListener.
		mLangList = (ListView) getView().findViewById(R.id.settings_lang_list);
		TextView title = (TextView) getView().findViewById(R.id.setting_language_title_text);
		title.setText(getLocalizedString("label_language", "언어"));
		LayoutInflater inflater = getActivity().getLayoutInflater();

		LanguagePackManager langMgr = getLanguagePackManager();

		mAdapter = new SettingLangaugeAdapter(inflater, langMgr);
		mLangList.setAdapter(mAdapter);
		mLangList.setOnItemClickListener(getOnItemClickListener());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * The order matters: the selection is stored first, then the pack is reloaded, and only then
	 * are listeners notified and the activity relocalized.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// set locale
		mAdapter.updateLanguage(position);
		// re-init language pack
		reInitLangInfo();
		// notify that the language is changed

		EventBuses.BUS_CONFIG.post(new EventBuses.EventConfig(4097));
		// request notify event
		getBaseActivity().localize();

		finish();
	}

	/**
	 * Loads the pack of the newly selected language into the application, falling back to the
	 * alternative language when nothing is selected, then clears any loading bar.
	 */
	private void reInitLangInfo() {
		// reinitialize the language pack
		LorvoliaApplicaiton app = getLorvoliaApplicaiton();
		Language language = getLanguagePackManager().getSelectedLanguage();
		// fall back to the alternative language
		if (language == null) {
			language = Language.getAlternativeLanguage();
		}
		// initialize
		getLanguagePackManager().updateLanguagePack(app, language);
		getBaseActivity().clearLoadingBar();
	}

}
