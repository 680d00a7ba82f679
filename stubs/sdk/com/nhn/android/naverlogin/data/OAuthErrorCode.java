/*
 * Stand-in for the Naver login SDK (naveridlogin 4.x), which no registry serves: why the last
 * login ended without a token.
 */
package com.nhn.android.naverlogin.data;

public enum OAuthErrorCode {
    NONE("none"),
    CLIENT_ERROR_NO_CLIENTID("no_client_id"),
    CLIENT_USER_CANCEL("user_cancel");

    private final String code;

    OAuthErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
