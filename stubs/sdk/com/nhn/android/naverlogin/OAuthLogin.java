/*
 * Stand-in for the Naver login SDK (naveridlogin 4.x), which no registry serves: the Naver OAuth
 * login module. No Naver account is signed in on this device and the stand-in cannot reach Naver,
 * so a login ends at once without a token: the handler gets run(false) and getLastErrorCode says
 * why. No token is ever held. No network.
 */
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

import com.nhn.android.naverlogin.data.OAuthErrorCode;
import com.nhn.android.naverlogin.data.OAuthLoginState;

public class OAuthLogin {

    private static OAuthLogin instance;

    private String clientId;
    private OAuthErrorCode lastErrorCode = OAuthErrorCode.NONE;
    private String lastErrorDesc = "";

    private OAuthLogin() {
    }

    public static synchronized OAuthLogin getInstance() {
        if (instance == null) {
            instance = new OAuthLogin();
        }
        return instance;
    }

    /** Sets the app's client id and secret issued by Naver, and the name shown on the login page. */
    public void init(Context context, String clientId, String clientSecret, String clientName) {
        this.clientId = clientId;
    }

    /** Starts a login; it ends at once, on the calling thread, with handler.run(false). */
    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        if (clientId == null || clientId.length() == 0) {
            lastErrorCode = OAuthErrorCode.CLIENT_ERROR_NO_CLIENTID;
            lastErrorDesc = "init() was not called with a client id";
        } else {
            lastErrorCode = OAuthErrorCode.CLIENT_USER_CANCEL;
            lastErrorDesc = "no Naver account is signed in on this device";
        }
        if (handler != null) {
            handler.run(false);
        }
    }

    /** The access token, or null: no token is held. */
    public String getAccessToken(Context context) {
        return null;
    }

    /** The refresh token, or null: no token is held. */
    public String getRefreshToken(Context context) {
        return null;
    }

    /** When the access token expires (seconds since 1970), or 0: no token is held. */
    public long getExpiresAt(Context context) {
        return 0L;
    }

    /** The token type ("bearer"), or null: no token is held. */
    public String getTokenType(Context context) {
        return null;
    }

    public OAuthLoginState getState(Context context) {
        return clientId == null ? OAuthLoginState.NEED_INIT : OAuthLoginState.NEED_LOGIN;
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return lastErrorCode;
    }

    public String getLastErrorDesc(Context context) {
        return lastErrorDesc;
    }

    /** Drops the held token (there is none) and the last error. */
    public void logout(Context context) {
        lastErrorCode = OAuthErrorCode.NONE;
        lastErrorDesc = "";
    }
}
