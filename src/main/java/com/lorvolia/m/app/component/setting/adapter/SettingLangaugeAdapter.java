/*
 * Backs a list of the languages that LanguagePackManager makes available, marks the selected one
 * and lets a tap change the manager's selection. The constructor and notifyDataSetChanged both
 * load the language list and the selected language, falling back to
 * Language.getAlternativeLanguage() when the manager has no selection. getView records the
 * selected row's tag while drawing it, and updateLanguage compares the tapped row against that tag
 * before it calls the manager.
 */
package com.lorvolia.m.app.component.setting.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 환경설정(언어) 활용 adapter
 *
 */
public class SettingLangaugeAdapter extends BaseAdapter {

	/**
	 * A private copy of the manager's list, refreshed only by notifyDataSetChanged.
	 */
	private List<Language> langs = new ArrayList<Language>();
	private LayoutInflater mInflater;
	/**
	 * One holder field is shared by all getView calls and is valid only during the current call;
	 * each row keeps its own holder in its view tag.
	 */
	private ViewHolder mHolder;
	private LanguagePackManager mLangMgr;
	/**
	 * Set only when getView draws the row that matches mSelLang, so it stays null until that row
	 * has been shown.
	 */
	private String mSelLangTag;
	private Language mSelLang;
	
	public SettingLangaugeAdapter(LayoutInflater inflater, LanguagePackManager langMgr) {
		this.mInflater = inflater;
		this.mLangMgr  = langMgr;
		
		langs.addAll(mLangMgr.getAvailableLanguages());

		mSelLang = mLangMgr.getSelectedLanguage();
		if (mSelLang == null) {
			mSelLang = Language.getAlternativeLanguage();
		}
		Log.d("", "@@@ lan " + mSelLang.getLanguageString());
	}

	@Override
	public void notifyDataSetChanged() {
		// Reloading before calling super makes the list redraw with the manager's current
		// languages and selection.
		langs.clear();
		langs.addAll(mLangMgr.getAvailableLanguages());
		
		mSelLang = mLangMgr.getSelectedLanguage();
		if (mSelLang == null) {
			mSelLang = Language.getAlternativeLanguage();
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return langs.size();
	}

	@Override
	public Language getItem(int position) {
		return langs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.list_item_settings_language, null);
			
			mHolder = new ViewHolder();
			mHolder.langLabel = (TextView) convertView .findViewById(R.id.setting_language_label);
			mHolder.selected = (ImageView) convertView.findViewById(R.id.setting_language_check);
			mHolder.secondRowLay = (LinearLayout) convertView.findViewById(R.id.secondRowLay);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		Language lang = langs.get(position);

		// Both branches are needed because a recycled view may carry the other state; with three
		// languages, position 2 gets GONE and positions 0 and 1 get VISIBLE.
		if (position == langs.size() - 1) {
			mHolder.secondRowLay.setVisibility(View.GONE);
		} else {
			mHolder.secondRowLay.setVisibility(View.VISIBLE);
		}
		mHolder.langLabel.setText(lang.getLanguageString());

		// Tags are compared ignoring case, and the check image is marked through its pressed
		// state.
		if (mSelLang.getTag().equalsIgnoreCase(lang.getTag())) {
			mHolder.selected.setPressed(true);
			mSelLangTag = lang.getTag();
		} else {
			mHolder.selected.setPressed(false);
		}
		
		return convertView;
	}

	
	private static class ViewHolder {
		TextView langLabel;
		ImageView selected;
		LinearLayout secondRowLay;
	}


	/**
	 * 
	 * <p>
	 * 현재 선택된 언어와 다르면 새로운 언어로 변경한다.
	 * </p>
	 * @param newLangPosition 선택된 인덱스
	 */
	public void updateLanguage(int newLangPosition) {
		final Language newLang = getItem(newLangPosition);
		
		// equalsIgnoreCase returns false for a null argument, so if the selected row was never
		// drawn, the manager is updated even when the same language is tapped.
		if(!newLang.getTag().equalsIgnoreCase(mSelLangTag)){
			mLangMgr.setSelectedLanguage(getItem(newLangPosition));
		}
	}
}
