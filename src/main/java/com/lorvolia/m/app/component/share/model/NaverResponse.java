package com.lorvolia.m.app.component.share.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Naver blog write API. A refused post carries message.error; a post that went
 * through has no error, so callers treat a missing message or error as success.
 */
public class NaverResponse {
    private Message message;

    public Message getMessage() {
        return message;
    }

    public static class Message {
        private Error error;

        public Error getError() {
            return error;
        }
    }

    /**
     * The error text, read through getMassage. Besides "massage" the keys "msg" and "message" are
     * read into it, so the text is found under any of these names.
     */
    public static class Error {
        @SerializedName(value = "massage", alternate = {"msg", "message"})
        private String massage;

        public String getMassage() {
            return massage;
        }
    }
}
