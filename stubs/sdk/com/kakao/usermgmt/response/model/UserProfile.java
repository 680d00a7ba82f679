/*
 * Stand-in for the Kakao SDK v1 (user management), which no registry serves: the logged-in user's
 * profile, as v1/user/me answers it (the app only prints it).
 */
package com.kakao.usermgmt.response.model;

public class UserProfile {

    private final long id;
    private final String nickname;

    public UserProfile(long id, String nickname) {
        this.id = id;
        this.nickname = nickname;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        return "UserProfile{id=" + id + ", nickname='" + nickname + "'}";
    }
}
