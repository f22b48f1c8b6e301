// Stand-in for Realm's io.realm.internal.OsObjectSchemaInfo: a model's table name and its columns,
// in the order the generated proxy declares them (a column's key is its position).
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    public static class Property {
        public final String name;
        public final RealmFieldType type;
        public final boolean primaryKey;
        public final boolean required;
        public final String linkedClassName;

        Property(String name, RealmFieldType type, boolean primaryKey, boolean required, String linkedClassName) {
            this.name = name;
            this.type = type;
            this.primaryKey = primaryKey;
            this.required = required;
            this.linkedClassName = linkedClassName;
        }
    }

    public final String className;
    public final List<Property> properties = new ArrayList<>();

    public OsObjectSchemaInfo(String className) {
        this.className = className;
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
            this(className, persistedCount);
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
            info.properties.add(new Property(name, type, primaryKey, required, null));
            return this;
        }

        public Builder addPersistedProperty(String javaName, String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
            return addPersistedProperty(name, type, primaryKey, indexed, required);
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            info.properties.add(new Property(name, type, false, false, linkedClassName));
            return this;
        }

        public Builder addPersistedLinkProperty(String javaName, String name, RealmFieldType type, String linkedClassName) {
            return addPersistedLinkProperty(name, type, linkedClassName);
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
