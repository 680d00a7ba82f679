/*
 * Syncs language packs with the server: it POSTs for the language list, downloads each pack that
 * is missing locally or newer than the stored copy, saves it through LanguagePackManager, and
 * rewrites the stored available-language list in server order. When no language is selected yet, a
 * downloaded pack matching the device locale becomes the selected one. A non-OK list is reported
 * as an exception event with its code, or 1 when parsing gave null; other failures post the base
 * network event, except malformed JSON.
 */
package com.lorvolia.m.app.common.job;

import com.google.gson.JsonSyntaxException;
import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.model.LanguageListItem;
import com.lorvolia.m.app.common.model.LanguageListResponse;
import com.lorvolia.m.app.common.model.languageResponse;
import com.lorvolia.m.app.common.parser.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguagePackJob extends BaseHttpJob {
	private Map<String, String> mParams = new HashMap<String, String>();
	private String mUrl;
	private LanguagePackManager mLangMgr;
	
	public LanguagePackJob (String url, Map<String, String> params, LanguagePackManager langfMgr) {
		super(url, params);
		mUrl = new String(url);
		if( params != null ) {
			mParams.putAll(params);
		}
		mLangMgr = langfMgr;
	}
	
	@Override
	public void run() {
		Locale locale = Locale.getDefault();
		// For a default locale with language en and country US this gives "en_US", which is
		// compared case-insensitively with each downloaded pack's code pair.
		String systemLangPrefKey = String.format("%s_%s", locale.getLanguage(), locale.getCountry());
		
		try {
			String resp = getUrlConnector().connect(mUrl, mParams, "POST", null);
			LanguageListResponse langListResp = JSONParser.parse(resp, LanguageListResponse.class);
			log("LanguageListResponse, JSON : " + langListResp);
			
			// Result code 38 is processed exactly like success; it only changes which event is
			// posted at the end.
			if( langListResp != null && (langListResp.isOK() || 
					langListResp.getResultCode() == 38) ) {
				
				List<Language> availableLangs = new ArrayList<Language>();
				availableLangs.addAll(mLangMgr.getAvailableLanguages());
				boolean langUpdateChk = false;
				
				Map<String, Language> langMaps = new HashMap<String, Language>();
				for (Language lang : availableLangs) {
					langMaps.put(lang.getLanguageString(), lang);
				}
				
				for (LanguageListItem item : langListResp.getLanguages()) {
					if (langMaps.containsKey(item.getName())) {
						// update에 대한 검증
						Language localLang = langMaps.get(item.getName());
						// A stored version equal to or ahead of the server's, by compareTo, skips
						// the item; names not stored locally are always downloaded.
						if (localLang.getVersion().compareTo(item.getVersion()) >= 0) {
							continue;
						}
						log("update language :" + localLang.getLanguageString());
					}
					langUpdateChk = true;
					
					String itemResp = getUrlConnector().connect(item.getDownloadUrl(), "POST");
					languageResponse langResp = JSONParser.parse(itemResp, languageResponse.class);
					Language lang = langResp.getLanguage();
					// 값을 저장
					mLangMgr.saveLanguagePack(lang, langResp);
					// Keyed by the pack's language string, which the rebuild below looks up using
					// the list item's name.
					langMaps.put(lang.getLanguageString(), lang);
					
					String langPrefKey = String.format("%s_%s", lang.getLanguageCode(), lang.getCountryCode());
					if (systemLangPrefKey.equalsIgnoreCase(langPrefKey) && 
							mLangMgr.getSelectedLanguage() == null) {
						// save to preference
						mLangMgr.setSelectedLanguage(lang);
					}
				}
				// When nothing was downloaded, the stored list is left as it was, even if the
				// server dropped or reordered languages.
				if( langUpdateChk ) {
					//서버 목록 순서대로 사용 가능한 언어 목록을 다시 구성한다.
					availableLangs.clear();
					for (LanguageListItem item : langListResp.getLanguages()) {
						availableLangs.add(langMaps.get(item.getName()));
					}
					mLangMgr.saveLangauges(availableLangs);
				}
				
				if( langListResp.getResultCode() != 38 ) {
					EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
					eventConfig.setConfigType( 4112 );
					EventBuses.BUS_CONFIG.post( eventConfig );
				}else{
					EventBuses.BUS_EXCEPTION.post( BaseExceptionEvent.eventWithErrorCode(38));
				}
				
			} else {
				int errorCode = (langListResp == null) ? 1 : langListResp.getResultCode();
				EventBuses.BUS_EXCEPTION.post( BaseExceptionEvent.eventWithErrorCode(errorCode) );
			}
		} catch (JsonSyntaxException syntaxException) {
			// Malformed JSON is only printed; no event is posted, so listeners hear nothing about
			// this run.
			syntaxException.printStackTrace();
		} catch (Exception e) {		
			//에러 처리
			super.postNetworkException();
			e.printStackTrace();
		}
	}
}
