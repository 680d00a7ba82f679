/*
 * Stand-in for the Kakao SDK v1 (auth), which no registry serves: what a Session reports to the
 * callbacks added to it.
 */
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {

    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
