/*
 * Stand-in for the Kakao SDK v1 (KakaoStory), which no registry serves: the post a KakaoStory
 * request made. The stand-in never posts (no session), so it never makes one; the app only
 * prints it.
 */
package com.kakao.kakaostory.response.model;

public class MyStoryInfo {
}
