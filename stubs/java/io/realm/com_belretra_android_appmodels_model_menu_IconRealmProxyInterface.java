// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

/** The accessor interface that Realm's bytecode transform generates for appmodels.model.menu.Icon. */
public interface com_belretra_android_appmodels_model_menu_IconRealmProxyInterface {
    String realmGet$black();

    String realmGet$white();

    void realmSet$black(String black);

    void realmSet$white(String white);
}
