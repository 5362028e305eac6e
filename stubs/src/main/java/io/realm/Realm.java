/*
 * Small working replacement for Realm Java (io.realm), which is served only with Android-device native
 * libraries and can't run on the JVM. One in-memory store per process holds the objects of each RealmObject
 * class; it offers the members the app calls: init, getDefaultInstance, executeTransaction, createObject with a
 * @PrimaryKey, where/equalTo/sort/findAll/findFirst/count, live RealmResults with change listeners, and
 * deleting objects. Changes are made only inside a transaction, as in Realm.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps one in-memory store for the process, with a list per class of the very objects
 * createObject builds; queries read copies of those lists, and each committed transaction
 * schedules a refresh of the tracked live results.
 */
public class Realm {
    private static Context applicationContext;
    private static Realm defaultInstance;

    private final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Returns the same instance on every thread, unlike Realm, which gives each thread its own
     * instance.
     */
    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        return defaultInstance;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        if (inTransaction) {
            throw new IllegalStateException("A transaction is already running");
        }
        inTransaction = true;
        // A transaction that throws keeps the changes it already made, unlike Realm, which cancels
        // them; live results are then not refreshed.
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
        notifyLiveResults();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        for (E existing : objects(clazz)) {
            if (Objects.equals(read(key, existing), primaryKeyValue)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
            key.set(object, primaryKeyValue);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't create " + clazz.getName(), e);
        }
        object.realm = this;
        store.computeIfAbsent(clazz, c -> new ArrayList<>()).add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> objects(Class<E> clazz) {
        return new ArrayList<>((List<E>) store.getOrDefault(clazz, new ArrayList<>()));
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> objects = store.get(object.getClass());
        if (objects != null) {
            objects.remove(object);
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    synchronized <E extends RealmObject> RealmResults<E> track(RealmResults<E> results) {
        liveResults.add(new WeakReference<>(results));
        return results;
    }

    /** Live results catch up after a commit: on the next turn of this thread's looper, as Realm does. */
    private void notifyLiveResults() {
        Runnable refresh = () -> {
            List<RealmResults<?>> current = new ArrayList<>();
            synchronized (this) {
                liveResults.removeIf(reference -> reference.get() == null);
                for (WeakReference<RealmResults<?>> reference : liveResults) {
                    RealmResults<?> results = reference.get();
                    if (results != null) {
                        current.add(results);
                    }
                }
            }
            for (RealmResults<?> results : current) {
                results.refresh();
            }
        };
        // On a thread without a looper the refresh runs at once, whereas Realm does not
        // auto-update results on such a thread.
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).post(refresh);
        } else {
            refresh.run();
        }
    }

    static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
