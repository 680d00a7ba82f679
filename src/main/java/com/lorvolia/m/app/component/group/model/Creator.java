package com.lorvolia.m.app.component.group.model;

import com.lorvolia.m.app.common.fragment.BaseModalFragment;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.help.StringUtils;

import java.util.Locale;

/**
 * Writer of a cast or a comment. The shown name is the nickname; a writer without one is shown by
 * real name in the form of the reader's language: Korean "LastFirst" for "ko", otherwise English
 * "Last First", falling back to the Korean form when both English parts are empty.
 */
public class Creator {
    private String loginId = "";
    private String nickname = "";
    /**
     * Profile image address.
     */
    private String thumb = "";
    private String korFirstName = "";
    private String korLastName = "";
    private String engFirstName = "";
    private String engLastName = "";

    public String getLoginId() {
        return loginId;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * The language is the one selected in the fragment's language pack, or English when none is
     * selected or the fragment is detached.
     */
    public String getNickname(BaseModalFragment fragment) {
        Language language = null;
        if (fragment != null && fragment.getBaseActivity() != null) {
            language = fragment.getLanguagePackManager().getSelectedLanguage();
        }
        if (language == null) {
            language = Language.getAlternativeLanguage();
        }
        return nameFor(language.getLanguageCode());
    }

    /**
     * A null locale is read as English.
     */
    public String getNickname(Locale locale) {
        return nameFor(locale == null ? null : locale.getLanguage());
    }

    private String nameFor(String languageCode) {
        if (!StringUtils.isEmpty(nickname)) {
            return nickname.trim();
        }

        String korName = safe(korLastName) + safe(korFirstName);
        if ("ko".equalsIgnoreCase(languageCode)) {
            return korName.trim();
        }
        if (StringUtils.isEmpty(engLastName) && StringUtils.isEmpty(engFirstName)) {
            return korName.trim();
        }
        return (safe(engLastName) + " " + safe(engFirstName)).trim();
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }
}
