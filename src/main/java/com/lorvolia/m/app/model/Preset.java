package com.lorvolia.m.app.model;

/**
 * A preset comment message on the watch: the user's own presets from the server's preset list
 * reply ("messageUser"), or a fixed preset the phone sends from its language pack.
 */
public class Preset {
    private String message = "";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
