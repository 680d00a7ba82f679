package com.lorvolia.m.app.common.maneger;

import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.model.languageResponse;

import java.util.List;

/**
 * Stores downloaded language packs and exposes the selection and the available list.
 */
public interface ILanguagePackManager {
	/**
	 * language pack을 저장한다.
	 * @param lang
	 * @param langResp
	 */
	public void saveLanguagePack(Language lang, languageResponse langResp);

	/**
	 * 현재 선택된 언어 팩을 가져온다.
	 * @return 선택된 언어팩, 없을 경우 null
	 */
	public Language getSelectedLanguage();

	/**
	 * 사용 가능한 언어 팩 목록을 가져온다.
	 * @return 언어 팩 목록
	 */
	public List<Language> getAvailableLanguages();

}
