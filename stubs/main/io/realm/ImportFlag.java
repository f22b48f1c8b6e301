// Stand-in for Realm's io.realm.ImportFlag: options of copyToRealm (none changes what this stand-in writes).
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
