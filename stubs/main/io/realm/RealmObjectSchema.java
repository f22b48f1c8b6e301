// Stand-in for Realm's io.realm.RealmObjectSchema: the field edits that the project's migration
// (io.realm.AppRealmMigration) makes on one class, applied to the columns and rows of its in-memory
// table. makeNullable is the name under which the migration calls setRequired(field, false).
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmSchema schema;
    private final String className;

    RealmObjectSchema(RealmSchema schema, String className) {
        this.schema = schema;
        this.className = className;
    }

    private Table table() {
        return schema.getTable(className);
    }

    private List<OsObjectSchemaInfo.Property> properties() {
        return table().schema().properties;
    }

    private int column(String fieldName) {
        int index = table().schema().indexOf(fieldName);
        if (index < 0) throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        return index;
    }

    private void replace(int index, String name, boolean primaryKey, boolean required) {
        OsObjectSchemaInfo.Property p = properties().get(index);
        properties().set(index, new OsObjectSchemaInfo.Property(name, p.type, primaryKey, required, p.linkedClassName));
    }

    public String getClassName() {
        return className;
    }

    private static RealmFieldType typeOf(Class<?> fieldType) {
        if (fieldType == String.class) return RealmFieldType.STRING;
        if (fieldType == int.class || fieldType == Integer.class || fieldType == long.class || fieldType == Long.class
                || fieldType == short.class || fieldType == Short.class || fieldType == byte.class || fieldType == Byte.class) return RealmFieldType.INTEGER;
        if (fieldType == boolean.class || fieldType == Boolean.class) return RealmFieldType.BOOLEAN;
        if (fieldType == float.class || fieldType == Float.class) return RealmFieldType.FLOAT;
        if (fieldType == double.class || fieldType == Double.class) return RealmFieldType.DOUBLE;
        if (fieldType == Date.class) return RealmFieldType.DATE;
        if (fieldType == byte[].class) return RealmFieldType.BINARY;
        throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldType);
    }

    private void checkNew(String fieldName) {
        if (table().schema().indexOf(fieldName) >= 0) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    /** Primitive types and REQUIRED make the field required; a new column takes its default in every row. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNew(fieldName);
        // FieldAttribute.INDEXED is ignored in this stub, while Realm adds a search index for the
        // new field.
        List<FieldAttribute> list = Arrays.asList(attributes);
        boolean primaryKey = list.contains(FieldAttribute.PRIMARY_KEY);
        boolean required = fieldType.isPrimitive() || list.contains(FieldAttribute.REQUIRED);
        table().addColumn(new OsObjectSchemaInfo.Property(fieldName, typeOf(fieldType), primaryKey, required, null));
        if (primaryKey) checkUnique(properties().size() - 1);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        table().addColumn(new OsObjectSchemaInfo.Property(fieldName, RealmFieldType.LIST, false, false, objectSchema.getClassName()));
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        table().removeColumn(column(fieldName));
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        int index = column(currentFieldName);
        checkNew(newFieldName);
        OsObjectSchemaInfo.Property p = properties().get(index);
        replace(index, newFieldName, p.primaryKey, p.required);
        return this;
    }

    public RealmObjectSchema makeNullable(String fieldName) {
        int index = column(fieldName);
        replace(index, fieldName, properties().get(index).primaryKey, false);
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        // When the class has no primary key, this stub returns with nothing changed, unlike Realm,
        // which throws IllegalStateException.
        for (int i = 0; i < properties().size(); i++) {
            OsObjectSchemaInfo.Property p = properties().get(i);
            if (p.primaryKey) replace(i, p.name, false, p.required);
        }
        return this;
    }

    /** Fails as Realm does when the class already has a primary key or two rows share the value. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        int index = column(fieldName);
        if (table().schema().getPrimaryKeyProperty() != null) {
            throw new IllegalStateException("Field '" + fieldName + "' cannot be a primary key, it already has a primary key defined.");
        }
        checkUnique(index);
        replace(index, fieldName, true, properties().get(index).required);
        return this;
    }

    private void checkUnique(int column) {
        Set<Object> seen = new HashSet<>();
        for (Long key : table().keys()) {
            Object value = table().get(column, key);
            if (!seen.add(value)) Table.D(value);
        }
    }

    public RealmObjectSchema setClassName(String className) {
        return schema.rename(this.className, className);
    }

    /** Runs function on every object of the class. */
    public RealmObjectSchema transform(Function function) {
        for (Long key : table().keys()) function.apply(new DynamicRealmObject(schema.dynamicRealm(), className, key));
        return this;
    }
}
