// Stand-in: the obfuscated name of Realm's RealmObjectProxy.CacheData, the depth (a) at which a
// detached copy (b) was made while copying from Realm.
package io.realm.internal;

import io.realm.RealmObject;

public final class w_2 {
    public int a;
    public final RealmObject b;

    public w_2(int minDepth, Object object) {
        a = minDepth;
        b = (RealmObject) object;
    }
}
