// Stand-in for Realm's io.realm.RealmConfiguration: file name, schema version, migration and the
// project's mediator (io.realm.DefaultRealmModuleMediator, as Realm's default module).
package io.realm;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmProxyMediator;

import java.io.File;

/**
 * Holds a Realm file's path, schema version and migration; the mediator is always the project's
 * DefaultRealmModuleMediator.
 */
public class RealmConfiguration {
    public final File realmDirectory;
    public final String realmFileName;
    public final String canonicalPath;
    /** Obfuscated name of canonicalPath, as the project's io/realm code reads it. */
    public final String c;
    public final long schemaVersion;
    public final Object migration;
    public final boolean deleteRealmIfMigrationNeeded;
    public final RealmProxyMediator schemaMediator;

    RealmConfiguration(Builder builder) {
        realmDirectory = builder.directory;
        realmFileName = builder.fileName;
        // Realm resolves this path with getCanonicalPath; getAbsolutePath here leaves '..' and
        // symbolic links as they are.
        canonicalPath = new File(realmDirectory, realmFileName).getAbsolutePath();
        c = canonicalPath;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        schemaMediator = defaultModule();
    }

    private static RealmProxyMediator defaultModule() {
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName("io.realm.DefaultRealmModuleMediator").getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmProxyMediator) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not find io.realm.DefaultRealmModuleMediator", e);
        }
    }

    public String getPath() { return canonicalPath; }
    public String getRealmFileName() { return realmFileName; }
    public long getSchemaVersion() { return schemaVersion; }
    public RealmProxyMediator getSchemaMediator() { return schemaMediator; }

    public static class Builder {
        File directory;
        String fileName = "default.realm";
        long schemaVersion;
        Object migration;
        boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.applicationContext.getFilesDir();
        }

        /**
         * Realm rejects a null or empty name here; this stub takes any value.
         */
        public Builder name(String fileName) { this.fileName = fileName; return this; }
        public Builder directory(File directory) { this.directory = directory; return this; }
        public Builder schemaVersion(long version) { this.schemaVersion = version; return this; }
        public Builder migration(OsSharedRealm.MigrationCallback migration) { this.migration = migration; return this; }
        public Builder deleteRealmIfMigrationNeeded() { deleteRealmIfMigrationNeeded = true; return this; }
        /**
         * Both UI-thread flags are ignored here, unlike Realm, which stores them.
         */
        public Builder allowWritesOnUiThread(boolean allow) { return this; }
        public Builder allowQueriesOnUiThread(boolean allow) { return this; }
        public RealmConfiguration build() { return new RealmConfiguration(this); }
    }
}
