/*
 * Locally stored theme and feature settings, parsed from the JSON that ThemeManager.save writes
 * from a ThemeResponse. ThemeManager's getBackground reads themeUrl and themeColor.
 */
package com.lorvolia.m.app.common.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class Theme {

    @Getter
    @Setter
    private String emailStatus;
    @Getter
    @Setter
    private String messageboardStatus;
    /**
     * An empty value makes getBackground use a solid color instead of the blurred image.
     */
    @Getter
    @Setter
    private String themeUrl;
    @Getter
    @Setter
    private String themeType;
    @Getter
    @Setter
    private String themeWidth;
    /**
     * Must be a string that Color.parseColor accepts; otherwise getBackground falls back to gray.
     */
    @Getter
    @Setter
    private String themeColor;
    @Getter
    @Setter
    private String themeLastUpdate;
    @Getter
    @Setter
    private String homeScreenType;
    @Getter
    @Setter
    private String companyLogoUrl;
    @Getter
    @Setter
    private String fileStorage;
    @Getter
    @Setter
    private String sessionPeriod;
    /**
     * These YN flags are kept as strings, not booleans, exactly as the JSON supplies them.
     */
    @Getter
    @Setter
    private String orgYN;
    @Getter
    @Setter
    private String menuMsgYN;
    @Getter
    @Setter
    private String menuMemoYN;
    @Getter
    @Setter
    private String closedAuthYN;
    @Getter
    @Setter
    private String offlineYN;
    @Getter
    @Setter
    private String publicKey;
    @Getter
    @Setter
    private String fullEmailYN;
}
