// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

/**
 * Base class of stored model classes. An object is "managed" when it is a row of a store (returned
 * by a query, copyToRealm, createObject); objects made with new or by Gson are unmanaged.
 * The bookkeeping fields are transient, so Gson and the store's own copying skip them.
 */
public abstract class RealmObject implements RealmModel {
    /** The store holding this object as a row, or null for an unmanaged object. */
    transient RealmStore realm$store;
    /** True once the row was deleted from its store (or its creating transaction was cancelled). */
    transient boolean realm$deleted;

    /** Deletes this row from its store. Must run inside a write transaction. */
    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realm$deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realm$store.deleteRow(this);
    }

    /** Unmanaged objects are always valid; a managed one until it is deleted. */
    public final boolean isValid() {
        return !realm$deleted;
    }

    public final boolean isManaged() {
        return realm$store != null;
    }

    public final boolean isLoaded() {
        return true;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).deleteFromRealm();
        } else {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && (!(object instanceof RealmObject) || ((RealmObject) object).isValid());
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).isManaged();
    }
}
