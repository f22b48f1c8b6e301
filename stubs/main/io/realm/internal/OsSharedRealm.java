// Stand-in for Realm's io.realm.internal.OsSharedRealm: the version counter of an open Realm, the lock
// that lets one write transaction run at a time across threads, and the migration callback interface
// that io/realm/AppRealmMigration implements.
package io.realm.internal;

public class OsSharedRealm {
    public interface MigrationCallback {
        void onMigrationNeeded(OsSharedRealm sharedRealm, long oldVersion, long newVersion);
    }

    public static final class VersionID implements Comparable<VersionID> {
        public final long version;

        VersionID(long version) {
            this.version = version;
        }

        @Override
        public int compareTo(VersionID other) {
            return Long.compare(version, other.version);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof VersionID && ((VersionID) other).version == version;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(version);
        }
    }

    long version;
    /** Held from a write transaction's begin to its commit or cancel: another thread's begin waits. */
    public final java.util.concurrent.locks.ReentrantLock writeLock = new java.util.concurrent.locks.ReentrantLock();

    public VersionID getVersionID() {
        return new VersionID(version);
    }

    public void advance() {
        version++;
    }
}
