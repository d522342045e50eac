// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

import com.belretra.android.appmodels.model.menu.Icon;

/** The accessor interface that Realm's bytecode transform generates for appmodels.model.menu.Link. */
public interface com_belretra_android_appmodels_model_menu_LinkRealmProxyInterface {
    Icon realmGet$icon();

    String realmGet$key();

    String realmGet$link();

    String realmGet$name();

    void realmSet$icon(Icon icon);

    void realmSet$key(String key);

    void realmSet$link(String link);

    void realmSet$name(String name);
}
