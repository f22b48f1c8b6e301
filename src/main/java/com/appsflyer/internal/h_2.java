package com.appsflyer.internal;

import io.reactivex.rxjava3.core.Single;
import io.realm.RealmList;
import io.realm.internal.OsList;
import io.realm.internal.objectstore.OsObjectBuilder;

/**
 * Static helpers outlined by the build into this package. These are the ones the generated Realm
 * proxies call: an empty object list for a null source list, and writing an object key into a
 * list.
 */
public final class h_2 {

    private h_2() {
    }

    /** Writes an empty object list to the column, as a null source list is stored. */
    public static void q(OsObjectBuilder builder, long columnKey) {
        builder.addObjectList(columnKey, new RealmList());
    }

    public static void addEmptyList(OsObjectBuilder builder, long columnKey) {
        q(builder, columnKey);
    }

    public static void addEmptyObjectList(OsObjectBuilder builder, long columnKey) {
        q(builder, columnKey);
    }

    /** Puts the object key at position in list and returns index + step. */
    public static int e(Long objectKey, OsList list, long position, int index, int step) {
        list.setRow(position, objectKey);
        return index + step;
    }

    public static int setRowAndNext(Long objectKey, OsList list, long position, int index, int step) {
        return e(objectKey, list, position, index, step);
    }

    /**
     * An error source: a Single that fails with an IllegalStateException carrying message. Its
     * callers subscribe to it as to their other branches' requests, whose error handlers take it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T g(String message, String expression) {
        return (T) Single.error(new IllegalStateException(message));
    }
}
