/*
 * Stand-in for the Kakao SDK v1 (user management), which no registry serves: the answers
 * UserManagement.requestMe can get.
 */
package com.kakao.usermgmt.callback;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.model.UserProfile;

public abstract class MeResponseCallback {

    public abstract void onFailure(ErrorResult errorResult);

    /** No Kakao session is open: the user has to log in first. */
    public abstract void onSessionClosed(ErrorResult errorResult);

    /** The user has not signed up to this app on Kakao. */
    public abstract void onNotSignedUp();

    public abstract void onSuccess(UserProfile userProfile);
}
