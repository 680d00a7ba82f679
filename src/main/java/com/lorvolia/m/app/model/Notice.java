package com.lorvolia.m.app.model;

/**
 * Board notice carried by a notice row of the cast list (Cast.isNoticeChk()).
 */
public class Notice {
    private String title = "";

    public String getTitle() {
        return title;
    }
}
