package com.lorvolia.m.app.response;

/**
 * Head of every reply the watch gets from the phone, which passes the API server's JSON on as it
 * came: {"resultCode": 200, ...}. 200 is success; the other codes are the server's error codes
 * (4: no login session, which PresetActivity answers with its login layout).
 */
public class BaseResponse {
    /**
     * resultCode of a successful request.
     */
    private static final int RESULT_OK = 200;

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public boolean isOK() {
        return resultCode == RESULT_OK;
    }
}
