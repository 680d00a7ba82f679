/*
 * Persists language data as JSON in one private SharedPreferences file named after the class: each
 * pack's full response under the pack's tag, the available-language list, and the selected
 * language. Writes use commit, so they finish synchronously on the calling thread. Readers parse
 * on every call and fall back to null or empty values when a key is missing or parsing yields
 * null.
 */
package com.lorvolia.m.app.common.maneger;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.model.languageResponse;
import com.lorvolia.m.app.common.parser.JSONParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

public class LanguagePackManager implements ILanguagePackManager {
	/**
	 * Guards lazy creation so that concurrent first calls to getInstance build only one instance.
	 */
	private static final Object $LOCK = new Object[0]; 
	/**
	 * Returned itself by getAvailableLanguages when nothing is stored, so every such caller
	 * receives this same list object.
	 */
	public static final List<Language> EMPTY = new ArrayList<Language>();
	private static LanguagePackManager sLangPackManager = null;
	
	/**
	 * Only the first caller's context is used; contexts passed on later calls are ignored.
	 */
	public static LanguagePackManager getInstance(Context context) {
		synchronized ($LOCK) {
			if (sLangPackManager == null) {
				sLangPackManager = new LanguagePackManager(context);
			}
			return sLangPackManager;
		}
	}
	
	private SharedPreferences mPref;
	
	@NonNull
	private Context mContext;
	
	/**
	 * Public, so instances can also be built outside getInstance; they all read and write the same
	 * preferences file.
	 */
	public LanguagePackManager(Context context) {
		mContext = context;
		mPref = context.getSharedPreferences( LanguagePackManager.class.getSimpleName(), Context.MODE_PRIVATE );
	}
	
	@Override
	public void saveLanguagePack(Language lang, languageResponse langResp) {
		mPref.edit().putString(lang.getTag(), JSONParser.toJson(langResp)).commit();
	}
	
	/**
	 * Replaces the whole stored list; LanguagePackJob passes it in server order.
	 */
	public void saveLangauges(List<Language> langs) {
		mPref.edit().putString(PREF_KEY_LANGUAGE_AVAILABLE, JSONParser.toJson(langs)).commit();
	}
	
	/**
	 * 지정된 언어팩에 맞추어 어플리케이션의 언어를 변경한다.
	 * @param app LorvoliaApplicaiton instance
	 * @param lang data for update
	 * @return 업데이트가 성공할 경우 true, 아닐 경우 false
	 */
	public boolean updateLanguagePack(LorvoliaApplicaiton app, Language lang) {
		if (lang != null) {
			// An empty stored string is treated the same as a missing pack.
			String langJson = mPref.getString(lang.getTag(), "");
			if( !TextUtils.isEmpty(langJson) ) {
				languageResponse langResp = JSONParser.parse(langJson, languageResponse.class);
				if( langResp != null ) {
					//언어 새팅을 수행
					app.updateLanguage(langResp.getStrings());
					app.setLanguageReady( true );
					return true;
				}
			}
		}
		return false;
	}
	
	public Map<String, String> getPresetMessage(Language lang) {
		// A fresh empty map per call, and the result is a copy, so callers may modify either map
		// without touching stored data.
		Map<String, String> EMPTY = new HashMap<String, String>();
		Map<String, String> result = new HashMap<String, String>();
		if (lang != null) {
			String langJson =  mPref.getString(lang.getTag(), "");
			if( !TextUtils.isEmpty(langJson) ) {
				languageResponse langResp = JSONParser.parse(langJson, languageResponse.class);
				if( langResp != null ) {
					result.putAll(langResp.getPresetMessage());
					return result;
				}
			}
		}
		return EMPTY;
	}
	
	public Map<String, String> getLangaugeStrings(Language lang) {
		Map<String, String> EMPTY = new HashMap<String, String>();
		Map<String, String> result = new HashMap<String, String>();
		if ( lang != null )  {
			String langJson =  mPref.getString( lang.getTag(), "" );
			if( !TextUtils.isEmpty(langJson) ) {
				languageResponse langResp = JSONParser.parse(langJson, languageResponse.class);
				if( langResp != null ) {
					result.putAll(langResp.getStrings());
					return result;
				}
			}
		}
		return EMPTY;
	}
	
	@Override
	public List<Language> getAvailableLanguages() {
		String availableLangJson = mPref.getString(PREF_KEY_LANGUAGE_AVAILABLE, "");
		List<Language> parseResult;
		
		if (TextUtils.isEmpty(availableLangJson)) {
			parseResult = EMPTY;
		}
		else {
			// The anonymous TypeToken subclass captures List<Language>, so the parser gets the
			// element type rather than a raw List.
			Type collectionType = new TypeToken<List<Language>>(){}.getType();
			parseResult =  (List<Language>) JSONParser.parse(availableLangJson, collectionType);
			if (parseResult == null) {
				parseResult = EMPTY;
			}
		}
		
		return parseResult;
	}

	@Override
	public Language getSelectedLanguage() {
		Language language = null;
		// Null means nothing was ever selected; LanguagePackJob uses that to choose the pack
		// matching the device locale.
		if(mPref.contains(PREF_KEY_LANGUAGE_CURRENT)) {
			Language langResp = JSONParser.parse(mPref.getString(PREF_KEY_LANGUAGE_CURRENT, ""), Language.class);
			language = JSONParser.parse(mPref.getString(PREF_KEY_LANGUAGE_CURRENT, ""), Language.class);
		}
		return language;
	}
	public void setSelectedLanguage(Language lang){
		mPref.edit().putString(PREF_KEY_LANGUAGE_CURRENT, JSONParser.toJson(lang)).commit();
	}
	
	private static final String PREF_KEY_LANGUAGE_AVAILABLE = "com.lorvolia.m.app.PREF_KEY_LANGUAGE_AVAILABLE";
	private static final String PREF_KEY_LANGUAGE_CURRENT = "com.lorvolia.m.app.PREF_KEY_LANGUAGE_CURRENT";
}
