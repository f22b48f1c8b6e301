// Stand-in for Realm's io.realm.RealmFieldType: the column types the generated proxies declare.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE, OBJECT, LIST,
    INTEGER_LIST, BOOLEAN_LIST, STRING_LIST, BINARY_LIST, DATE_LIST, FLOAT_LIST, DOUBLE_LIST;

    /** True for the list column types, whose cell holds a java.util.List. */
    public boolean isList() {
        return this == LIST || name().endsWith("_LIST");
    }
}
