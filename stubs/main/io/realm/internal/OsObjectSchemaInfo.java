// Stand-in for Realm's io.realm.internal.OsObjectSchemaInfo: a model's table name and its columns,
// in the order the generated proxy declares them (a column's key is its position).
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    public static class Property {
        // Column description; io.realm.internal.Property builds these through its native-style calls.
        public final String name;
        public final RealmFieldType type;
        public final boolean primaryKey;
        public final boolean required;
        public final String linkedClassName;

        public Property(String name, RealmFieldType type, boolean primaryKey, boolean required, String linkedClassName) {
            this.name = name;
            this.type = type;
            this.primaryKey = primaryKey;
            this.required = required;
            this.linkedClassName = linkedClassName;
        }
    }

    private static final List<OsObjectSchemaInfo> HANDLES = new ArrayList<>();

    public final String className;
    public final List<Property> properties = new ArrayList<>();
    /** Native handle (an index), as io.realm.internal.Property-built schemas pass it. */
    public final long a;

    public OsObjectSchemaInfo(String className) {
        this.className = className;
        synchronized (HANDLES) {
            a = HANDLES.size();
            HANDLES.add(this);
        }
    }

    /** Adds the properties made by io.realm.internal.Property to the schema with handle ptr. */
    public static void a(long ptr, long[] persistedProperties, long[] computedProperties) {
        OsObjectSchemaInfo info;
        synchronized (HANDLES) {
            info = HANDLES.get((int) ptr);
        }
        // This stub ignores computedProperties and adds only the persisted ones, unlike Realm,
        // which adds both.
        for (long property : persistedProperties) info.properties.add(io.realm.internal.Property.of(property));
    }

    public String getClassName() {
        return className;
    }

    public int indexOf(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(name)) return i;
        }
        return -1;
    }

    public Property getProperty(String name) {
        int index = indexOf(name);
        return index < 0 ? null : properties.get(index);
    }

    public Property getPrimaryKeyProperty() {
        for (Property property : properties) {
            if (property.primaryKey) return property;
        }
        return null;
    }

    public static class Builder {
        final OsObjectSchemaInfo info;

        public Builder(String className, int persistedCount) {
            info = new OsObjectSchemaInfo(className);
        }

        public Builder(String className, boolean embedded, int persistedCount, int computedCount) {
            // The embedded flag is ignored in this stub, unlike Realm, which marks the class as an
            // embedded-object class.
            this(className, persistedCount);
        }

        /**
         * The indexed flag is dropped in this stub, unlike Realm, which records a search index for
         * the column.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
            info.properties.add(new Property(name, type, primaryKey, required, null));
            return this;
        }

        public Builder addPersistedProperty(String javaName, String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
            // The stub drops the first name argument, unlike Realm, which keeps it as the field's
            // public name beside the internal column name.
            return addPersistedProperty(name, type, primaryKey, indexed, required);
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            info.properties.add(new Property(name, type, false, false, linkedClassName));
            return this;
        }

        public Builder addPersistedLinkProperty(String javaName, String name, RealmFieldType type, String linkedClassName) {
            return addPersistedLinkProperty(name, type, linkedClassName);
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean primaryKey, boolean required) {
            return addPersistedProperty(name, type, primaryKey, primaryKey, required);
        }

        public Builder addValueListProperty(String name, RealmFieldType type) {
            return addPersistedValueListProperty(name, type, false);
        }

        // Obfuscated names (c, b, d, e) and the renamed ones (addProperty, addLinkProperty) under
        // which the project's proxies build their schema.
        public Builder c(String name, RealmFieldType type, boolean primaryKey, boolean required) {
            return addPersistedProperty(name, type, primaryKey, required);
        }

        public Builder addProperty(String name, RealmFieldType type, boolean primaryKey, boolean required) {
            return addPersistedProperty(name, type, primaryKey, required);
        }

        public Builder b(String name, RealmFieldType type, String linkedClassName) {
            return addPersistedLinkProperty(name, type, linkedClassName);
        }

        public Builder addLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            return addPersistedLinkProperty(name, type, linkedClassName);
        }

        public Builder d(String name, RealmFieldType type) {
            return addValueListProperty(name, type);
        }

        public OsObjectSchemaInfo e() {
            return build();
        }

        public Builder addPersistedValueListProperty(String name, RealmFieldType type, boolean required) {
            info.properties.add(new Property(name, type, false, required, null));
            return this;
        }

        public Builder addPersistedValueListProperty(String javaName, String name, RealmFieldType type, boolean required) {
            return addPersistedValueListProperty(name, type, required);
        }

        public OsObjectSchemaInfo build() {
            return info;
        }
    }
}
