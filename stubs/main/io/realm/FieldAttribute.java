// Stand-in for Realm's io.realm.FieldAttribute: the attributes a migration gives a new field.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
