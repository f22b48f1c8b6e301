// Stand-in for Realm's io.realm.internal.Row: the members the generated proxies call on a row.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;

/**
 * This stub declares only the Row members that the proxies here call. Realm's Row also has members
 * such as getColumnCount and the binary getters and setters.
 */
public interface Row {
    long getObjectKey();
    Table getTable();
    boolean isValid();
    long getLong(long columnKey);
    boolean getBoolean(long columnKey);
    float getFloat(long columnKey);
    double getDouble(long columnKey);
    String getString(long columnKey);
    Date getDate(long columnKey);
    boolean isNull(long columnKey);
    boolean isNullLink(long columnKey);
    long getLink(long columnKey);
    OsList getModelList(long columnKey);
    OsList getValueList(long columnKey, RealmFieldType type);
    void setLong(long columnKey, long value);
    void setBoolean(long columnKey, boolean value);
    void setFloat(long columnKey, float value);
    void setDouble(long columnKey, double value);
    void setString(long columnKey, String value);
    void setDate(long columnKey, Date value);
    void setLink(long columnKey, long value);
    void setNull(long columnKey);
    void nullifyLink(long columnKey);
}
