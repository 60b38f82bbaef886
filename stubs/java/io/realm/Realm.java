// Stand-in for io.realm.Realm (served, but its native core can't run on the JVM): one in-memory store of
// RealmObjects per Realm.init, holding the objects themselves, so a change to a stored object is what queries see.
// Writes apply at once; the transaction calls only bracket them. Opening the store with a higher schema version
// runs the configuration's migration over the store's schema. Each getDefaultInstance is counted until its close.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static RealmConfiguration defaultConfiguration;
    private static Realm store;
    final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    final RealmSchema schema = new RealmSchema();
    long version;
    private int localInstanceCount;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        defaultConfiguration = new RealmConfiguration.Builder().build();
        // Dropping the store here empties all data, unlike Realm, whose file outlives Realm.init.
        store = null;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        Realm realm = open(defaultConfiguration);
        realm.localInstanceCount++;
        return realm;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        // The configuration is ignored; the count is that of the single store.
        return store == null ? 0 : store.localInstanceCount;
    }

    /** Gives back one getDefaultInstance; the objects stay stored, as in a Realm file. */
    public void close() {
        localInstanceCount--;
    }

    static Realm open(RealmConfiguration configuration) {
        if (store == null) {
            store = new Realm();
            store.version = configuration.schemaVersion;
        } else if (store.version < configuration.schemaVersion) {
            configuration.migration.migrate(new DynamicRealm(store.schema), store.version, configuration.schemaVersion);
            store.version = configuration.schemaVersion;
        }
        return store;
    }

    List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            // No open transaction is needed here, unlike Realm, which throws IllegalStateException
            // for createObject outside a write transaction.
            E object = clazz.getDeclaredConstructor().newInstance();
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
