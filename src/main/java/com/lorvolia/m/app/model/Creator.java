package com.lorvolia.m.app.model;

/**
 * Writer of a cast or a comment, as the cast list and comment list replies carry it. The watch
 * rows show the nickname.
 */
public class Creator {
    private String nickname = "";
    private String korFirstName = "";
    private String korLastName = "";
    private String engFirstName = "";
    private String engLastName = "";

    public String getNickname() {
        return nickname;
    }

    public String getKorFirstName() {
        return korFirstName;
    }

    public String getKorLastName() {
        return korLastName;
    }

    public String getEngFirstName() {
        return engFirstName;
    }

    public String getEngLastName() {
        return engLastName;
    }
}
