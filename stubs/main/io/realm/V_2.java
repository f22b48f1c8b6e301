// Stand-in: the obfuscated name under which the project's io/realm code calls Realm's RealmObject
// statics. RealmObject extends it.
package io.realm;

public abstract class V_2 implements RealmModel {
    public static boolean isFrozen(RealmModel object) {
        return RealmObject.isFrozen(object);
    }

    public static boolean isValid(RealmModel object) {
        return RealmObject.isValid(object);
    }

    public static boolean isManaged(RealmModel object) {
        return RealmObject.isManaged(object);
    }
}
