// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list field of a model class. Here an ArrayList: when its owner is stored, the store keeps its
 * own RealmList whose model elements are rows of the store.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(objects == null ? new ArrayList<E>() : Arrays.asList(objects));
    }

    public boolean isManaged() {
        // False even for a stored object's list, where the real RealmList reports true.
        return false;
    }

    public boolean isValid() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }
}
