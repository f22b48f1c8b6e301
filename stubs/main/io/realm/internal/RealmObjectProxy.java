// Stand-in for Realm's io.realm.internal.RealmObjectProxy: what each generated proxy implements.
// The project's proxies name the two members either realm$injectObjectContext/realmGet$proxyState
// or a/b; each name falls back on the other, so a proxy overrides one pair.
package io.realm.internal;

import io.realm.ProxyState;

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
        realm$injectObjectContext();
    }

    default ProxyState b() {
        return realmGet$proxyState();
    }
}
