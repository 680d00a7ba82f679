/*
 * Stand-in for the Naver login SDK (naveridlogin 4.x), which no registry serves: the state of the
 * login module.
 */
package com.nhn.android.naverlogin.data;

public enum OAuthLoginState {
    /** init() has not been called. */
    NEED_INIT,
    /** No token is held: the user has to log in. */
    NEED_LOGIN,
    /** A token is held. */
    OK
}
