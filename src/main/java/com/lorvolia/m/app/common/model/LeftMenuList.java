package com.lorvolia.m.app.common.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One row of the server menu table: the menu number the slide menu refers to and the web path it
 * opens.
 */
@ToString
public class LeftMenuList {
    @Getter
    @Setter
    private String menuSeq;
    @Getter
    @Setter
    private String menuUrl;
}
