/*
 * Stand-in for the Kakao SDK v1 (user management), which no registry serves: requestMe asks the
 * API ({kakao_api_url}/v1/user/me, see com.kakao.network.KakaoHttp) for the logged-in user's
 * profile with the session's token. Without an open session, or when the API refuses the token,
 * the callback hears onSessionClosed; when the request cannot be made, onFailure. Answers come
 * on the main thread.
 */
package com.kakao.usermgmt;

import com.kakao.network.KakaoHttp;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManagement {

    private UserManagement() {
    }

    public static void requestMe(final MeResponseCallback callback) {
        KakaoHttp.post("/v1/user/me", null, null,
                new KakaoHttp.Reader<UserProfile>() {
                    @Override
                    public UserProfile read(JSONObject me) throws JSONException {
                        JSONObject properties = me.optJSONObject("properties");
                        return new UserProfile(me.getLong("id"),
                                properties == null ? null : properties.optString("nickname", null));
                    }
                }, callback);
    }
}
