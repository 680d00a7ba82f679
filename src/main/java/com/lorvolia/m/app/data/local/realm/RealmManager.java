package com.lorvolia.m.app.data.local.realm;

import io.realm.Realm;
import io.realm.RealmModel;

import java.lang.reflect.Constructor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads and writes the app's Realm for the Java views (imported also as common.helper.realm,
 * data.realm.manager and data.service.realm RealmManager). The views keep one row of each stored
 * class (the user's settings, the menu): a class with no row yet gets its empty row on first
 * read. A class that is no Realm row (the settings model, the notification store) is a view over
 * the stored rows and is made for each read with the database.
 */
@Singleton
public class RealmManager {

    @Inject
    public RealmManager() {
    }

    private Realm realm() {
        return Realm.getDefaultInstance();
    }

    public <T> T findFirst(Class<T> clazz) {
        if (!RealmModel.class.isAssignableFrom(clazz)) {
            return view(clazz);
        }
        T row = (T) realm().where((Class<? extends RealmModel>) clazz).findFirst();
        if (row == null) {
            try {
                T empty = clazz.getDeclaredConstructor().newInstance();
                realm().executeTransaction(r -> r.copyToRealm((RealmModel) empty));
                row = (T) realm().where((Class<? extends RealmModel>) clazz).findFirst();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No row of " + clazz.getName(), e);
            }
        }
        return row;
    }

    public <T> T get(Class<T> clazz) {
        return findFirst(clazz);
    }

    public void executeTransaction(Realm.Transaction transaction) {
        realm().executeTransaction(transaction);
    }

    private <T> T view(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor(Realm.class);
            return constructor.newInstance(realm());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " is no view over the database", e);
        }
    }
}
