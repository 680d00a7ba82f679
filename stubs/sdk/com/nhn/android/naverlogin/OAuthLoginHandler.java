/*
 * Stand-in for the Naver login SDK (naveridlogin 4.x), which no registry serves: what
 * OAuthLogin.startOauthLoginActivity reports when the login ends.
 */
package com.nhn.android.naverlogin;

public abstract class OAuthLoginHandler {

    /** @param success true when a token was got; on false OAuthLogin.getLastErrorCode says why */
    public abstract void run(boolean success);
}
