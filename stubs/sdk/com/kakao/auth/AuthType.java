/*
 * Stand-in for the Kakao SDK v1 (auth), which no registry serves: the ways a Kakao login can be
 * made. The stand-in logs in through a dialog whatever the type (see Session).
 */
package com.kakao.auth;

public enum AuthType {
    /** Login through the KakaoTalk app. */
    KAKAO_TALK,
    /** Login through KakaoTalk, but not through its native login screen. */
    KAKAO_TALK_EXCLUDE_NATIVE_LOGIN,
    /** Login through the KakaoStory app. */
    KAKAO_STORY,
    /** Login with a Kakao account on a web page. */
    KAKAO_ACCOUNT
}
