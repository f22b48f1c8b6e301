// Stand-in: the obfuscated name under which the project's code builds and holds Realm's managed
// io.realm.RealmList.
package io.realm;

import io.realm.internal.OsList;

public class S_2<E> extends RealmList<E> {
    public S_2() {
    }

    public S_2(BaseRealm realm, OsList osList, Class<E> clazz) {
        super(realm, osList, clazz);
    }
}
