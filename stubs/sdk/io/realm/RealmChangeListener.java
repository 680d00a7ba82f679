/*
 * Stand-in for Realm's RealmChangeListener (io.realm:realm-android-library), part of the in-memory
 * Realm stand-in (see Realm.java): told after a transaction that touched the object it listens to.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
