package com.lorvolia.m.app.model.version;

import io.realm.RealmObject;

/**
 * A version of one of the server's lists ("3.0.4.8"); the slide menu compares the menu list's
 * (the fifth) with the version of its stored menu.
 */
public class MenuVersion extends RealmObject {

    private String version;

    public String getVersion() {
        return version;
    }
}
