// Stand-in: the obfuscated name under which the project's io/realm code calls Realm's BaseRealm
// (j_2 objectContext, b threadId, c configuration, e sharedRealm, v schema, c() checkIfValid,
// D() isFrozen). BaseRealm extends it, so each name reaches the same object.
package io.realm;

import io.realm.internal.OsSharedRealm;

public abstract class e_2 {
    public static final ThreadLocal<BaseRealm.RealmObjectContext> j_2 = ThreadLocal.withInitial(BaseRealm.RealmObjectContext::new);

    public final long b = Thread.currentThread().getId();
    public final RealmConfiguration c;
    public final OsSharedRealm e;
    public RealmSchema v;

    e_2(RealmConfiguration configuration, OsSharedRealm sharedRealm, RealmSchema schema) {
        c = configuration;
        e = sharedRealm;
        v = schema;
    }

    public abstract void c();

    public abstract boolean D();

    // close(): BaseRealm.close, as RealmCloseAction calls it on this name.
    public abstract void close();
}
