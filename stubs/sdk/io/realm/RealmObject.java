/*
 * Stand-in for Realm's RealmObject (io.realm:realm-android-library), part of the in-memory Realm
 * stand-in (see Realm.java). An object is managed once it was copied into the database; the
 * database keeps that very object, so a change made inside a transaction is what the next query
 * returns, and its change listeners hear of it when the transaction commits.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject implements RealmModel {

    private transient boolean managed;
    private transient boolean valid = true;
    private transient List<RealmChangeListener<RealmObject>> listeners;

    public boolean isManaged() {
        return managed;
    }

    public boolean isValid() {
        return valid;
    }

    void attach() {
        managed = true;
        valid = true;
    }

    void detach() {
        valid = false;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add((RealmChangeListener<RealmObject>) (RealmChangeListener<?>) listener);
    }

    public void removeAllChangeListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    void notifyChanged() {
        if (listeners != null) {
            for (RealmChangeListener<RealmObject> l : new ArrayList<>(listeners)) {
                l.onChange(this);
            }
        }
    }

    public void deleteFromRealm() {
        Realm.getDefaultInstance().remove(this);
    }
}
