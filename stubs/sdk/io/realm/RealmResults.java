/*
 * Stand-in for Realm's RealmResults (io.realm:realm-android-library), part of the in-memory Realm
 * stand-in (see Realm.java): the rows a query found, in the order they were stored.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<? extends E> rows) {
        super(rows);
    }

    public void deleteAllFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        for (E row : new ArrayList<>(this)) {
            realm.remove(row);
        }
        clear();
    }
}
