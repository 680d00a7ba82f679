/*
 * Stand-in for the Kakao SDK v1 (user management), which no registry serves: requestMe asks for
 * the logged-in user's profile. The stand-in never has an open session (see
 * com.kakao.auth.Session), so it answers onSessionClosed at once, on the calling thread. No
 * network.
 */
package com.kakao.usermgmt;

import com.kakao.auth.ErrorCode;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeResponseCallback;

public class UserManagement {

    private UserManagement() {
    }

    public static void requestMe(MeResponseCallback callback) {
        if (callback != null) {
            callback.onSessionClosed(new ErrorResult(ErrorCode.INVALID_TOKEN_CODE.getErrorCode(),
                    "no Kakao session is open"));
        }
    }
}
