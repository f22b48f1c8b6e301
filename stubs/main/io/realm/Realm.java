// Stand-in for Realm's io.realm.Realm (Realm's native engine can't load under Robolectric): the same
// calls, over in-memory tables per file path, written and read through the project's
// DefaultRealmModuleMediator and generated proxies. O and P are the obfuscated names under which
// the project calls insertOrUpdate.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmFileException;
import io.realm.internal.RealmObjectProxy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    public interface Transaction {
        void execute(Realm realm);
    }

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, RealmSchema.Store> STORES = new HashMap<>();

    Realm(RealmConfiguration configuration, RealmSchema.Store store) {
        super(configuration, store);
    }

    /** Keeps the application context, whose files folder holds the Realm files. */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    /**
     * Opens the file's tables, kept in memory for the life of the process. The file on disk only
     * marks that the Realm exists: deleting it drops the tables, as deleting a Realm file drops its
     * data. Nothing is read back from disk. A file last opened at a lower schema version (in this
     * process) is handed to the configured migration, then its tables are fitted to the models.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        File file = new File(configuration.getPath());
        RealmSchema.Store store = STORES.get(configuration.getPath());
        try {
            if (store == null || !file.exists()) {
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                file.createNewFile();
                store = new RealmSchema.Store(configuration.getSchemaMediator(), configuration.getSchemaVersion());
                STORES.put(configuration.getPath(), store);
            }
        } catch (IOException e) {
            throw new RealmFileException("Unable to open a realm at path '" + configuration.getPath() + "': " + e.getMessage());
        }
        if (store.schemaVersion > configuration.getSchemaVersion()) {
            throw new IllegalArgumentException("Provided schema version " + configuration.getSchemaVersion()
                    + " is less than last set version " + store.schemaVersion + ".");
        }
        if (store.schemaVersion < configuration.getSchemaVersion()) {
            if (configuration.migration == null) {
                throw new IllegalStateException("Realm on disk need to migrate from v" + store.schemaVersion
                        + " to v" + configuration.getSchemaVersion() + ": no migration is configured.");
            }
            ((io.realm.internal.OsSharedRealm.MigrationCallback) configuration.migration)
                    .onMigrationNeeded(store.sharedRealm, store.schemaVersion, configuration.getSchemaVersion());
            store.conformToModels();
        }
        store.schemaVersion = configuration.getSchemaVersion();
        return new Realm(configuration, store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, null);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    private void checkWrite(Object object) {
        checkIfValid();
        checkInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite(object);
        return (E) configuration.getSchemaMediator().copyOrUpdate(this, object, false, new HashMap(), Collections.emptySet());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite(object);
        return (E) configuration.getSchemaMediator().copyOrUpdate(this, object, true, new HashMap(), Collections.emptySet());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) managed.add(copyToRealmOrUpdate(object));
        return managed;
    }

    /** The obfuscated name of Realm's internal copy: copyOrUpdate through the mediator with the given cache. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E I(E object, boolean update, java.util.Map cache, java.util.Set flags) {
        checkWrite(object);
        return (E) configuration.getSchemaMediator().copyOrUpdate(this, object, update, cache instanceof HashMap ? (HashMap) cache : new HashMap(cache), flags);
    }

    /** Copies object in, updating by primary key when its model has one (J is the obfuscated name). */
    public <E extends RealmModel> E J(E object) {
        Class<? extends RealmModel> modelClass = io.realm.internal.RealmProxyMediator.modelClassOf(object.getClass());
        return configuration.getSchemaMediator().hasPrimaryKeyImpl(modelClass) ? copyToRealmOrUpdate(object) : copyToRealm(object);
    }

    public void insertOrUpdate(RealmModel object) {
        checkWrite(object);
        configuration.getSchemaMediator().insertOrUpdate(this, object, new HashMap());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite(objects);
        configuration.getSchemaMediator().insertOrUpdate(this, objects);
    }

    public void O(RealmModel object) {
        insertOrUpdate(object);
    }

    public void P(Collection objects) {
        insertOrUpdate(objects);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        checkIfValid();
        if (!(object instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) configuration.getSchemaMediator().createDetachedCopy(object, maxDepth, new HashMap());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copyFromRealm(object));
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkInTransaction();
        schema.getTable(clazz).clear();
    }

    public void deleteAll() {
        checkIfValid();
        checkInTransaction();
        for (Object clazz : configuration.getSchemaMediator().getModelClasses()) {
            schema.getTable((Class<? extends RealmModel>) clazz).clear();
        }
    }
}
