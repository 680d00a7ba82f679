/*
 * Stand-in for the Kakao SDK v1 (KakaoStory), which no registry serves: the post a KakaoStory
 * request made, by its id (the app only prints it).
 */
package com.kakao.kakaostory.response.model;

public class MyStoryInfo {

    private final String id;

    public MyStoryInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "MyStoryInfo{id='" + id + "'}";
    }
}
