/*
 * Maps a Realm class to a kind: Realm gives TYPED_REALM, i_2 gives DYNAMIC_REALM, and any other
 * class throws IllegalArgumentException.
 */
package io.realm;

public enum H_2 {
    TYPED_REALM,
    DYNAMIC_REALM;

    public static H_2 valueOf(Class<? extends BaseRealm> clazz) {
        if (clazz == Realm.class) {
            return TYPED_REALM;
        } else if (clazz == i_2.class) {
            return DYNAMIC_REALM;
        } else {
            throw new IllegalArgumentException("The type of Realm class must be Realm or DynamicRealm.");
        }
    }
}
