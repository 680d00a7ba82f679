/*
 * Stand-in for Realm's RealmQuery (io.realm:realm-android-library), part of the in-memory Realm
 * stand-in (see Realm.java): filters the stored rows of one class by field values.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = new ArrayList<>(rows);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            if (Objects.equals(Realm.fieldValue(row, fieldName), value)) {
                kept.add(row);
            }
        }
        rows.clear();
        rows.addAll(kept);
        return this;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        // Returns a copy that later writes do not change, unlike Realm's live, auto-updating
        // results.
        return new RealmResults<>(rows);
    }

    public long count() {
        return rows.size();
    }

    static Field field(Class<?> c, String name) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
