/*
 * Backs an audiobook record with a database row. Each getter reads one column of the row held in
 * proxyState, and each setter writes one, with a separate path while the object is still being
 * built. The static helpers move plain audiobook objects into a Realm. copyOrUpdate picks between
 * copy, which builds a new row through an OsObjectBuilder, and update, which overwrites the row
 * found by audiobookId. insert and the two insertOrUpdate overloads write columns through native
 * Table calls and return object keys. A shared cache map, keyed by the source object, lets
 * repeated objects and nested author lists reuse rows already made. An instance works only after
 * a() has filled proxyState and columnInfo.
 */
package io.realm;

import com.appsflyer.internal.h_2;
import com.galraro.data.realm.model.roAudiobook;
import com.galraro.data.realm.model.roAudiobookAuthor;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


/**
 * Proxy subclass whose getters and setters go to the row in proxyState instead of Java fields.
 * Every accessor assumes a() has already run, because proxyState and columnInfo are null until
 * then.
 */
public final class u0_2 extends roAudiobook
    implements RealmObjectProxy {

    /**
     * Built once when the class loads. It describes twelve properties: eleven scalar columns and
     * the authors link list.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this table, taken from the object context in a(). The getters pair each of
     * its fields with one property; for example, e is the column realmGet$audiobookId reads.
     */
    public t0 columnInfo;
    public ProxyState proxyState;
    /**
     * Cached wrapper over the native authors list, created on the first realmGet$authors call and
     * returned unchanged after that.
     */
    public RealmList<roAudiobookAuthor> authorsList;

    /**
     * proxyState has no initializer, so a value given to it while the superclass constructor runs
     * survives to this point. If nothing set it, this line throws a NullPointerException.
     */
    @SuppressWarnings("all")
    public u0_2() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, default-value flag and excluded field names from the current
     * object context into a new ProxyState. The early return makes later calls no-ops, so the
     * first context seen wins.
     */
    @Override
    public final void a() {
        if (proxyState != null) {
            return;
        }
        // Callers such as copyOrUpdate fill this context with objectContext.b just before
        // constructing the proxy and call objectContext.a right after.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        columnInfo = (t0) context.c;
        proxyState = new ProxyState(this);
        proxyState.realm = context.a;
        proxyState.row = context.b;
        proxyState.acceptDefaultValue = context.d;
        proxyState.excludeFields = context.e;
    }

    @Override
    public final int realmGet$audiobookId() {
        ((BaseRealm) proxyState.realm).c();
        // The column is read as a long and narrowed to int, so only the low 32 bits survive. For
        // example, a stored 4294967297 comes back as 1.
        return (int) ((Row) proxyState.row).getLong(columnInfo.e);
    }

    /**
     * The primary key can be given only while the object is under construction, and even then the
     * value is not written here. After construction every call throws.
     */
    @Override
    public final void realmSet$audiobookId(int value) {
        if (proxyState.underConstruction) {
            return;
        }
        throw c0_2.primaryKeyException((BaseRealm) proxyState.realm, "Primary key field 'audiobookId' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$title() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.f);
    }

    /**
     * The construction branch has two parts. With acceptDefaultValue false the value is silently
     * dropped. With it true the value is written through the row's table by object key and the
     * realm call is skipped. Both branches reject null, which matches title being required in the
     * schema.
     */
    @Override
    public final void realmSet$title(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().C(columnInfo.f, row.getObjectKey(), value);
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        ((Row) proxyState.row).setString(columnInfo.f, value);
    }

    @Override
    public final String realmGet$description() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.g);
    }

    /**
     * Unlike title, description accepts null. In each branch a null value takes a separate table
     * or row call that names only the column, and the string write is used for non-null values.
     */
    @Override
    public final void realmSet$description(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.g, row.getObjectKey());
            } else {
                row.getTable().C(columnInfo.g, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            ((Row) proxyState.row).setNull(columnInfo.g);
        } else {
            ((Row) proxyState.row).setString(columnInfo.g, value);
        }
    }

    @Override
    public final int realmGet$ownerId() {
        ((BaseRealm) proxyState.realm).c();
        return (int) ((Row) proxyState.row).getLong(columnInfo.h);
    }

    /**
     * Primitive int, so there is no null case. While under construction the value reaches the
     * table through A, widened to long.
     */
    @Override
    public final void realmSet$ownerId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.h, row.getObjectKey(), value);
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        ((Row) proxyState.row).setLong(columnInfo.h, value);
    }

    @Override
    public final String realmGet$upc() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.i);
    }

    /**
     * upc is required in the schema, so null is rejected on both the construction path and the
     * normal path, just as for title.
     */
    @Override
    public final void realmSet$upc(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'upc' to null.");
            }
            row.getTable().C(columnInfo.i, row.getObjectKey(), value);
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'upc' to null.");
        }
        ((Row) proxyState.row).setString(columnInfo.i, value);
    }

    @Override
    public final int realmGet$totalChapters() {
        ((BaseRealm) proxyState.realm).c();
        return (int) ((Row) proxyState.row).getLong(columnInfo.j);
    }

    @Override
    public final void realmSet$totalChapters(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.j, row.getObjectKey(), value);
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        ((Row) proxyState.row).setLong(columnInfo.j, value);
    }

    @Override
    public final String realmGet$contentLanguage() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.k);
    }

    @Override
    public final void realmSet$contentLanguage(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.k, row.getObjectKey());
            } else {
                row.getTable().C(columnInfo.k, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            ((Row) proxyState.row).setNull(columnInfo.k);
        } else {
            ((Row) proxyState.row).setString(columnInfo.k, value);
        }
    }

    /**
     * The null check comes first so that an empty timestamp column gives back a Java null rather
     * than a Date.
     */
    @Override
    public final Date realmGet$releaseDate() {
        ((BaseRealm) proxyState.realm).c();
        if (((Row) proxyState.row).isNull(columnInfo.l)) {
            return null;
        }
        return ((Row) proxyState.row).getDate(columnInfo.l);
    }

    /**
     * The construction path sends a non-null Date through the table's z call. The normal path uses
     * setDate. A null goes to the column-only call in both.
     */
    @Override
    public final void realmSet$releaseDate(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.l, row.getObjectKey());
            } else {
                row.getTable().z(columnInfo.l, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            ((Row) proxyState.row).setNull(columnInfo.l);
        } else {
            ((Row) proxyState.row).setDate(columnInfo.l, value);
        }
    }

    @Override
    public final boolean realmGet$isExplicit() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getBoolean(columnInfo.m);
    }

    /**
     * Primitive boolean, so the only branch is construction versus a normal write.
     */
    @Override
    public final void realmSet$isExplicit(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().y(columnInfo.m, row.getObjectKey(), value);
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        ((Row) proxyState.row).setBoolean(columnInfo.m, value);
    }

    @Override
    public final String realmGet$image() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.n);
    }

    @Override
    public final void realmSet$image(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.n, row.getObjectKey());
            } else {
                row.getTable().C(columnInfo.n, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            ((Row) proxyState.row).setNull(columnInfo.n);
        } else {
            ((Row) proxyState.row).setString(columnInfo.n, value);
        }
    }

    /**
     * The long column is returned with no narrowing, unlike the int properties.
     */
    @Override
    public final long realmGet$duration() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getLong(columnInfo.o);
    }

    @Override
    public final void realmSet$duration(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.o, row.getObjectKey(), value);
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        ((Row) proxyState.row).setLong(columnInfo.o, value);
    }

    /**
     * Builds the RealmList once over the native model list for column p and keeps it in
     * authorsList, so repeated calls share one wrapper.
     */
    @Override
    public final RealmList<roAudiobookAuthor> realmGet$authors() {
        ((BaseRealm) proxyState.realm).c();

        if (authorsList != null) {
            return authorsList;
        }
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.p);
        authorsList = new RealmList<roAudiobookAuthor>((BaseRealm) proxyState.realm, osList, roAudiobookAuthor.class);
        return authorsList;
    }

    /**
     * Replaces the whole authors list. During construction the call returns early if defaults are
     * not accepted or "authors" is in the excluded fields. After the construction block the code
     * falls through to the normal write.
     */
    @Override
    public final void realmSet$authors(RealmList<roAudiobookAuthor> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (((List) proxyState.excludeFields).contains("authors")) {
                return;
            }
            // When value.m() is false, the list is rebuilt. Null and managed items are kept as
            // they are, and every other item is replaced by whatever realm.J returns for it, so
            // the write loop below sees only those results.
            if (value != null && !value.m()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<roAudiobookAuthor> original = value;
                value = new RealmList<>();
                for (roAudiobookAuthor item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((roAudiobookAuthor) realm.J(item));
                    }
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.p);
        // If the new list has as many items as the stored one (as X reports), each slot is
        // overwritten in place. Otherwise the stored list goes through J and every item is
        // appended.
        if (value != null && value.size() == osList.X()) {
            int objectCount = value.size();
            roAudiobookAuthor linkedObject;
            // The update expression runs after the body, so linkedObject is the item just checked
            // by checkValidObject. Its row goes into slot i, and the helper's return value becomes
            // the next index.
            for (int i = 0; i < objectCount; i = c0_2.setRowAndNext(
                    (Row) ((RealmObjectProxy) linkedObject).b().row, osList, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // A null value stops right after J, with nothing appended.
            osList.J();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            roAudiobookAuthor linkedObject;
            // As above, the append helper gets the row of the item checked in the body, and its
            // return value drives the loop index.
            for (int i = 0; i < objectCount; i = c0_2.addRowAndNext(
                    (Row) ((RealmObjectProxy) linkedObject).b().row, osList, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        }
    }

    /**
     * The property order and count must match the model. The fourth argument is true for exactly
     * the fields whose setters never store null: the primitives plus title and upc.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roAudiobook", 12);
        builder.addPersistedProperty("audiobookId", RealmFieldType.INTEGER, true, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false);
        builder.addPersistedProperty("ownerId", RealmFieldType.INTEGER, false, true);
        builder.addPersistedProperty("upc", RealmFieldType.STRING, false, true);
        builder.addPersistedProperty("totalChapters", RealmFieldType.INTEGER, false, true);
        builder.addPersistedProperty("contentLanguage", RealmFieldType.STRING, false, false);
        builder.addPersistedProperty("releaseDate", RealmFieldType.DATE, false, false);
        builder.addPersistedProperty("isExplicit", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false);
        builder.addPersistedProperty("duration", RealmFieldType.INTEGER, false, true);
        builder.addPersistedLinkProperty("authors", RealmFieldType.LIST, "roAudiobookAuthor");
        return builder.build();
    }

    /**
     * Returns a managed audiobook for object. It may return the object itself, a proxy already in
     * cache, a proxy over an existing row that update then overwrites, or a new row from copy. The
     * update flag is also passed on to nested author copies.
     */
    @SuppressWarnings("cast")
    public static roAudiobook copyOrUpdate(Realm realm, t0 columnInfo,
                                    roAudiobook object, boolean update,
                                    HashMap<RealmModel, RealmObjectProxy> cache,
                                    Set<ImportFlag> flags) {
        // Live proxies are checked against the target realm. One whose realm field b differs from
        // the target's is rejected. One whose realm path matches is already managed here and is
        // returned as it is.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().realm != null) {
                BaseRealm otherRealm = (BaseRealm) proxy.b().realm;
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        final RealmObjectProxy existingRealmObject = cache.get(object);
        if (existingRealmObject != null) {
            return (roAudiobook) existingRealmObject;
        }

        roAudiobook realmObject = null;
        boolean canUpdate = update;
        // With update requested, the row is looked up by audiobookId. A result of -1 means no such
        // row, so the call falls back to copy.
        if (canUpdate) {
            Table table = realm.v.g(roAudiobook.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnIndex, object.realmGet$audiobookId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.p(rowIndex);
                    List excludeFields = Collections.EMPTY_LIST;
                    // Fills the object context so the new proxy's a() binds to the found row. The
                    // closing call sits in finally, so it runs even if construction throws.
                    objectContext.b(realm, row, columnInfo, false);
                    realmObject = new u0_2();
                    // The proxy is cached before update runs, so an author that leads back to this
                    // same object resolves to this proxy instead of copying it again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags)
                           : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding every scalar field, wraps it in a proxy and caches it, then fills
     * the authors list. The cache is checked first, so a source object that was already handled
     * keeps its earlier proxy.
     */
    private static roAudiobook copy(Realm realm, t0 columnInfo,
                                       roAudiobook newObject, boolean update,
                                       HashMap<RealmModel, RealmObjectProxy> cache,
                                       Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (roAudiobook) cachedRealmObject;
        }

        roAudiobook realmObject = null;
        OsObjectBuilder builder = null;
        Table table = realm.v.g(roAudiobook.class);
        builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.e(columnInfo.e, newObject.realmGet$audiobookId());
        builder.D(columnInfo.f, newObject.realmGet$title());
        builder.D(columnInfo.g, newObject.realmGet$description());
        builder.e(columnInfo.h, newObject.realmGet$ownerId());
        builder.D(columnInfo.i, newObject.realmGet$upc());
        builder.e(columnInfo.j, newObject.realmGet$totalChapters());
        builder.D(columnInfo.k, newObject.realmGet$contentLanguage());
        builder.c(columnInfo.l, newObject.realmGet$releaseDate());
        builder.b(columnInfo.m, newObject.realmGet$isExplicit());
        builder.D(columnInfo.n, newObject.realmGet$image());
        builder.h(columnInfo.o, newObject.realmGet$duration());

        // The row returned by E is the one the new proxy is bound to. The authors list is filled
        // afterwards because the builder call sequence above leaves column p untouched.
        UncheckedRow row = builder.E();
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        List excludeFields = Collections.EMPTY_LIST;
        objectContext.b(realm, row, realm.v.d(roAudiobook.class), false);
        realmObject = new u0_2();
        objectContext.a();
        // Caching comes before the author loop so that recursive copyOrUpdate calls that meet
        // newObject again get this proxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Add all "object reference" fields to the managed list
        RealmList<roAudiobookAuthor> authorsList = newObject.realmGet$authors();
        if (authorsList != null) {
            RealmList<roAudiobookAuthor> authorsRealmList = realmObject.realmGet$authors();
            // clear runs before the adds, so the managed list ends up holding exactly the source
            // list in its order.
            authorsRealmList.clear();
            for (int authorsIndex = 0; authorsIndex < authorsList.size(); authorsIndex++) {
                roAudiobookAuthor authorsItem = authorsList.get(authorsIndex);
                roAudiobookAuthor cachebroAudiobookAuthor = (roAudiobookAuthor) cache.get(authorsItem);
                if (cachebroAudiobookAuthor != null) {
                    authorsRealmList.add(cachebroAudiobookAuthor);
                } else {
                    // Authors not yet in cache are handed to m0.copyOrUpdate with this call's
                    // update flag and shared cache, and the result is appended.
                    authorsRealmList.add(m0.copyOrUpdate(realm,
                            (l0_2) realm.v.d(roAudiobookAuthor.class),
                            authorsItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Rewrites every column of the existing row from newObject, including the authors list,
     * through one builder. It then returns the proxy that copyOrUpdate already bound to that row.
     */
    private static roAudiobook update(Realm realm, t0 columnInfo,
                                         roAudiobook realmObject, roAudiobook newObject,
                                         HashMap<RealmModel, RealmObjectProxy> cache,
                                         Set<ImportFlag> flags) {
        Table table = realm.v.g(roAudiobook.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.e(columnInfo.e, newObject.realmGet$audiobookId());
        builder.D(columnInfo.f, newObject.realmGet$title());
        builder.D(columnInfo.g, newObject.realmGet$description());
        builder.e(columnInfo.h, newObject.realmGet$ownerId());
        builder.D(columnInfo.i, newObject.realmGet$upc());
        builder.e(columnInfo.j, newObject.realmGet$totalChapters());
        builder.D(columnInfo.k, newObject.realmGet$contentLanguage());
        builder.c(columnInfo.l, newObject.realmGet$releaseDate());
        builder.b(columnInfo.m, newObject.realmGet$isExplicit());
        builder.D(columnInfo.n, newObject.realmGet$image());
        builder.h(columnInfo.o, newObject.realmGet$duration());

        // Add all "object reference" fields
        RealmList<roAudiobookAuthor> authorsList = newObject.realmGet$authors();
        if (authorsList != null) {
            RealmList<roAudiobookAuthor> authorsCopy = new RealmList<roAudiobookAuthor>();
            for (int authorsIndex = 0; authorsIndex < authorsList.size(); authorsIndex++) {
                roAudiobookAuthor authorsItem = authorsList.get(authorsIndex);
                roAudiobookAuthor cachebroAudiobookAuthor = (roAudiobookAuthor) cache.get(authorsItem);
                if (cachebroAudiobookAuthor != null) {
                    authorsCopy.add(cachebroAudiobookAuthor);
                } else {
                    // Nested authors always go through with update set to true, since this path
                    // exists only when updating.
                    authorsCopy.add(m0.copyOrUpdate(realm,
                            (l0_2) realm.v.d(roAudiobookAuthor.class),
                            authorsItem, true, cache, flags));
                }
            }
            // The gathered list is handed to the builder together with the scalar values, so the
            // link column is written in the same pass.
            builder.C(columnInfo.p, authorsCopy);
        } else {
            // A null source list still produces a value for column p, given by h_2.addEmptyList.
            h_2.addEmptyList(builder, columnInfo.p);
        }

        // The builder's F call is the step that applies the values gathered above to the row.
        builder.F();
        return realmObject;
    }

    /**
     * Writes object as a new row and returns its object key. A live proxy whose realm path matches
     * the target is not copied; its own key is returned instead.
     */
    public static long insert(Realm realm, roAudiobook object, HashMap<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) proxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roAudiobook.class);
        long tableNativePtr = table.a;
        t0 columnInfo = (t0) realm.v.d(roAudiobook.class);
        long pkColumnKey = columnInfo.e;
        Integer primaryKeyValue = object.realmGet$audiobookId();
        // If a row with this audiobookId already exists, control goes to the Table.D branch and
        // never reaches row creation.
        if (Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$audiobookId()) != -1L) {
            // Duplicate primary key
            Table.D(primaryKeyValue);
            throw null;
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$audiobookId());
        // The key is cached before the author loop, so a later lookup of the same source object
        // reuses this row instead of inserting another.
        cache.put(object, rowIndex);
        String realmGet$title = object.realmGet$title();
        // Null strings are skipped, so the new row keeps its initial column value rather than
        // receiving an explicit write.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$title, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$description, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$ownerId(), false);
        String realmGet$upc = object.realmGet$upc();
        if (realmGet$upc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$upc, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$totalChapters(), false);
        String realmGet$contentLanguage = object.realmGet$contentLanguage();
        if (realmGet$contentLanguage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$contentLanguage, false);
        }
        Date realmGet$releaseDate = object.realmGet$releaseDate();
        if (realmGet$releaseDate != null) {
            // The timestamp is stored as epoch milliseconds from Date.getTime, for example 1000
            // for one second after the epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, realmGet$releaseDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$isExplicit(), false);
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$image, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$duration(), false);

        RealmList<roAudiobookAuthor> realmGet$authors = object.realmGet$authors();
        // Each author's key is taken from cache when present. Otherwise it is the key returned by
        // m0.insert for that item. The key is then passed to k on the row's OsList for column p.
        if (realmGet$authors != null) {
            OsList authorsOsList = new OsList(table.p(rowIndex), columnInfo.p);
            for (roAudiobookAuthor authorsItem : realmGet$authors) {
                Long cacheItemIndexauthors = (Long) cache.get(authorsItem);
                if (cacheItemIndexauthors == null) {
                    cacheItemIndexauthors = m0.insert(realm, authorsItem, cache);
                }
                authorsOsList.k(cacheItemIndexauthors);
            }
        }

        return rowIndex;
    }

    /**
     * Same entry check as insert, but an existing row with this audiobookId is reused rather than
     * treated as a duplicate. Every column is then written, so the result reflects object alone.
     */
    public static long insertOrUpdate(Realm realm, roAudiobook object, HashMap<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) proxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roAudiobook.class);
        long tableNativePtr = table.a;
        t0 columnInfo = (t0) realm.v.d(roAudiobook.class);
        long pkColumnKey = columnInfo.e;
        // The first getter call's result is discarded. The lookup below calls the getter again.
        object.realmGet$audiobookId();
        // When the lookup gives -1, a new row is created with the key, so later writes always have
        // a valid row key.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$audiobookId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$audiobookId());
        }
        cache.put(object, rowIndex);
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$ownerId(), false);
        String realmGet$upc = object.realmGet$upc();
        if (realmGet$upc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$upc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$totalChapters(), false);
        String realmGet$contentLanguage = object.realmGet$contentLanguage();
        if (realmGet$contentLanguage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$contentLanguage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Date realmGet$releaseDate = object.realmGet$releaseDate();
        if (realmGet$releaseDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, realmGet$releaseDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$isExplicit(), false);
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$duration(), false);

        OsList authorsOsList = new OsList(table.p(rowIndex), columnInfo.p);
        RealmList<roAudiobookAuthor> realmGet$authors = object.realmGet$authors();
        // With equal lengths, each slot is overwritten in place. The loop update passes the key
        // set in the body for item i to h_2.setRowAndNext, whose result is the next index.
        if (realmGet$authors != null && realmGet$authors.size() == authorsOsList.X()) {
            int objectCount = realmGet$authors.size();
            Long cacheItemIndexauthors;
            for (int i = 0; i < objectCount; i = h_2.setRowAndNext(cacheItemIndexauthors, authorsOsList, i, i, 1)) {
                roAudiobookAuthor authorsItem = realmGet$authors.get(i);
                cacheItemIndexauthors = cache.get(authorsItem);
                if (cacheItemIndexauthors == null) {
                    cacheItemIndexauthors = m0.insertOrUpdate(realm, authorsItem, cache);
                }
            }
        } else {
            // With differing lengths or a null source list, the OsList goes through J first. Each
            // author key, from cache or from m0.insertOrUpdate, is then appended with k.
            authorsOsList.J();
            if (realmGet$authors != null) {
                for (roAudiobookAuthor authorsItem : realmGet$authors) {
                    Long cacheItemIndexauthors = (Long) cache.get(authorsItem);
                    if (cacheItemIndexauthors == null) {
                        cacheItemIndexauthors = m0.insertOrUpdate(realm, authorsItem, cache);
                    }
                    authorsOsList.k(cacheItemIndexauthors);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The table, its native pointer and the column info are resolved
     * once and used for every object. No value is returned; the key of each object ends up in
     * cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, HashMap<RealmModel, Long> cache) {
        Table table = realm.v.g(roAudiobook.class);
        long tableNativePtr = table.a;
        t0 columnInfo = (t0) realm.v.d(roAudiobook.class);
        long pkColumnKey = columnInfo.e;
        roAudiobook object = null;
        while (objects.hasNext()) {
            object = (roAudiobook) objects.next();
            // Objects already in cache are skipped, so a duplicate in the iterator is written only
            // once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A live proxy already in the target realm gets no writes. Its existing key is
                // recorded so that later author lookups find it.
                if (proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                    cache.put(object, ((Row) proxy.b().row).getObjectKey());
                    continue;
                }
            }
            object.realmGet$audiobookId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$audiobookId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$audiobookId());
            }
            // Caching before the field writes matches the single-object form and lets nested
            // authors that lead back here reuse this key.
            cache.put(object, rowIndex);
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$description = object.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$ownerId(), false);
            String realmGet$upc = object.realmGet$upc();
            if (realmGet$upc != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$upc, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$totalChapters(), false);
            String realmGet$contentLanguage = object.realmGet$contentLanguage();
            if (realmGet$contentLanguage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$contentLanguage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            Date realmGet$releaseDate = object.realmGet$releaseDate();
            if (realmGet$releaseDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, realmGet$releaseDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$isExplicit(), false);
            String realmGet$image = object.realmGet$image();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$image, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$duration(), false);

            OsList authorsOsList = new OsList(table.p(rowIndex), columnInfo.p);
            RealmList<roAudiobookAuthor> realmGet$authors = object.realmGet$authors();
            // The authors rule is the same as in the single-object form. Equal lengths are
            // overwritten slot by slot, and anything else goes through J and is rebuilt with k
            // appends.
            if (realmGet$authors != null && realmGet$authors.size() == authorsOsList.X()) {
                int objectCount = realmGet$authors.size();
                Long cacheItemIndexauthors;
                for (int i = 0; i < objectCount; i = h_2.setRowAndNext(cacheItemIndexauthors, authorsOsList, i, i, 1)) {
                    roAudiobookAuthor authorsItem = realmGet$authors.get(i);
                    cacheItemIndexauthors = cache.get(authorsItem);
                    if (cacheItemIndexauthors == null) {
                        cacheItemIndexauthors = m0.insertOrUpdate(realm, authorsItem, cache);
                    }
                }
            } else {
                authorsOsList.J();
                if (realmGet$authors != null) {
                    for (roAudiobookAuthor authorsItem : realmGet$authors) {
                        Long cacheItemIndexauthors = (Long) cache.get(authorsItem);
                        if (cacheItemIndexauthors == null) {
                            cacheItemIndexauthors = m0.insertOrUpdate(realm, authorsItem, cache);
                        }
                        authorsOsList.k(cacheItemIndexauthors);
                    }
                }
            }

        }
    }

    /**
     * Gives "Invalid object" for an invalid proxy. Otherwise it lists every field in schema order,
     * writing nullable fields as "null" when empty. authors is shown only by its size, for example
     * "{authors:RealmList<roAudiobookAuthor>[2]}".
     */
    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roAudiobook = proxy[");
        stringBuilder.append("{audiobookId:");
        stringBuilder.append(realmGet$audiobookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerId:");
        stringBuilder.append(realmGet$ownerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{upc:");
        stringBuilder.append(realmGet$upc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalChapters:");
        stringBuilder.append(realmGet$totalChapters());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentLanguage:");
        stringBuilder.append(realmGet$contentLanguage() != null ? realmGet$contentLanguage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{releaseDate:");
        stringBuilder.append(realmGet$releaseDate() != null ? realmGet$releaseDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isExplicit:");
        stringBuilder.append(realmGet$isExplicit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authors:");
        stringBuilder.append("RealmList<roAudiobookAuthor>[").append(realmGet$authors().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ProxyState b() {
        return proxyState;
    }

    /**
     * Mixes realm path, table name and object key with the usual 17 and 31 multipliers. The key is
     * folded to an int by XOR-ing its high and low halves; for key 5 that gives 5 ^ 0 = 5. Every
     * field used here is also compared in equals.
     */
    @Override
    public final int hashCode() {
        String realmName = ((BaseRealm) proxyState.realm).c.c;
        String tableName = ((Row) proxyState.row).getTable().n();
        long rowIndex = ((Row) proxyState.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class, realm path, D() result, version
     * ID, table name and object key. Proxies over the same row read at different versions are not
     * equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        u0_2 aRoaudiobook = (u0_2) o;

        BaseRealm realm = (BaseRealm) proxyState.realm;
        BaseRealm otherRealm = (BaseRealm) aRoaudiobook.proxyState.realm;
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.D() != otherRealm.D()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = ((Row) proxyState.row).getTable().n();
        String otherTableName = ((Row) aRoaudiobook.proxyState.row).getTable().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (((Row) proxyState.row).getObjectKey() != ((Row) aRoaudiobook.proxyState.row).getObjectKey()) return false;

        return true;
    }
}
