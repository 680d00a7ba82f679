/*
 * Event carrying a key that identifies which toast message to show.
 */
package com.lorvolia.m.app.common.model;

import lombok.Getter;
import lombok.ToString;

@ToString
public class ToastPayload {
    @Getter
    private String toastKey;

    public ToastPayload(String toastKey) {
        this.toastKey = toastKey;
    }
}
