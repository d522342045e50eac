// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A handle on one store (see RealmStore), opened by configuration name. As in Realm, a thread that
 * opens the same configuration again gets the same instance with one more reference, close() gives
 * one back, and writes must run inside a write transaction.
 */
public class Realm {
    private static final Object LOCK = new Object();
    private static RealmConfiguration defaultConfiguration;
    private static Context applicationContext;
    private static final ThreadLocal<Map<String, Realm>> OPEN = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };

    /** The body of executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    final RealmStore store;
    private final RealmConfiguration configuration;
    private final Map<String, Realm> openOnThread;
    private int references = 1;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, RealmStore store, Map<String, Realm> openOnThread) {
        this.configuration = configuration;
        this.store = store;
        this.openOnThread = openOnThread;
    }

    // ---- opening -------------------------------------------------------------------------------

    /** Must run once before getDefaultInstance; sets the default configuration the first time. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (LOCK) {
            if (applicationContext == null) {
                Context app = context.getApplicationContext();
                applicationContext = app != null ? app : context;
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static RealmConfiguration getDefaultConfiguration() {
        synchronized (LOCK) {
            return defaultConfiguration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getRealmFileName());
        if (realm != null) {
            if (!realm.configuration.isCompatibleWith(configuration)) {
                throw new IllegalArgumentException("Configurations cannot be different if used to open the same file. "
                        + "Cached configuration: " + realm.configuration + ", new configuration: " + configuration);
            }
            realm.references++;
            return realm;
        }
        realm = new Realm(configuration, RealmStore.open(configuration), open);
        open.put(configuration.getRealmFileName(), realm);
        return realm;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /** Gives back one reference; the last one closes the instance (cancelling an open transaction). */
    public void close() {
        // This Realm does not implement Closeable as the real one does, so it cannot be opened in
        // a try-with-resources block.
        if (closed) {
            return;
        }
        if (--references > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        if (openOnThread.get(configuration.getRealmFileName()) == this) {
            openOnThread.remove(configuration.getRealmFileName());
        }
        store.closeOne();
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only closing is checked; the real Realm also throws IllegalStateException when an instance
     * is used from a thread other than the one that opened it, which this stub allows.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- transactions --------------------------------------------------------------------------

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in "
                    + configuration.getRealmFileName() + ". Nested transactions are not allowed.");
        }
        store.writeLock.lock();
        store.beginUndo();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.endUndo();
        inTransaction = false;
        store.writeLock.unlock();
    }

    /** Undoes every change made since beginTransaction. */
    public void cancelTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction.");
        }
        store.rollback();
        inTransaction = false;
        store.writeLock.unlock();
    }

    /** Runs the body in a write transaction; commits it, or cancels it when the body throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    // ---- reading -------------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<E>(this, clazz);
    }

    /** An unmanaged deep copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        checkValidRow(realmObject);
        return (E) RealmStore.copyOut(realmObject, new IdentityHashMap<Object, Object>());
    }

    /** Unmanaged deep copies of stored objects. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) {
            return new ArrayList<E>(0);
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<Object, Object>();
        List<E> copies = new ArrayList<E>();
        for (E object : realmObjects) {
            checkValidRow(object);
            copies.add((E) RealmStore.copyOut(object, done));
        }
        return copies;
    }

    private void checkValidRow(Object object) {
        if (object == null || !store.isRow(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    // ---- writing -------------------------------------------------------------------------------

    /** Stores a copy of the object (and of what it references), replacing a row with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        store.upsert(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    /** Stores a copy and returns the stored object; a row with the same primary key is an error. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) store.upsert(object, false);
    }

    /** Like copyToRealm, but an existing row with the same primary key is updated. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.upsert(object, true);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        return clazz.cast(store.createRow(clazz, false, null));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        return clazz.cast(store.createRow(clazz, true, primaryKeyValue));
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.deleteClass(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.deleteEverything();
    }
}
