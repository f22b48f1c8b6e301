// Stand-in for Realm's io.realm.internal.OsSchemaInfo: the expected schema of every model, by name.
package io.realm.internal;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class OsSchemaInfo {
    /**
     * Keeps each schema in a Java map in insertion order rather than in Realm's native schema, and
     * a later schema with the same class name replaces the earlier one.
     */
    private final Map<String, OsObjectSchemaInfo> objects = new LinkedHashMap<>();

    public OsSchemaInfo(Collection<OsObjectSchemaInfo> objectSchemas) {
        for (OsObjectSchemaInfo info : objectSchemas) objects.put(info.getClassName(), info);
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        OsObjectSchemaInfo info = objects.get(className);
        if (info == null) throw new IllegalArgumentException("Class '" + className + "' is not part of the schema.");
        return info;
    }

    public Collection<OsObjectSchemaInfo> all() {
        return objects.values();
    }
}
