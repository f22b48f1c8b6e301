// Stand-in for Realm's io.realm.RealmObject. Realm's build step makes a model's constructor bind a
// proxy to its row; here the constructor does that for every RealmObjectProxy subclass.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {
    public RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObjectProxy;
    }

    public static boolean isValid(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) return object != null;
        ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
        return state.realm != null && !state.realm.isClosed() && state.row.isValid();
    }

    public static boolean isFrozen(RealmModel object) {
        // Always false in this stub, unlike Realm, which returns true for objects read from a
        // frozen Realm.
        return false;
    }

    public static void deleteFromRealm(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
        state.realm.checkIfValid();
        state.realm.checkInTransaction();
        state.row.getTable().removeRow(state.row.getObjectKey());
    }

    public final boolean isManaged() { return isManaged(this); }
    public final boolean isValid() { return isValid(this); }
    public final void deleteFromRealm() { deleteFromRealm(this); }
}
