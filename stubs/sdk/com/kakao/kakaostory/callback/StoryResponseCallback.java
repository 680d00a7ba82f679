/*
 * Stand-in for the Kakao SDK v1 (KakaoStory), which no registry serves: the answers a KakaoStory
 * request can get.
 */
package com.kakao.kakaostory.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class StoryResponseCallback<T> extends ApiResponseCallback<T> {

    /** The user has no KakaoStory account. */
    public abstract void onNotKakaoStoryUser();
}
