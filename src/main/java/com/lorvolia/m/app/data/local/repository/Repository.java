package com.lorvolia.m.app.data.local.repository;

import com.lorvolia.m.app.data.local.realm.RealmManager;

import javax.inject.Inject;

/**
 * The stored rows as the banner views read them: the one row of a class (see RealmManager).
 */
public class Repository {

    private final RealmManager realmManager;

    @Inject
    public Repository(RealmManager realmManager) {
        this.realmManager = realmManager;
    }

    public <T> T find(Class<T> clazz) {
        return realmManager.findFirst(clazz);
    }
}
