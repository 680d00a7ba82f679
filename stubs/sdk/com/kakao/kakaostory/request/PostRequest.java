/*
 * Stand-in for the Kakao SDK v1 (KakaoStory), which no registry serves: only the nested
 * StoryPermission (who may read a post) is used by the app.
 */
package com.kakao.kakaostory.request;

public class PostRequest {

    public enum StoryPermission {
        /** Everyone may read the post. */
        PUBLIC("A");

        private final String code;

        StoryPermission(String code) {
            this.code = code;
        }

        /** The value the API takes. */
        public String getCode() {
            return code;
        }
    }

    private PostRequest() {
    }
}
