// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see below.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The data of one named store (one Realm "file"), kept in memory for the life of the process, so
 * every Realm instance opened with the same name sees the same objects.
 * <p>
 * Rows are plain model objects, one table (list) per model class. Storing an object
 * (insertOrUpdate, copyToRealm...) copies it and every model object it references, directly or
 * in a RealmList, into rows of their own classes, as Realm does: a class with a @PrimaryKey field
 * keeps one row per key value (an update overwrites that row's fields), other classes get a new
 * row each time. Queries read the fields by reflection. A write transaction holds the store's
 * lock and keeps what is needed to roll back (cancelTransaction).
 * Unlike Realm, rows and results stay readable after their Realm is closed, other threads see
 * uncommitted writes, and there is no thread confinement.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<String, RealmStore>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<Class<?>, List<Field>>();
    private static final Map<Class<?>, Field> PRIMARY_KEYS = new HashMap<Class<?>, Field>();
    private static final Field NO_KEY;

    static {
        try {
            NO_KEY = RealmStore.class.getDeclaredField("name");
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final String name;
    long schemaVersion;
    /** Simple class name -> field names, as a migration sees them. */
    final Map<String, Set<String>> schema = new LinkedHashMap<String, Set<String>>();
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<Class<?>, List<Object>>();
    /** Grows with every change, so results know when to evaluate their query again. */
    private long version;

    private RealmConfiguration openConfig;
    private int openCount;

    private Map<Class<?>, List<Object>> undoTables;
    private IdentityHashMap<Object, Object[]> undoFields;
    private Map<String, Set<String>> undoSchema;

    private RealmStore(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    // ---- opening and closing -------------------------------------------------------------------

    /** Opens the named store for one more Realm instance, migrating it first when needed. */
    static RealmStore open(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.getRealmFileName());
            if (store == null) {
                store = new RealmStore(config.getRealmFileName(), config.getSchemaVersion());
                STORES.put(store.name, store);
            }
            synchronized (store) {
                if (store.openCount > 0) {
                    if (!store.openConfig.isCompatibleWith(config)) {
                        throw new IllegalArgumentException("Configurations cannot be different if used to open the same file. "
                                + "Cached configuration: " + store.openConfig + ", new configuration: " + config);
                    }
                } else {
                    long oldVersion = store.schemaVersion;
                    long newVersion = config.getSchemaVersion();
                    if (newVersion < oldVersion) {
                        throw new IllegalArgumentException(String.format(
                                "Provided schema version %d is less than last set version %d.", newVersion, oldVersion));
                    }
                    // A higher version with no migration set only raises the number, because the
                    // stored schema is never compared with the model classes; Realm throws
                    // RealmMigrationNeededException when they differ and no migration is set.
                    if (newVersion > oldVersion) {
                        if (config.shouldDeleteRealmIfMigrationNeeded()) {
                            store.clear();
                        } else if (config.getMigration() != null) {
                            config.getMigration().migrate(new DynamicRealm(store), oldVersion, newVersion);
                        }
                        store.schemaVersion = newVersion;
                    }
                    store.openConfig = config;
                }
                store.openCount++;
            }
            return store;
        }
    }

    void closeOne() {
        synchronized (STORES) {
            synchronized (this) {
                if (openCount > 0) {
                    openCount--;
                }
            }
        }
    }

    private void clear() {
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                markDeleted(row, true);
            }
        }
        tables.clear();
        schema.clear();
        version++;
    }

    // ---- transactions --------------------------------------------------------------------------

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized void beginUndo() {
        undoTables = new LinkedHashMap<Class<?>, List<Object>>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            undoTables.put(e.getKey(), new ArrayList<Object>(e.getValue()));
        }
        undoFields = new IdentityHashMap<Object, Object[]>();
        undoSchema = new LinkedHashMap<String, Set<String>>();
        for (Map.Entry<String, Set<String>> e : schema.entrySet()) {
            undoSchema.put(e.getKey(), new LinkedHashSet<String>(e.getValue()));
        }
    }

    synchronized void endUndo() {
        undoTables = null;
        undoFields = null;
        undoSchema = null;
    }

    /** Puts back the rows, field values and schema that the store had when the transaction began. */
    synchronized void rollback() {
        if (undoTables == null) {
            return;
        }
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                markDeleted(row, true);
            }
        }
        tables.clear();
        tables.putAll(undoTables);
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                markDeleted(row, false);
            }
        }
        for (Map.Entry<Object, Object[]> e : undoFields.entrySet()) {
            List<Field> fields = fields(e.getKey().getClass());
            Object[] values = e.getValue();
            for (int i = 0; i < fields.size(); i++) {
                write(fields.get(i), e.getKey(), values[i]);
            }
        }
        schema.clear();
        schema.putAll(undoSchema);
        version++;
        endUndo();
    }

    private void saveUndo(Object row) {
        if (undoFields != null && !undoFields.containsKey(row)) {
            List<Field> fields = fields(row.getClass());
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = read(fields.get(i), row);
            }
            undoFields.put(row, values);
        }
    }

    // ---- writing -------------------------------------------------------------------------------

    /**
     * Stores a copy of src and of the model objects it references; returns the stored row. With
     * update false an existing row with the same primary key is an error.
     */
    synchronized Object upsert(Object src, boolean update) {
        checkWrite();
        Object row = copyIn(src, update, new IdentityHashMap<Object, Object>());
        version++;
        return row;
    }

    private Object copyIn(Object src, boolean update, IdentityHashMap<Object, Object> done) {
        if (src == null) {
            return null;
        }
        if (isRow(src)) {
            return src;
        }
        Object mapped = done.get(src);
        if (mapped != null) {
            return mapped;
        }
        Class<?> type = src.getClass();
        List<Object> table = table(type);
        Field key = primaryKey(type);
        Object row = null;
        if (key != null) {
            Object keyValue = read(key, src);
            row = findByKey(table, key, keyValue);
            if (row != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue
                        + " ('" + type.getSimpleName() + "')");
            }
        }
        boolean isNew = row == null;
        if (isNew) {
            row = newInstance(type);
        } else {
            saveUndo(row);
        }
        done.put(src, row);
        for (Field f : fields(type)) {
            write(f, row, copyValueIn(read(f, src), update, done));
        }
        if (isNew) {
            table.add(row);
            markManaged(row);
        }
        return row;
    }

    private Object copyValueIn(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<Object>();
            for (Object element : (RealmList<?>) value) {
                list.add(element instanceof RealmModel ? copyIn(element, update, done) : element);
            }
            return list;
        }
        return value;
    }

    /** A new empty row; with a primary key, keyValue must not be stored yet. */
    synchronized Object createRow(Class<?> type, boolean withKey, Object keyValue) {
        checkWrite();
        List<Object> table = table(type);
        Field key = primaryKey(type);
        if (withKey) {
            if (key == null) {
                throw new IllegalArgumentException("'" + type.getSimpleName() + "' does not have a primary key defined.");
            }
            if (findByKey(table, key, keyValue) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue
                        + " ('" + type.getSimpleName() + "')");
            }
        } else if (key != null) {
            throw new IllegalArgumentException("'" + type.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        Object row = newInstance(type);
        if (withKey) {
            write(key, row, keyValue);
        }
        table.add(row);
        markManaged(row);
        version++;
        return row;
    }

    synchronized void deleteRow(Object row) {
        checkWrite();
        List<Object> table = tables.get(row.getClass());
        if (table != null) {
            for (Iterator<Object> it = table.iterator(); it.hasNext(); ) {
                if (it.next() == row) {
                    it.remove();
                    break;
                }
            }
        }
        markDeleted(row, true);
        version++;
    }

    synchronized void deleteRows(Collection<?> rows) {
        checkWrite();
        for (Object row : new ArrayList<Object>(rows)) {
            deleteRow(row);
        }
    }

    synchronized void deleteClass(Class<?> type) {
        checkWrite();
        List<Object> table = tables.get(type);
        if (table != null) {
            for (Object row : table) {
                markDeleted(row, true);
            }
            table.clear();
        }
        version++;
    }

    synchronized void deleteEverything() {
        checkWrite();
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                markDeleted(row, true);
            }
            rows.clear();
        }
        version++;
    }

    // ---- reading -------------------------------------------------------------------------------

    synchronized long version() {
        return version;
    }

    synchronized boolean isRow(Object object) {
        if (object instanceof RealmObject) {
            RealmObject o = (RealmObject) object;
            return o.realm$store == this && !o.realm$deleted;
        }
        List<Object> table = tables.get(object.getClass());
        if (table != null) {
            for (Object row : table) {
                if (row == object) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The rows of the query's class that match all its conditions, in its sort order. */
    synchronized <E> List<E> query(RealmQuery<E> query) {
        List<E> result = new ArrayList<E>();
        List<Object> table = tables.get(query.type);
        if (table == null) {
            return result;
        }
        for (Object row : table) {
            if (query.matches(row)) {
                result.add(query.type.cast(row));
            }
        }
        if (!query.sortFields.isEmpty()) {
            final RealmQuery<E> q = query;
            Collections.sort(result, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    for (int i = 0; i < q.sortFields.size(); i++) {
                        String path = q.sortFields.get(i);
                        int c = compareValues(value(a, path), value(b, path));
                        if (c != 0) {
                            return q.sortOrders.get(i) == Sort.DESCENDING ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    /** An unmanaged deep copy of a row and of the model objects it references. */
    static Object copyOut(Object row, IdentityHashMap<Object, Object> done) {
        if (row == null) {
            return null;
        }
        Object mapped = done.get(row);
        if (mapped != null) {
            return mapped;
        }
        Object copy = newInstance(row.getClass());
        done.put(row, copy);
        for (Field f : fields(row.getClass())) {
            Object value = read(f, row);
            if (value instanceof RealmModel) {
                value = copyOut(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<Object>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmModel ? copyOut(element, done) : element);
                }
                value = list;
            }
            write(f, copy, value);
        }
        return copy;
    }

    // ---- helpers -------------------------------------------------------------------------------

    private List<Object> table(Class<?> type) {
        List<Object> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<Object>();
            tables.put(type, table);
            if (!schema.containsKey(type.getSimpleName())) {
                Set<String> names = new LinkedHashSet<String>();
                for (Field f : fields(type)) {
                    names.add(f.getName());
                }
                schema.put(type.getSimpleName(), names);
            }
        }
        return table;
    }

    private Object findByKey(List<Object> table, Field key, Object keyValue) {
        for (Object row : table) {
            if (valuesEqual(read(key, row), keyValue)) {
                return row;
            }
        }
        return null;
    }

    private void markManaged(Object row) {
        if (row instanceof RealmObject) {
            ((RealmObject) row).realm$store = this;
            ((RealmObject) row).realm$deleted = false;
        }
    }

    private static void markDeleted(Object row, boolean deleted) {
        if (row instanceof RealmObject) {
            ((RealmObject) row).realm$deleted = deleted;
        }
    }

    /** The stored fields of a model class: instance fields that are not transient, below RealmObject. */
    static List<Field> fields(Class<?> type) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(type);
            if (fields == null) {
                fields = new ArrayList<Field>();
                for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        // Fields annotated @Ignore are kept and stored here, unlike Realm, which
                        // leaves them out of the schema.
                        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                            continue;
                        }
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
                FIELDS.put(type, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    static Field primaryKey(Class<?> type) {
        synchronized (PRIMARY_KEYS) {
            Field key = PRIMARY_KEYS.get(type);
            if (key == null) {
                key = NO_KEY;
                for (Field f : fields(type)) {
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        key = f;
                        break;
                    }
                }
                PRIMARY_KEYS.put(type, key);
            }
            return key == NO_KEY ? null : key;
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an object of " + type.getName()
                    + ": a Realm model class needs a no-argument constructor", e);
        }
    }

    static Object read(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object target, Object value) {
        // A null for a primitive field is dropped and the field keeps its value, so createRow with
        // a null key on an int key field gives a row with key 0, whereas Realm throws when null is
        // set on a field that cannot hold it.
        if (value == null && f.getType().isPrimitive()) {
            return;
        }
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads a field path ("a" or "a.b") of a row. A RealmList on the way yields a list of the
     * values of its elements.
     */
    static Object value(Object row, String path) {
        Object current = row;
        for (String part : path.split("\\.")) {
            if (current == null) {
                return null;
            }
            if (current instanceof List) {
                List<Object> values = new ArrayList<Object>();
                for (Object element : (List<?>) current) {
                    Object v = element == null ? null : readNamed(element, part);
                    if (v instanceof List) {
                        values.addAll((List<?>) v);
                    } else {
                        values.add(v);
                    }
                }
                current = values;
            } else {
                current = readNamed(current, part);
            }
        }
        return current;
    }

    private static Object readNamed(Object target, String name) {
        Field f = field(target.getClass(), name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + target.getClass().getSimpleName() + "'.");
        }
        return read(f, target);
    }

    static boolean valuesEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isFloating(a) || isFloating(b)) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).getTime() == ((Date) b).getTime();
        }
        return a.equals(b);
    }

    private static boolean isFloating(Object n) {
        return n instanceof Double || n instanceof Float;
    }

    /** Ascending order with nulls first, as Realm sorts. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isFloating(a) || isFloating(b)) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Field values cannot be sorted: " + a.getClass().getSimpleName());
    }
}
