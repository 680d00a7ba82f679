package com.lorvolia.m.app.common.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One available language pack: its name (matched against Language.languageString), its version
 * (compared as a string with the stored pack's) and where to download it.
 */
@ToString
public class LanguageListItem {
    @Getter
    @Setter
    private String name;
    @Getter
    @Setter
    private String version;
    @Getter
    @Setter
    private String downloadUrl;
}
