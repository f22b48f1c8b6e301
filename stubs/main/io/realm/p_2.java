// Stand-in: the obfuscated name under which the project's io/realm code calls Realm's RealmSchema
// (g getTable, d getColumnInfo).
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

public abstract class p_2 {
    public abstract Table getTable(Class<? extends RealmModel> clazz);

    public abstract ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz);

    public final Table g(Class<? extends RealmModel> clazz) {
        return getTable(clazz);
    }

    public final ColumnInfo d(Class<? extends RealmModel> clazz) {
        return getColumnInfo(clazz);
    }
}
