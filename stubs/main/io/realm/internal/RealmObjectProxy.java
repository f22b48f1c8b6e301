// Stand-in for Realm's io.realm.internal.RealmObjectProxy: what each generated proxy implements.
// The project's proxies name the two members realm$injectObjectContext/realmGet$proxyState, a/b or
// injectObjectContext/getProxyState; each name falls back on the next, so a proxy overrides one pair.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmObject;

public interface RealmObjectProxy {
    default void realm$injectObjectContext() {
        a();
    }

    default ProxyState realmGet$proxyState() {
        return b();
    }

    default ProxyState getProxyState() {
        return realmGet$proxyState();
    }


    default void a() {
        injectObjectContext();
    }

    default void injectObjectContext() {
        realm$injectObjectContext();
    }

    default ProxyState b() {
        return getProxyState();
    }

    /**
     * The depth (a, Realm's minDepth) at which a detached copy (b, Realm's object) was made while
     * copying from Realm.
     */
    final class CacheData {
        public int a;
        public final RealmObject b;

        public CacheData(int minDepth, Object object) {
            a = minDepth;
            b = (RealmObject) object;
        }
    }
}
