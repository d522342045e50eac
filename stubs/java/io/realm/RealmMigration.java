// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

/** Called when a store is opened with a higher schema version than it was last opened with. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
