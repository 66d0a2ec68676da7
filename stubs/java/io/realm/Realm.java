// Stand-in for Realm Java (io.realm:realm-android-library needs Android-only native code and a build-time transform):
// an in-process store per configuration (one list of objects per model class). Transactions
// only bracket the writes, and closing releases nothing; a stored object is the object that was
// copied in, so setting its fields changes the stored record.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();

    private final Map<Class<?>, List<Object>> tables;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(Map<Class<?>, List<Object>> tables) {
        this.tables = tables;
    }

    public static void init(Context context) {
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Map<Class<?>, List<Object>> tables = STORES.get(configuration.getRealmFileName());
        if (tables == null) {
            tables = new HashMap<>();
            STORES.put(configuration.getRealmFileName(), tables);
        }
        return new Realm(tables);
    }

    public void setAutoRefresh(boolean autoRefresh) {
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * Writes made since beginTransaction stay in place here, while Realm discards them.
     */
    public void cancelTransaction() {
    }

    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        // There is no primary-key check: the same object copied twice is listed twice, while Realm
        // throws on a repeated primary key.
        table(object.getClass()).add(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm = this;
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) (List<?>) table(clazz));
    }

    void remove(Object object) {
        table(object.getClass()).remove(object);
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    /** The value of a model's field, by the field's name. */
    static Object fieldValue(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + fieldName);
    }
}
