package com.lorvolia.m.app.model;

import com.lorvolia.m.app.beans.Contents;
import com.lorvolia.m.app.model.text.StringResources;

/**
 * One stored group of UI texts as the Java views read it (imported also as data.RealmEntity).
 */
public class RealmEntity {

    private final Contents contents;

    public RealmEntity(Contents contents) {
        this.contents = contents;
    }

    public StringResources getStrings() {
        return new StringResources(contents == null ? null : contents.getResourceContents());
    }

    public StringResources getTexts() {
        return getStrings();
    }

    public StringResources getStringResources() {
        return getStrings();
    }
}
