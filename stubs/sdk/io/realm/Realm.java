/*
 * Stand-in for Realm (io.realm:realm-android-library), whose native library does not load on the
 * JVM. The app's database lives in memory for the life of the process: init() opens it empty, the
 * default instance holds the rows of each class in the order they were stored, copyToRealm stores
 * an object (and the objects its RealmList fields hold), copyToRealmOrUpdate replaces the row with
 * the same @PrimaryKey, queries filter by field values, and a transaction tells the change
 * listeners of the stored objects when it commits. Only the members the app calls are here.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Realm instance = new Realm();

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private int transactionDepth;

    /** Opens the database empty; the app calls it once when its process starts. */
    public static synchronized void init(Context context) {
        // Replaces the whole in-memory database, so every earlier row is lost, whereas Realm keeps
        // its data in a file across init calls and processes.
        instance = new Realm();
    }

    public static synchronized Realm getDefaultInstance() {
        // Gives one shared instance to every caller and thread, and close does nothing, unlike
        // Realm's per-thread, reference-counted instances.
        return instance;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // Commits even when execute throws, where Realm cancels the transaction and rethrows.
            commitTransaction();
        }
    }

    public synchronized void beginTransaction() {
        transactionDepth++;
    }

    public synchronized void commitTransaction() {
        if (transactionDepth > 0 && --transactionDepth == 0) {
            // Notifies the listeners of every stored object, changed or not, at once on the
            // committing thread.
            for (List<Object> rows : tables.values()) {
                for (Object row : new ArrayList<>(rows)) {
                    if (row instanceof RealmObject) {
                        ((RealmObject) row).notifyChanged();
                    }
                }
            }
        }
    }

    public synchronized void cancelTransaction() {
        // Changes already made stay in place, since rows are the app's own objects, unlike Realm,
        // which rolls them back.
        if (transactionDepth > 0) {
            transactionDepth--;
        }
    }

    public synchronized boolean isInTransaction() {
        return transactionDepth > 0;
    }

    public <E> E copyToRealm(E object) {
        return store(object, false);
    }

    public <E> E copyToRealmOrUpdate(E object) {
        return store(object, true);
    }

    public synchronized <E> RealmQuery<E> where(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        for (Object row : table(clazz)) {
            rows.add(clazz.cast(row));
        }
        return new RealmQuery<>(rows);
    }

    public synchronized void delete(Class<?> clazz) {
        for (Object row : table(clazz)) {
            if (row instanceof RealmObject) {
                ((RealmObject) row).detach();
            }
        }
        table(clazz).clear();
    }

    public boolean isClosed() {
        return false;
    }

    public void close() {
    }

    synchronized void remove(Object row) {
        if (row != null && table(row.getClass()).remove(row) && row instanceof RealmObject) {
            ((RealmObject) row).detach();
        }
    }

    private synchronized <E> E store(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        List<Object> rows = table(object.getClass());
        // Keeps the very object passed in rather than a managed copy, and does not throw when
        // called outside a transaction, as Realm does.
        if (!rows.contains(object)) {
            Field key = primaryKey(object.getClass());
            int at = -1;
            if (key != null) {
                Object value = fieldValue(object, key.getName());
                for (int i = 0; i < rows.size(); i++) {
                    if (Objects.equals(fieldValue(rows.get(i), key.getName()), value)) {
                        at = i;
                    }
                }
                if (at >= 0 && !update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + value);
                }
            }
            if (at >= 0) {
                Object old = rows.set(at, object);
                if (old instanceof RealmObject) {
                    ((RealmObject) old).detach();
                }
            } else {
                rows.add(object);
            }
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).attach();
        }
        storeLists(object, update);
        return object;
    }

    /** The objects held by the RealmList fields of a stored object are stored with it. */
    private void storeLists(Object object, boolean update) {
        for (Class<?> k = object.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!RealmList.class.isAssignableFrom(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    RealmList<?> list = (RealmList<?>) f.get(object);
                    if (list == null) {
                        continue;
                    }
                    list.attach();
                    for (Object item : list) {
                        if (item instanceof RealmModel && !table(item.getClass()).contains(item)) {
                            store(item, update);
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> k = clazz; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    return f;
                }
            }
        }
        return null;
    }

    static Object fieldValue(Object row, String name) {
        Field f = RealmQuery.field(row.getClass(), name);
        if (f == null) {
            throw new IllegalArgumentException("No field " + name + " in " + row.getClass().getName());
        }
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
