/*
 * Event asking a loading bar to show or hide, identified by an integer action code.
 */
package com.lorvolia.m.app.common.model;

import lombok.Getter;
import lombok.ToString;

@ToString
public class LoadingbarBroadcast {
    public static final int SHOW = 1;
    public static final int HIDE = 2;
    @Getter
    private int actionCode;

    /**
     * Accepts any int without checking it; the two factories below produce only SHOW or HIDE.
     */
    public LoadingbarBroadcast(int code) {
        actionCode = code;
    }

    public static LoadingbarBroadcast newHideBroadcast() {
        return new LoadingbarBroadcast(HIDE);
    }

    public static LoadingbarBroadcast newShowBroadcast() {
        return new LoadingbarBroadcast(SHOW);
    }
}
