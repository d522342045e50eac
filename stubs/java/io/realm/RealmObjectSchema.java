// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

import java.util.Set;

/** The field names of one class in a store's schema. */
public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    private Set<String> fields() {
        Set<String> fields = store.schema.get(className);
        if (fields == null) {
            throw new IllegalStateException("Class no longer exists: " + className);
        }
        return fields;
    }

    public boolean hasField(String fieldName) {
        synchronized (store) {
            return fields().contains(fieldName);
        }
    }

    public Set<String> getFieldNames() {
        synchronized (store) {
            return new java.util.LinkedHashSet<String>(fields());
        }
    }

    private RealmObjectSchema add(String fieldName) {
        synchronized (store) {
            if (!fields().add(fieldName)) {
                throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
            }
            return this;
        }
    }

    /**
     * Only a null type is rejected and only the field name is kept, unlike Realm, which throws for
     * a field type it does not support and adds a column of that type.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fieldType == null) {
            throw new IllegalArgumentException("Field type must not be null: " + fieldName);
        }
        return add(fieldName);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        if (objectSchema == null) {
            throw new IllegalArgumentException("Target class schema must not be null: " + fieldName);
        }
        return add(fieldName);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        if (objectSchema == null) {
            throw new IllegalArgumentException("Target class schema must not be null: " + fieldName);
        }
        return add(fieldName);
    }

    public RealmObjectSchema removeField(String fieldName) {
        synchronized (store) {
            if (!fields().remove(fieldName)) {
                throw new IllegalStateException(fieldName + " does not exist in '" + className + "'.");
            }
            return this;
        }
    }
}
