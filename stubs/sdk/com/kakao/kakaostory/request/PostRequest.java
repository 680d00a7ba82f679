/*
 * Stand-in for the Kakao SDK v1 (KakaoStory), which no registry serves: only the nested
 * StoryPermission (who may read a post) is used by the app.
 */
package com.kakao.kakaostory.request;

public class PostRequest {

    public enum StoryPermission {
        /** Everyone may read the post. */
        PUBLIC
    }

    private PostRequest() {
    }
}
