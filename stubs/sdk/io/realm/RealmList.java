/*
 * Stand-in for Realm's RealmList (io.realm:realm-android-library), part of the in-memory Realm
 * stand-in (see Realm.java): a list field of a stored object. A list built by the app is unmanaged
 * until the object holding it is copied into the database.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {

    private transient boolean managed;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        for (E item : items) {
            add(item);
        }
    }

    public RealmList(Collection<? extends E> items) {
        super(items);
    }

    public boolean isManaged() {
        return managed;
    }

    /** Takes the object at location out of this list and out of the database. */
    public void deleteFromRealm(int location) {
        E row = remove(location);
        Realm.getDefaultInstance().remove(row);
    }

    void attach() {
        managed = true;
    }
}
