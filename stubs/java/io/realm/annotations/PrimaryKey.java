// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field whose value identifies a stored object: at most one object per class has a value. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
