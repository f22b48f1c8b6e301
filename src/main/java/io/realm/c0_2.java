package io.realm;

import com.google.gson.Gson;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.Row;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers that the generated proxies share (outlined by the build). RealmHelpers.kt (left
 * out of the build) holds copies of the list and exception helpers under plain names.
 */
public final class c0_2 {

    private c0_2() {
    }

    /** Checks that realm is still open, then returns the error for message. */
    public static RealmException f(BaseRealm realm, String message) {
        realm.c();
        return new RealmException(message);
    }

    public static RealmException primaryKeyException(BaseRealm realm, String message) {
        return f(realm, message);
    }

    public static RealmException primaryKeyChangedException(BaseRealm realm, String message) {
        return f(realm, message);
    }

    public static RealmException newRealmException(BaseRealm realm, String message) {
        return f(realm, message);
    }

    /** Appends row's key to list and returns index + step. */
    public static int b(Row row, OsList list, int index, int step) {
        list.addRow(row.getObjectKey());
        return index + step;
    }

    /** Puts row's key at position in list and returns index + step. */
    public static int c(Row row, OsList list, long position, int index, int step) {
        list.setRow(position, row.getObjectKey());
        return index + step;
    }

    public static int addRowAndNext(Row row, OsList list, int index, int step) {
        return b(row, list, index, step);
    }

    public static int addLinkAndNext(Row row, OsList list, int index, int step) {
        return b(row, list, index, step);
    }

    public static int setRowAndNext(Row row, OsList list, long position, int index, int step) {
        return c(row, list, position, index, step);
    }

    public static int setLinkAndNext(Row row, OsList list, long position, int index, int step) {
        return c(row, list, position, index, step);
    }

    /** The app's JSON read of a stored value: json as type, through gson. */
    public static <T> T h(Gson gson, Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    /** message followed by number. */
    public static String j(int number, String message) {
        return message + number;
    }

    /** Appends first, second and third to builder and returns the text. */
    public static String m(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /** Checks that the lambda's argument named name is not null; returns the empty list it fills. */
    public static ArrayList<Object> p(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
        return new ArrayList<>();
    }

    /** Checks that the lambda's user argument is not null; list is passed on as it is. */
    public static void x(Object list, Object user, Object result) {
        Intrinsics.checkNotNullParameter(user, "it");
    }

    /** Adds the pair of a product's id and its date (added or last played) to entries. */
    public static void t(int id, Object date, java.util.List<? super kotlin.Pair<Integer, Object>> entries) {
        entries.add(new kotlin.Pair<>(id, date));
    }

    /** Adds the id that number holds to ids. */
    public static void u(Number number, java.util.List<? super Integer> ids) {
        ids.add(number.intValue());
    }
}
