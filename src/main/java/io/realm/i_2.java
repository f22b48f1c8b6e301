/*
 * A BaseRealm subclass that keeps a RealmSchema in v and returns it from B(). The first
 * constructor holds a lock on the shared K_2.e list while it either runs the callback at once or
 * hands it to an existing cache found by configuration.c. e() returns another i_2 for the current
 * version id.
 */
package io.realm;

import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;

import java.util.ArrayList;

public final class i_2 extends BaseRealm {

    public final RealmSchema v;

    public i_2(K_2 cache, io.realm.internal.r_2 version) {
        super(cache, null, version);
        N_2 configuration = cache.c;
        com.google.android.gms.common.internal.p_2 callback = new com.google.android.gms.common.internal.p_2(9, this, cache);
        ArrayList caches = K_2.e;
        synchronized (caches) {
            K_2 existingCache = K_2.c(configuration.c, false);
            if (existingCache == null) {
                callback.f(0);
            } else {
                existingCache.b(callback);
            }
        }
        v = new RealmSchema(this, null);
    }

    public i_2(OsSharedRealm sharedRealm) {
        super(sharedRealm);
        v = new RealmSchema(this, null);
    }

    @Override
    public final RealmSchema B() {
        return v;
    }

    @Override
    public final BaseRealm e() {
        io.realm.internal.r_2 version;
        try {
            version = this.e.getVersionID();
        } catch (IllegalStateException e) {
            OsObjectStore.b(this.e);
            version = this.e.getVersionID();
        }
        ArrayList caches = K_2.e;
        N_2 configuration = this.c;
        return (i_2) K_2.c(configuration.c, true).a(configuration, i_2.class, version);
    }
}
