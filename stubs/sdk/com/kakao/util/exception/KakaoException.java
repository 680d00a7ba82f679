/*
 * Stand-in for the Kakao SDK v1 (util), which no registry serves: a Kakao login or KakaoLink
 * failure. Unchecked, as in the SDK.
 */
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public KakaoException(String message) {
        super(message);
    }
}
