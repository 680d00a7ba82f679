/*
 * Stand-in for the Naver login SDK (naveridlogin 4.x), which no registry serves: why the last
 * login ended without a token.
 */
package com.nhn.android.naverlogin.data;

public enum OAuthErrorCode {
    NONE("none"),
    CLIENT_ERROR_NO_CLIENTID("no_client_id"),
    CLIENT_ERROR_CONNECTION_ERROR("connection_error"),
    CLIENT_USER_CANCEL("user_cancel"),
    /** The token endpoint refused the request (its "error" value). */
    SERVER_ERROR_INVALID_REQUEST("invalid_request"),
    SERVER_ERROR_UNAUTHORIZED_CLIENT("unauthorized_client"),
    ERROR_NO_CATAGORIZED("error_not_categorized");

    private final String code;

    OAuthErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The constant of a token endpoint's "error" value. */
    public static OAuthErrorCode fromServer(String error) {
        for (OAuthErrorCode value : values()) {
            if (value.code.equals(error)) {
                return value;
            }
        }
        return ERROR_NO_CATAGORIZED;
    }
}
