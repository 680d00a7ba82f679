/*
 * Stand-in for Realm's @PrimaryKey (io.realm:realm-android-library). Realm's native library does not
 * load on the JVM, so the app's database is the in-memory stand-in in io.realm.Realm; this marks the
 * field that copyToRealmOrUpdate matches rows on.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
