/*
 * Maps the roEpisode model onto a Realm table row. The static block declares the twelve-column
 * schema. Once a() has bound an instance to the thread's object context, its getters and setters
 * work on proxyState.row through the column keys held in columnInfo, and hosts links to
 * roPodcastHostInfo rows. The static methods move roEpisode objects into a Realm: copyOrUpdate
 * builds rows with OsObjectBuilder and returns proxies, while insert and both insertOrUpdate
 * methods write columns by native calls and return object keys. createDetachedCopy goes the other
 * way, into plain objects, and every one of these methods passes the caller's HashMap cache on to
 * the matching O0_2 calls for hosts.
 */
package io.realm;

import com.galraro.data.realm.model.roEpisode;
import com.galraro.data.realm.model.roPodcastHostInfo;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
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
 * Proxy for roEpisode whose accessors read and write the row in proxyState.row instead of fields of
 * the base class.
 */
public final class y0_2 extends roEpisode implements io.realm.internal.x_2 {

    /**
     * Built once in the static block from twelve field declarations, the same count given to the
     * builder; hosts is the only field added through b, as a LIST linked to roPodcastHostInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * Column keys taken from the context in a(). The accessors and copy methods use fields e to p,
     * in order, for episodeId, podcastId, title, description, duration, series, episideNumber,
     * isExplicit, releaseDate, image, hosts and allowStream.
     */
    public x0_2 columnInfo;
    /**
     * Null until a() runs; a() then fills it from the context and keeps it, so later calls to a()
     * change nothing.
     */
    public ProxyState proxyState;
    /**
     * Filled on the first realmGet$hosts call and never reset, so every later call returns the
     * list wrapped around the OsList from that first call.
     */
    public RealmList hostsList;

    static {
        // Fields are declared in the same order as the getters. episodeId is the only field with
        // true as the third argument, and releaseDate is the only one with false as the fourth; it
        // is also the only object-typed field whose setters write null instead of throwing on it.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roEpisode", 12);
        builder.c("episodeId", RealmFieldType.INTEGER, true, true);
        builder.c("podcastId", RealmFieldType.INTEGER, false, true);
        builder.c("title", RealmFieldType.STRING, false, true);
        builder.c("description", RealmFieldType.STRING, false, true);
        builder.c("duration", RealmFieldType.INTEGER, false, true);
        builder.c("series", RealmFieldType.INTEGER, false, true);
        builder.c("episideNumber", RealmFieldType.INTEGER, false, true);
        builder.c("isExplicit", RealmFieldType.BOOLEAN, false, true);
        builder.c("releaseDate", RealmFieldType.DATE, false, false);
        builder.c("image", RealmFieldType.STRING, false, true);
        builder.b("hosts", RealmFieldType.LIST, "roPodcastHostInfo");
        builder.c("allowStream", RealmFieldType.BOOLEAN, false, true);
        expectedObjectSchemaInfo = builder.e();
    }

    /**
     * Within this file, every new y0_2() runs between objectContext.b(...) and objectContext.a()
     * on the thread-local context.
     */
    public y0_2() {
        proxyState.setConstructionFinished();
    }

    // Binds this proxy to the object context of the current thread.
    @Override
    public void a() {
        // A second call keeps the first binding, because by then the thread-local context may
        // already have been cleared.
        if (this.proxyState != null) {
            return;
        }
        // The context comes from the thread-local BaseRealm.j_2, which copyOrUpdate fills with b(...)
        // just before constructing a proxy and clears with a() afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        // The context must still be filled at this point. Its fields a to e are copied once here
        // and are not read again.
        this.columnInfo = (x0_2) context.c;
        this.proxyState = new ProxyState(this);
        proxyState.realm = context.a;
        proxyState.row = context.b;
        proxyState.acceptDefaultValue = context.d;
        proxyState.excludeFields = context.e;
    }

    /**
     * Each getter calls c() on the realm before it reads the row. Setters do the same on their
     * ordinary path, while writes made during construction skip it.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$episodeId() {
        ((BaseRealm) proxyState.realm).c();
        // The column holds a 64-bit value that is narrowed to int, so a stored 4294967301 (2^32 +
        // 5) would be returned as 5.
        return (int) ((io.realm.internal.z_2) proxyState.row).getLong(columnInfo.e);
    }

    @Override
    public void realmSet$episodeId(int value) {
        // Outside the proxyState.underConstruction case this setter always throws, so episodeId can be set only
        // when the row is created.
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field don't allow to change its value after it is created.
        throw c0_2.f((BaseRealm) proxyState.realm, "Primary key field 'episodeId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$podcastId() {
        ((BaseRealm) proxyState.realm).c();
        return (int) ((io.realm.internal.z_2) proxyState.row).getLong(columnInfo.f);
    }

    @Override
    public void realmSet$podcastId(int value) {
        // When proxyState.underConstruction is set, the write is dropped if proxyState.acceptDefaultValue is false and otherwise
        // goes through the table by object key; the other setters follow the same two paths.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            // The construction path writes through the table with the row's object key instead of
            // through the row's own setter.
            row.getTable().A(columnInfo.f, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) proxyState.row).setLong(columnInfo.f, value);
    }

    @Override
    public String realmGet$title() {
        ((BaseRealm) proxyState.realm).c();
        return ((io.realm.internal.z_2) proxyState.row).getString(columnInfo.g);
    }

    @Override
    public void realmSet$title(String value) {
        // When acceptDefaultValue is false during construction, even null is dropped before any
        // check. In every other case a null title throws, whichever path is taken.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().C(columnInfo.g, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        ((io.realm.internal.z_2) proxyState.row).setString(columnInfo.g, value);
    }

    @Override
    public String realmGet$description() {
        ((BaseRealm) proxyState.realm).c();
        return ((io.realm.internal.z_2) proxyState.row).getString(columnInfo.h);
    }

    @Override
    public void realmSet$description(String value) {
        // Same rules as title: null is silently dropped only during construction with
        // acceptDefaultValue false, and otherwise it throws.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
            }
            row.getTable().C(columnInfo.h, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
        }
        ((io.realm.internal.z_2) proxyState.row).setString(columnInfo.h, value);
    }

    @Override
    public long realmGet$duration() {
        ((BaseRealm) proxyState.realm).c();
        // Unlike the int fields, duration keeps the full long range and is not narrowed on read.
        return ((io.realm.internal.z_2) proxyState.row).getLong(columnInfo.i);
    }

    @Override
    public void realmSet$duration(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            row.getTable().A(columnInfo.i, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) proxyState.row).setLong(columnInfo.i, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$series() {
        ((BaseRealm) proxyState.realm).c();
        // Narrowed to int in the same way as episodeId and podcastId.
        return (int) ((io.realm.internal.z_2) proxyState.row).getLong(columnInfo.j);
    }

    @Override
    public void realmSet$series(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            row.getTable().A(columnInfo.j, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) proxyState.row).setLong(columnInfo.j, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$episideNumber() {
        ((BaseRealm) proxyState.realm).c();
        return (int) ((io.realm.internal.z_2) proxyState.row).getLong(columnInfo.k);
    }

    @Override
    public void realmSet$episideNumber(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            row.getTable().A(columnInfo.k, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) proxyState.row).setLong(columnInfo.k, value);
    }

    @Override
    public boolean realmGet$isExplicit() {
        ((BaseRealm) proxyState.realm).c();
        return ((io.realm.internal.z_2) proxyState.row).getBoolean(columnInfo.l);
    }

    @Override
    public void realmSet$isExplicit(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            row.getTable().y(columnInfo.l, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) proxyState.row).setBoolean(columnInfo.l, value);
    }

    @Override
    public Date realmGet$releaseDate() {
        ((BaseRealm) proxyState.realm).c();
        // The null test comes first because releaseDate is the one column here whose setters store
        // null, and getDate is reached only when a value is stored.
        if (((io.realm.internal.z_2) proxyState.row).isNull(columnInfo.m)) {
            return null;
        }
        return ((io.realm.internal.z_2) proxyState.row).getDate(columnInfo.m);
    }

    @Override
    public void realmSet$releaseDate(Date value) {
        // A null value goes to B on the table during construction and to setNull otherwise, rather
        // than throwing as the string setters do.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.m, row.getObjectKey());
                return;
            }
            row.getTable().z(columnInfo.m, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            ((io.realm.internal.z_2) proxyState.row).setNull(columnInfo.m);
            return;
        }
        ((io.realm.internal.z_2) proxyState.row).setDate(columnInfo.m, value);
    }

    @Override
    public String realmGet$image() {
        ((BaseRealm) proxyState.realm).c();
        return ((io.realm.internal.z_2) proxyState.row).getString(columnInfo.n);
    }

    @Override
    public void realmSet$image(String value) {
        // Same null rules as title and description.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'image' to null.");
            }
            row.getTable().C(columnInfo.n, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'image' to null.");
        }
        ((io.realm.internal.z_2) proxyState.row).setString(columnInfo.n, value);
    }

    /**
     * The RealmList is built on first access and cached on this proxy, so later calls return the same
     * instance.
     */
    @Override
    public RealmList realmGet$hosts() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (hostsList != null) {
            return hostsList;
        } else {
            // The OsList is fetched from the row only on this first call.
            OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.o);
            hostsList = new RealmList((BaseRealm) proxyState.realm, osList, roPodcastHostInfo.class);
            return hostsList;
        }
    }

    @Override
    public void realmSet$hosts(RealmList value) {
        // Unlike the scalar setters, this construction branch does not return once it accepts a
        // value. After any conversion it falls through to the same row write used for ordinary
        // calls.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // When the field list in proxyState.excludeFields names "hosts", the assignment is skipped
            // entirely.
            if (((List) proxyState.excludeFields).contains("hosts")) {
                return;
            }
            // A list for which m() is false is rebuilt into a new RealmList: null and already managed
            // items are added as they are, others are copied in through J. The caller's list is
            // left as it was.
            if (value != null && !value.m()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList original = value;
                value = new RealmList();
                // For example, [managedA, null, plainB] becomes [managedA, null, J(plainB)],
                // keeping the order.
                for (roPodcastHostInfo item : (Iterable<roPodcastHostInfo>) original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((roPodcastHostInfo) realm.J(item));
                    }
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        // The row's list is looked up again on every call instead of going through the hostsList
        // cache.
        OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.o);
        // Lists of equal length are updated element by element instead of being cleared.
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            // i is advanced only by the value c0_2.c returns, not by i++. Each element first goes
            // to proxyState.d, and the cast to io.realm.internal.x_2 below throws
            // ClassCastException for an element that is not one.
            for (int i = 0; i < objects; ) {
                roPodcastHostInfo linkedObject = (roPodcastHostInfo) value.get(i);
                proxyState.d(linkedObject);
                i = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row, osList, i, i, 1);
            }
        } else {
            // Every other case, including a null value, calls J() first. A null value stops there;
            // otherwise the elements are passed on one by one in list order.
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            // As in the branch above, i moves only by what c0_2.b returns.
            for (int i = 0; i < objects; ) {
                roPodcastHostInfo linkedObject = (roPodcastHostInfo) value.get(i);
                proxyState.d(linkedObject);
                i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row, osList, i, 1);
            }
        }
    }

    @Override
    public boolean realmGet$allowStream() {
        ((BaseRealm) proxyState.realm).c();
        return ((io.realm.internal.z_2) proxyState.row).getBoolean(columnInfo.p);
    }

    @Override
    public void realmSet$allowStream(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            row.getTable().y(columnInfo.p, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) proxyState.row).setBoolean(columnInfo.p, value);
    }

    /**
     * Returns a managed roEpisode for object by trying these in turn: the object itself if it is a
     * live proxy of a realm with the same c.c path, then the proxy already in cache, then the row
     * found by episodeId when update is true, and finally a new row. flags goes to every
     * OsObjectBuilder.
     */
    public static roEpisode copyOrUpdate(Realm realm, x0_2 columnInfo, roEpisode object, boolean update, HashMap cache, Set flags) {
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
            io.realm.internal.x_2 proxy = (io.realm.internal.x_2) object;
            if ((BaseRealm) proxy.b().realm != null) {
                BaseRealm otherRealm = (BaseRealm) proxy.b().realm;
                // Thrown whenever the source proxy's realm and this realm differ in b, whatever
                // their paths are.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path returns the object untouched, with no field copied or updated,
                // even when update is true.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        // The thread-local context is read once here and reused for the lookup in the update
        // branch.
        ThreadLocal objectContexts = BaseRealm.j_2;
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
        io.realm.internal.x_2 cachedRealmObject = (io.realm.internal.x_2) cache.get(object);
        if (cachedRealmObject != null) {
            return (roEpisode) cachedRealmObject;
        }
        RealmSchema schema = realm.v;
        y0_2 realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = schema.g(roEpisode.class);
            long pkColumnKey = columnInfo.e;
            long primaryKeyValue = object.realmGet$episodeId();
            // nativeFindFirstInt returns -1 when no row has this episodeId. canUpdate then turns
            // false, and the method creates a new row even though update was true.
            long objKey = Table.nativeFindFirstInt(table.a, pkColumnKey, primaryKeyValue);
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // The finally block runs objectContext.a() even if the proxy constructor throws,
                // so the thread-local context is not left filled.
                try {
                    UncheckedRow row = table.p(objKey);
                    List excludeFields = Collections.EMPTY_LIST;
                    objectContext.b(realm, row, columnInfo, false);
                    realmObjectCopy = new y0_2();
                    // The proxy is cached before the fields below are gathered, so a nested copy
                    // that meets this object again gets the same proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with all fields of the object.
            Table table = schema.g(roEpisode.class);
            // Every column is written, including the primary key with the same value that found
            // the row.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.e(columnInfo.e, object.realmGet$episodeId());
            builder.e(columnInfo.f, object.realmGet$podcastId());
            builder.D(columnInfo.g, object.realmGet$title());
            builder.D(columnInfo.h, object.realmGet$description());
            builder.h(columnInfo.i, object.realmGet$duration());
            builder.e(columnInfo.j, object.realmGet$series());
            builder.e(columnInfo.k, object.realmGet$episideNumber());
            builder.b(columnInfo.l, object.realmGet$isExplicit());
            builder.c(columnInfo.m, object.realmGet$releaseDate());
            builder.D(columnInfo.n, object.realmGet$image());
            RealmList hostsList = object.realmGet$hosts();
            // Each host comes from cache if it was already copied; otherwise it is copied with
            // update fixed to true, matching this branch.
            if (hostsList != null) {
                RealmList hostsManagedCopy = new RealmList();
                for (int i = 0; i < hostsList.size(); i++) {
                    roPodcastHostInfo hostsItem = (roPodcastHostInfo) hostsList.get(i);
                    roPodcastHostInfo cacheItem = (roPodcastHostInfo) cache.get(hostsItem);
                    if (cacheItem != null) {
                        hostsManagedCopy.add(cacheItem);
                    } else {
                        hostsManagedCopy.add(O0_2.copy(realm, (N0_2) schema.d(roPodcastHostInfo.class), hostsItem, true, cache, flags));
                    }
                }
                builder.C(columnInfo.o, hostsManagedCopy);
            } else {
                // A null hosts list goes to h_2.q rather than to C with an empty list.
                com.appsflyer.internal.h_2.q(builder, columnInfo.o);
            }
            builder.b(columnInfo.p, object.realmGet$allowStream());
            // realmObjectCopy was bound to the found row before the builder was filled, and it is
            // what the caller gets after F() runs.
            builder.F();
            return realmObjectCopy;
        }

        // Checked once more before a row is created; a hit returns that proxy and adds no row.
        io.realm.internal.x_2 cachedCopy = (io.realm.internal.x_2) cache.get(object);
        if (cachedCopy != null) {
            return (roEpisode) cachedCopy;
        }
        Table table = schema.g(roEpisode.class);
        // hosts is not given to this builder. It is filled only after the row exists, through the
        // new proxy's own list.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.e(columnInfo.e, object.realmGet$episodeId());
        builder.e(columnInfo.f, object.realmGet$podcastId());
        builder.D(columnInfo.g, object.realmGet$title());
        builder.D(columnInfo.h, object.realmGet$description());
        builder.h(columnInfo.i, object.realmGet$duration());
        builder.e(columnInfo.j, object.realmGet$series());
        builder.e(columnInfo.k, object.realmGet$episideNumber());
        builder.b(columnInfo.l, object.realmGet$isExplicit());
        builder.c(columnInfo.m, object.realmGet$releaseDate());
        builder.D(columnInfo.n, object.realmGet$image());
        builder.b(columnInfo.p, object.realmGet$allowStream());
        // E() yields the new row, which gets its proxy between b(...) and a() on the thread-local
        // context, the same pairing the update branch uses.
        UncheckedRow row = builder.E();
        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
        io.realm.internal.ColumnInfo rowColumnInfo = schema.d(roEpisode.class);
        List excludeFields = Collections.EMPTY_LIST;
        newObjectContext.b(realm, row, rowColumnInfo, false);
        y0_2 managedCopy = new y0_2();
        newObjectContext.a();
        // Cached before the hosts are copied, so any lookup of object in this cache during those
        // copies returns managedCopy.
        cache.put(object, managedCopy);

        // Copy the hosts list into the new object.
        RealmList hostsList = object.realmGet$hosts();
        if (hostsList != null) {
            RealmList hostsManagedList = managedCopy.realmGet$hosts();
            // The list is emptied before items are added, so it ends up holding exactly the
            // source's hosts in source order.
            hostsManagedList.clear();
            for (int i = 0; i < hostsList.size(); i++) {
                roPodcastHostInfo hostsItem = (roPodcastHostInfo) hostsList.get(i);
                roPodcastHostInfo cacheItem = (roPodcastHostInfo) cache.get(hostsItem);
                if (cacheItem != null) {
                    hostsManagedList.add(cacheItem);
                } else {
                    // The caller's update flag is passed on here. So when update was true but no
                    // episode row matched, hosts are still copied with update set.
                    hostsManagedList.add(O0_2.copy(realm, (N0_2) schema.d(roPodcastHostInfo.class), hostsItem, update, cache, flags));
                }
            }
        }
        return managedCopy;
    }

    /**
     * Writes object into the table by native calls and returns its object key. Null strings and a
     * null releaseDate are skipped, which leaves whatever the newly created row holds. The key
     * goes into cache before hosts are inserted.
     */
    public static long insert(Realm realm, roEpisode object, HashMap cache) {
        if (object instanceof io.realm.internal.x_2
                && !RealmObject.isFrozen(object)
                && ((io.realm.internal.x_2) object).b().realm != null
                && ((BaseRealm) ((io.realm.internal.x_2) object).b().realm).c.c.equals(realm.c.c)) {
            // The proxy's own key is returned as it is, and nothing is put into cache for it.
            return ((io.realm.internal.z_2) ((io.realm.internal.x_2) object).b().row).getObjectKey();
        }
        Table table = realm.v.g(roEpisode.class);
        long tableNativePtr = table.a;
        x0_2 columnInfo = (x0_2) realm.v.d(roEpisode.class);
        long pkColumnKey = columnInfo.e;
        // Boxed only for the Table.D call in the branch where the key already exists; the lookup
        // and the create read the getter again.
        Integer primaryKeyValue = object.realmGet$episodeId();
        long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$episodeId());
        if (objKey == -1L) {
            // When episodeId is missing, the row is created keyed by it, and the remaining columns
            // are set one by one on that key.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$episodeId());
        } else {
            // Throws for a primary key that already exists.
            Table.D(primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$podcastId(), false);
        String realmGettitle = object.realmGet$title();
        if (realmGettitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGettitle, false);
        }
        String realmGetdescription = object.realmGet$description();
        if (realmGetdescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGetdescription, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, object.realmGet$duration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.realmGet$series(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, object.realmGet$episideNumber(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$isExplicit(), false);
        java.util.Date realmGetreleaseDate = object.realmGet$releaseDate();
        if (realmGetreleaseDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, objKey, realmGetreleaseDate.getTime(), false);
        }
        String realmGetimage = object.realmGet$image();
        if (realmGetimage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGetimage, false);
        }

        RealmList hostsList = object.realmGet$hosts();
        if (hostsList != null) {
            // Hosts are passed to k() in source order. Each host is first looked up in cache as a
            // Long key and inserted by O0_2.insert only when absent, so a host listed twice is
            // inserted once and linked twice.
            OsList hostsOsList = new OsList(table.p(objKey), columnInfo.o);
            for (roPodcastHostInfo hostsItem : (Iterable<roPodcastHostInfo>) hostsList) {
                Long cacheItemIndexhosts = (Long) cache.get(hostsItem);
                if (cacheItemIndexhosts == null) {
                    cacheItemIndexhosts = O0_2.insert(realm, hostsItem, cache);
                }
                hostsOsList.k(cacheItemIndexhosts);
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.p, objKey, object.realmGet$allowStream(), false);
        return objKey;
    }

    /**
     * Like insert, except that a row found by episodeId is reused instead of rejected. A null
     * source value becomes an explicit nativeSetNull, so an update overwrites earlier values, and
     * hosts are reconciled with the row's existing list instead of only being appended.
     */
    public static long insertOrUpdate(Realm realm, roEpisode object, HashMap cache) {
        if (object instanceof io.realm.internal.x_2
                && !RealmObject.isFrozen(object)
                && ((io.realm.internal.x_2) object).b().realm != null
                && ((BaseRealm) ((io.realm.internal.x_2) object).b().realm).c.c.equals(realm.c.c)) {
            return ((io.realm.internal.z_2) ((io.realm.internal.x_2) object).b().row).getObjectKey();
        }
        Table table = realm.v.g(roEpisode.class);
        long tableNativePtr = table.a;
        x0_2 columnInfo = (x0_2) realm.v.d(roEpisode.class);
        long pkColumnKey = columnInfo.e;
        long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$episodeId());
        // Whether found or created, the row is written the same way afterwards. The primary key
        // column is not set again.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$episodeId());
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$podcastId(), false);
        String realmGettitle = object.realmGet$title();
        if (realmGettitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGettitle, false);
        } else {
            // The null branch still writes, so a null title replaces an earlier value instead of
            // leaving it as insert does.
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }
        String realmGetdescription = object.realmGet$description();
        if (realmGetdescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGetdescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, object.realmGet$duration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.realmGet$series(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, object.realmGet$episideNumber(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$isExplicit(), false);
        java.util.Date realmGetreleaseDate = object.realmGet$releaseDate();
        if (realmGetreleaseDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, objKey, realmGetreleaseDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
        }
        String realmGetimage = object.realmGet$image();
        if (realmGetimage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGetimage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
        }

        // The row's list is built before the source list is read, because its X() value is
        // compared with the source size to choose a branch.
        OsList hostsOsList = new OsList(table.p(objKey), columnInfo.o);
        RealmList hostsList = object.realmGet$hosts();
        if (hostsList != null && hostsList.size() == hostsOsList.X()) {
            // Lists of equal length are updated element by element instead of being cleared.
            int objects = hostsList.size();
            for (int i = 0; i < objects; ) {
                roPodcastHostInfo hostsItem = (roPodcastHostInfo) hostsList.get(i);
                Long cacheItemIndexhosts = (Long) cache.get(hostsItem);
                if (cacheItemIndexhosts == null) {
                    cacheItemIndexhosts = O0_2.insertOrUpdate(realm, hostsItem, cache);
                }
                // i moves only by the value h_2.e returns, and J() is not called on this path, for
                // example with 3 source hosts against a row list whose X() is 3.
                i = com.appsflyer.internal.h_2.e(cacheItemIndexhosts, hostsOsList, i, i, 1);
            }
        } else {
            // Reached when the sizes differ or the source is null, for example 2 hosts against an
            // X() of 5. J() runs first; a null list stops there, and otherwise keys are passed to
            // k() in source order.
            hostsOsList.J();
            if (hostsList != null) {
                for (roPodcastHostInfo hostsItem : (Iterable<roPodcastHostInfo>) hostsList) {
                    Long cacheItemIndexhosts = (Long) cache.get(hostsItem);
                    if (cacheItemIndexhosts == null) {
                        cacheItemIndexhosts = O0_2.insertOrUpdate(realm, hostsItem, cache);
                    }
                    hostsOsList.k(cacheItemIndexhosts);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.p, objKey, object.realmGet$allowStream(), false);
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate. The table, native pointer and column info are looked up once
     * for the whole iterator, and each remaining object then gets the same column and hosts writes
     * as in the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.v.g(roEpisode.class);
        long tableNativePtr = table.a;
        x0_2 columnInfo = (x0_2) realm.v.d(roEpisode.class);
        long pkColumnKey = columnInfo.e;
        roEpisode object = null;
        while (objects.hasNext()) {
            object = (roEpisode) objects.next();
            // An object met earlier in the iterator, or written by an earlier call that shared
            // this cache, is skipped, so a duplicate in the batch is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.x_2
                    && !RealmObject.isFrozen(object)
                    && ((io.realm.internal.x_2) object).b().realm != null
                    && ((BaseRealm) ((io.realm.internal.x_2) object).b().realm).c.c.equals(realm.c.c)) {
                // A proxy of this realm only records its row key; none of its columns are
                // rewritten.
                cache.put(object, ((io.realm.internal.z_2) ((io.realm.internal.x_2) object).b().row).getObjectKey());
                continue;
            }
            long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$episodeId());
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$episodeId());
            }
            cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$podcastId(), false);
                String realmGettitle = object.realmGet$title();
                if (realmGettitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGettitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
                }
                String realmGetdescription = object.realmGet$description();
                if (realmGetdescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGetdescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, object.realmGet$duration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.realmGet$series(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, object.realmGet$episideNumber(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$isExplicit(), false);
                java.util.Date realmGetreleaseDate = object.realmGet$releaseDate();
                if (realmGetreleaseDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, objKey, realmGetreleaseDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
                }
                String realmGetimage = object.realmGet$image();
                if (realmGetimage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGetimage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
                }

                OsList hostsOsList = new OsList(table.p(objKey), columnInfo.o);
                RealmList hostsList = object.realmGet$hosts();
                if (hostsList != null && hostsList.size() == hostsOsList.X()) {
                    int objectCount = hostsList.size();
                    for (int i = 0; i < objectCount; ) {
                        roPodcastHostInfo hostsItem = (roPodcastHostInfo) hostsList.get(i);
                        Long cacheItemIndexhosts = (Long) cache.get(hostsItem);
                        if (cacheItemIndexhosts == null) {
                            cacheItemIndexhosts = O0_2.insertOrUpdate(realm, hostsItem, cache);
                        }
                        i = com.appsflyer.internal.h_2.e(cacheItemIndexhosts, hostsOsList, i, i, 1);
                    }
                } else {
                    hostsOsList.J();
                    if (hostsList != null) {
                        for (roPodcastHostInfo hostsItem : (Iterable<roPodcastHostInfo>) hostsList) {
                            Long cacheItemIndexhosts = (Long) cache.get(hostsItem);
                            if (cacheItemIndexhosts == null) {
                                cacheItemIndexhosts = O0_2.insertOrUpdate(realm, hostsItem, cache);
                            }
                            hostsOsList.k(cacheItemIndexhosts);
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.p, objKey, object.realmGet$allowStream(), false);
            }
    }

    /**
     * Builds a plain roEpisode from a managed one and recurses into hosts through
     * O0_2.createDetachedCopy at currentDepth + 1. For each source object, cache holds a CacheData
     * whose a is the depth it was copied at and whose b is the copy.
     */
    public static roEpisode createDetachedCopy(roEpisode realmObject, int currentDepth, HashMap cache) {
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            // A null source returns null before the cache is touched.
            return null;
        }
        io.realm.internal.RealmObjectProxy.CacheData cachedObject = (io.realm.internal.RealmObjectProxy.CacheData) cache.get(realmObject);
        roEpisode unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new roEpisode();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (roEpisode) cachedObject.b;
            }
            unmanagedObject = (roEpisode) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // The cast needs realmObject to be a proxy; a plain roEpisode passed in throws
        // ClassCastException here.
        Realm sourceRealm = (Realm) (BaseRealm) ((io.realm.internal.x_2) realmObject).b().realm;
        // These setters are roEpisode's own, not the overrides in this class, because
        // unmanagedObject is a plain roEpisode; that is why episodeId can be set here.
        unmanagedObject.realmSet$episodeId(realmObject.realmGet$episodeId());
        unmanagedObject.realmSet$podcastId(realmObject.realmGet$podcastId());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$duration(realmObject.realmGet$duration());
        unmanagedObject.realmSet$series(realmObject.realmGet$series());
        unmanagedObject.realmSet$episideNumber(realmObject.realmGet$episideNumber());
        unmanagedObject.realmSet$isExplicit(realmObject.realmGet$isExplicit());
        unmanagedObject.realmSet$releaseDate(realmObject.realmGet$releaseDate());
        unmanagedObject.realmSet$image(realmObject.realmGet$image());

        // Deep copy of hosts
        if (currentDepth == Integer.MAX_VALUE) {
            // currentDepth + 1 would overflow at this depth, so hosts is set to null instead of to
            // a copied list.
            unmanagedObject.realmSet$hosts(null);
        } else {
            // An empty RealmList is attached first and then filled, so the copy holds the same
            // instance that receives the items. Each host is copied at nextDepth and may come back
            // from cache.
            RealmList managedhostsList = realmObject.realmGet$hosts();
            RealmList unmanagedhostsList = new RealmList();
            unmanagedObject.realmSet$hosts(unmanagedhostsList);
            int nextDepth = currentDepth + 1;
            int size = managedhostsList.size();
            for (int i = 0; i < size; i++) {
                roPodcastHostInfo item = O0_2.createDetachedCopy((roPodcastHostInfo) managedhostsList.get(i), nextDepth, cache);
                unmanagedhostsList.add(item);
            }
        }

        unmanagedObject.realmSet$allowStream(realmObject.realmGet$allowStream());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid prints only "Invalid object" without reading
        // the row. Otherwise the output looks like roEpisode =
        // proxy[{episodeId:7},{podcastId:3},...,{hosts:RealmList<roPodcastHostInfo>[2]},{allowStream:true}],
        // with hosts shown only as a count.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roEpisode = proxy[");
        stringBuilder.append("{episodeId:");
        stringBuilder.append(realmGet$episodeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{podcastId:");
        stringBuilder.append(realmGet$podcastId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series:");
        stringBuilder.append(realmGet$series());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{episideNumber:");
        stringBuilder.append(realmGet$episideNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isExplicit:");
        stringBuilder.append(realmGet$isExplicit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{releaseDate:");
        stringBuilder.append(realmGet$releaseDate() != null ? (Object) realmGet$releaseDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hosts:");
        stringBuilder.append("RealmList<roPodcastHostInfo>[").append(realmGet$hosts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allowStream:");
        stringBuilder.append(realmGet$allowStream());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Returns the state bound to this proxy.
    @Override
    public ProxyState b() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Uses the same path, table name and object key that equals compares. The version, which
        // equals also checks, is left out, so proxies that are equal always have equal hashes.
        String realmName = ((BaseRealm) proxyState.realm).c.c;
        String tableName = ((io.realm.internal.z_2) proxyState.row).getTable().n();
        long objKey = ((io.realm.internal.z_2) proxyState.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into an int: objKey 4294967298 (2^32 + 2) XOR 1 gives 2^32 + 3,
        // and the cast leaves 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies match only when they share the class, realm path, D() result, version ID,
        // table name and object key, checked in that order. The same row seen from realms at
        // different versions counts as different.
        if (this == o) return true;
        if (o == null) return false;
        // Uses getClass() equality rather than instanceof, so an instance of any other class never
        // equals a y0_2.
        if (!(y0_2.class == o.getClass())) return false;

        y0_2 aROEpisode = (y0_2)o;

        BaseRealm realm = (BaseRealm) proxyState.realm;
        BaseRealm otherRealm = (BaseRealm) aROEpisode.proxyState.realm;

        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.D() != otherRealm.D()) return false;
        // Check both Realms are on the same version.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = ((io.realm.internal.z_2) proxyState.row).getTable().n();
        String otherTableName = ((io.realm.internal.z_2) aROEpisode.proxyState.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return
                false;

        // The object keys are compared only after path, version and table name already agree.
        if (((io.realm.internal.z_2) proxyState.row).getObjectKey() != ((io.realm.internal.z_2) aROEpisode.proxyState.row).getObjectKey()) {
            return false;
        }

        return true;
    }
}
