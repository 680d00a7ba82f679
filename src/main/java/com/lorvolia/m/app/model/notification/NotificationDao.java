package com.lorvolia.m.app.model.notification;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * The stored push messages of the notification inbox, oldest first. A view over the database,
 * made by RealmManager; deleting an entry of the list (RealmList.deleteFromRealm) deletes the
 * stored message.
 */
public class NotificationDao {

    private final Realm realm;

    public NotificationDao(Realm realm) {
        this.realm = realm;
    }

    public RealmList<Notification> getNotifications() {
        return new RealmList<>(realm.where(Notification.class).findAll().toArray(new Notification[0]));
    }
}
