package com.lorvolia.m.app.component.group.model;

/**
 * A preset (user) message. Presets from the server have an id and can be deleted; the rows built
 * on the device from the language pack and the "add" row have a null id.
 */
public class Preset {
    private String id;
    private String message = "";
    private boolean deleteAble = false;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDeleteAble(boolean deleteAble) {
        this.deleteAble = deleteAble;
    }
}
