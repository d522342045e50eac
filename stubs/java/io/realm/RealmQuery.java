// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Conditions on the rows of one model class; findAll/findFirst run it against the store. */
public class RealmQuery<E> {
    private final Realm realm;
    final Class<E> type;
    private final List<String> paths = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();
    final List<String> sortFields = new ArrayList<String>();
    final List<Sort> sortOrders = new ArrayList<Sort>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    private RealmQuery<E> addEqual(String fieldName, Object value) {
        realm.checkOpen();
        checkField(fieldName, value);
        paths.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.checkOpen();
        checkField(fieldName, null);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public long count() {
        realm.checkOpen();
        return realm.store.query(this).size();
    }

    /** Results that follow later changes of the store, as Realm's do. */
    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<E>(realm, this);
    }

    /** The first matching row, or null. */
    public E findFirst() {
        realm.checkOpen();
        List<E> rows = realm.store.query(this);
        return rows.isEmpty() ? null : rows.get(0);
    }

    boolean matches(Object row) {
        for (int i = 0; i < paths.size(); i++) {
            Object actual = RealmStore.value(row, paths.get(i));
            Object wanted = values.get(i);
            if (actual instanceof List) {
                boolean any = false;
                for (Object element : (List<?>) actual) {
                    if (RealmStore.valuesEqual(element, wanted)) {
                        any = true;
                        break;
                    }
                }
                if (!any) {
                    return false;
                }
            } else if (!RealmStore.valuesEqual(actual, wanted)) {
                return false;
            }
        }
        return true;
    }

    /** Realm rejects unknown field names and values of another type than the field's. */
    private void checkField(String path, Object value) {
        Class<?> current = type;
        Field f = null;
        for (String part : path.split("\\.")) {
            if (current == null) {
                throw new IllegalArgumentException("Invalid query: '" + path + "' does not point through a link.");
            }
            // RealmStore.fields keeps fields marked @Ignore, so a condition on such a field passes
            // this check and is matched, unlike Realm, which rejects an ignored field as not
            // found.
            f = RealmStore.field(current, part);
            if (f == null) {
                throw new IllegalArgumentException("Invalid query: field '" + part + "' not found in class '"
                        + current.getSimpleName() + "'.");
            }
            current = linkTarget(f);
        }
        if (value != null && !compatible(valueType(f), value)) {
            throw new IllegalArgumentException("Invalid query: field '" + path + "' of type "
                    + f.getGenericType().getTypeName() + " cannot be compared with " + value.getClass().getSimpleName());
        }
    }

    private static Class<?> linkTarget(Field f) {
        if (RealmModel.class.isAssignableFrom(f.getType())) {
            return f.getType();
        }
        Class<?> element = listElement(f);
        return element != null && RealmModel.class.isAssignableFrom(element) ? element : null;
    }

    private static Class<?> listElement(Field f) {
        if (List.class.isAssignableFrom(f.getType()) && f.getGenericType() instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    private static Class<?> valueType(Field f) {
        Class<?> element = listElement(f);
        return element != null ? element : f.getType();
    }

    private static boolean compatible(Class<?> fieldType, Object value) {
        if (value instanceof String) {
            return fieldType == String.class;
        }
        if (value instanceof Boolean) {
            return fieldType == Boolean.class || fieldType == boolean.class;
        }
        if (value instanceof Date) {
            return Date.class.isAssignableFrom(fieldType);
        }
        if (value instanceof Double || value instanceof Float) {
            return fieldType == Double.class || fieldType == double.class
                    || fieldType == Float.class || fieldType == float.class;
        }
        if (value instanceof Number) {
            return fieldType == Long.class || fieldType == long.class || fieldType == Integer.class || fieldType == int.class
                    || fieldType == Short.class || fieldType == short.class || fieldType == Byte.class || fieldType == byte.class;
        }
        return true;
    }
}
