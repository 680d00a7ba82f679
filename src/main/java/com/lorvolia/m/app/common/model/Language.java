/*
 * Describes a UI language by its language and country codes, display string, symbol, version and
 * tag, with Lombok-generated accessors and toString.
 */
package com.lorvolia.m.app.common.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class Language {
    @Getter
    @Setter
    private String languageCode;
    @Getter
    @Setter
    private String countryCode;
    @Getter
    @Setter
    private String languageString;
    @Getter
    @Setter
    private String languageSymbol;
    @Getter
    @Setter
    private String version;
    @Getter
    @Setter
    private String tag;

    /**
     * Builds a fresh English (US) default each call; version is left null.
     */
    public static Language getAlternativeLanguage() {
        Language language = new Language();
        language.setLanguageCode("en");
        language.setCountryCode("US");
        language.setLanguageString("English");
        language.setLanguageSymbol("A");
        language.setTag("en");

        return language;
    }
}
