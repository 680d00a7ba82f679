/*
 * Stand-in for Realm's RealmModel (io.realm:realm-android-library), part of the in-memory Realm
 * stand-in (see Realm.java): the marker of a class whose objects the database stores.
 */
package io.realm;

public interface RealmModel {
}
