// Stand-in for Realm's io.realm.internal.Property: its native calls that make a column description
// (kept here in a list; the handle is the index). a(type, required) is the obfuscated name of the
// type-code helper.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public final class Property {
    private static final int REQUIRED = 1 << 16;
    private static final List<OsObjectSchemaInfo.Property> HANDLES = new ArrayList<>();

    private Property() {
    }

    public static int a(RealmFieldType type, boolean required) {
        return type.ordinal() | (required ? REQUIRED : 0);
    }

    private static long handle(OsObjectSchemaInfo.Property property) {
        synchronized (HANDLES) {
            HANDLES.add(property);
            return HANDLES.size() - 1;
        }
    }

    static OsObjectSchemaInfo.Property of(long handle) {
        synchronized (HANDLES) {
            return HANDLES.get((int) handle);
        }
    }

    public static long nativeCreatePersistedProperty(String name, String publicName, int type, boolean isPrimaryKey, boolean isIndexed) {
        return handle(new OsObjectSchemaInfo.Property(name, RealmFieldType.values()[type & 0xffff], isPrimaryKey, (type & REQUIRED) != 0, null));
    }

    public static long nativeCreatePersistedLinkProperty(String name, String publicName, int type, String linkedClassName) {
        return handle(new OsObjectSchemaInfo.Property(name, RealmFieldType.values()[type & 0xffff], false, false, linkedClassName));
    }
}
