// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

import java.util.LinkedHashSet;

/**
 * The class names and field names a store knows: every model class stored in it so far, plus what
 * migrations created. Names are simple class names, as in Realm.
 */
public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * A model class is listed only after a row of it was stored or a migration created it, whereas
     * Realm lists every configured class once opened.
     */
    public boolean contains(String className) {
        synchronized (store) {
            return store.schema.containsKey(className);
        }
    }

    /** Returns the class's schema, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        synchronized (store) {
            return store.schema.containsKey(className) ? new RealmObjectSchema(store, className) : null;
        }
    }

    public RealmObjectSchema create(String className) {
        synchronized (store) {
            if (store.schema.containsKey(className)) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            store.schema.put(className, new LinkedHashSet<String>());
            return new RealmObjectSchema(store, className);
        }
    }

    public void remove(String className) {
        synchronized (store) {
            if (store.schema.remove(className) == null) {
                throw new IllegalArgumentException("Cannot remove non-existing class: " + className);
            }
        }
    }
}
