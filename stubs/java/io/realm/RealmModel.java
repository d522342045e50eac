// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

/** Marker for classes whose objects can be stored in a Realm. */
public interface RealmModel {
}
