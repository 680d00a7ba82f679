package com.lorvolia.m.app.component.group.model;

/**
 * State of the user's like after a like or unlike: likeYN is "Y" when the cast is now liked.
 */
public class Like {
    private String likeYN = "";

    public String getLikeYN() {
        return likeYN;
    }
}
