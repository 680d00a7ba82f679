/*
 * Stand-in for the Kakao SDK v1 (KakaoStory), which no registry serves: the answers a KakaoStory
 * request can get.
 */
package com.kakao.kakaostory.callback;

import com.kakao.network.ErrorResult;

public abstract class StoryResponseCallback<T> {

    public abstract void onSuccess(T result);

    /** The user has no KakaoStory account. */
    public abstract void onNotKakaoStoryUser();

    public abstract void onFailure(ErrorResult errorResult);

    /** No Kakao session is open: the user has to log in first. */
    public abstract void onSessionClosed(ErrorResult errorResult);

    /** The user has not signed up to this app on Kakao. */
    public abstract void onNotSignedUp();
}
