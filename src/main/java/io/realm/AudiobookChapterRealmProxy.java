/*
 * Maps roAudiobookChapter objects onto rows of a Realm table. Instance getters and setters read
 * and write the chapter's thirteen fields through the Row held in proxyState. The static methods
 * copy chapters into a Realm: copyOrUpdate builds rows with an OsObjectBuilder and returns
 * proxies, while insert, insertOrUpdate and insertOrUpdateAll write columns through native Table
 * calls and return or record object keys. Every static path shares a HashMap cache keyed by source
 * object, and hands it down to m0 for the linked authors, so an object already handled is reused
 * by proxy or key. Every accessor dereferences proxyState and columnInfo, which
 * injectObjectContext fills from the thread's BaseRealm.objectContext.
 */
package io.realm;

import com.galraro.data.realm.model.roAudiobookAuthor;
import com.galraro.data.realm.model.roAudiobookChapter;

import io.realm.internal.ColumnInfo;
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
 * Proxy for roAudiobookChapter. Every getter and setter goes through the Row stored in
 * proxyState.row at the column indexes held in columnInfo.
 */
public final class AudiobookChapterRealmProxy extends roAudiobookChapter implements RealmObjectProxy {

    /**
     * Built once, when the class is initialised, by createExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();


    /**
     * Assigned only in injectObjectContext. Its fields e through q are the column arguments that
     * every accessor and static writer passes for the thirteen fields, in schema order.
     */
    public p0 columnInfo;
    public ProxyState proxyState;
    /**
     * Only realmGet$authors assigns this. Once set, it is returned on every later call, so callers
     * keep getting the same RealmList instance.
     */
    public RealmList authorsCache;

    public AudiobookChapterRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectObjectContext() {
        // A proxy that already has a ProxyState keeps it. Only the first call copies column info
        // and state from the thread's BaseRealm.RealmObjectContext.
        if (proxyState != null) {
            return;
        }
        // Reads the context stored for the current thread. copyOrUpdate calls b(...) on this same
        // ThreadLocal's context immediately before each new AudiobookChapterRealmProxy().
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (p0) objectContext.c;
        // Because of the early return above, this ProxyState is created at most once per proxy.
        this.proxyState = new ProxyState(this);
        proxyState.realm = objectContext.a;
        proxyState.row = objectContext.b;
        proxyState.acceptDefaultValue = objectContext.d;
        proxyState.excludeFields = objectContext.e;
    }

    @Override
    public ProxyState getProxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$audiobookChapterId() {
        ((BaseRealm) proxyState.realm).c();
        // The column is read as a long and narrowed to int, which keeps only the low 32 bits; a
        // stored 4294967297 would read back as 1.
        return (int) ((Row) proxyState.row).getLong(columnInfo.e);
    }

    @Override
    public void realmSet$audiobookChapterId(int value) {
        // audiobookChapterId is the primary key. When proxyState.underConstruction is false any call throws. When
        // it is true the value is ignored, because the key is written only when the row is
        // created.
        if (!proxyState.underConstruction) {
            // Primary Key
            throw c0_2.newRealmException((BaseRealm) proxyState.realm,
                    "Primary key field 'audiobookChapterId' cannot be changed after object was created.");
        }
    }

    @Override
    public int realmGet$audiobookId() {
        ((BaseRealm) proxyState.realm).c();
        return (int) ((Row) proxyState.row).getLong(columnInfo.f);
    }

    @Override
    public void realmSet$audiobookId(int value) {
        // All setters share this shape. When proxyState.underConstruction is false the Row is written directly.
        // When it and proxyState.acceptDefaultValue are both true, the write goes through the Table by object key.
        // When only proxyState.underConstruction is true, nothing is written.
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            ((Row) proxyState.row).setLong(columnInfo.f, value);
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            // During construction the write is addressed by the row's object key through its
            // Table, rather than through the Row setter used in the branch above.
            row.getTable().A(columnInfo.f, row.getObjectKey(), value);
        }
    }

    @Override
    public String realmGet$name() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.g);
    }

    @Override
    public void realmSet$name(String value) {
        // name is non-nullable, so null throws IllegalArgumentException in both writing branches.
        // When underConstruction is true and acceptDefaultValue is false, neither branch runs and
        // even a null value is silently ignored.
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            ((Row) proxyState.row).setString(columnInfo.g, value);
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().C(columnInfo.g, row.getObjectKey(), value);
        }
    }

    @Override
    public String realmGet$description() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.h);
    }

    @Override
    public void realmSet$description(String value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            // description accepts null and clears the column instead of throwing. This matches its
            // schema entry, which passes false as the last flag where name and isrc pass true.
            if (value == null) {
                ((Row) proxyState.row).setNull(columnInfo.h);
            } else {
                ((Row) proxyState.row).setString(columnInfo.h, value);
            }
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            if (value == null) {
                // Construction-time null goes through the Table by object key, like the non-null
                // write below it.
                row.getTable().B(columnInfo.h, row.getObjectKey());
            } else {
                row.getTable().C(columnInfo.h, row.getObjectKey(), value);
            }
        }
    }

    @Override
    public int realmGet$ownerId() {
        ((BaseRealm) proxyState.realm).c();
        // Same int narrowing as audiobookChapterId.
        return (int) ((Row) proxyState.row).getLong(columnInfo.i);
    }

    @Override
    public void realmSet$ownerId(int value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            ((Row) proxyState.row).setLong(columnInfo.i, value);
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.i, row.getObjectKey(), value);
        }
    }

    @Override
    public String realmGet$isrc() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.j);
    }

    @Override
    public void realmSet$isrc(String value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            // isrc follows the same non-null rule as name: null throws only when one of the two
            // writing branches is taken.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isrc' to null.");
            }
            ((Row) proxyState.row).setString(columnInfo.j, value);
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isrc' to null.");
            }
            row.getTable().C(columnInfo.j, row.getObjectKey(), value);
        }
    }

    @Override
    public int realmGet$chapterNumber() {
        ((BaseRealm) proxyState.realm).c();
        return (int) ((Row) proxyState.row).getLong(columnInfo.k);
    }

    @Override
    public void realmSet$chapterNumber(int value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            ((Row) proxyState.row).setLong(columnInfo.k, value);
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.k, row.getObjectKey(), value);
        }
    }

    @Override
    public long realmGet$duration() {
        ((BaseRealm) proxyState.realm).c();
        // duration is a long field, so unlike the int getters no narrowing happens.
        return ((Row) proxyState.row).getLong(columnInfo.l);
    }

    @Override
    public void realmSet$duration(long value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            ((Row) proxyState.row).setLong(columnInfo.l, value);
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.l, row.getObjectKey(), value);
        }
    }

    @Override
    public Date realmGet$releaseDate() {
        ((BaseRealm) proxyState.realm).c();
        // A null column returns null here, so getDate is only reached for a column that holds a
        // value.
        if (((Row) proxyState.row).isNull(columnInfo.m)) {
            return null;
        }
        return ((Row) proxyState.row).getDate(columnInfo.m);
    }

    @Override
    public void realmSet$releaseDate(Date value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            // releaseDate is nullable: null clears the column and any Date is written as it is.
            if (value == null) {
                ((Row) proxyState.row).setNull(columnInfo.m);
            } else {
                ((Row) proxyState.row).setDate(columnInfo.m, value);
            }
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.m, row.getObjectKey());
            } else {
                row.getTable().z(columnInfo.m, row.getObjectKey(), value);
            }
        }
    }

    @Override
    public boolean realmGet$isExplicit() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getBoolean(columnInfo.n);
    }

    @Override
    public void realmSet$isExplicit(boolean value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            ((Row) proxyState.row).setBoolean(columnInfo.n, value);
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            // Boolean fields use the same three-way setter shape as the numeric ones.
            row.getTable().y(columnInfo.n, row.getObjectKey(), value);
        }
    }

    @Override
    public String realmGet$image() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.o);
    }

    @Override
    public void realmSet$image(String value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            // image is nullable, treated like description.
            if (value == null) {
                ((Row) proxyState.row).setNull(columnInfo.o);
            } else {
                ((Row) proxyState.row).setString(columnInfo.o, value);
            }
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.o, row.getObjectKey());
            } else {
                row.getTable().C(columnInfo.o, row.getObjectKey(), value);
            }
        }
    }

    @Override
    public RealmList<roAudiobookAuthor> realmGet$authors() {
        ((BaseRealm) proxyState.realm).c();
        // The list is built only on the first call, over the OsList returned by getModelList for
        // column p. Later calls return that same wrapper, which keeps reading the live link list.
        if (authorsCache != null) {
            return authorsCache;
        } else {
            OsList osList = ((Row) proxyState.row).getModelList(columnInfo.p);
            authorsCache = new RealmList((BaseRealm) proxyState.realm, osList, roAudiobookAuthor.class);
            return authorsCache;
        }
    }

    @Override
    public void realmSet$authors(RealmList<roAudiobookAuthor> value) {
        // Only the construction branch can rewrite value. A fully constructed proxy goes straight
        // to the list update below.
        if (proxyState.underConstruction) {
            // When proxyState.acceptDefaultValue is false, or "authors" is listed in proxyState.excludeFields, the call returns
            // without changing the list.
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("authors")) {
                return;
            }
            // When value.m() is false, value is rebuilt in the same order. Null and already
            // managed items are kept as they are, and every other item is replaced by what
            // realm.J(item) returns.
            if (value != null && !value.m()) {
                final Realm realm = (Realm) (BaseRealm) proxyState.realm;
                RealmList<roAudiobookAuthor> original = value;
                value = new RealmList<roAudiobookAuthor>();
                for (roAudiobookAuthor item : (Iterable<roAudiobookAuthor>) original) {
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
        // When value has as many items as osList.X() reports, each position is overwritten;
        // otherwise osList.J() runs and every item is appended. For example, 3 items against X()
        // of 3 gives three set steps, and against X() of 5 gives J() then three add steps. A null
        // value takes the else branch, so only J() runs.
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            roAudiobookAuthor linkedObject;
            // Same size: overwrite each existing link in place
            for (int i = 0; i < objects; i = c0_2.setRowAndNext(
                    (Row) ((RealmObjectProxy) linkedObject).getProxyState().row, osList, i, i, 1)) {
                linkedObject = (roAudiobookAuthor) value.get(i);
                // proxyState.d is called on every item before that item's row is used as the link
                // target. The loop's step expression passes that row, the list and the index to
                // c0_2.setRowAndNext, and its return value becomes the next index.
                proxyState.d(linkedObject);
            }
        } else {
            osList.J();
            if (value != null) {
                int objects = value.size();
                roAudiobookAuthor linkedObject;
                // Same shape as the loop above, except the step expression calls
                // c0_2.addRowAndNext, with no target position.
                for (int i = 0; i < objects; i = c0_2.addRowAndNext(
                        (Row) ((RealmObjectProxy) linkedObject).getProxyState().row, osList, i, 1)) {
                    linkedObject = (roAudiobookAuthor) value.get(i);
                    proxyState.d(linkedObject);
                }
            }
        }
    }

    @Override
    public boolean realmGet$allowStream() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getBoolean(columnInfo.q);
    }

    @Override
    public void realmSet$allowStream(boolean value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            ((Row) proxyState.row).setBoolean(columnInfo.q, value);
        } else if (proxyState.acceptDefaultValue) {
            final Row row = (Row) proxyState.row;
            row.getTable().y(columnInfo.q, row.getObjectKey(), value);
        }
    }

    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the table name and a field count of 13, which matches the thirteen calls that
        // follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roAudiobookChapter", 13);
        // audiobookChapterId is the only field given true as the third argument; it is also the
        // field whose setter rejects changes after creation.
        builder.c("audiobookChapterId", RealmFieldType.INTEGER, true, true);
        builder.c("audiobookId", RealmFieldType.INTEGER, false, true);
        builder.c("name", RealmFieldType.STRING, false, true);
        builder.c("description", RealmFieldType.STRING, false, false);
        builder.c("ownerId", RealmFieldType.INTEGER, false, true);
        builder.c("isrc", RealmFieldType.STRING, false, true);
        builder.c("chapterNumber", RealmFieldType.INTEGER, false, true);
        builder.c("duration", RealmFieldType.INTEGER, false, true);
        builder.c("releaseDate", RealmFieldType.DATE, false, false);
        builder.c("isExplicit", RealmFieldType.BOOLEAN, false, true);
        builder.c("image", RealmFieldType.STRING, false, false);
        // authors is declared with builder.b as a LIST field naming roAudiobookAuthor as its
        // target class, not with the four-argument c used for scalar fields.
        builder.b("authors", RealmFieldType.LIST, "roAudiobookAuthor");
        builder.c("allowStream", RealmFieldType.BOOLEAN, false, true);
        return builder.e();
    }

    /**
     * Returns a managed chapter for object. canUpdate ends up true only when update is true and a
     * row with the same audiobookChapterId exists. In that case every column of the found row is
     * rewritten and a proxy over it is returned. Otherwise a new row is built. For example, with
     * update true and id 42 absent, nativeFindFirstInt returns -1, so a new row is built as if
     * update were false.
     */
    public static roAudiobookChapter copyOrUpdate(Realm realm, p0 columnInfo, roAudiobookChapter object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.getProxyState().realm != null) {
                final BaseRealm otherRealm = (BaseRealm) proxy.getProxyState().realm;
                // A live proxy whose realm has a different b field is rejected with
                // IllegalArgumentException rather than copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A live proxy from a realm whose c.c string equals this realm's is returned
                // unchanged, with no copy. Frozen objects skip this whole shortcut and are always
                // copied.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        ThreadLocal threadLocalContext = BaseRealm.objectContext;
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) threadLocalContext.get();
        // The cache is keyed by source object, so the same source reached twice in one copy
        // returns the first result.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (roAudiobookChapter) cachedRealmObject;
        }

        RealmSchema schema = realm.v;
        AudiobookChapterRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = schema.g(roAudiobookChapter.class);
            long pkColumnIndex = columnInfo.e;
            long value = object.realmGet$audiobookChapterId();
            // The native lookup returns -1 when no row holds this primary key value.
            long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnIndex, value);
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally block makes objectContext.a() run even if creating the proxy throws.
                try {
                    UncheckedRow row = table.p(rowIndex);
                    List excludeFields = Collections.EMPTY_LIST;
                    objectContext.b(realm, row, columnInfo, false);
                    realmObject = new AudiobookChapterRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        if (canUpdate) {
            Table table = schema.g(roAudiobookChapter.class);
            // Update branch: every scalar column is queued on the builder, including the primary
            // key, before the authors list is resolved.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.e(columnInfo.e, object.realmGet$audiobookChapterId());
            builder.e(columnInfo.f, object.realmGet$audiobookId());
            builder.D(columnInfo.g, object.realmGet$name());
            builder.D(columnInfo.h, object.realmGet$description());
            builder.e(columnInfo.i, object.realmGet$ownerId());
            builder.D(columnInfo.j, object.realmGet$isrc());
            builder.e(columnInfo.k, object.realmGet$chapterNumber());
            builder.h(columnInfo.l, object.realmGet$duration());
            builder.c(columnInfo.m, object.realmGet$releaseDate());
            builder.b(columnInfo.n, object.realmGet$isExplicit());
            builder.D(columnInfo.o, object.realmGet$image());

            // Each author is taken from the cache or passed to m0.copyOrUpdate with update forced
            // to true. A null authors list takes the else branch instead.
            RealmList<roAudiobookAuthor> authorsList = object.realmGet$authors();
            if (authorsList != null) {
                RealmList<roAudiobookAuthor> authorsManagedCopy = new RealmList<roAudiobookAuthor>();
                for (int i = 0; i < authorsList.size(); i++) {
                    roAudiobookAuthor authorsItem = (roAudiobookAuthor) authorsList.get(i);
                    roAudiobookAuthor cacheroAudiobookAuthor = (roAudiobookAuthor) cache.get(authorsItem);
                    if (cacheroAudiobookAuthor != null) {
                        authorsManagedCopy.add(cacheroAudiobookAuthor);
                    } else {
                        authorsManagedCopy.add(m0.copyOrUpdate(realm, (l0_2) schema.d(roAudiobookAuthor.class), authorsItem, true, cache, flags));
                    }
                }
                builder.C(columnInfo.p, authorsManagedCopy);
            } else {
                com.appsflyer.internal.h_2.addEmptyObjectList(builder, columnInfo.p);
            }
            builder.b(columnInfo.q, object.realmGet$allowStream());
            // builder.F() applies the queued values. The returned proxy is the one created above
            // over the existing row.
            builder.F();
            return realmObject;
        }

        // The cache is checked again before a new row is created.
        cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (roAudiobookChapter) cachedRealmObject;
        }
        // New-row branch: the authors column is not queued here. It is filled through the new
        // proxy after the row exists.
        Table table = schema.g(roAudiobookChapter.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.e(columnInfo.e, object.realmGet$audiobookChapterId());
        builder.e(columnInfo.f, object.realmGet$audiobookId());
        builder.D(columnInfo.g, object.realmGet$name());
        builder.D(columnInfo.h, object.realmGet$description());
        builder.e(columnInfo.i, object.realmGet$ownerId());
        builder.D(columnInfo.j, object.realmGet$isrc());
        builder.e(columnInfo.k, object.realmGet$chapterNumber());
        builder.h(columnInfo.l, object.realmGet$duration());
        builder.c(columnInfo.m, object.realmGet$releaseDate());
        builder.b(columnInfo.n, object.realmGet$isExplicit());
        builder.D(columnInfo.o, object.realmGet$image());
        builder.b(columnInfo.q, object.realmGet$allowStream());
        // builder.E() returns the UncheckedRow that the new proxy is built over.
        UncheckedRow row = builder.E();
        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) threadLocalContext.get();
        ColumnInfo chapterColumnInfo = schema.d(roAudiobookChapter.class);
        List excludeFields = Collections.EMPTY_LIST;
        newObjectContext.b(realm, row, chapterColumnInfo, false);
        AudiobookChapterRealmProxy managedObject = new AudiobookChapterRealmProxy();
        newObjectContext.a();
        // The chapter is registered in the cache before its authors are copied.
        cache.put(object, managedObject);

        // The managed list is cleared, then refilled in source order. Here each author receives
        // the caller's update flag, whereas the update branch above passes true.
        RealmList<roAudiobookAuthor> authorsList = object.realmGet$authors();
        if (authorsList != null) {
            RealmList<roAudiobookAuthor> managedAuthorsList = managedObject.realmGet$authors();
            managedAuthorsList.clear();
            for (int i = 0; i < authorsList.size(); i++) {
                roAudiobookAuthor authorsItem = (roAudiobookAuthor) authorsList.get(i);
                roAudiobookAuthor cacheroAudiobookAuthor = (roAudiobookAuthor) cache.get(authorsItem);
                if (cacheroAudiobookAuthor != null) {
                    managedAuthorsList.add(cacheroAudiobookAuthor);
                } else {
                    managedAuthorsList.add(m0.copyOrUpdate(realm, (l0_2) schema.d(roAudiobookAuthor.class), authorsItem, update, cache, flags));
                }
            }
        }
        return managedObject;
    }

    /**
     * Writes object as a new row and returns its object key. A live proxy already in this realm,
     * found by the equal c.c string, returns its existing key and nothing is written.
     */
    public static long insert(Realm realm, roAudiobookChapter object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.getProxyState().realm != null && ((BaseRealm) proxy.getProxyState().realm).c.c.equals(realm.c.c)) {
                return ((Row) proxy.getProxyState().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roAudiobookChapter.class);
        long tableNativePtr = table.a;
        p0 columnInfo = (p0) realm.v.d(roAudiobookChapter.class);
        long pkColumnIndex = columnInfo.e;
        Integer primaryKeyValue = object.realmGet$audiobookChapterId();
        // A chapter whose primary key already has a row never reaches row creation.
        if (Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$audiobookChapterId()) != -1L) {
            Table.D(primaryKeyValue);
            throw null;
        }
        long objectKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,
                object.realmGet$audiobookChapterId());
        // Unlike copyOrUpdate, the cache here stores the Long object key rather than a proxy, and
        // m0.insert reads authors back from it as Long.
        cache.put(object, objectKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objectKey, object.realmGet$audiobookId(), false);
        String name = object.realmGet$name();
        // Null strings are skipped and left unwritten, including for the non-nullable name and
        // isrc columns.
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objectKey, name, false);
        }
        String description = object.realmGet$description();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objectKey, description, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, objectKey, object.realmGet$ownerId(), false);
        String isrc = object.realmGet$isrc();
        if (isrc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objectKey, isrc, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, objectKey, object.realmGet$chapterNumber(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, objectKey, object.realmGet$duration(), false);
        Date releaseDate = object.realmGet$releaseDate();
        if (releaseDate != null) {
            // The Date is stored as getTime() milliseconds; new Date(1000) is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, objectKey, releaseDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objectKey, object.realmGet$isExplicit(), false);
        String image = object.realmGet$image();
        if (image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, objectKey, image, false);
        }
        RealmList authorsList = object.realmGet$authors();
        if (authorsList != null) {
            // The OsList is opened on the new row. Each author key, from the cache or from
            // m0.insert, is passed to osList.k in list order.
            OsList osList = new OsList(table.p(objectKey), columnInfo.p);
            for (roAudiobookAuthor authorsItem : (Iterable<roAudiobookAuthor>) authorsList) {
                Long authorKey = (Long) cache.get(authorsItem);
                if (authorKey == null) {
                    authorKey = m0.insert(realm, authorsItem, cache);
                }
                osList.k(authorKey);
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.q, objectKey, object.realmGet$allowStream(), false);
        return objectKey;
    }

    /**
     * Like insert, but a row that already has the primary key is reused instead of rejected. For
     * example, if id 7 exists, its row is overwritten; if it is absent, a row is created. Every
     * nullable column is written, so a null source value clears the stored one.
     */
    public static long insertOrUpdate(Realm realm, roAudiobookChapter object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.getProxyState().realm != null && ((BaseRealm) proxy.getProxyState().realm).c.c.equals(realm.c.c)) {
                return ((Row) proxy.getProxyState().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roAudiobookChapter.class);
        long tableNativePtr = table.a;
        p0 columnInfo = (p0) realm.v.d(roAudiobookChapter.class);
        long pkColumnIndex = columnInfo.e;
        object.realmGet$audiobookChapterId();
        long objectKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$audiobookChapterId());
        if (objectKey == -1L) {
            objectKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$audiobookChapterId());
        }
        cache.put(object, objectKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objectKey, object.realmGet$audiobookId(), false);
        String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objectKey, name, false);
        } else {
            // Unlike insert, a null name here explicitly writes null into the column.
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objectKey, false);
        }
        String description = object.realmGet$description();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objectKey, description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objectKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, objectKey, object.realmGet$ownerId(), false);
        String isrc = object.realmGet$isrc();
        if (isrc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objectKey, isrc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objectKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, objectKey, object.realmGet$chapterNumber(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, objectKey, object.realmGet$duration(), false);
        Date releaseDate = object.realmGet$releaseDate();
        if (releaseDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, objectKey, releaseDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, objectKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objectKey, object.realmGet$isExplicit(), false);
        String image = object.realmGet$image();
        if (image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, objectKey, image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, objectKey, false);
        }
        OsList osList = new OsList(table.p(objectKey), columnInfo.p);
        RealmList authorsList = object.realmGet$authors();
        // Uses the same size test as realmSet$authors. When the sizes are equal, each author key
        // is resolved in the body and written at index i by the step expression's
        // h_2.setRowAndNext call, whose result becomes the next i.
        if (authorsList != null && authorsList.size() == osList.X()) {
            int size = authorsList.size();
            Long authorKey;
            // Same size: overwrite each existing link in place
            for (int i = 0; i < size; i = com.appsflyer.internal.h_2.setRowAndNext(authorKey, osList, i, i, 1)) {
                roAudiobookAuthor authorsItem = (roAudiobookAuthor) authorsList.get(i);
                authorKey = (Long) cache.get(authorsItem);
                if (authorKey == null) {
                    authorKey = m0.insertOrUpdate(realm, authorsItem, cache);
                }
            }
        } else {
            // When the sizes differ or authors is null, osList.J() runs first. Then each resolved
            // key is passed to osList.k in order, so a null list leaves only the J() effect.
            osList.J();
            if (authorsList != null) {
                for (roAudiobookAuthor authorsItem : (Iterable<roAudiobookAuthor>) authorsList) {
                    Long authorKey = (Long) cache.get(authorsItem);
                    if (authorKey == null) {
                        authorKey = m0.insertOrUpdate(realm, authorsItem, cache);
                    }
                    osList.k(authorKey);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.q, objectKey, object.realmGet$allowStream(), false);
        return objectKey;
    }

    /**
     * Applies the insertOrUpdate logic to every object from the iterator. The table, its pointer
     * and the column info are looked up once, before the loop.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.v.g(roAudiobookChapter.class);
        long tableNativePtr = table.a;
        p0 columnInfo = (p0) realm.v.d(roAudiobookChapter.class);
        long pkColumnIndex = columnInfo.e;
        while (objects.hasNext()) {
            roAudiobookChapter object = (roAudiobookChapter) objects.next();
            // Objects already in the cache are skipped entirely, including ones an earlier m0 call
            // recorded, so duplicates in the iterator are written once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if ((BaseRealm) proxy.getProxyState().realm != null && ((BaseRealm) proxy.getProxyState().realm).c.c.equals(realm.c.c)) {
                    // A live proxy of this realm is only recorded by its existing key; its columns
                    // are not rewritten.
                    cache.put(object, ((Row) proxy.getProxyState().row).getObjectKey());
                    continue;
                }
            }
            object.realmGet$audiobookChapterId();
            long objectKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$audiobookChapterId());
            if (objectKey == -1L) {
                objectKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$audiobookChapterId());
            }
            cache.put(object, objectKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objectKey, object.realmGet$audiobookId(), false);
            String name = object.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objectKey, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objectKey, false);
            }
            String description = object.realmGet$description();
            if (description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objectKey, description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objectKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objectKey, object.realmGet$ownerId(), false);
            String isrc = object.realmGet$isrc();
            if (isrc != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objectKey, isrc, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objectKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objectKey, object.realmGet$chapterNumber(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, objectKey, object.realmGet$duration(), false);
            Date releaseDate = object.realmGet$releaseDate();
            if (releaseDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, objectKey, releaseDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, objectKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objectKey, object.realmGet$isExplicit(), false);
            String image = object.realmGet$image();
            if (image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, objectKey, image, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, objectKey, false);
            }
            OsList osList = new OsList(table.p(objectKey), columnInfo.p);
            RealmList authorsList = object.realmGet$authors();
            // Same equal-size overwrite or J()-then-append logic as in insertOrUpdate, applied per
            // object.
            if (authorsList != null && authorsList.size() == osList.X()) {
                int size = authorsList.size();
                Long authorKey;
                // Same size: overwrite each existing link in place
                for (int i = 0; i < size; i = com.appsflyer.internal.h_2.setRowAndNext(authorKey, osList, i, i, 1)) {
                    roAudiobookAuthor authorsItem = (roAudiobookAuthor) authorsList.get(i);
                    authorKey = (Long) cache.get(authorsItem);
                    if (authorKey == null) {
                        authorKey = m0.insertOrUpdate(realm, authorsItem, cache);
                    }
                }
            } else {
                osList.J();
                if (authorsList != null) {
                    for (roAudiobookAuthor authorsItem : (Iterable<roAudiobookAuthor>) authorsList) {
                        Long authorKey = (Long) cache.get(authorsItem);
                        if (authorKey == null) {
                            authorKey = m0.insertOrUpdate(realm, authorsItem, cache);
                        }
                        osList.k(authorKey);
                    }
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.q, objectKey, object.realmGet$allowStream(), false);
        }
    }

    @Override
    public String toString() {
        // Invalid objects print a fixed string, so no getter is reached on them.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roAudiobookChapter = proxy[");
        stringBuilder.append("{audiobookChapterId:");
        stringBuilder.append(realmGet$audiobookChapterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audiobookId:");
        stringBuilder.append(realmGet$audiobookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        // Nullable fields print the literal "null"; the non-nullable fields are appended directly.
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerId:");
        stringBuilder.append(realmGet$ownerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isrc:");
        stringBuilder.append(realmGet$isrc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chapterNumber:");
        stringBuilder.append(realmGet$chapterNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{releaseDate:");
        stringBuilder.append(realmGet$releaseDate() != null ? (Object) realmGet$releaseDate() : "null");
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
        stringBuilder.append("{authors:");
        // Authors print only their count; two authors give
        // {authors:RealmList<roAudiobookAuthor>[2]}.
        stringBuilder.append("RealmList<roAudiobookAuthor>[").append(realmGet$authors().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allowStream:");
        stringBuilder.append(realmGet$allowStream());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines the realm's c.c string, the table name and the object key. The last
        // two are the same table name and key that equals compares.
        String realmName = ((BaseRealm) proxyState.realm).c.c;
        String tableName = ((Row) proxyState.row).getTable().n();
        long objectKey = ((Row) proxyState.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into an int. For example, key 0x100000002 XOR (key >>> 32)
        // gives 0x100000003, which casts to 3.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another AudiobookChapterRealmProxy can be equal; a plain roAudiobookChapter never
        // is.
        if (o == null || getClass() != o.getClass()) return false;
        AudiobookChapterRealmProxy aAudiobookChapter = (AudiobookChapterRealmProxy)o;

        BaseRealm realm = (BaseRealm) proxyState.realm;
        BaseRealm otherRealm = (BaseRealm) aAudiobookChapter.proxyState.realm;
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        // The realms' c.c strings must match, with two nulls counting as a match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // The realms' D() results and the version IDs reached through their e fields must also
        // match, so the same row read at different versions compares unequal.
        if (realm.D() != otherRealm.D()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = ((Row) proxyState.row).getTable().n();
        String otherTableName = ((Row) aAudiobookChapter.proxyState.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final test is on object keys, so two proxies over the same row in matching realms
        // and tables are equal.
        if (((Row) proxyState.row).getObjectKey() != ((Row) aAudiobookChapter.proxyState.row).getObjectKey()) return false;

        return true;
    }

}
