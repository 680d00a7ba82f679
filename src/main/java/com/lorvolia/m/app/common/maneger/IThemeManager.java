package com.lorvolia.m.app.common.maneger;

import com.lorvolia.m.app.common.model.Theme;
import com.lorvolia.m.app.common.model.ThemeResponse;

/**
 * Reads the current theme and stores themes received from the server.
 */
public interface IThemeManager {
	
	public Theme get();
	
	/**
	 * 서버로부터 전달받은 테마값들을 저장한다.
	 * @param themeList
	 */
	void save(ThemeResponse themeList);

}
