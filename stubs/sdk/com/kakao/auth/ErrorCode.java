/*
 * Stand-in for the Kakao SDK v1 (auth), which no registry serves: the error codes an ErrorResult
 * carries. Only the codes this stand-in reports or the app checks are here.
 */
package com.kakao.auth;

public enum ErrorCode {
    /** A failure on the device side, before or without a server answer. */
    CLIENT_ERROR_CODE(-777),
    /** A code that is not in this list. */
    UNKNOWN_ERROR_CODE(-1),
    /** No valid access token: no session is open. */
    INVALID_TOKEN_CODE(-401);

    private final int errorCode;

    ErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The constant for a numeric code; UNKNOWN_ERROR_CODE when the code is not listed. */
    public static ErrorCode valueOf(Integer errorCode) {
        if (errorCode != null) {
            for (ErrorCode code : values()) {
                if (code.errorCode == errorCode) {
                    return code;
                }
            }
        }
        return UNKNOWN_ERROR_CODE;
    }
}
