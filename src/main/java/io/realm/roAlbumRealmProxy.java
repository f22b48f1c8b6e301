/*
 * Maps an album model onto one row of a Realm table and keeps the row's columns, links and lists
 * in step with that model. A static block describes seven properties. Instances are proxies whose
 * a() method takes a realm, row, column info and default/exclude settings from a shared object
 * context, and whose getters and setters then read and write that row through columnInfo keys e to
 * k. The static copyOrUpdate, insert and insertOrUpdate methods take plain album objects and write
 * them plus their linked artists, release, string ids and translations, calling the helpers for
 * those types for nested objects. Each of these methods shares one HashMap cache, keyed by source
 * object, so a nested object met twice is written once.
 */
package io.realm;

import com.galraro.data.realm.model.roAlbum;
import com.galraro.data.realm.model.roArtistInfo;
import com.galraro.data.realm.model.roLocalisedString;
import com.galraro.data.realm.model.roRelease;

import com.appsflyer.internal.h_2;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


/**
 * Proxy subclass of roAlbum: every accessor goes through proxyState and columnInfo, so neither may
 * be null when a getter or setter runs.
 */
public final class roAlbumRealmProxy extends roAlbum
        implements io.realm.internal.RealmObjectProxy {

    /**
     * Built once in the static block from seven properties: albumId as an INTEGER primary key,
     * name as a STRING, three object lists, one object link to roRelease, and one STRING_LIST.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * Holds the column keys for this table: e for albumId, f for name, g and h for the two artist
     * lists, i for the release link, j for the string ids and k for translations, going by the
     * accessors that use them.
     */
    public f0_2 columnInfo;
    /**
     * Stays null until a() runs; a() uses that null to tell whether this proxy is already bound.
     */
    public ProxyState proxyState;
    /**
     * Cached wrapper for the artists column, built on the first realmGet$artists call and returned
     * as the same instance afterwards; none of the setters reset it.
     */
    public RealmList<roArtistInfo> artistsList;
    /**
     * Cached wrapper for the artistTranslations column, filled lazily by its getter like
     * artistsList.
     */
    public RealmList<roArtistInfo> artistTranslationsList;
    /**
     * Cached wrapper for the releaseIds value list; the getter creates it once with the
     * STRING_LIST type.
     */
    public RealmList<String> releaseIdsList;
    /**
     * Cached wrapper for the translations column, created on first access and reused afterwards.
     */
    public RealmList<roLocalisedString> translationsList;

    static {
        // The count 7 handed to the builder matches the seven property calls that follow; a
        // property added or removed needs both to change.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roAlbum", 7);
        builder.c("albumId", RealmFieldType.INTEGER, true, true);
        builder.c("name", RealmFieldType.STRING, false, true);
        // The one LIST type value is reused for all three object lists (artists,
        // artistTranslations, translations).
        RealmFieldType listType = RealmFieldType.LIST;
        builder.b("artists", listType, "roArtistInfo");
        builder.b("artistTranslations", listType, "roArtistInfo");
        builder.b("primaryRelease", RealmFieldType.OBJECT, "roRelease");
        // releaseIds is the only property declared through d(), which takes a type and no target
        // class, because it holds plain strings instead of links.
        builder.d("releaseIds", RealmFieldType.STRING_LIST);
        builder.b("translations", listType, "roLocalisedString");
        // e() builds the schema description that the static field keeps for the life of the class.
        expectedObjectSchemaInfo = builder.e();
    }

    public roAlbumRealmProxy() {
        proxyState.setConstructionFinished();
    }

    // Binds this proxy to the object context prepared for the current thread.
    @Override
    public final void a() {
        // A proxy that is already bound keeps its first realm and row, so calling a() again
        // changes nothing.
        if (proxyState != null) {
            return;
        }
        // Every value in the new state comes from this one context object: c becomes the column
        // info, and a, b, d and e fill realm, row, acceptDefaultValue and excludeFields.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.j_2.get();
        this.columnInfo = (f0_2) context.c;

        // The new state is assigned to proxyState before its fields are filled, so the
        // early-return check above sees this proxy as bound from here on.
        ProxyState state = new ProxyState(this);
        proxyState = state;
        state.realm = context.a;
        state.row = context.b;
        state.acceptDefaultValue = context.d;
        state.excludeFields = context.e;
    }

    // Returns the proxy state holding the realm and row of this object.
    @Override
    public final ProxyState b() {
        return proxyState;
    }

    /**
     * Reads the long stored at columnInfo.e and narrows it to int, keeping only the low 32 bits;
     * for example 4294967301 comes back as 5.
     */
    @Override
    public final int realmGet$albumId() {
        ((BaseRealm) proxyState.realm).c();
        return (int) ((Row) proxyState.row).getLong(columnInfo.e);
    }

    /**
     * Never writes the value. Outside construction it throws the exception that c0_2.f builds, and
     * during construction it returns quietly, because rows get albumId when they are created
     * (builder.e in copyOrUpdate, createRowWithPrimaryKey in the insert methods).
     */
    @Override
    public final void realmSet$albumId(int value) {
        if (!proxyState.underConstruction) {
            // The primary key is only accepted while the object is being set up.
            throw c0_2.f((BaseRealm) proxyState.realm, "Primary key field 'albumId' cannot be changed after object was created.");
        }
    }

    /**
     * Reads name straight from the bound row at columnInfo.f, after the realm's c() call.
     */
    @Override
    public final String realmGet$name() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.f);
    }

    @Override
    public final void realmSet$name(String value) {
        // There are two write paths. With proxyState.underConstruction set, the value goes through the table by
        // object key and the c() check is skipped. Otherwise c() runs first and the row is written
        // directly. Both paths reject null before anything is written.
        if (proxyState.underConstruction) {
            // With proxyState.acceptDefaultValue unset, the call returns and the value is dropped.
            if (!proxyState.acceptDefaultValue) return;
            final Row row = (Row) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            // While under construction the string goes into the table by this row's object key and
            // column f, not through Row.setString.
            row.getTable().C(columnInfo.f, row.getObjectKey(), value);
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        ((Row) proxyState.row).setString(columnInfo.f, value);
    }

    /**
     * On first call wraps the row's model list at columnInfo.g in a RealmList; later calls return
     * that same object, so changes made through it reach the row.
     */
    @Override
    public final RealmList<roArtistInfo> realmGet$artists() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (artistsList != null) {
            return artistsList;
        } else {
            OsList osList = ((Row) proxyState.row).getModelList(columnInfo.g);
            artistsList = new RealmList<roArtistInfo>((BaseRealm) proxyState.realm, osList, roArtistInfo.class);
            return artistsList;
        }
    }

    /**
     * Replaces the artists list of this row. During construction it first drops the call when
     * defaults are not accepted or "artists" is excluded, then swaps any unmanaged items for
     * managed copies made by realm.J. The rest of the method fills the row's list and picks one of
     * two paths, depending on whether the new list and the stored one have the same length.
     */
    @Override
    public final void realmSet$artists(RealmList<roArtistInfo> value) {
        if (proxyState.underConstruction) {
            // A field named in the proxyState.excludeFields list is left untouched, as is every field when
            // proxyState.acceptDefaultValue is unset.
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("artists")) return;
            // if the list contains unmanaged objects, convert them to managed.
            if (value != null && !value.m()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<roArtistInfo> original = value;
                value = new RealmList<roArtistInfo>();
                for (roArtistInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // realm.J turns an unmanaged artist into the object that is added in its
                        // place, which keeps the same position in the list.
                        value.add((roArtistInfo) realm.J(item));
                    }
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList links = ((Row) proxyState.row).getModelList(columnInfo.g);
        // A null value counts as zero items, so the loops below do nothing for it.
        int objCount = (value != null) ? value.size() : 0;
        // The same-length path runs only for a non-null value whose size equals links.X(); for
        // example 3 new items over 3 stored ones take this path, while 2 over 3 take the other.
        if (value != null && objCount == links.X()) {
            // For lists of equal lengths, set each element directly.
            roArtistInfo linkedObject;
            // The update step reads each element's row through b(), so every element here must be
            // a RealmObjectProxy. Each element also goes through proxyState.row first.
            for (int i = 0; i < objCount; i = c0_2.c((Row) ((RealmObjectProxy) linkedObject).b().row, links, i, i, 1)) {
                linkedObject = value.get(i);
                // Each element passes through proxyState.d before the loop's update step uses its
                // row.
                proxyState.d(linkedObject);
            }
        } else {
            // links.J() runs before the null check below, so a null value leaves the list with no
            // new items added.
            links.J();
            if (value == null) {
                return;
            }
            roArtistInfo linkedObject;
            // Like the loop above, except that c0_2.b is given the row, the list, i and a step of
            // 1, and its return becomes the next index.
            for (int i = 0; i < objCount; i = c0_2.b((Row) ((RealmObjectProxy) linkedObject).b().row, links, i, 1)) {
                linkedObject = value.get(i);
                proxyState.d(linkedObject);
            }
        }
    }

    /**
     * Lazily wraps the list at columnInfo.h, the second artist-typed column, and caches it in
     * artistTranslationsList.
     */
    @Override
    public final RealmList<roArtistInfo> realmGet$artistTranslations() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (artistTranslationsList != null) {
            return artistTranslationsList;
        } else {
            OsList osList = ((Row) proxyState.row).getModelList(columnInfo.h);
            artistTranslationsList = new RealmList<roArtistInfo>((BaseRealm) proxyState.realm, osList, roArtistInfo.class);
            return artistTranslationsList;
        }
    }

    /**
     * Same steps as realmSet$artists, applied to columnInfo.h, with "artistTranslations" as the
     * excluded-field name.
     */
    @Override
    public final void realmSet$artistTranslations(RealmList<roArtistInfo> value) {
        if (proxyState.underConstruction) {
            // One check covers both exits: defaults not accepted, or this field named in
            // excludeFields.
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("artistTranslations")) return;
            // if the list contains unmanaged objects, convert them to managed.
            if (value != null && !value.m()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<roArtistInfo> original = value;
                value = new RealmList<roArtistInfo>();
                for (roArtistInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // Unmanaged artist translations are turned into managed objects by realm.J
                        // before anything reaches the row.
                        value.add((roArtistInfo) realm.J(item));
                    }
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList links = ((Row) proxyState.row).getModelList(columnInfo.h);
        int objCount = (value != null) ? value.size() : 0;
        // Equal length between the new list and the stored one selects the per-index path; any
        // other size, or a null value, goes to the else branch.
        if (value != null && objCount == links.X()) {
            // For lists of equal lengths, set each element directly.
            roArtistInfo linkedObject;
            // linkedObject is assigned in the body before the update expression reads its proxy
            // row, the same order as in the artists setter.
            for (int i = 0; i < objCount; i = c0_2.c((Row) ((RealmObjectProxy) linkedObject).b().row, links, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.d(linkedObject);
            }
        } else {
            // links.J() runs first here too, so a null value ends with nothing added.
            links.J();
            if (value == null) {
                return;
            }
            roArtistInfo linkedObject;
            // The next index comes from c0_2.b, which receives each element's row after
            // proxyState.d has seen the element.
            for (int i = 0; i < objCount; i = c0_2.b((Row) ((RealmObjectProxy) linkedObject).b().row, links, i, 1)) {
                linkedObject = value.get(i);
                proxyState.d(linkedObject);
            }
        }
    }

    /**
     * Returns null when the link at columnInfo.i is empty. Otherwise the stored object key is
     * passed with roRelease.class to the realm's h() call, whose result is returned.
     */
    @Override
    public final roRelease realmGet$primaryRelease() {
        ((BaseRealm) proxyState.realm).c();
        if (((Row) proxyState.row).isNullLink(columnInfo.i)) {
            return null;
        }
        long link = ((Row) proxyState.row).getLink(columnInfo.i);
        List excludeFields = Collections.EMPTY_LIST;
        return (roRelease) ((BaseRealm) proxyState.realm).h(roRelease.class, link);
    }

    /**
     * Sets or clears the single release link. During construction it skips when defaults are not
     * accepted or "primaryRelease" is excluded, and copies an unmanaged release in through
     * realm.J. It then writes the link by object keys at table level. Outside construction it
     * writes through the row's nullifyLink or setLink.
     */
    @Override
    public final void realmSet$primaryRelease(roRelease value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            if (((List) proxyState.excludeFields).contains("primaryRelease")) {
                return;
            }
            // Only a non-null release that is not already managed is copied, so a managed release
            // links as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.realm;
                value = (roRelease) realm.J(value);
            }

            final Row row = (Row) proxyState.row;
            // A null value clears the link instead of writing a key.
            if (value == null) {
                row.nullifyLink(columnInfo.i);
            } else {
                proxyState.d(value);
                Table table = row.getTable();
                long objectKey = row.getObjectKey();
                // The target key is read from the release's own proxy row, which is why the value
                // has to be a RealmObjectProxy at this point; realm.J or an already managed value
                // provides one.
                long targetKey = ((Row) ((RealmObjectProxy) value).b().row).getObjectKey();
                // table.d() is called right before the native write, which then uses table.a, this
                // row's key and the target's key.
                table.d();
                Table.nativeSetLink(table.a, columnInfo.i, objectKey, targetKey, true);
            }
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        // Outside construction, null clears the link and any other value is linked by its row's
        // object key once proxyState.d has seen it.
        if (value == null) {
            ((Row) proxyState.row).nullifyLink(columnInfo.i);
        } else {
            proxyState.d(value);
            ((Row) proxyState.row).setLink(columnInfo.i, ((Row) ((RealmObjectProxy) value).b().row).getObjectKey());
        }
    }

    /**
     * Caches a RealmList<String> over the value list at columnInfo.j; later calls return the same
     * instance.
     */
    @Override
    public final RealmList<String> realmGet$releaseIds() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (releaseIdsList != null) {
            return releaseIdsList;
        } else {
            // The list is read with the STRING_LIST type, which is the type declared for
            // releaseIds in the schema.
            OsList osList = ((Row) proxyState.row).getValueList(columnInfo.j, RealmFieldType.STRING_LIST);
            releaseIdsList = new RealmList<String>((BaseRealm) proxyState.realm, osList, String.class);
            return releaseIdsList;
        }
    }

    /**
     * Rewrites the whole string list: during construction it first respects acceptDefaultValue and
     * excludeFields. There are no model objects here, so no items are turned into managed ones.
     */
    @Override
    public final void realmSet$releaseIds(RealmList<String> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("releaseIds")) {
                return;
            }
        }

        ((BaseRealm) proxyState.realm).c();
        // The list is fetched with the same STRING_LIST type the getter uses.
        OsList osList = ((Row) proxyState.row).getValueList(columnInfo.j, RealmFieldType.STRING_LIST);
        // osList.J() comes before the null check, so a null value leaves an emptied list with
        // nothing appended.
        osList.J();
        if (value == null) {
            return;
        }
        for (String item : value) {
            // Null items go through osList.h() and all others through osList.addString, so
            // positions are kept. For example, ["4", null, "9"] gives three entries.
            if (item == null) {
                osList.h();
            } else {
                osList.addString(item);
            }
        }
    }

    /**
     * Wraps the list at columnInfo.k in a RealmList<roLocalisedString> once and returns that
     * cached wrapper afterwards.
     */
    @Override
    public final RealmList<roLocalisedString> realmGet$translations() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (translationsList != null) {
            return translationsList;
        } else {
            OsList osList = ((Row) proxyState.row).getModelList(columnInfo.k);
            translationsList = new RealmList<roLocalisedString>((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
            return translationsList;
        }
    }

    /**
     * Same two-path list update as the artist setters, for roLocalisedString items at
     * columnInfo.k, with "translations" as the excluded-field name.
     */
    @Override
    public final void realmSet$translations(RealmList<roLocalisedString> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("translations")) return;
            // if the list contains unmanaged objects, convert them to managed.
            if (value != null && !value.m()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<roLocalisedString> original = value;
                value = new RealmList<roLocalisedString>();
                for (roLocalisedString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // Unmanaged translations go through realm.J so that only managed objects
                        // reach the row.
                        value.add((roLocalisedString) realm.J(item));
                    }
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList links = ((Row) proxyState.row).getModelList(columnInfo.k);
        int objCount = (value != null) ? value.size() : 0;
        // As in the artist setters, matching sizes pick in-place updating through c0_2.c, and any
        // other case goes through links.J() and c0_2.b.
        if (value != null && objCount == links.X()) {
            // For lists of equal lengths, set each element directly.
            roLocalisedString linkedObject;
            // Body before update: each element is fetched and passed to proxyState.d before c0_2.c
            // reads its row and returns the next index.
            for (int i = 0; i < objCount; i = c0_2.c((Row) ((RealmObjectProxy) linkedObject).b().row, links, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.d(linkedObject);
            }
        } else {
            // Reached for a null value or a size mismatch; links.J() runs first in both cases.
            links.J();
            if (value == null) {
                return;
            }
            roLocalisedString linkedObject;
            // Adds the new items one by one, with c0_2.b giving back the next index.
            for (int i = 0; i < objCount; i = c0_2.b((Row) ((RealmObjectProxy) linkedObject).b().row, links, i, 1)) {
                linkedObject = value.get(i);
                proxyState.d(linkedObject);
            }
        }
    }

    /**
     * Returns a realm-bound album for object. A non-frozen proxy from another realm with a
     * different b throws. One whose realm has the same c.c string is returned unchanged. An
     * earlier copy found in cache is returned next. With update set, an existing row with the same
     * albumId is bound to a new proxy and overwritten through OsObjectBuilder. Otherwise a new row
     * is created and the links and lists are filled through the new proxy's setters.
     */
    public static roAlbum copyOrUpdate(Realm realm, f0_2 columnInfo, roAlbum object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            if (realmObject.b().realm != null) {
                final BaseRealm otherRealm = (BaseRealm) realmObject.b().realm;
                // Field b of the two realms must match; the exception text treats a mismatch as
                // objects from another thread.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The c.c strings (called path in equals) match, so the object already lives in
                // this realm and is handed back without copying.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.j_2.get();
        // Objects already copied earlier in the same call tree come back from cache as their
        // proxy.
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(object);
        if (cachedProxy != null) {
            return (roAlbum) cachedProxy;
        }
        RealmSchema schema = realm.v;
        roAlbumRealmProxy realmObject = null;
        // canUpdate starts as update and becomes false below when no row has this albumId, so the
        // call falls through to creating a row.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = schema.g(roAlbum.class);
            long pkColumnIndex = columnInfo.e;
            // Searches the albumId column for the object's key; -1 means no row holds it.
            long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnIndex, object.realmGet$albumId());
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.p(rowIndex);
                    List excludeFields = Collections.EMPTY_LIST;
                    // The shared context is filled with realm, row and column info just before the
                    // proxy is constructed, because the proxy's a() reads its state from that
                    // context.
                    objectContext.b(realm, row, columnInfo, false);
                    realmObject = new roAlbumRealmProxy();
                    // The proxy goes into cache before any nested object is copied, so a nested
                    // copy that reaches this album again gets this proxy.
                    cache.put(object, realmObject);
                } finally {
                    // objectContext.a() runs in finally, so it runs even if building the proxy
                    // throws.
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // Update the existing row with the values of the given object.
            Table table = schema.g(roAlbum.class);
            // flags is handed to the builder as is; every column below is queued on it and written
            // together by F().
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Queues albumId and name first; the lists, link and string ids follow, each with its
            // own column key.
            builder.e(columnInfo.e, object.realmGet$albumId());
            builder.D(columnInfo.f, object.realmGet$name());

            // Each artist is either an earlier copy taken from cache or a fresh result of i0_2.c
            // called with update true, and the collected list replaces the stored one through
            // builder.C.
            RealmList<roArtistInfo> artistsList = object.realmGet$artists();
            if (artistsList != null) {
                RealmList<roArtistInfo> managedArtistsList = new RealmList<roArtistInfo>();
                for (int i = 0; i < artistsList.size(); i++) {
                    roArtistInfo artistsItem = artistsList.get(i);
                    roArtistInfo cacheartists = (roArtistInfo) cache.get(artistsItem);
                    if (cacheartists != null) {
                        managedArtistsList.add(cacheartists);
                    } else {
                        managedArtistsList.add(i0_2.c(realm, (h0_2) schema.d(roArtistInfo.class), artistsItem, true, cache, flags));
                    }
                }
                builder.C(columnInfo.g, managedArtistsList);
            } else {
                // A null artists list is handed to h_2.q with the builder and column g instead of
                // an empty list.
                h_2.q(builder, columnInfo.g);
            }

            // Handled like artists, with column h and the same i0_2.c helper for unmatched items.
            RealmList<roArtistInfo> artistTranslationsList = object.realmGet$artistTranslations();
            if (artistTranslationsList != null) {
                RealmList<roArtistInfo> managedArtistTranslationsList = new RealmList<roArtistInfo>();
                for (int i = 0; i < artistTranslationsList.size(); i++) {
                    roArtistInfo artistTranslationsItem = artistTranslationsList.get(i);
                    roArtistInfo cacheartistTranslations = (roArtistInfo) cache.get(artistTranslationsItem);
                    if (cacheartistTranslations != null) {
                        managedArtistTranslationsList.add(cacheartistTranslations);
                    } else {
                        managedArtistTranslationsList.add(i0_2.c(realm, (h0_2) schema.d(roArtistInfo.class), artistTranslationsItem, true, cache, flags));
                    }
                }
                builder.C(columnInfo.h, managedArtistTranslationsList);
            } else {
                h_2.q(builder, columnInfo.h);
            }

            // A null release is queued with builder.A; a cached one is reused; any other release
            // goes through Y0_2.copyOrUpdate with update true.
            roRelease primaryReleaseObj = object.realmGet$primaryRelease();
            if (primaryReleaseObj == null) {
                builder.A(columnInfo.i);
            } else {
                roRelease cacheprimaryRelease = (roRelease) cache.get(primaryReleaseObj);
                if (cacheprimaryRelease != null) {
                    builder.B(columnInfo.i, cacheprimaryRelease);
                } else {
                    builder.B(columnInfo.i, Y0_2.copyOrUpdate(realm, (X0_2) schema.d(roRelease.class), primaryReleaseObj, true, cache, flags));
                }
            }

            // The string list is passed straight to the builder, null included, without per-item
            // handling.
            builder.w(columnInfo.j, object.realmGet$releaseIds());

            // Translations are gathered like the artists, but unmatched items go through C0_2.c
            // and the result goes into column k.
            RealmList<roLocalisedString> translationsList = object.realmGet$translations();
            if (translationsList != null) {
                RealmList<roLocalisedString> managedTranslationsList = new RealmList<roLocalisedString>();
                for (int i = 0; i < translationsList.size(); i++) {
                    roLocalisedString translationsItem = translationsList.get(i);
                    roLocalisedString cachetranslations = (roLocalisedString) cache.get(translationsItem);
                    if (cachetranslations != null) {
                        managedTranslationsList.add(cachetranslations);
                    } else {
                        managedTranslationsList.add(C0_2.c(realm, (B0_2) schema.d(roLocalisedString.class), translationsItem, true, cache, flags));
                    }
                }
                builder.C(columnInfo.k, managedTranslationsList);
            } else {
                h_2.q(builder, columnInfo.k);
            }

            // F() writes the queued columns to the existing row; the returned proxy is the one
            // bound to that row earlier.
            builder.F();
            return realmObject;
        }

        // Checked again here because a nested copy in the cases above could have added this object
        // to cache.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (roAlbum) cachedRealmObject;
        }

        Table table = schema.g(roAlbum.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Only albumId, name and releaseIds go into the builder for a new row; the model lists and
        // the release link are set after the row exists, through the new proxy.
        builder.e(columnInfo.e, object.realmGet$albumId());
        builder.D(columnInfo.f, object.realmGet$name());
        builder.w(columnInfo.j, object.realmGet$releaseIds());

        // E() produces the new row, which is then bound to a fresh proxy through the same fill,
        // construct and a() steps as the update path.
        UncheckedRow uncheckedRow = builder.E();
        BaseRealm.RealmObjectContext objectContext1 = (BaseRealm.RealmObjectContext) BaseRealm.j_2.get();
        ColumnInfo columnInfo1 = schema.d(roAlbum.class);

        List excludeFields = Collections.EMPTY_LIST;
        objectContext1.b(realm, uncheckedRow, columnInfo1, false);
        roAlbumRealmProxy realmObjectCopy = new roAlbumRealmProxy();
        objectContext1.a();
        // Cached before the linked objects are copied, for the same reason as in the update path.
        cache.put(object, realmObjectCopy);

        RealmList<roArtistInfo> artistsList = object.realmGet$artists();
        if (artistsList != null) {
            RealmList<roArtistInfo> artistsRealmList = realmObjectCopy.realmGet$artists();
            // The new row's list is cleared before items are added, so only the source object's
            // items end up in it.
            artistsRealmList.clear();
            for (int i = 0; i < artistsList.size(); i++) {
                roArtistInfo artistsItem = artistsList.get(i);
                roArtistInfo cacheartists = (roArtistInfo) cache.get(artistsItem);
                if (cacheartists != null) {
                    artistsRealmList.add(cacheartists);
                } else {
                    // Nested artists are copied with the caller's update flag, unlike the update
                    // path, which passes true.
                    artistsRealmList.add(i0_2.c(realm, (h0_2) schema.d(roArtistInfo.class), artistsItem, update, cache, flags));
                }
            }
        }

        RealmList<roArtistInfo> artistTranslationsList = object.realmGet$artistTranslations();
        if (artistTranslationsList != null) {
            // Same steps for artistTranslations: take the proxy's list, clear it, then add cached
            // or newly copied items in order.
            RealmList<roArtistInfo> artistTranslationsRealmList = realmObjectCopy.realmGet$artistTranslations();
            artistTranslationsRealmList.clear();
            for (int i = 0; i < artistTranslationsList.size(); i++) {
                roArtistInfo artistTranslationsItem = artistTranslationsList.get(i);
                roArtistInfo cacheartistTranslations = (roArtistInfo) cache.get(artistTranslationsItem);
                if (cacheartistTranslations != null) {
                    artistTranslationsRealmList.add(cacheartistTranslations);
                } else {
                    artistTranslationsRealmList.add(i0_2.c(realm, (h0_2) schema.d(roArtistInfo.class), artistTranslationsItem, update, cache, flags));
                }
            }
        }

        // The release goes through the proxy's own setter, which handles null, so a null release
        // clears the link.
        roRelease primaryReleaseObj = object.realmGet$primaryRelease();
        if (primaryReleaseObj == null) {
            realmObjectCopy.realmSet$primaryRelease(null);
        } else {
            roRelease cacheprimaryRelease = (roRelease) cache.get(primaryReleaseObj);
            if (cacheprimaryRelease != null) {
                realmObjectCopy.realmSet$primaryRelease(cacheprimaryRelease);
            } else {
                // A release not yet in cache is copied with the caller's update flag and then
                // linked.
                realmObjectCopy.realmSet$primaryRelease(Y0_2.copyOrUpdate(realm, (X0_2) schema.d(roRelease.class), primaryReleaseObj, update, cache, flags));
            }
        }

        RealmList<roLocalisedString> translationsList = object.realmGet$translations();
        if (translationsList != null) {
            // Translations are added through the proxy's list, using cached copies where present
            // and C0_2.c otherwise.
            RealmList<roLocalisedString> translationsRealmList = realmObjectCopy.realmGet$translations();
            translationsRealmList.clear();
            for (int i = 0; i < translationsList.size(); i++) {
                roLocalisedString translationsItem = translationsList.get(i);
                roLocalisedString cachetranslations = (roLocalisedString) cache.get(translationsItem);
                if (cachetranslations != null) {
                    translationsRealmList.add(cachetranslations);
                } else {
                    translationsRealmList.add(C0_2.c(realm, (B0_2) schema.d(roLocalisedString.class), translationsItem, update, cache, flags));
                }
            }
        }

        // Returns the proxy bound to the new row; the source object is left unchanged.
        return realmObjectCopy;
    }

    /**
     * Writes object as a new row and returns the row's key. A non-frozen proxy already in this
     * realm returns its own key and nothing is written. A row that already holds this albumId
     * stops the call before anything is written. Nested objects are inserted by their types'
     * helpers unless cache already has a key for them.
     */
    public static long insert(Realm realm, roAlbum object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.b().realm != null && ((BaseRealm) realmObjectProxy.b().realm).c.c.equals(realm.c.c)) {
                // The existing key is returned and nothing is written, so insert does not touch
                // rows of managed objects.
                return ((Row) realmObjectProxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roAlbum.class);
        long tableNativePtr = table.a;
        f0_2 columnInfo = (f0_2) realm.v.d(roAlbum.class);
        long pkColumnIndex = columnInfo.e;
        Integer primaryKeyValue = object.realmGet$albumId();
        // Any match on albumId stops the insert here; this method never overwrites an existing
        // row.
        if (Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$albumId()) != -1L) {
            // An object with this primary key already exists.
            Table.D(primaryKeyValue);
            throw null;
        }
        // The new row is created with its albumId already set, which is why realmSet$albumId never
        // writes the key.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$albumId());
        // In the insert methods cache maps objects to row keys (Long), whereas copyOrUpdate stores
        // proxies; the (Long) casts below would throw ClassCastException on a cache filled by
        // copyOrUpdate.
        cache.put(object, rowIndex);


        // Native Realm type, save directly.
        String realmGet$name = object.realmGet$name();
        // A null name leaves the new row's name column unwritten, while insertOrUpdate writes null
        // instead.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        }


        // Model List type, save one-by-one.

        RealmList<roArtistInfo> artistsList = object.realmGet$artists();

        if (artistsList != null) {

            // The list is built over the new row's object from table.p and column g; items are
            // then added with k() in source order.
            OsList artistsOsList = new OsList(table.p(rowIndex), columnInfo.g);

            for (roArtistInfo artistsItem : artistsList) {
                // Artists already written in this call reuse their cached key; others are inserted
                // through i0_2.e, which returns a key.
                Long cacheItemIndexartists = (Long) cache.get(artistsItem);
                if (cacheItemIndexartists == null) {
                    cacheItemIndexartists = i0_2.e(realm, artistsItem, cache);
                }
                artistsOsList.k(cacheItemIndexartists);
            }
        }

        // Model List type, save one-by-one.

        RealmList<roArtistInfo> artistTranslationsList = object.realmGet$artistTranslations();

        if (artistTranslationsList != null) {

            // Same steps for artistTranslations at column h, with the same i0_2.e fallback.
            OsList artistTranslationsOsList = new OsList(table.p(rowIndex), columnInfo.h);

            for (roArtistInfo artistTranslationsItem : artistTranslationsList) {
                Long cacheItemIndexartistTranslations = (Long) cache.get(artistTranslationsItem);
                if (cacheItemIndexartistTranslations == null) {
                    cacheItemIndexartistTranslations = i0_2.e(realm, artistTranslationsItem, cache);
                }
                artistTranslationsOsList.k(cacheItemIndexartistTranslations);
            }
        }


        // Model Object type, save separate.

        roRelease primaryReleaseObj = object.realmGet$primaryRelease();

        if (primaryReleaseObj != null) {
            // The release's key comes from cache or from Y0_2.insert and is then linked natively;
            // a null release leaves the link unwritten.
            Long cacheprimaryRelease = (Long) cache.get(primaryReleaseObj);
            if(cacheprimaryRelease == null){
                cacheprimaryRelease = Y0_2.insert(realm, primaryReleaseObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheprimaryRelease, false);
        }


        // Native Realm List type, save directly.
        RealmList<String> releaseIdsList = object.realmGet$releaseIds();
        if (releaseIdsList != null) {
            // Strings are added in source order, with null items going through h() so positions
            // are kept.
            OsList releaseIdsOsList = new OsList(table.p(rowIndex), columnInfo.j);
            for (String releaseIdsItem : releaseIdsList) {
                if (releaseIdsItem == null) {
                    releaseIdsOsList.h();
                } else {
                    releaseIdsOsList.addString(releaseIdsItem);
                }
            }
        }


        // Model List type, save one-by-one.

        RealmList<roLocalisedString> translationsList = object.realmGet$translations();

        if (translationsList != null) {

            // Translations are added one by one at column k, with keys from cache or from C0_2.e.
            OsList translationsOsList = new OsList(table.p(rowIndex), columnInfo.k);

            for (roLocalisedString translationsItem : translationsList) {
                Long cacheItemIndextranslations = (Long) cache.get(translationsItem);
                if (cacheItemIndextranslations == null) {
                    cacheItemIndextranslations = C0_2.e(realm, translationsItem, cache);
                }
                translationsOsList.k(cacheItemIndextranslations);
            }
        }


        // Returns the key of the row created above; a managed object already in this realm returns
        // early with its own key instead.
        return rowIndex;
    }

    /**
     * Like insert, but a row with the same albumId is reused instead of stopping the call, and
     * every column is written: a null name is stored as null, a null release clears the link, and
     * the lists are rewritten. Nested objects go through the helpers' f() or insertOrUpdate
     * methods.
     */
    public static long insertOrUpdate(Realm realm, roAlbum object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.b().realm != null && ((BaseRealm) realmObjectProxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) realmObjectProxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roAlbum.class);
        long tableNativePtr = table.a;
        f0_2 columnInfo = (f0_2) realm.v.d(roAlbum.class);
        long pkColumnIndex = columnInfo.e;
        object.realmGet$albumId();
        // A result of -1 means no row holds this albumId; a new row is created for it in that
        // case.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$albumId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$albumId());
        }
        // Stores the Long row key, so later objects in the same call that point to this album
        // reuse it.
        cache.put(object, rowIndex);


        // Native Realm type, save directly.
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        } else {
            // Unlike insert, a null name is written explicitly so it replaces whatever the reused
            // row held.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }


        // Model List type, save one-by-one.

        OsList artistsOsList = new OsList(table.p(rowIndex), columnInfo.g);
        RealmList<roArtistInfo> artistsList = object.realmGet$artists();


        // When the source list and the stored list have equal length, entries are handled by
        // index; otherwise the stored list goes through J() and is rebuilt with k(). For example 2
        // source items over 2 stored ones take the by-index path, and 2 over 5 rebuild.
        if (artistsList != null && artistsList.size() == artistsOsList.X()) {
            int objCount = artistsList.size();
            Long cacheItemIndexartists;
            // The update step hands h_2.e the key that the body just looked up or inserted, along
            // with the list and i twice; h_2.e's return becomes the next index.
            for (int i = 0; i < objCount; i = h_2.e(cacheItemIndexartists, artistsOsList, i, i, 1)) {
                roArtistInfo artistsItem = artistsList.get(i);
                cacheItemIndexartists = (Long) cache.get(artistsItem);
                if (cacheItemIndexartists == null) {
                    cacheItemIndexartists = i0_2.f(realm, artistsItem, cache);
                }
            }
        } else {
            // J() runs whether or not the source list is null, so a null list leaves nothing added
            // afterwards.
            artistsOsList.J();
            if (artistsList != null) {
                for (roArtistInfo artistsItem : artistsList) {
                    Long cacheItemIndexartists = (Long) cache.get(artistsItem);
                    if (cacheItemIndexartists == null) {
                        // Artists not yet in cache are written through i0_2.f, and the key it
                        // returns is added with k().
                        cacheItemIndexartists = i0_2.f(realm, artistsItem, cache);
                    }
                    artistsOsList.k(cacheItemIndexartists);
                }
            }
        }

        // Model List type, save one-by-one.

        OsList artistTranslationsOsList = new OsList(table.p(rowIndex), columnInfo.h);
        RealmList<roArtistInfo> artistTranslationsList = object.realmGet$artistTranslations();


        // Same choice for artistTranslations at column h: matching size goes by index through
        // h_2.e, anything else is rebuilt.
        if (artistTranslationsList != null && artistTranslationsList.size() == artistTranslationsOsList.X()) {
            int objCount = artistTranslationsList.size();
            Long cacheItemIndexartistTranslations;
            for (int i = 0; i < objCount; i = h_2.e(cacheItemIndexartistTranslations, artistTranslationsOsList, i, i, 1)) {
                roArtistInfo artistTranslationsItem = artistTranslationsList.get(i);
                cacheItemIndexartistTranslations = (Long) cache.get(artistTranslationsItem);
                if (cacheItemIndexartistTranslations == null) {
                    cacheItemIndexartistTranslations = i0_2.f(realm, artistTranslationsItem, cache);
                }
            }
        } else {
            // This rebuild runs for a size mismatch or a null source list; in the null case
            // nothing is added after J().
            artistTranslationsOsList.J();
            if (artistTranslationsList != null) {
                for (roArtistInfo artistTranslationsItem : artistTranslationsList) {
                    Long cacheItemIndexartistTranslations = (Long) cache.get(artistTranslationsItem);
                    if (cacheItemIndexartistTranslations == null) {
                        cacheItemIndexartistTranslations = i0_2.f(realm, artistTranslationsItem, cache);
                    }
                    artistTranslationsOsList.k(cacheItemIndexartistTranslations);
                }
            }
        }


        // Model Object type, save separate.

        roRelease primaryReleaseObj = object.realmGet$primaryRelease();

        // A cached key is reused, otherwise Y0_2.insertOrUpdate supplies one; a null release
        // clears the link with nativeNullifyLink.
        if (primaryReleaseObj != null) {
            Long cacheprimaryRelease = (Long) cache.get(primaryReleaseObj);
            if(cacheprimaryRelease == null){
                cacheprimaryRelease = Y0_2.insertOrUpdate(realm, primaryReleaseObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheprimaryRelease, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
        }


        // Native Realm List type, save directly.
        OsList releaseIdsOsList = new OsList(table.p(rowIndex), columnInfo.j);
        // The string list goes through J() before adding, whatever its length, so it ends up
        // matching the source in order and length.
        releaseIdsOsList.J();
        RealmList<String> releaseIdsList = object.realmGet$releaseIds();
        if (releaseIdsList != null) {
            for (String releaseIdsItem : releaseIdsList) {
                if (releaseIdsItem == null) {
                    releaseIdsOsList.h();
                } else {
                    releaseIdsOsList.addString(releaseIdsItem);
                }
            }
        }


        // Model List type, save one-by-one.

        OsList translationsOsList = new OsList(table.p(rowIndex), columnInfo.k);
        RealmList<roLocalisedString> translationsList = object.realmGet$translations();


        // Translations follow the same by-index or rebuild choice at column k, with C0_2.f writing
        // items that are not yet in cache.
        if (translationsList != null && translationsList.size() == translationsOsList.X()) {
            int objCount = translationsList.size();
            Long cacheItemIndextranslations;
            for (int i = 0; i < objCount; i = h_2.e(cacheItemIndextranslations, translationsOsList, i, i, 1)) {
                roLocalisedString translationsItem = translationsList.get(i);
                cacheItemIndextranslations = (Long) cache.get(translationsItem);
                if (cacheItemIndextranslations == null) {
                    cacheItemIndextranslations = C0_2.f(realm, translationsItem, cache);
                }
            }
        } else {
            translationsOsList.J();
            if (translationsList != null) {
                for (roLocalisedString translationsItem : translationsList) {
                    Long cacheItemIndextranslations = (Long) cache.get(translationsItem);
                    if (cacheItemIndextranslations == null) {
                        cacheItemIndextranslations = C0_2.f(realm, translationsItem, cache);
                    }
                    translationsOsList.k(cacheItemIndextranslations);
                }
            }
        }


        // Returns the key of the reused or new row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: table, table pointer and column info are looked up once for
     * the whole iterator. Each object is then written with the same per-field rules as the
     * single-object method.
     */
    public static void insertOrUpdate(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.v.g(roAlbum.class);
        long tableNativePtr = table.a;
        f0_2 columnInfo = (f0_2) realm.v.d(roAlbum.class);
        long pkColumnIndex = columnInfo.e;
        while (objects.hasNext()) {
            roAlbum object = (roAlbum) objects.next();
            // Objects already in cache are skipped, so an album repeated in the iterator, or
            // already written as a nested object, is written once.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.b().realm != null && ((BaseRealm) realmObjectProxy.b().realm).c.c.equals(realm.c.c)) {
                        // A proxy already in this realm only records its own row key in cache and
                        // is not rewritten.
                        cache.put(object, ((Row) realmObjectProxy.b().row).getObjectKey());
                        continue;
                    }
                }
                object.realmGet$albumId();
                // Finds the row for this albumId or, on -1, creates one; the key found or created
                // is cached right after.
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$albumId());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$albumId());
                }
                cache.put(object, rowIndex);


                // Native Realm type, save directly.
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                } else {
                    // A null name is written as null so it replaces the value in a reused row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }


                // Model List type, save one-by-one.

                OsList artistsOsList = new OsList(table.p(rowIndex), columnInfo.g);
                RealmList<roArtistInfo> artistsList = object.realmGet$artists();


                // Equal sizes go through the by-index h_2.e loop, and a mismatch or a null list
                // goes through J() and a rebuild with k().
                if (artistsList != null && artistsList.size() == artistsOsList.X()) {
                    int objCount = artistsList.size();
                    Long cacheItemIndexartists;
                    for (int i = 0; i < objCount; i = h_2.e(cacheItemIndexartists, artistsOsList, i, i, 1)) {
                        roArtistInfo artistsItem = artistsList.get(i);
                        cacheItemIndexartists = (Long) cache.get(artistsItem);
                        if (cacheItemIndexartists == null) {
                            cacheItemIndexartists = i0_2.f(realm, artistsItem, cache);
                        }
                    }
                } else {
                    artistsOsList.J();
                    if (artistsList != null) {
                        for (roArtistInfo artistsItem : artistsList) {
                            Long cacheItemIndexartists = (Long) cache.get(artistsItem);
                            if (cacheItemIndexartists == null) {
                                cacheItemIndexartists = i0_2.f(realm, artistsItem, cache);
                            }
                            artistsOsList.k(cacheItemIndexartists);
                        }
                    }
                }

                // Model List type, save one-by-one.

                OsList artistTranslationsOsList = new OsList(table.p(rowIndex), columnInfo.h);
                RealmList<roArtistInfo> artistTranslationsList = object.realmGet$artistTranslations();


                // Same by-index or rebuild choice for artistTranslations, writing missing items
                // through i0_2.f.
                if (artistTranslationsList != null && artistTranslationsList.size() == artistTranslationsOsList.X()) {
                    int objCount = artistTranslationsList.size();
                    Long cacheItemIndexartistTranslations;
                    for (int i = 0; i < objCount; i = h_2.e(cacheItemIndexartistTranslations, artistTranslationsOsList, i, i, 1)) {
                        roArtistInfo artistTranslationsItem = artistTranslationsList.get(i);
                        cacheItemIndexartistTranslations = (Long) cache.get(artistTranslationsItem);
                        if (cacheItemIndexartistTranslations == null) {
                            cacheItemIndexartistTranslations = i0_2.f(realm, artistTranslationsItem, cache);
                        }
                    }
                } else {
                    artistTranslationsOsList.J();
                    if (artistTranslationsList != null) {
                        for (roArtistInfo artistTranslationsItem : artistTranslationsList) {
                            Long cacheItemIndexartistTranslations = (Long) cache.get(artistTranslationsItem);
                            if (cacheItemIndexartistTranslations == null) {
                                cacheItemIndexartistTranslations = i0_2.f(realm, artistTranslationsItem, cache);
                            }
                            artistTranslationsOsList.k(cacheItemIndexartistTranslations);
                        }
                    }
                }


                // Model Object type, save separate.

                roRelease primaryReleaseObj = object.realmGet$primaryRelease();

                // The release link is set from a cached or newly written key, or cleared when the
                // release is null.
                if (primaryReleaseObj != null) {
                    Long cacheprimaryRelease = (Long) cache.get(primaryReleaseObj);
                    if(cacheprimaryRelease == null){
                        cacheprimaryRelease = Y0_2.insertOrUpdate(realm, primaryReleaseObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheprimaryRelease, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
                }


                // Native Realm List type, save directly.
                OsList releaseIdsOsList = new OsList(table.p(rowIndex), columnInfo.j);
                // J() runs before the strings are added again, with null items added through h().
                releaseIdsOsList.J();
                RealmList<String> releaseIdsList = object.realmGet$releaseIds();
                if (releaseIdsList != null) {
                    for (String releaseIdsItem : releaseIdsList) {
                        if (releaseIdsItem == null) {
                            releaseIdsOsList.h();
                        } else {
                            releaseIdsOsList.addString(releaseIdsItem);
                        }
                    }
                }


                // Model List type, save one-by-one.

                OsList translationsOsList = new OsList(table.p(rowIndex), columnInfo.k);
                RealmList<roLocalisedString> translationsList = object.realmGet$translations();


                // Translations use the same two paths at column k, with C0_2.f for items not yet
                // cached.
                if (translationsList != null && translationsList.size() == translationsOsList.X()) {
                    int objCount = translationsList.size();
                    Long cacheItemIndextranslations;
                    for (int i = 0; i < objCount; i = h_2.e(cacheItemIndextranslations, translationsOsList, i, i, 1)) {
                        roLocalisedString translationsItem = translationsList.get(i);
                        cacheItemIndextranslations = (Long) cache.get(translationsItem);
                        if (cacheItemIndextranslations == null) {
                            cacheItemIndextranslations = C0_2.f(realm, translationsItem, cache);
                        }
                    }
                } else {
                    translationsOsList.J();
                    if (translationsList != null) {
                        for (roLocalisedString translationsItem : translationsList) {
                            Long cacheItemIndextranslations = (Long) cache.get(translationsItem);
                            if (cacheItemIndextranslations == null) {
                                cacheItemIndextranslations = C0_2.f(realm, translationsItem, cache);
                            }
                            translationsOsList.k(cacheItemIndextranslations);
                        }
                    }
                }

            }
        }
    }

    /**
     * An invalid object prints just "Invalid object". Otherwise scalar fields print their values,
     * lists print only their sizes and the release prints its type name or null. For example
     * albumId 7 with two artists starts roAlbum =
     * proxy[{albumId:7},{name:...},{artists:RealmList<roArtistInfo>[2]}.
     */
    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roAlbum = proxy[");
        stringBuilder.append("{albumId:");
        stringBuilder.append(realmGet$albumId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artists:");
        stringBuilder.append("RealmList<roArtistInfo>[").append(realmGet$artists().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artistTranslations:");
        stringBuilder.append("RealmList<roArtistInfo>[").append(realmGet$artistTranslations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{primaryRelease:");
        // Prints "roRelease" for any linked release without reading its fields.
        stringBuilder.append(realmGet$primaryRelease() != null ? "roRelease" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{releaseIds:");
        stringBuilder.append("RealmList<String>[").append(realmGet$releaseIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{translations:");
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$translations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the c.c string, the table name and the object key with the 17/31 scheme. The long
     * key is folded into an int by XOR of its two halves: a key of 4294967298 (high half 1, low
     * half 2) gives 3.
     */
    @Override
    public final int hashCode() {
        String realmName = ((BaseRealm) proxyState.realm).c.c;
        String tableName = ((Row) proxyState.row).getTable().n();
        long objKey = ((Row) proxyState.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The XOR with the shifted key keeps both halves of the 64-bit key in the 32-bit hash.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share class, c.c string, D() value, version ID, table
     * name and object key. hashCode uses a subset of these (string, table name and key), so equal
     * proxies always hash alike.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared, so an album that is not a proxy never equals a proxy, even with
        // the same albumId.
        if (o == null || getClass() != o.getClass()) return false;

        roAlbumRealmProxy aroAlbum = (roAlbumRealmProxy)o;

        BaseRealm realm = (BaseRealm) proxyState.realm;
        BaseRealm otherRealm = (BaseRealm) aroAlbum.proxyState.realm;
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Besides the string, the realms' D() values must match and their e version IDs must be
        // equal, so the same row seen at two versions compares unequal.
        if (realm.D() != otherRealm.D()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = ((Row) proxyState.row).getTable().n();
        String otherTableName = ((Row) aroAlbum.proxyState.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is checked last, once realm and table have matched.
        if (((Row) proxyState.row).getObjectKey() != ((Row) aroAlbum.proxyState.row).getObjectKey()) return false;

        return true;
    }

}
