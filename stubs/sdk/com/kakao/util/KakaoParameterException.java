/*
 * Stand-in for the Kakao SDK v1 (util), which no registry serves: thrown when a request or a
 * KakaoLink message is given a missing or wrong parameter. A checked exception.
 */
package com.kakao.util;

public class KakaoParameterException extends Exception {

    private static final long serialVersionUID = 1L;

    public KakaoParameterException(String message) {
        super(message);
    }
}
