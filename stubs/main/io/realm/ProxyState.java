// Stand-in for Realm's io.realm.ProxyState: which Realm and row a managed proxy reads and writes.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E extends RealmModel> {
    public final E model;
    public BaseRealm realm;
    public Row row;
    public boolean acceptDefaultValue;
    public List<String> excludeFields;
    /** True until the proxy's constructor has finished; setters then skip the primary key. */
    public boolean underConstruction = true;

    public ProxyState(E model) {
        this.model = model;
    }

    public BaseRealm getRealm$realm() { return realm; }
    public void setRealm$realm(BaseRealm realm) { this.realm = realm; }
    public Row getRow$realm() { return row; }
    public void setRow$realm(Row row) { this.row = row; }
    public boolean getAcceptDefaultValue$realm() { return acceptDefaultValue; }
    public void setAcceptDefaultValue$realm(boolean value) { acceptDefaultValue = value; }
    public List<String> getExcludeFields$realm() { return excludeFields; }
    public void setExcludeFields$realm(List<String> fields) { excludeFields = fields; }
    public boolean isUnderConstruction() { return underConstruction; }
    public void addRelationship(RealmModel value) { checkValidObject(value); }
    public void d(RealmModel value) { checkValidObject(value); }
    public void finishConstruction() { underConstruction = false; }

    /** A value linked from this object must be a valid object managed by the same Realm. */
    public void checkValidObject(RealmModel value) {
        if (!RealmObject.isValid(value) || !RealmObject.isManaged(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((io.realm.internal.RealmObjectProxy) value).realmGet$proxyState().realm != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }
    public void setConstructionFinished() { underConstruction = false; }
}
