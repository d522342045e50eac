// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm.internal;

/**
 * In Realm Java the generated proxy subclasses implement this. The in-memory store keeps plain model
 * objects and generates no proxies, so no class implements it here.
 */
public interface RealmObjectProxy {
    /**
     * Realm Java's interface also declares realmGet$proxyState(); this stub declares only this
     * method.
     */
    void realm$injectObjectContext();
}
