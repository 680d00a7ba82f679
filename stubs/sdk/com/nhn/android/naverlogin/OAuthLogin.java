/*
 * Stand-in for the Naver login SDK (naveridlogin 4.x), which no registry serves: the Naver OAuth
 * login module. A login asks the user in a dialog whether to sign in with the Naver account of
 * this device; on "Sign in" it gets a token from the login server's token endpoint
 * ({naver_login_url}/oauth2.0/token, the app's string resource naver_login_url, which points at
 * this machine's stand-in), on "Cancel" it ends without one. The tokens are kept in the app's
 * preferences, as the SDK keeps them, so a later login with a token held ends at once with
 * success. The handler hears the end on the main thread.
 */
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.nhn.android.naverlogin.data.OAuthErrorCode;
import com.nhn.android.naverlogin.data.OAuthLoginState;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OAuthLogin {

    private static final String PREFS = "NaverOAuthLoginPreferenceData";
    private static final String KEY_ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String KEY_REFRESH_TOKEN = "REFRESH_TOKEN";
    private static final String KEY_EXPIRES_AT = "EXPIRES_AT";
    private static final String KEY_TOKEN_TYPE = "TOKEN_TYPE";
    private static final String KEY_ERROR_CODE = "LAST_ERROR_CODE";
    private static final String KEY_ERROR_DESC = "LAST_ERROR_DESC";

    private static OAuthLogin instance;

    private Context appContext;
    private String clientId;
    private String clientSecret;
    private String clientName;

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
        this.appContext = context.getApplicationContext();
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.clientName = clientName;
    }

    /**
     * Starts a login. With a token held it ends at once with success; otherwise the sign-in dialog
     * shows on the activity.
     */
    public void startOauthLoginActivity(final Activity activity, final OAuthLoginHandler handler) {
        if (appContext == null || clientId == null || clientId.length() == 0) {
            end(handler, OAuthErrorCode.CLIENT_ERROR_NO_CLIENTID, "init() was not called with a client id");
            return;
        }
        if (getAccessToken(appContext) != null) {
            end(handler, OAuthErrorCode.NONE, "");
            return;
        }
        final String state = UUID.randomUUID().toString();
        new AlertDialog.Builder(activity)
                .setTitle("NAVER")
                .setMessage("Sign in with the Naver account of this device and let " + clientName + " use it?")
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestToken(state, handler);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        end(handler, OAuthErrorCode.CLIENT_USER_CANCEL, "the user cancelled the login");
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        end(handler, OAuthErrorCode.CLIENT_USER_CANCEL, "the user cancelled the login");
                    }
                })
                .show();
    }

    /** The authorization code of the signed-in user, exchanged for a token on a worker thread. */
    private void requestToken(final String state, final OAuthLoginHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OAuthErrorCode code;
                String desc;
                try {
                    JSONObject answer = new JSONObject(post(tokenUrl(), "grant_type=authorization_code"
                            + "&client_id=" + encode(clientId) + "&client_secret=" + encode(clientSecret)
                            + "&code=" + encode(state) + "&state=" + encode(state)));
                    String accessToken = answer.optString("access_token", "");
                    if (accessToken.length() > 0) {
                        long expiresIn = Long.parseLong(answer.optString("expires_in", "3600"));
                        prefs(appContext).edit()
                                .putString(KEY_ACCESS_TOKEN, accessToken)
                                .putString(KEY_REFRESH_TOKEN, answer.optString("refresh_token", null))
                                .putString(KEY_TOKEN_TYPE, answer.optString("token_type", "bearer"))
                                .putLong(KEY_EXPIRES_AT, System.currentTimeMillis() / 1000 + expiresIn)
                                .apply();
                        code = OAuthErrorCode.NONE;
                        desc = "";
                    } else {
                        code = OAuthErrorCode.fromServer(answer.optString("error", ""));
                        desc = answer.optString("error_description", "");
                    }
                } catch (IOException | JSONException | NumberFormatException e) {
                    code = OAuthErrorCode.CLIENT_ERROR_CONNECTION_ERROR;
                    desc = String.valueOf(e);
                }
                final OAuthErrorCode endCode = code;
                final String endDesc = desc;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        end(handler, endCode, endDesc);
                    }
                });
            }
        }, "naver-login").start();
    }

    private void end(OAuthLoginHandler handler, OAuthErrorCode code, String desc) {
        if (appContext != null) {
            prefs(appContext).edit().putString(KEY_ERROR_CODE, code.name()).putString(KEY_ERROR_DESC, desc).apply();
        }
        if (handler != null) {
            handler.run(code == OAuthErrorCode.NONE);
        }
    }

    private String tokenUrl() throws IOException {
        int id = appContext.getResources().getIdentifier("naver_login_url", "string", appContext.getPackageName());
        if (id == 0) {
            throw new IOException("the app has no naver_login_url setting");
        }
        return appContext.getString(id) + "/oauth2.0/token";
    }

    private static String post(String url, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The access token, or null when none is held. */
    public String getAccessToken(Context context) {
        return prefs(context).getString(KEY_ACCESS_TOKEN, null);
    }

    /** The refresh token, or null when none is held. */
    public String getRefreshToken(Context context) {
        return prefs(context).getString(KEY_REFRESH_TOKEN, null);
    }

    /** When the access token expires (seconds since 1970), or 0 when none is held. */
    public long getExpiresAt(Context context) {
        return prefs(context).getLong(KEY_EXPIRES_AT, 0L);
    }

    /** The token type ("bearer"), or null when none is held. */
    public String getTokenType(Context context) {
        return prefs(context).getString(KEY_TOKEN_TYPE, null);
    }

    public OAuthLoginState getState(Context context) {
        if (clientId == null) {
            return OAuthLoginState.NEED_INIT;
        }
        return getAccessToken(context) == null ? OAuthLoginState.NEED_LOGIN : OAuthLoginState.OK;
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return OAuthErrorCode.valueOf(prefs(context).getString(KEY_ERROR_CODE, OAuthErrorCode.NONE.name()));
    }

    public String getLastErrorDesc(Context context) {
        return prefs(context).getString(KEY_ERROR_DESC, "");
    }

    /** Drops the held tokens and the last error. */
    public void logout(Context context) {
        prefs(context).edit().clear().apply();
    }
}
