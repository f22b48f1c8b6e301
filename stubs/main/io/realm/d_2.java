// Stand-in: the obfuscated name under which the project's io/realm code reads Realm's
// BaseRealm.RealmObjectContext (a realm, b row, c columnInfo, d acceptDefaultValue, e excluded
// fields; b(...) set, a() clear). RealmObjectContext extends it and fills both names.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

public abstract class d_2 {
    public BaseRealm a;
    public Row b;
    public ColumnInfo c;
    public boolean d;
    public List<String> e;

    public abstract void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludedFields);

    public abstract void clear();

    public final void b(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludedFields) {
        set(realm, row, columnInfo, acceptDefaultValue, excludedFields);
    }

    public final void b(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue) {
        set(realm, row, columnInfo, acceptDefaultValue, java.util.Collections.<String>emptyList());
    }

    public final void a() {
        clear();
    }
}
