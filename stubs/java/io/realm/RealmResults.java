// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The rows a query found. Like Realm's, the list follows the store: after a change it evaluates
 * its query again. It cannot be changed with add/remove; deleteAllFromRealm deletes its rows.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long seenVersion = -1;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        long current = realm.store.version();
        // Any write to the store, from any thread, shows here at once, unlike Realm, where another
        // thread's commit appears only after this Realm refreshes.
        if (rows == null || current != seenVersion) {
            rows = realm.store.query(query);
            seenVersion = current;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Deletes every row in these results; false when there was none. Needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.store.checkWrite();
        List<E> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        realm.store.deleteRows(current);
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isManaged() {
        return true;
    }
}
