package com.lorvolia.m.app.component.group.model;

/**
 * One choice of an "answer" or "vote" event. checked is the user's current pick on this device;
 * the server sends only the text.
 */
public class Example {
    private String example = "";
    private boolean checked = false;

    public String getExample() {
        return example;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
