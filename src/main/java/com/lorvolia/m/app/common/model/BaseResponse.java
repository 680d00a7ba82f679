package com.lorvolia.m.app.common.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Common head of every API reply: {"resultCode": 200, "resultMessage": "..."}. Any other code is
 * an error code that ErrorCodeHelper turns into a localised message.
 */
@ToString
public class BaseResponse {
    /**
     * resultCode of a successful request.
     */
    private static final int RESULT_OK = 200;

    @Getter
    @Setter
    private int resultCode;
    @Getter
    @Setter
    private String resultMessage;

    public boolean isOK() {
        return resultCode == RESULT_OK;
    }
}
