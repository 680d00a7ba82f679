/*
 * Stand-in for the Kakao SDK v1 (auth), which no registry serves: the answers a Kakao API request
 * that needs the session can get.
 */
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public abstract class ApiResponseCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(ErrorResult errorResult);

    /** No Kakao session is open, or the API does not take its token: the user has to log in. */
    public abstract void onSessionClosed(ErrorResult errorResult);

    /** The user has not signed up to this app on Kakao. */
    public abstract void onNotSignedUp();
}
