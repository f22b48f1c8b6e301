// Stand-in for the obfuscated name under which part of the project's io/realm code implements
// Realm's io.realm.internal.RealmObjectProxy.
package io.realm.internal;

public interface x_2 extends RealmObjectProxy {
}
