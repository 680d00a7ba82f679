/*
 * Stand-in for the Kakao SDK v1 (user management), which no registry serves: requestMe asks the
 * API ({kakao_api_url}/v1/user/me, see com.kakao.network.KakaoHttp) for the logged-in user's
 * profile with the session's token. Without an open session, or when the API refuses the token,
 * the callback hears onSessionClosed; when the request cannot be made, onFailure. Answers come
 * on the main thread.
 */
package com.kakao.usermgmt;

import com.kakao.auth.ErrorCode;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.network.KakaoHttp;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class UserManagement {

    private UserManagement() {
    }

    public static void requestMe(final MeResponseCallback callback) {
        Session session = Session.getCurrentSession();
        String token = session.getAccessToken();
        if (token == null) {
            callback.onSessionClosed(new ErrorResult(ErrorCode.INVALID_TOKEN_CODE.getErrorCode(),
                    "no Kakao session is open"));
            return;
        }
        KakaoHttp.post(KakaoHttp.url(session.getContext(), "/v1/user/me"), token, null, null, new KakaoHttp.Answer() {
            @Override
            public void onAnswer(int status, String body, IOException error) {
                if (status == 200) {
                    try {
                        JSONObject me = new JSONObject(body);
                        JSONObject properties = me.optJSONObject("properties");
                        callback.onSuccess(new UserProfile(me.getLong("id"),
                                properties == null ? null : properties.optString("nickname", null)));
                        return;
                    } catch (JSONException e) {
                        error = new IOException(e);
                    }
                }
                if (status == 401) {
                    callback.onSessionClosed(new ErrorResult(ErrorCode.INVALID_TOKEN_CODE.getErrorCode(), body));
                } else {
                    callback.onFailure(new ErrorResult(ErrorCode.CLIENT_ERROR_CODE.getErrorCode(),
                            error != null ? String.valueOf(error) : "HTTP " + status + " " + body));
                }
            }
        });
    }
}
