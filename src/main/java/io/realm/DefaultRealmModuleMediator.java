/*
 * Connects the Realm runtime to the 31 model classes of this module. Each per-class operation
 * finds the model class, taking the superclass when it is handed a RealmObjectProxy, and then
 * picks a branch by comparing that class with each model in turn. Some branches pass the work to a
 * per-class proxy helper, while others do it inline through OsObjectBuilder, OsList and native
 * Table calls. copyOrUpdate, insert and both insertOrUpdate overloads share one cache map across
 * the object graph of a call, so an object reached twice maps to one row. createDetachedCopy uses
 * its own map the same way for standalone copies, and the column keys all these methods read are
 * the ones createColumnInfo assigns.
 */
package io.realm;

import com.galraro.data.realm.model.roAlarm;
import com.galraro.data.realm.model.roAlbum;
import com.galraro.data.realm.model.roArtist;
import com.galraro.data.realm.model.roArtistInfo;
import com.galraro.data.realm.model.roAudiobook;
import com.galraro.data.realm.model.roAudiobookAuthor;
import com.galraro.data.realm.model.roAudiobookChapter;
import com.galraro.data.realm.model.roAudiobookChapterReadHistory;
import com.galraro.data.realm.model.roAudiobookReadHistory;
import com.galraro.data.realm.model.roEpisode;
import com.galraro.data.realm.model.roEpisodePlayedHistory;
import com.galraro.data.realm.model.roLabel;
import com.galraro.data.realm.model.roLocalisedString;
import com.galraro.data.realm.model.roPlay;
import com.galraro.data.realm.model.roPlaybackState;
import com.galraro.data.realm.model.roPlaylist;
import com.galraro.data.realm.model.roPlaylistTrack;
import com.galraro.data.realm.model.roPluginMetadata;
import com.galraro.data.realm.model.roPodcast;
import com.galraro.data.realm.model.roPodcastHostInfo;
import com.galraro.data.realm.model.roProduct;
import com.galraro.data.realm.model.roProductHistory;
import com.galraro.data.realm.model.roProductPlaybackInfo;
import com.galraro.data.realm.model.roRelease;
import com.galraro.data.realm.model.roSkip;
import com.galraro.data.realm.model.roSourcedTrackProduct;
import com.galraro.data.realm.model.roStation;
import com.galraro.data.realm.model.roTrack;
import com.galraro.data.realm.model.roTrackProductHistory;
import com.galraro.data.realm.model.roTrackQueue;
import com.galraro.data.realm.model.roVolume;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The annotation registers this class as a Realm module. Every dispatch chain below compares
 * classes with equals and ends in an exception. A model class added to the schema therefore needs
 * a branch in each chain, in createColumnInfo, getExpectedObjectSchemaInfoMap,
 * getSimpleClassNameImpl and getClazzImpl, and an entry in the static set. Any chain left without
 * that branch throws for the class at run time instead of handling it.
 */
@RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Filled once by the static initializer with the 31 model classes and wrapped by
     * Collections.unmodifiableSet. getModelClasses hands out this same read-only instance on every
     * call, and any add or remove through it throws UnsupportedOperationException.
     */
    public static final Set modelClasses;

    /**
     * Returns the managed counterpart of object in realm. Twenty-four branches delegate to a
     * helper, passing that class's column info from schema together with the caller's arguments.
     * Seven branches work inline: roTrackQueue, roTrackProductHistory, roStation, roSkip,
     * roProductPlaybackInfo, roProductHistory and roPlay. They reject objects from another thread,
     * return objects of this file untouched and reuse a cached copy. The keyed ones also overwrite
     * an existing row when update is set and the primary key is found. Every other case creates a
     * row. excludeFields reaches every OsObjectBuilder and every delegated call.
     */
    @Override
    public final RealmModel copyOrUpdate(Realm realm, RealmModel object, boolean update, HashMap cache, Set excludeFields) {
        // A managed object is an instance of a proxy subclass, so getSuperclass yields the model
        // class, while an unmanaged model object already is its model class. Branches then test
        // with equals. A further subclass of a model that is not a RealmObjectProxy therefore
        // matches none of them and reaches getMissingProxyClassException at the end.
        Class clazz = object instanceof io.realm.internal.RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        // schema supplies both the column info, cast to each branch's own type, and the Table each
        // inline branch builds rows in. Every schema lookup in the branches goes through this one
        // reference.
        RealmSchema schema = realm.schema;

        if (clazz.equals(roVolume.class)) {
            // Delegated branches forward update, cache and excludeFields unchanged. The helper's
            // return value is then narrowed with clazz.cast, which accepts any subclass of the
            // model class, proxies included.
            return (RealmModel) clazz.cast(n1_2.c(realm, (m1_2) schema.getColumnInfo(roVolume.class), (roVolume) object, update, cache, excludeFields));
        } else if (clazz.equals(roTrackQueue.class)) {
            // The roTrackQueue column info holds the keys createColumnInfo stored: e for queueId,
            // f for queueType, g for sourcedTrackProducts, h for lastPlayedTrackProductIndex and i
            // for lastPlayedTrackProductProgress. The builder calls further down address columns
            // only through these fields.
            i1_2 columnInfo = (i1_2) schema.getColumnInfo(roTrackQueue.class);
            roTrackQueue queue = (roTrackQueue) object;
            // realmObject stays null unless the primary-key lookup below finds a row. canUpdate
            // only becomes true on that same path, so the update block that assigns realmObject to
            // queue always has the proxy built for the found row.
            j1_2 realmObject = null;
            OsObjectSchemaInfo schemaInfo = j1_2.schemaInfo;
            // An object already managed by this Realm is returned as it is
            if (queue instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(queue)) {
                // The early exit applies only to unfrozen proxies. A frozen object, even one read
                // from this very Realm, skips this block and is copied as if it were unmanaged. A
                // proxy whose proxyState holds no realm falls through as well.
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) queue;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    // Thread ids are compared before any lookup or write. An object owned by a
                    // Realm on another thread therefore fails with IllegalArgumentException, and
                    // the target Realm is left exactly as it was.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Equal canonical paths on the same thread mean the object already lives in
                    // this Realm file, so it is returned as it stands. A proxy from a different
                    // file opened on the same thread continues below and is copied into this one.
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(queue);
                    }
                }
            }
            // The per-thread RealmObjectContext is fetched once here for the update path. The
            // insert path reads the thread-local again after its row exists and, being on the same
            // thread, gets the same context object.
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            // cache maps unmanaged objects already handled in this call graph to their managed
            // proxies. An object met twice, for example in two lists or through two parents,
            // yields one row and the same proxy instead of a second copy.
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(queue);
            if (cachedObject != null) {
                queue = (roTrackQueue) cachedObject;
            } else {
                // canUpdate is kept apart from update so that update still holds the caller's
                // value when the insert path later passes it on to the child copies of
                // sourcedTrackProducts.
                boolean canUpdate;
                if (update) {
                    // Look up an existing row by primary key
                    Table table = schema.getTable(roTrackQueue.class);
                    // columnInfo.e is the key registered for queueId, which serves as this table's
                    // primary key. The queueId value is read from the unmanaged object through its
                    // accessor and compared as a long.
                    long primaryKeyColumn = columnInfo.e;
                    long primaryKey = queue.realmGet$queueId();
                    // nativeFindFirstInt answers with the object key of a row holding this
                    // queueId, or -1 when there is none. Example: with update true, queueId 7 and
                    // no stored queue having id 7, the result is -1. canUpdate then becomes false,
                    // and the request turns into an insert.
                    long objectKey = Table.nativeFindFirstInt(table.a, primaryKeyColumn, primaryKey);
                    if (objectKey == -1L) {
                        canUpdate = false;
                    } else {
                        try {
                            UncheckedRow row = table.p(objectKey);
                            List emptyFields = Collections.EMPTY_LIST;
                            // The thread-local context carries realm, row and column info while
                            // the proxy constructor runs. The finally block clears it whether
                            // construction succeeds or throws, so the context is empty again
                            // before the builder work begins. newInstance follows the same set,
                            // construct and clear order.
                            context.set(realm, row, columnInfo, false);
                            realmObject = new j1_2();
                            // The proxy over the existing row is put in the cache before any field
                            // is written. A lookup of this unmanaged queue later in the same call
                            // therefore returns that proxy instead of searching the table again.
                            cache.put(queue, realmObject);
                        } finally {
                            context.clear();
                        }
                        // On this path update is known to be true, so canUpdate is set straight
                        // from it.
                        canUpdate = update;
                    }
                } else {
                    // With update false there is no lookup at all. The insert path below creates a
                    // row even when a queue with this queueId is already stored, and the outcome
                    // of that clash is left to createNewObject.
                    canUpdate = update;
                }
                // Two paths follow. The update path writes every field, lists included, to one
                // builder and applies them with a single updateExistingTopLevelObject call. The
                // insert path creates the row from the scalar fields first and fills the list
                // afterwards through the new proxy.
                if (canUpdate) {
                    Table table = schema.getTable(roTrackQueue.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    // Values go to the builder under the column keys from columnInfo, in field
                    // order. The primary key is sent too, with the same queueId that located the
                    // row.
                    builder.e(columnInfo.e, queue.realmGet$queueId());
                    builder.D(columnInfo.f, queue.realmGet$queueType());
                    // A non-null list is rebuilt element by element into managedProducts. This is
                    // a new unmanaged RealmList whose only job is to carry the resolved managed
                    // elements to the builder.
                    RealmList products = queue.realmGet$sourcedTrackProducts();
                    if (products != null) {
                        RealmList managedProducts = new RealmList();
                        // Order is kept: element i of the unmanaged list becomes element i of
                        // managedProducts. An element found in cache is added as that cached
                        // managed object.
                        for (int i = 0; i < products.size(); i++) {
                            roSourcedTrackProduct product = (roSourcedTrackProduct) products.get(i);
                            roSourcedTrackProduct cachedProduct = (roSourcedTrackProduct) cache.get(product);
                            if (cachedProduct != null) {
                                managedProducts.add(cachedProduct);
                            } else {
                                // Uncached elements go through c1_2.c with update fixed at true,
                                // whatever the caller passed. On this path every
                                // roSourcedTrackProduct is therefore copied in update mode, using
                                // the same cache and excludeFields.
                                managedProducts.add(c1_2.c(realm, (b1_2) schema.getColumnInfo(roSourcedTrackProduct.class), product, true, cache, excludeFields));
                            }
                        }
                        // The finished list is handed to the builder in one call with the
                        // sourcedTrackProducts column key, only after every element has been
                        // resolved.
                        builder.C(columnInfo.g, managedProducts);
                    } else {
                        // A null list is not left out: the builder and the sourcedTrackProducts
                        // key go to h_2.q. The column is still addressed when the unmanaged queue
                        // carries no list at all.
                        com.appsflyer.internal.h_2.q(builder, columnInfo.g);
                    }
                    builder.e(columnInfo.h, queue.realmGet$lastPlayedTrackProductIndex());
                    builder.h(columnInfo.i, queue.realmGet$lastPlayedTrackProductProgress());
                    // Applies all the values collected above to the row the primary-key lookup
                    // found. excludeFields was given to the builder when it was created.
                    builder.updateExistingTopLevelObject();
                    // The method returns the proxy built over the existing row, not the unmanaged
                    // input, so the caller continues with the managed object.
                    queue = realmObject;
                } else {
                    io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(queue);
                    if (cachedCopy != null) {
                        queue = (roTrackQueue) cachedCopy;
                    } else {
                        // Only the four scalar fields go into the builder here.
                        // sourcedTrackProducts is written after the row exists, through the
                        // managed list of the new proxy.
                        Table table = schema.getTable(roTrackQueue.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                        builder.e(columnInfo.e, queue.realmGet$queueId());
                        builder.D(columnInfo.f, queue.realmGet$queueType());
                        builder.e(columnInfo.h, queue.realmGet$lastPlayedTrackProductIndex());
                        builder.h(columnInfo.i, queue.realmGet$lastPlayedTrackProductProgress());
                        // createNewObject yields the UncheckedRow of the newly created row, which
                        // then becomes the backing row of a fresh proxy.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                        io.realm.internal.ColumnInfo rowColumnInfo = schema.getColumnInfo(roTrackQueue.class);
                        List emptyFields = Collections.EMPTY_LIST;
                        // This is the same set, construct and clear sequence as on the update
                        // path, here with the new row. acceptDefaultValue is false in both places.
                        newContext.set(realm, row, rowColumnInfo, false);
                        j1_2 managedQueue = new j1_2();
                        newContext.clear();
                        // The new proxy enters the cache before the list is copied. An element
                        // copy that meets this same unmanaged queue again therefore receives
                        // managedQueue instead of creating a second row.
                        cache.put(queue, managedQueue);
                        RealmList products = queue.realmGet$sourcedTrackProducts();
                        if (products != null) {
                            // Here the list is the managed one read from the new proxy. It is
                            // cleared first and then appended to, so its contents end up matching
                            // the source list in order.
                            RealmList managedProducts = managedQueue.realmGet$sourcedTrackProducts();
                            managedProducts.clear();
                            for (int i = 0; i < products.size(); i++) {
                                roSourcedTrackProduct product = (roSourcedTrackProduct) products.get(i);
                                roSourcedTrackProduct cachedProduct = (roSourcedTrackProduct) cache.get(product);
                                if (cachedProduct != null) {
                                    managedProducts.add(cachedProduct);
                                } else {
                                    // Children receive the caller's update flag here, not a fixed
                                    // true. Example: update true and queueId 7 not found gives
                                    // canUpdate false, but update is still true. Each uncached
                                    // roSourcedTrackProduct is then copied through c1_2.c in
                                    // update mode.
                                    managedProducts.add(c1_2.c(realm, (b1_2) schema.getColumnInfo(roSourcedTrackProduct.class), product, update, cache, excludeFields));
                                }
                            }
                        }
                        // queue now points at the managed proxy, so the shared return below hands
                        // back the managed object on this path as well.
                        queue = managedQueue;
                    }
                }
            }
            // The cached, updated and newly created results all leave through this cast. Only the
            // same-Realm early return and the thread check leave earlier.
            return (RealmModel) clazz.cast(queue);
        } else if (clazz.equals(roTrackProductHistory.class)) {
            // roTrackProductHistory's column info carries the keys for hash (e, the primary key),
            // trackProductId (f), lastPlayedDate (g), isEpisode (h) and isAudiobookChapter (i).
            g1_2 columnInfo = (g1_2) schema.getColumnInfo(roTrackProductHistory.class);
            roTrackProductHistory history = (roTrackProductHistory) object;
            // Null until the hash lookup succeeds, in the same way as realmObject in the
            // roTrackQueue branch.
            h1_2 realmObject = null;
            OsObjectSchemaInfo schemaInfo = h1_2.c;
            // An object already managed by this Realm is returned as it is
            if (history instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(history)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) history;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    // The same thread check as for roTrackQueue: an object from another thread's
                    // Realm is rejected before this table is touched.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(history);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            // A cached entry means this unmanaged history was already copied in the current call.
            // The earlier copy is returned and no table work is done.
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(history);
            if (cachedObject != null) {
                history = (roTrackProductHistory) cachedObject;
            } else {
                // This branch has no separate canUpdate flag and instead sets update itself to
                // false when the hash is not stored. That works here because roTrackProductHistory
                // has no lists, so no child copy reads the flag afterwards.
                if (update) {
                    // Look up an existing row by primary key
                    Table table = schema.getTable(roTrackProductHistory.class);
                    long primaryKeyColumn = columnInfo.e;
                    // hash is the primary key of this class. It is read from the unmanaged object
                    // and passed to the native lookup together with columnInfo.e.
                    long primaryKey = history.realmGet$hash();
                    long objectKey = Table.nativeFindFirstInt(table.a, primaryKeyColumn, primaryKey);
                    if (objectKey == -1L) {
                        update = false;
                    } else {
                        // The try and finally around the constructor keep the thread-local context
                        // from holding this row once the proxy exists, even when the constructor
                        // throws.
                        try {
                            UncheckedRow row = table.p(objectKey);
                            List emptyFields = Collections.EMPTY_LIST;
                            context.set(realm, row, columnInfo, false);
                            realmObject = new h1_2();
                            cache.put(history, realmObject);
                        } finally {
                            context.clear();
                        }
                    }
                }
                // Both paths of this branch write all five columns through the builder, since
                // there is no list to defer until after the row exists.
                if (update) {
                    Table table = schema.getTable(roTrackProductHistory.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    builder.e(columnInfo.e, history.realmGet$hash());
                    builder.e(columnInfo.f, history.realmGet$trackProductId());
                    builder.h(columnInfo.g, history.realmGet$lastPlayedDate());
                    builder.b(columnInfo.h, history.realmGet$isEpisode());
                    builder.b(columnInfo.i, history.realmGet$isAudiobookChapter());
                    builder.updateExistingTopLevelObject();
                    // The proxy over the row found by hash is returned in place of the unmanaged
                    // history object.
                    history = realmObject;
                } else {
                    io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(history);
                    if (cachedCopy != null) {
                        history = (roTrackProductHistory) cachedCopy;
                    } else {
                        // On the insert path the builder receives hash, trackProductId,
                        // lastPlayedDate, isEpisode and isAudiobookChapter. These are the same
                        // five values the update path sends, and createNewObject then makes the
                        // row.
                        Table table = schema.getTable(roTrackProductHistory.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                        builder.e(columnInfo.e, history.realmGet$hash());
                        builder.e(columnInfo.f, history.realmGet$trackProductId());
                        builder.h(columnInfo.g, history.realmGet$lastPlayedDate());
                        builder.b(columnInfo.h, history.realmGet$isEpisode());
                        builder.b(columnInfo.i, history.realmGet$isAudiobookChapter());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                        io.realm.internal.ColumnInfo rowColumnInfo = schema.getColumnInfo(roTrackProductHistory.class);
                        List emptyFields = Collections.EMPTY_LIST;
                        newContext.set(realm, row, rowColumnInfo, false);
                        roTrackProductHistory managedHistory = new h1_2();
                        newContext.clear();
                        // Cached after creation, so a second occurrence of the same unmanaged
                        // history object within the call maps to this row.
                        cache.put(history, managedHistory);
                        history = managedHistory;
                    }
                }
            }
            return (RealmModel) clazz.cast(history);
        } else if (clazz.equals(roTrack.class)) {
            return (RealmModel) clazz.cast(l1_2.copyOrUpdate(realm, (k1_2) schema.getColumnInfo(roTrack.class), (roTrack) object, update, cache, excludeFields));
        } else if (clazz.equals(roStation.class)) {
            // roStation's column info: e holds stationId (the primary key) and f stationType. g to
            // k hold the five roLocalisedString lists, then come l bannerUrl, m isActive, n
            // playUrl and o contentTier.
            d1_2 columnInfo = (d1_2) schema.getColumnInfo(roStation.class);
            roStation station = (roStation) object;
            e1_2 realmObject = null;
            OsObjectSchemaInfo schemaInfo = e1_2.schemaInfo;
            // An object already managed by this Realm is returned as it is
            if (station instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(station)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) station;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(station);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            // A station already in the cache is returned as its earlier copy, so a station
            // referenced twice within one call graph becomes one row.
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(station);
            if (cachedObject != null) {
                station = (roStation) cachedObject;
            } else {
                boolean canUpdate;
                if (update) {
                    // Look up an existing row by primary key
                    Table table = schema.getTable(roStation.class);
                    long primaryKeyColumn = columnInfo.e;
                    // stationId is the primary key, and the lookup takes it as a long. A result of
                    // -1 again means no stored station, which sends the request to the insert
                    // path.
                    long primaryKey = station.realmGet$stationId();
                    long objectKey = Table.nativeFindFirstInt(table.a, primaryKeyColumn, primaryKey);
                    if (objectKey == -1L) {
                        canUpdate = false;
                    } else {
                        try {
                            UncheckedRow row = table.p(objectKey);
                            List emptyFields = Collections.EMPTY_LIST;
                            context.set(realm, row, columnInfo, false);
                            realmObject = new e1_2();
                            cache.put(station, realmObject);
                        } finally {
                            context.clear();
                        }
                        canUpdate = update;
                    }
                } else {
                    canUpdate = update;
                }
                // The update path rebuilds the five localised-string lists one after another with
                // the same pattern: name, description, coverImage, bannerImage and alternateImage.
                // It then adds bannerUrl, isActive, playUrl and contentTier and applies everything
                // in one updateExistingTopLevelObject call.
                if (canUpdate) {
                    Table table = schema.getTable(roStation.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    builder.e(columnInfo.e, station.realmGet$stationId());
                    builder.D(columnInfo.f, station.realmGet$stationType());
                    RealmList names = station.realmGet$name();
                    if (names != null) {
                        // Each list gets its own new RealmList, filled in source order with cached
                        // copies or fresh copies of each roLocalisedString.
                        RealmList managedNames = new RealmList();
                        for (int i = 0; i < names.size(); i++) {
                            roLocalisedString string = (roLocalisedString) names.get(i);
                            roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                            if (cachedString != null) {
                                managedNames.add(cachedString);
                            } else {
                                // Missing strings are copied through C0_2.c with update fixed at
                                // true and the same cache. A string object that appears in several
                                // of the five lists is resolved through that shared cache each
                                // time it is met.
                                managedNames.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, true, cache, excludeFields));
                            }
                        }
                        builder.C(columnInfo.g, managedNames);
                    } else {
                        // A null name list goes through h_2.q with the name column key instead of
                        // being skipped. The four other lists below are handled the same way when
                        // null.
                        com.appsflyer.internal.h_2.q(builder, columnInfo.g);
                    }
                    RealmList descriptions = station.realmGet$description();
                    if (descriptions != null) {
                        RealmList managedDescriptions = new RealmList();
                        for (int i = 0; i < descriptions.size(); i++) {
                            roLocalisedString string = (roLocalisedString) descriptions.get(i);
                            roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                            if (cachedString != null) {
                                managedDescriptions.add(cachedString);
                            } else {
                                managedDescriptions.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, true, cache, excludeFields));
                            }
                        }
                        builder.C(columnInfo.h, managedDescriptions);
                    } else {
                        com.appsflyer.internal.h_2.q(builder, columnInfo.h);
                    }
                    RealmList coverImages = station.realmGet$coverImage();
                    if (coverImages != null) {
                        RealmList managedCoverImages = new RealmList();
                        for (int i = 0; i < coverImages.size(); i++) {
                            roLocalisedString string = (roLocalisedString) coverImages.get(i);
                            roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                            if (cachedString != null) {
                                managedCoverImages.add(cachedString);
                            } else {
                                managedCoverImages.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, true, cache, excludeFields));
                            }
                        }
                        builder.C(columnInfo.i, managedCoverImages);
                    } else {
                        com.appsflyer.internal.h_2.q(builder, columnInfo.i);
                    }
                    RealmList bannerImages = station.realmGet$bannerImage();
                    if (bannerImages != null) {
                        RealmList managedBannerImages = new RealmList();
                        for (int i = 0; i < bannerImages.size(); i++) {
                            roLocalisedString string = (roLocalisedString) bannerImages.get(i);
                            roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                            if (cachedString != null) {
                                managedBannerImages.add(cachedString);
                            } else {
                                managedBannerImages.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, true, cache, excludeFields));
                            }
                        }
                        builder.C(columnInfo.j, managedBannerImages);
                    } else {
                        com.appsflyer.internal.h_2.q(builder, columnInfo.j);
                    }
                    RealmList alternateImages = station.realmGet$alternateImage();
                    if (alternateImages != null) {
                        RealmList managedAlternateImages = new RealmList();
                        for (int i = 0; i < alternateImages.size(); i++) {
                            roLocalisedString string = (roLocalisedString) alternateImages.get(i);
                            roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                            if (cachedString != null) {
                                managedAlternateImages.add(cachedString);
                            } else {
                                managedAlternateImages.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, true, cache, excludeFields));
                            }
                        }
                        builder.C(columnInfo.k, managedAlternateImages);
                    } else {
                        com.appsflyer.internal.h_2.q(builder, columnInfo.k);
                    }
                    // On this path the scalar tail is written after the lists, and on the insert
                    // path before them. Either way the builder sends these four values alongside
                    // stationId and stationType.
                    builder.D(columnInfo.l, station.realmGet$bannerUrl());
                    builder.b(columnInfo.m, station.realmGet$isActive());
                    builder.D(columnInfo.n, station.realmGet$playUrl());
                    builder.e(columnInfo.o, station.realmGet$contentTier());
                    builder.updateExistingTopLevelObject();
                    // station becomes the proxy over the row that the stationId lookup found.
                    station = realmObject;
                } else {
                    io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(station);
                    if (cachedCopy != null) {
                        station = (roStation) cachedCopy;
                    } else {
                        // On the insert path the builder holds only stationId, stationType,
                        // bannerUrl, isActive, playUrl and contentTier when createNewObject runs.
                        // The new row therefore has all six scalar columns before any list is
                        // filled.
                        Table table = schema.getTable(roStation.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                        builder.e(columnInfo.e, station.realmGet$stationId());
                        builder.D(columnInfo.f, station.realmGet$stationType());
                        builder.D(columnInfo.l, station.realmGet$bannerUrl());
                        builder.b(columnInfo.m, station.realmGet$isActive());
                        builder.D(columnInfo.n, station.realmGet$playUrl());
                        builder.e(columnInfo.o, station.realmGet$contentTier());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                        io.realm.internal.ColumnInfo rowColumnInfo = schema.getColumnInfo(roStation.class);
                        List emptyFields = Collections.EMPTY_LIST;
                        newContext.set(realm, row, rowColumnInfo, false);
                        // The proxy is built around the new row with the thread-local context set
                        // just for its constructor, then the context is cleared again.
                        e1_2 managedStation = new e1_2();
                        newContext.clear();
                        // Cached before the lists are filled, so an element copy that leads back
                        // to this unmanaged station receives managedStation.
                        cache.put(station, managedStation);
                        RealmList names = station.realmGet$name();
                        if (names != null) {
                            // Each managed list is read from the new proxy, cleared, and appended
                            // to in source order. A null source list leaves that managed list as
                            // the new row has it.
                            RealmList managedNames = managedStation.realmGet$name();
                            managedNames.clear();
                            for (int i = 0; i < names.size(); i++) {
                                roLocalisedString string = (roLocalisedString) names.get(i);
                                roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                                if (cachedString != null) {
                                    managedNames.add(cachedString);
                                } else {
                                    // Copies on this path receive the caller's update. When
                                    // stationId was not found under update true, each uncached
                                    // roLocalisedString is still copied by C0_2.c in update mode.
                                    managedNames.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, update, cache, excludeFields));
                                }
                            }
                        }
                        RealmList descriptions = station.realmGet$description();
                        if (descriptions != null) {
                            RealmList managedDescriptions = managedStation.realmGet$description();
                            managedDescriptions.clear();
                            for (int i = 0; i < descriptions.size(); i++) {
                                roLocalisedString string = (roLocalisedString) descriptions.get(i);
                                roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                                if (cachedString != null) {
                                    managedDescriptions.add(cachedString);
                                } else {
                                    managedDescriptions.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, update, cache, excludeFields));
                                }
                            }
                        }
                        RealmList coverImages = station.realmGet$coverImage();
                        if (coverImages != null) {
                            RealmList managedCoverImages = managedStation.realmGet$coverImage();
                            managedCoverImages.clear();
                            for (int i = 0; i < coverImages.size(); i++) {
                                roLocalisedString string = (roLocalisedString) coverImages.get(i);
                                roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                                if (cachedString != null) {
                                    managedCoverImages.add(cachedString);
                                } else {
                                    managedCoverImages.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, update, cache, excludeFields));
                                }
                            }
                        }
                        RealmList bannerImages = station.realmGet$bannerImage();
                        if (bannerImages != null) {
                            RealmList managedBannerImages = managedStation.realmGet$bannerImage();
                            managedBannerImages.clear();
                            for (int i = 0; i < bannerImages.size(); i++) {
                                roLocalisedString string = (roLocalisedString) bannerImages.get(i);
                                roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                                if (cachedString != null) {
                                    managedBannerImages.add(cachedString);
                                } else {
                                    managedBannerImages.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, update, cache, excludeFields));
                                }
                            }
                        }
                        // alternateImage is the fifth and last list. After it the proxy is
                        // complete, because the scalar columns were written when the row was
                        // created.
                        RealmList alternateImages = station.realmGet$alternateImage();
                        if (alternateImages != null) {
                            RealmList managedAlternateImages = managedStation.realmGet$alternateImage();
                            managedAlternateImages.clear();
                            for (int i = 0; i < alternateImages.size(); i++) {
                                roLocalisedString string = (roLocalisedString) alternateImages.get(i);
                                roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                                if (cachedString != null) {
                                    managedAlternateImages.add(cachedString);
                                } else {
                                    managedAlternateImages.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, update, cache, excludeFields));
                                }
                            }
                        }
                        station = managedStation;
                    }
                }
            }
            // Cached, updated and inserted stations all return through this cast.
            return (RealmModel) clazz.cast(station);
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            return (RealmModel) clazz.cast(c1_2.c(realm, (b1_2) schema.getColumnInfo(roSourcedTrackProduct.class), (roSourcedTrackProduct) object, update, cache, excludeFields));
        } else if (clazz.equals(roSkip.class)) {
            // roSkip's column info holds one key, e, for timestamp. roSkip has no primary key, so
            // this branch has no lookup and never reads update.
            Z0_2 columnInfo = (Z0_2) schema.getColumnInfo(roSkip.class);
            roSkip skip = (roSkip) object;
            OsObjectSchemaInfo schemaInfo = a1_2.c;
            // An object already managed by this Realm is returned as it is
            if (skip instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(skip)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) skip;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(skip);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            // The cache is the only guard against a second row here. Copying the same unmanaged
            // roSkip twice within one call returns the first copy.
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(skip);
            if (cachedObject != null) {
                skip = (roSkip) cachedObject;
            } else {
                io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(skip);
                if (cachedCopy != null) {
                    skip = (roSkip) cachedCopy;
                } else {
                    // Every uncached roSkip becomes a new row holding its timestamp, whatever
                    // update says, because there is no key by which to find an earlier one.
                    Table table = schema.getTable(roSkip.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    builder.h(columnInfo.e, skip.realmGet$timestamp());
                    UncheckedRow row = builder.createNewObject();
                    BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                    io.realm.internal.ColumnInfo rowColumnInfo = schema.getColumnInfo(roSkip.class);
                    List emptyFields = Collections.EMPTY_LIST;
                    newContext.set(realm, row, rowColumnInfo, false);
                    // The proxy is constructed while the context holds the new row, then typed as
                    // roSkip before it is cached and returned.
                    roSkip managedSkip = new a1_2();
                    newContext.clear();
                    cache.put(skip, managedSkip);
                    skip = managedSkip;
                }
            }
            return (RealmModel) clazz.cast(skip);
        } else if (clazz.equals(roRelease.class)) {
            return (RealmModel) clazz.cast(Y0_2.copyOrUpdate(realm, (X0_2) schema.getColumnInfo(roRelease.class), (roRelease) object, update, cache, excludeFields));
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            // Keys for roProductPlaybackInfo: e productId (the primary key), f productType, g
            // lastPlayedTrackProductId and h lastPlayedTrackProductProgress.
            T0_2 columnInfo = (T0_2) schema.getColumnInfo(roProductPlaybackInfo.class);
            roProductPlaybackInfo info = (roProductPlaybackInfo) object;
            U0_2 realmObject = null;
            OsObjectSchemaInfo schemaInfo = U0_2.c;
            // An object already managed by this Realm is returned as it is
            if (info instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(info)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) info;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(info);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(info);
            if (cachedObject != null) {
                info = (roProductPlaybackInfo) cachedObject;
            } else {
                if (update) {
                    // Look up an existing row by primary key
                    Table table = schema.getTable(roProductPlaybackInfo.class);
                    long primaryKeyColumn = columnInfo.e;
                    // productId locates an existing row. Example: with update true and productId
                    // 12 already stored, the lookup gives that row's key. The proxy over it is
                    // cached, and the four columns below overwrite the row.
                    long primaryKey = info.realmGet$productId();
                    long objectKey = Table.nativeFindFirstInt(table.a, primaryKeyColumn, primaryKey);
                    if (objectKey == -1L) {
                        // With no stored productId, update is reset to false, so the code after
                        // this block takes the insert path.
                        update = false;
                    } else {
                        try {
                            UncheckedRow row = table.p(objectKey);
                            List emptyFields = Collections.EMPTY_LIST;
                            context.set(realm, row, columnInfo, false);
                            realmObject = new U0_2();
                            cache.put(info, realmObject);
                        } finally {
                            context.clear();
                        }
                    }
                }
                // All four columns are sent on both paths, because this model has no lists.
                if (update) {
                    Table table = schema.getTable(roProductPlaybackInfo.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    builder.e(columnInfo.e, info.realmGet$productId());
                    builder.D(columnInfo.f, info.realmGet$productType());
                    builder.e(columnInfo.g, info.realmGet$lastPlayedTrackProductId());
                    builder.h(columnInfo.h, info.realmGet$lastPlayedTrackProductProgress());
                    builder.updateExistingTopLevelObject();
                    info = realmObject;
                } else {
                    io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(info);
                    if (cachedCopy != null) {
                        info = (roProductPlaybackInfo) cachedCopy;
                    } else {
                        Table table = schema.getTable(roProductPlaybackInfo.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                        builder.e(columnInfo.e, info.realmGet$productId());
                        builder.D(columnInfo.f, info.realmGet$productType());
                        builder.e(columnInfo.g, info.realmGet$lastPlayedTrackProductId());
                        builder.h(columnInfo.h, info.realmGet$lastPlayedTrackProductProgress());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                        io.realm.internal.ColumnInfo rowColumnInfo = schema.getColumnInfo(roProductPlaybackInfo.class);
                        List emptyFields = Collections.EMPTY_LIST;
                        newContext.set(realm, row, rowColumnInfo, false);
                        roProductPlaybackInfo managedInfo = new U0_2();
                        newContext.clear();
                        // Cached after the row is created, which maps this unmanaged info object
                        // to managedInfo for the rest of the call.
                        cache.put(info, managedInfo);
                        info = managedInfo;
                    }
                }
            }
            return (RealmModel) clazz.cast(info);
        } else if (clazz.equals(roProductHistory.class)) {
            // Keys for roProductHistory: e hash (the primary key), f productId, g productType and
            // h lastPlayedDate.
            R0_2 columnInfo = (R0_2) schema.getColumnInfo(roProductHistory.class);
            roProductHistory history = (roProductHistory) object;
            S0_2 realmObject = null;
            OsObjectSchemaInfo schemaInfo = S0_2.c;
            // An object already managed by this Realm is returned as it is
            if (history instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(history)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) history;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(history);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(history);
            if (cachedObject != null) {
                history = (roProductHistory) cachedObject;
            } else {
                if (update) {
                    // Look up an existing row by primary key
                    Table table = schema.getTable(roProductHistory.class);
                    long primaryKeyColumn = columnInfo.e;
                    // hash, not productId, is the primary key here. Two histories for one product
                    // with different hashes therefore become two rows.
                    long primaryKey = history.realmGet$hash();
                    long objectKey = Table.nativeFindFirstInt(table.a, primaryKeyColumn, primaryKey);
                    if (objectKey == -1L) {
                        update = false;
                    } else {
                        try {
                            UncheckedRow row = table.p(objectKey);
                            List emptyFields = Collections.EMPTY_LIST;
                            context.set(realm, row, columnInfo, false);
                            realmObject = new S0_2();
                            cache.put(history, realmObject);
                        } finally {
                            context.clear();
                        }
                    }
                }
                // On the update path the builder receives hash, productId, productType and
                // lastPlayedDate and overwrites the row found by hash.
                if (update) {
                    Table table = schema.getTable(roProductHistory.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    builder.e(columnInfo.e, history.realmGet$hash());
                    builder.e(columnInfo.f, history.realmGet$productId());
                    builder.D(columnInfo.g, history.realmGet$productType());
                    builder.h(columnInfo.h, history.realmGet$lastPlayedDate());
                    builder.updateExistingTopLevelObject();
                    history = realmObject;
                } else {
                    io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(history);
                    if (cachedCopy != null) {
                        history = (roProductHistory) cachedCopy;
                    } else {
                        Table table = schema.getTable(roProductHistory.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                        builder.e(columnInfo.e, history.realmGet$hash());
                        builder.e(columnInfo.f, history.realmGet$productId());
                        builder.D(columnInfo.g, history.realmGet$productType());
                        builder.h(columnInfo.h, history.realmGet$lastPlayedDate());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                        io.realm.internal.ColumnInfo rowColumnInfo = schema.getColumnInfo(roProductHistory.class);
                        List emptyFields = Collections.EMPTY_LIST;
                        newContext.set(realm, row, rowColumnInfo, false);
                        // The proxy over the new row is typed as roProductHistory before it is
                        // cached and returned.
                        roProductHistory managedHistory = new S0_2();
                        newContext.clear();
                        cache.put(history, managedHistory);
                        history = managedHistory;
                    }
                }
            }
            return (RealmModel) clazz.cast(history);
        } else if (clazz.equals(roProduct.class)) {
            return (RealmModel) clazz.cast(W0_2.copyOrUpdate(realm, (V0_2) schema.getColumnInfo(roProduct.class), (roProduct) object, update, cache, excludeFields));
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            return (RealmModel) clazz.cast(O0_2.copyOrUpdate(realm, (N0_2) schema.getColumnInfo(roPodcastHostInfo.class), (roPodcastHostInfo) object, update, cache, excludeFields));
        } else if (clazz.equals(roPodcast.class)) {
            return (RealmModel) clazz.cast(Q0_2.c(realm, (P0_2) schema.getColumnInfo(roPodcast.class), (roPodcast) object, update, cache, excludeFields));
        } else if (clazz.equals(roPluginMetadata.class)) {
            // The roPluginMetadata helper takes no update argument. Like roPlaybackState below,
            // the class is absent from hasPrimaryKeyImpl, so there is no key by which to match an
            // existing row.
            return (RealmModel) clazz.cast(M0_2.c(realm, (L0_2) schema.getColumnInfo(roPluginMetadata.class), (roPluginMetadata) object, cache, excludeFields));
        } else if (clazz.equals(roPlaylistTrack.class)) {
            return (RealmModel) clazz.cast(K0_2.c(realm, (J0_2) schema.getColumnInfo(roPlaylistTrack.class), (roPlaylistTrack) object, update, cache, excludeFields));
        } else if (clazz.equals(roPlaylist.class)) {
            return (RealmModel) clazz.cast(I0_2.copyOrUpdate(realm, (H0_2) schema.getColumnInfo(roPlaylist.class), (roPlaylist) object, update, cache, excludeFields));
        } else if (clazz.equals(roPlaybackState.class)) {
            // roPlaybackState also has no primary key and is delegated without update as well.
            // cache and excludeFields still go through.
            return (RealmModel) clazz.cast(G0_2.c(realm, (F0_2) schema.getColumnInfo(roPlaybackState.class), (roPlaybackState) object, cache, excludeFields));
        } else if (clazz.equals(roPlay.class)) {
            // roPlay mirrors the roSkip branch: one column, e for timestamp, no primary key and no
            // use of update.
            D0_2 columnInfo = (D0_2) schema.getColumnInfo(roPlay.class);
            roPlay play = (roPlay) object;
            OsObjectSchemaInfo schemaInfo = E0_2.c;
            // An object already managed by this Realm is returned as it is
            if (play instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(play)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) play;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(play);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(play);
            if (cachedObject != null) {
                play = (roPlay) cachedObject;
            } else {
                io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(play);
                if (cachedCopy != null) {
                    play = (roPlay) cachedCopy;
                } else {
                    // Each uncached roPlay becomes a new row. The cache keeps a repeated reference
                    // to the same unmanaged roPlay within one call from creating a second.
                    Table table = schema.getTable(roPlay.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    builder.h(columnInfo.e, play.realmGet$timestamp());
                    UncheckedRow row = builder.createNewObject();
                    BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                    io.realm.internal.ColumnInfo rowColumnInfo = schema.getColumnInfo(roPlay.class);
                    List emptyFields = Collections.EMPTY_LIST;
                    newContext.set(realm, row, rowColumnInfo, false);
                    roPlay managedPlay = new E0_2();
                    newContext.clear();
                    cache.put(play, managedPlay);
                    play = managedPlay;
                }
            }
            return (RealmModel) clazz.cast(play);
        } else if (clazz.equals(roLocalisedString.class)) {
            return (RealmModel) clazz.cast(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), (roLocalisedString) object, update, cache, excludeFields));
        } else if (clazz.equals(roLabel.class)) {
            return (RealmModel) clazz.cast(A0_2.c(realm, (z0_2) schema.getColumnInfo(roLabel.class), (roLabel) object, update, cache, excludeFields));
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            return (RealmModel) clazz.cast(w0_2.c(realm, (v0_2) schema.getColumnInfo(roEpisodePlayedHistory.class), (roEpisodePlayedHistory) object, update, cache, excludeFields));
        } else if (clazz.equals(roEpisode.class)) {
            return (RealmModel) clazz.cast(y0_2.copyOrUpdate(realm, (x0_2) schema.getColumnInfo(roEpisode.class), (roEpisode) object, update, cache, excludeFields));
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            return (RealmModel) clazz.cast(s0_2.c(realm, (r0_2) schema.getColumnInfo(roAudiobookReadHistory.class), (roAudiobookReadHistory) object, update, cache, excludeFields));
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            return (RealmModel) clazz.cast(o0_2.c(realm, (n0_2) schema.getColumnInfo(roAudiobookChapterReadHistory.class), (roAudiobookChapterReadHistory) object, update, cache, excludeFields));
        } else if (clazz.equals(roAudiobookChapter.class)) {
            return (RealmModel) clazz.cast(AudiobookChapterRealmProxy.copyOrUpdate(realm, (p0) schema.getColumnInfo(roAudiobookChapter.class), (roAudiobookChapter) object, update, cache, excludeFields));
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            return (RealmModel) clazz.cast(m0.copyOrUpdate(realm, (l0_2) schema.getColumnInfo(roAudiobookAuthor.class), (roAudiobookAuthor) object, update, cache, excludeFields));
        } else if (clazz.equals(roAudiobook.class)) {
            return (RealmModel) clazz.cast(u0_2.copyOrUpdate(realm, (t0) schema.getColumnInfo(roAudiobook.class), (roAudiobook) object, update, cache, excludeFields));
        } else if (clazz.equals(roArtistInfo.class)) {
            return (RealmModel) clazz.cast(i0_2.c(realm, (h0_2) schema.getColumnInfo(roArtistInfo.class), (roArtistInfo) object, update, cache, excludeFields));
        } else if (clazz.equals(roArtist.class)) {
            return (RealmModel) clazz.cast(k0_2.copyOrUpdate(realm, (j0_2) schema.getColumnInfo(roArtist.class), (roArtist) object, update, cache, excludeFields));
        } else if (clazz.equals(roAlbum.class)) {
            return (RealmModel) clazz.cast(roAlbumRealmProxy.copyOrUpdate(realm, (f0_2) schema.getColumnInfo(roAlbum.class), (roAlbum) object, update, cache, excludeFields));
        } else if (clazz.equals(roAlarm.class)) {
            return (RealmModel) clazz.cast(e0_2.copyOrUpdate(realm, (d0_2) schema.getColumnInfo(roAlarm.class), (roAlarm) object, update, cache, excludeFields));
        } else {
            // Reached only for a class matching none of the 31 branches. The exception comes from
            // RealmProxyMediator, and nothing has been written by then.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    // Maps each model's field names to its column keys in the given schema.
    @Override
    public final io.realm.internal.ColumnInfo createColumnInfo(Class modelClass, OsSchemaInfo info) {
        // A null class is rejected first, with the same message that getClazzImpl and newInstance
        // use.
        if (modelClass == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (modelClass.equals(roVolume.class)) {
            OsObjectSchemaInfo expectedInfo = n1_2.c;
            // In every branch the first constructor argument equals the number of addColumnDetails
            // calls that follow: here 3, for hash, firstTrackIndex and lastTrackIndex. A field
            // added to a model needs another call and a larger number together.
            m1_2 columnInfo = new m1_2(3, true);
            // The object schema is looked up by the simple class name, the same string
            // getSimpleClassNameImpl returns. Both names passed to addColumnDetails are the Java
            // field name, so the two always agree in this module.
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roVolume");
            // Each returned column key is stored in a field of the column info, starting at e. For
            // keyed classes, e is the primary-key column that copyOrUpdate and insert read.
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("firstTrackIndex", "firstTrackIndex", info1);
            columnInfo.g = columnInfo.addColumnDetails("lastTrackIndex", "lastTrackIndex", info1);
            return columnInfo;
        }
        if (modelClass.equals(roTrackQueue.class)) {
            OsObjectSchemaInfo schemaInfo = j1_2.schemaInfo;
            // roTrackQueue has five keys, e to i. e holds queueId, which copyOrUpdate and insert
            // use for the primary-key lookup.
            i1_2 columnInfo = new i1_2(5, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roTrackQueue");
            columnInfo.e = columnInfo.addColumnDetails("queueId", "queueId", info1);
            columnInfo.f = columnInfo.addColumnDetails("queueType", "queueType", info1);
            // sourcedTrackProducts is a list column. Its key, g, is the one the list code in
            // copyOrUpdate and insert opens.
            columnInfo.g = columnInfo.addColumnDetails("sourcedTrackProducts", "sourcedTrackProducts", info1);
            columnInfo.h = columnInfo.addColumnDetails("lastPlayedTrackProductIndex", "lastPlayedTrackProductIndex", info1);
            columnInfo.i = columnInfo.addColumnDetails("lastPlayedTrackProductProgress", "lastPlayedTrackProductProgress", info1);
            return columnInfo;
        }
        if (modelClass.equals(roTrackProductHistory.class)) {
            OsObjectSchemaInfo expectedInfo = h1_2.c;
            g1_2 columnInfo = new g1_2(5, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roTrackProductHistory");
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("trackProductId", "trackProductId", info1);
            columnInfo.g = columnInfo.addColumnDetails("lastPlayedDate", "lastPlayedDate", info1);
            columnInfo.h = columnInfo.addColumnDetails("isEpisode", "isEpisode", info1);
            columnInfo.i = columnInfo.addColumnDetails("isAudiobookChapter", "isAudiobookChapter", info1);
            return columnInfo;
        }
        if (modelClass.equals(roTrack.class)) {
            OsObjectSchemaInfo expectedInfo = l1_2.EXPECTED_OBJECT_SCHEMA_INFO;
            // roTrack has 36 fields, so the keys run from e to z and then from A to N. That is 22
            // lowercase and 14 uppercase names, adding up to the 36 passed to the constructor.
            k1_2 columnInfo = new k1_2(36, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roTrack");
            // trackId lands in e, the column the batch path of insertOrUpdate searches with
            // nativeFindFirstInt.
            columnInfo.e = columnInfo.addColumnDetails("trackId", "trackId", info1);
            columnInfo.f = columnInfo.addColumnDetails("playlistTrackId", "playlistTrackId", info1);
            columnInfo.g = columnInfo.addColumnDetails("songId", "songId", info1);
            columnInfo.h = columnInfo.addColumnDetails("isrc", "isrc", info1);
            columnInfo.i = columnInfo.addColumnDetails("releaseId", "releaseId", info1);
            columnInfo.j = columnInfo.addColumnDetails("artists", "artists", info1);
            columnInfo.k = columnInfo.addColumnDetails("artistTranslations", "artistTranslations", info1);
            columnInfo.l = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.m = columnInfo.addColumnDetails("originalCredit", "originalCredit", info1);
            columnInfo.n = columnInfo.addColumnDetails("isExplicit", "isExplicit", info1);
            columnInfo.o = columnInfo.addColumnDetails("trackNumber", "trackNumber", info1);
            columnInfo.p = columnInfo.addColumnDetails("trackNumberInVolume", "trackNumberInVolume", info1);
            columnInfo.q = columnInfo.addColumnDetails("volumeNumber", "volumeNumber", info1);
            columnInfo.r = columnInfo.addColumnDetails("releaseArtists", "releaseArtists", info1);
            columnInfo.s = columnInfo.addColumnDetails("sample", "sample", info1);
            columnInfo.t = columnInfo.addColumnDetails("isOnCompilation", "isOnCompilation", info1);
            columnInfo.u = columnInfo.addColumnDetails("releaseName", "releaseName", info1);
            columnInfo.v = columnInfo.addColumnDetails("allowDownload", "allowDownload", info1);
            columnInfo.w = columnInfo.addColumnDetails("allowStream", "allowStream", info1);
            columnInfo.x = columnInfo.addColumnDetails("duration", "duration", info1);
            columnInfo.y = columnInfo.addColumnDetails("image", "image", info1);
            columnInfo.z = columnInfo.addColumnDetails("hasLyrics", "hasLyrics", info1);
            columnInfo.A = columnInfo.addColumnDetails("hasChordChart", "hasChordChart", info1);
            // video is stored under B, the column the batch path writes with nativeSetLink or
            // clears with nativeNullifyLink.
            columnInfo.B = columnInfo.addColumnDetails("video", "video", info1);
            columnInfo.C = columnInfo.addColumnDetails("isVideo", "isVideo", info1);
            columnInfo.D = columnInfo.addColumnDetails("isKaraoke", "isKaraoke", info1);
            columnInfo.E = columnInfo.addColumnDetails("vote", "vote", info1);
            columnInfo.F = columnInfo.addColumnDetails("pluginMetadata", "pluginMetadata", info1);
            columnInfo.G = columnInfo.addColumnDetails("translations", "translations", info1);
            columnInfo.H = columnInfo.addColumnDetails("descriptions", "descriptions", info1);
            columnInfo.I = columnInfo.addColumnDetails("position", "position", info1);
            columnInfo.J = columnInfo.addColumnDetails("cuePoints", "cuePoints", info1);
            columnInfo.K = columnInfo.addColumnDetails("isBlockchain", "isBlockchain", info1);
            columnInfo.L = columnInfo.addColumnDetails("hasClosedCaptions", "hasClosedCaptions", info1);
            columnInfo.M = columnInfo.addColumnDetails("lyricFindId", "lyricFindId", info1);
            columnInfo.N = columnInfo.addColumnDetails("closedCaptionsLanguages", "closedCaptionsLanguages", info1);
            return columnInfo;
        }
        if (modelClass.equals(roStation.class)) {
            OsObjectSchemaInfo schemaInfo = e1_2.schemaInfo;
            // roStation has eleven keys, e stationId through o contentTier, with g to k holding
            // its five list columns.
            d1_2 columnInfo = new d1_2(11, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roStation");
            columnInfo.e = columnInfo.addColumnDetails("stationId", "stationId", info1);
            columnInfo.f = columnInfo.addColumnDetails("stationType", "stationType", info1);
            columnInfo.g = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.h = columnInfo.addColumnDetails("description", "description", info1);
            columnInfo.i = columnInfo.addColumnDetails("coverImage", "coverImage", info1);
            columnInfo.j = columnInfo.addColumnDetails("bannerImage", "bannerImage", info1);
            columnInfo.k = columnInfo.addColumnDetails("alternateImage", "alternateImage", info1);
            columnInfo.l = columnInfo.addColumnDetails("bannerUrl", "bannerUrl", info1);
            columnInfo.m = columnInfo.addColumnDetails("isActive", "isActive", info1);
            columnInfo.n = columnInfo.addColumnDetails("playUrl", "playUrl", info1);
            columnInfo.o = columnInfo.addColumnDetails("contentTier", "contentTier", info1);
            return columnInfo;
        }
        if (modelClass.equals(roSourcedTrackProduct.class)) {
            OsObjectSchemaInfo expectedInfo = c1_2.c;
            // roSourcedTrackProduct has seven keys. e is hash, which the batch path of
            // insertOrUpdate uses as the primary key.
            b1_2 columnInfo = new b1_2(7, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roSourcedTrackProduct");
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("sourceId", "sourceId", info1);
            columnInfo.g = columnInfo.addColumnDetails("sourceType", "sourceType", info1);
            columnInfo.h = columnInfo.addColumnDetails("fromSystem", "fromSystem", info1);
            columnInfo.i = columnInfo.addColumnDetails("trackProductId", "trackProductId", info1);
            columnInfo.j = columnInfo.addColumnDetails("isEpisode", "isEpisode", info1);
            columnInfo.k = columnInfo.addColumnDetails("isAudiobookChapter", "isAudiobookChapter", info1);
            return columnInfo;
        }
        if (modelClass.equals(roSkip.class)) {
            OsObjectSchemaInfo expectedInfo = a1_2.c;
            // roSkip registers its only column in one expression, fetching the object schema
            // inline. The count 1 matches that single call.
            Z0_2 columnInfo = new Z0_2(1, true);
            columnInfo.e = columnInfo.addColumnDetails("timestamp", "timestamp", info.getObjectSchemaInfo("roSkip"));
            return columnInfo;
        }
        if (modelClass.equals(roRelease.class)) {
            OsObjectSchemaInfo schemaInfo = Y0_2.expectedObjectSchemaInfo;
            // roRelease has 24 keys, e through z followed by A and B.
            X0_2 columnInfo = new X0_2(24, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roRelease");
            columnInfo.e = columnInfo.addColumnDetails("releaseId", "releaseId", info1);
            columnInfo.f = columnInfo.addColumnDetails("albumId", "albumId", info1);
            columnInfo.g = columnInfo.addColumnDetails("upc", "upc", info1);
            columnInfo.h = columnInfo.addColumnDetails("artists", "artists", info1);
            columnInfo.i = columnInfo.addColumnDetails("artistTranslations", "artistTranslations", info1);
            columnInfo.j = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.k = columnInfo.addColumnDetails("isExplicit", "isExplicit", info1);
            columnInfo.l = columnInfo.addColumnDetails("numberOfVolumes", "numberOfVolumes", info1);
            columnInfo.m = columnInfo.addColumnDetails("trackIds", "trackIds", info1);
            columnInfo.n = columnInfo.addColumnDetails("duration", "duration", info1);
            columnInfo.o = columnInfo.addColumnDetails("volumes", "volumes", info1);
            columnInfo.p = columnInfo.addColumnDetails("image", "image", info1);
            columnInfo.q = columnInfo.addColumnDetails("webPath", "webPath", info1);
            columnInfo.r = columnInfo.addColumnDetails("copyRight", "copyRight", info1);
            columnInfo.s = columnInfo.addColumnDetails("label", "label", info1);
            columnInfo.t = columnInfo.addColumnDetails("originalReleaseDate", "originalReleaseDate", info1);
            columnInfo.u = columnInfo.addColumnDetails("physicalReleaseDate", "physicalReleaseDate", info1);
            columnInfo.v = columnInfo.addColumnDetails("digitalReleaseDate", "digitalReleaseDate", info1);
            columnInfo.w = columnInfo.addColumnDetails("saleAvailabilityDateTime", "saleAvailabilityDateTime", info1);
            columnInfo.x = columnInfo.addColumnDetails("streamAvailabilityDateTime", "streamAvailabilityDateTime", info1);
            columnInfo.y = columnInfo.addColumnDetails("allowDownload", "allowDownload", info1);
            columnInfo.z = columnInfo.addColumnDetails("allowStream", "allowStream", info1);
            columnInfo.A = columnInfo.addColumnDetails("translations", "translations", info1);
            columnInfo.B = columnInfo.addColumnDetails("isBlockchain", "isBlockchain", info1);
            return columnInfo;
        }
        if (modelClass.equals(roProductPlaybackInfo.class)) {
            OsObjectSchemaInfo expectedInfo = U0_2.c;
            // roProductPlaybackInfo has four keys; e is productId, the key both the inline copy
            // and the batch path search on.
            T0_2 columnInfo = new T0_2(4, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roProductPlaybackInfo");
            columnInfo.e = columnInfo.addColumnDetails("productId", "productId", info1);
            columnInfo.f = columnInfo.addColumnDetails("productType", "productType", info1);
            columnInfo.g = columnInfo.addColumnDetails("lastPlayedTrackProductId", "lastPlayedTrackProductId", info1);
            columnInfo.h = columnInfo.addColumnDetails("lastPlayedTrackProductProgress", "lastPlayedTrackProductProgress", info1);
            return columnInfo;
        }
        if (modelClass.equals(roProductHistory.class)) {
            OsObjectSchemaInfo expectedInfo = S0_2.c;
            // roProductHistory has four keys, with hash in e as the primary key.
            R0_2 columnInfo = new R0_2(4, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roProductHistory");
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("productId", "productId", info1);
            columnInfo.g = columnInfo.addColumnDetails("productType", "productType", info1);
            columnInfo.h = columnInfo.addColumnDetails("lastPlayedDate", "lastPlayedDate", info1);
            return columnInfo;
        }
        if (modelClass.equals(roProduct.class)) {
            OsObjectSchemaInfo schemaInfo = W0_2.schemaInfo;
            // roProduct has eight keys. trackProductIds, in k, is the value list that insert fills
            // with boxed integers.
            V0_2 columnInfo = new V0_2(8, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roProduct");
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("productId", "productId", info1);
            columnInfo.g = columnInfo.addColumnDetails("productType", "productType", info1);
            columnInfo.h = columnInfo.addColumnDetails("lastPlayedDate", "lastPlayedDate", info1);
            columnInfo.i = columnInfo.addColumnDetails("lastSyncDate", "lastSyncDate", info1);
            columnInfo.j = columnInfo.addColumnDetails("addedDate", "addedDate", info1);
            columnInfo.k = columnInfo.addColumnDetails("trackProductIds", "trackProductIds", info1);
            columnInfo.l = columnInfo.addColumnDetails("isFullyDownloaded", "isFullyDownloaded", info1);
            return columnInfo;
        }
        if (modelClass.equals(roPodcastHostInfo.class)) {
            OsObjectSchemaInfo schemaInfo = O0_2.schemaInfo;
            // roPodcastHostInfo has four keys, id, name, role and image.
            N0_2 columnInfo = new N0_2(4, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roPodcastHostInfo");
            columnInfo.e = columnInfo.addColumnDetails("id", "id", info1);
            columnInfo.f = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.g = columnInfo.addColumnDetails("role", "role", info1);
            columnInfo.h = columnInfo.addColumnDetails("image", "image", info1);
            return columnInfo;
        }
        if (modelClass.equals(roPodcast.class)) {
            OsObjectSchemaInfo classInfo = Q0_2.e;
            // roPodcast has twelve keys. hosts (o) and episodes (p) are the two list columns
            // written by insert.
            P0_2 columnInfo = new P0_2(12, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roPodcast");
            columnInfo.e = columnInfo.addColumnDetails("podcastId", "podcastId", info1);
            columnInfo.f = columnInfo.addColumnDetails("title", "title", info1);
            columnInfo.g = columnInfo.addColumnDetails("description", "description", info1);
            columnInfo.h = columnInfo.addColumnDetails("language", "language", info1);
            columnInfo.i = columnInfo.addColumnDetails("image", "image", info1);
            columnInfo.j = columnInfo.addColumnDetails("isExplicit", "isExplicit", info1);
            columnInfo.k = columnInfo.addColumnDetails("priority", "priority", info1);
            columnInfo.l = columnInfo.addColumnDetails("seriesCount", "seriesCount", info1);
            columnInfo.m = columnInfo.addColumnDetails("episodeCount", "episodeCount", info1);
            columnInfo.n = columnInfo.addColumnDetails("duration", "duration", info1);
            columnInfo.o = columnInfo.addColumnDetails("hosts", "hosts", info1);
            columnInfo.p = columnInfo.addColumnDetails("episodes", "episodes", info1);
            return columnInfo;
        }
        if (modelClass.equals(roPluginMetadata.class)) {
            OsObjectSchemaInfo expectedInfo = M0_2.c;
            // roPluginMetadata has two keys, type and value, and no primary key.
            L0_2 columnInfo = new L0_2(2, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roPluginMetadata");
            columnInfo.e = columnInfo.addColumnDetails("type", "type", info1);
            columnInfo.f = columnInfo.addColumnDetails("value", "value", info1);
            return columnInfo;
        }
        if (modelClass.equals(roPlaylistTrack.class)) {
            OsObjectSchemaInfo expectedInfo = K0_2.c;
            // roPlaylistTrack has two keys, trackId and playlistTrackId.
            J0_2 columnInfo = new J0_2(2, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roPlaylistTrack");
            columnInfo.e = columnInfo.addColumnDetails("trackId", "trackId", info1);
            columnInfo.f = columnInfo.addColumnDetails("playlistTrackId", "playlistTrackId", info1);
            return columnInfo;
        }
        if (modelClass.equals(roPlaylist.class)) {
            OsObjectSchemaInfo expectedInfo = I0_2.expectedObjectSchemaInfo;
            // roPlaylist has 17 keys, e playlistId through u contentTier, matching the columns the
            // inline insert path writes.
            H0_2 columnInfo = new H0_2(17, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roPlaylist");
            columnInfo.e = columnInfo.addColumnDetails("playlistId", "playlistId", info1);
            columnInfo.f = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.g = columnInfo.addColumnDetails("description", "description", info1);
            columnInfo.h = columnInfo.addColumnDetails("creatorId", "creatorId", info1);
            columnInfo.i = columnInfo.addColumnDetails("creatorName", "creatorName", info1);
            columnInfo.j = columnInfo.addColumnDetails("creatorImage", "creatorImage", info1);
            columnInfo.k = columnInfo.addColumnDetails("trackCount", "trackCount", info1);
            columnInfo.l = columnInfo.addColumnDetails("publicTrackCount", "publicTrackCount", info1);
            columnInfo.m = columnInfo.addColumnDetails("duration", "duration", info1);
            columnInfo.n = columnInfo.addColumnDetails("createDate", "createDate", info1);
            columnInfo.o = columnInfo.addColumnDetails("updateDate", "updateDate", info1);
            columnInfo.p = columnInfo.addColumnDetails("trackIds", "trackIds", info1);
            columnInfo.q = columnInfo.addColumnDetails("coverImage", "coverImage", info1);
            columnInfo.r = columnInfo.addColumnDetails("isVideo", "isVideo", info1);
            columnInfo.s = columnInfo.addColumnDetails("isPublic", "isPublic", info1);
            columnInfo.t = columnInfo.addColumnDetails("isDynamic", "isDynamic", info1);
            columnInfo.u = columnInfo.addColumnDetails("contentTier", "contentTier", info1);
            return columnInfo;
        }
        if (modelClass.equals(roPlaybackState.class)) {
            OsObjectSchemaInfo expectedInfo = G0_2.c;
            // roPlaybackState has ten keys. None of them acts as a primary key, since the class is
            // not in hasPrimaryKeyImpl.
            F0_2 columnInfo = new F0_2(10, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roPlaybackState");
            columnInfo.e = columnInfo.addColumnDetails("trackId", "trackId", info1);
            columnInfo.f = columnInfo.addColumnDetails("state", "state", info1);
            columnInfo.g = columnInfo.addColumnDetails("fileSource", "fileSource", info1);
            columnInfo.h = columnInfo.addColumnDetails("elapsedSeconds", "elapsedSeconds", info1);
            columnInfo.i = columnInfo.addColumnDetails("source", "source", info1);
            columnInfo.j = columnInfo.addColumnDetails("sourceId", "sourceId", info1);
            columnInfo.k = columnInfo.addColumnDetails("timestamp", "timestamp", info1);
            columnInfo.l = columnInfo.addColumnDetails("guid", "guid", info1);
            columnInfo.m = columnInfo.addColumnDetails("audioQuality", "audioQuality", info1);
            columnInfo.n = columnInfo.addColumnDetails("playerType", "playerType", info1);
            return columnInfo;
        }
        if (modelClass.equals(roPlay.class)) {
            OsObjectSchemaInfo expectedInfo = E0_2.c;
            // roPlay, like roSkip, has a single timestamp column registered in one expression.
            D0_2 columnInfo = new D0_2(1, true);
            columnInfo.e = columnInfo.addColumnDetails("timestamp", "timestamp", info.getObjectSchemaInfo("roPlay"));
            return columnInfo;
        }
        if (modelClass.equals(roLocalisedString.class)) {
            OsObjectSchemaInfo expectedInfo = C0_2.c;
            // roLocalisedString has three keys, hash, language and value.
            B0_2 columnInfo = new B0_2(3, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roLocalisedString");
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("language", "language", info1);
            columnInfo.g = columnInfo.addColumnDetails("value", "value", info1);
            return columnInfo;
        }
        if (modelClass.equals(roLabel.class)) {
            OsObjectSchemaInfo expectedInfo = A0_2.c;
            // roLabel has three keys, hash, id and name.
            z0_2 columnInfo = new z0_2(3, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roLabel");
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("id", "id", info1);
            columnInfo.g = columnInfo.addColumnDetails("name", "name", info1);
            return columnInfo;
        }
        if (modelClass.equals(roEpisodePlayedHistory.class)) {
            OsObjectSchemaInfo expectedInfo = w0_2.c;
            // roEpisodePlayedHistory has three keys. episodeId, in e, is what insert uses as the
            // primary key.
            v0_2 columnInfo = new v0_2(3, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roEpisodePlayedHistory");
            columnInfo.e = columnInfo.addColumnDetails("episodeId", "episodeId", info1);
            columnInfo.f = columnInfo.addColumnDetails("elapsedTime", "elapsedTime", info1);
            columnInfo.g = columnInfo.addColumnDetails("isFinished", "isFinished", info1);
            return columnInfo;
        }
        if (modelClass.equals(roEpisode.class)) {
            OsObjectSchemaInfo expectedInfo = y0_2.expectedObjectSchemaInfo;
            // roEpisode has twelve keys, e episodeId through p allowStream. The strings must equal
            // the stored column names exactly, so each is kept as written.
            x0_2 columnInfo = new x0_2(12, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roEpisode");
            columnInfo.e = columnInfo.addColumnDetails("episodeId", "episodeId", info1);
            columnInfo.f = columnInfo.addColumnDetails("podcastId", "podcastId", info1);
            columnInfo.g = columnInfo.addColumnDetails("title", "title", info1);
            columnInfo.h = columnInfo.addColumnDetails("description", "description", info1);
            columnInfo.i = columnInfo.addColumnDetails("duration", "duration", info1);
            columnInfo.j = columnInfo.addColumnDetails("series", "series", info1);
            columnInfo.k = columnInfo.addColumnDetails("episideNumber", "episideNumber", info1);
            columnInfo.l = columnInfo.addColumnDetails("isExplicit", "isExplicit", info1);
            columnInfo.m = columnInfo.addColumnDetails("releaseDate", "releaseDate", info1);
            columnInfo.n = columnInfo.addColumnDetails("image", "image", info1);
            columnInfo.o = columnInfo.addColumnDetails("hosts", "hosts", info1);
            columnInfo.p = columnInfo.addColumnDetails("allowStream", "allowStream", info1);
            return columnInfo;
        }
        if (modelClass.equals(roAudiobookReadHistory.class)) {
            OsObjectSchemaInfo expectedInfo = s0_2.c;
            // roAudiobookReadHistory has four keys, with audiobookId in e as the primary key used
            // by insert.
            r0_2 columnInfo = new r0_2(4, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roAudiobookReadHistory");
            columnInfo.e = columnInfo.addColumnDetails("audiobookId", "audiobookId", info1);
            columnInfo.f = columnInfo.addColumnDetails("totalElapsedTime", "totalElapsedTime", info1);
            columnInfo.g = columnInfo.addColumnDetails("totalTime", "totalTime", info1);
            columnInfo.h = columnInfo.addColumnDetails("isFinished", "isFinished", info1);
            return columnInfo;
        }
        if (modelClass.equals(roAudiobookChapterReadHistory.class)) {
            OsObjectSchemaInfo expectedInfo = o0_2.c;
            // roAudiobookChapterReadHistory has five keys, with audiobookChapterId in e as the
            // primary key.
            n0_2 columnInfo = new n0_2(5, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roAudiobookChapterReadHistory");
            columnInfo.e = columnInfo.addColumnDetails("audiobookChapterId", "audiobookChapterId", info1);
            columnInfo.f = columnInfo.addColumnDetails("audiobookId", "audiobookId", info1);
            columnInfo.g = columnInfo.addColumnDetails("elapsedTime", "elapsedTime", info1);
            columnInfo.h = columnInfo.addColumnDetails("duration", "duration", info1);
            columnInfo.i = columnInfo.addColumnDetails("isPlayed", "isPlayed", info1);
            return columnInfo;
        }
        if (modelClass.equals(roAudiobookChapter.class)) {
            OsObjectSchemaInfo expectedInfo = AudiobookChapterRealmProxy.expectedObjectSchemaInfo;
            // roAudiobookChapter has 13 keys, e through q. authors, in p, is its list column.
            p0 columnInfo = new p0(13, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roAudiobookChapter");
            columnInfo.e = columnInfo.addColumnDetails("audiobookChapterId", "audiobookChapterId", info1);
            columnInfo.f = columnInfo.addColumnDetails("audiobookId", "audiobookId", info1);
            columnInfo.g = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.h = columnInfo.addColumnDetails("description", "description", info1);
            columnInfo.i = columnInfo.addColumnDetails("ownerId", "ownerId", info1);
            columnInfo.j = columnInfo.addColumnDetails("isrc", "isrc", info1);
            columnInfo.k = columnInfo.addColumnDetails("chapterNumber", "chapterNumber", info1);
            columnInfo.l = columnInfo.addColumnDetails("duration", "duration", info1);
            columnInfo.m = columnInfo.addColumnDetails("releaseDate", "releaseDate", info1);
            columnInfo.n = columnInfo.addColumnDetails("isExplicit", "isExplicit", info1);
            columnInfo.o = columnInfo.addColumnDetails("image", "image", info1);
            columnInfo.p = columnInfo.addColumnDetails("authors", "authors", info1);
            columnInfo.q = columnInfo.addColumnDetails("allowStream", "allowStream", info1);
            return columnInfo;
        }
        if (modelClass.equals(roAudiobookAuthor.class)) {
            OsObjectSchemaInfo schemaInfo = m0.expectedObjectSchemaInfo;
            // roAudiobookAuthor has four keys, starting with audiobookAuthorId.
            l0_2 columnInfo = new l0_2(4, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roAudiobookAuthor");
            columnInfo.e = columnInfo.addColumnDetails("audiobookAuthorId", "audiobookAuthorId", info1);
            columnInfo.f = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.g = columnInfo.addColumnDetails("role", "role", info1);
            columnInfo.h = columnInfo.addColumnDetails("image", "image", info1);
            return columnInfo;
        }
        if (modelClass.equals(roAudiobook.class)) {
            OsObjectSchemaInfo schemaInfo = u0_2.schemaInfo;
            // roAudiobook has twelve keys, e through p, ending with the authors list.
            t0 columnInfo = new t0(12, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roAudiobook");
            columnInfo.e = columnInfo.addColumnDetails("audiobookId", "audiobookId", info1);
            columnInfo.f = columnInfo.addColumnDetails("title", "title", info1);
            columnInfo.g = columnInfo.addColumnDetails("description", "description", info1);
            columnInfo.h = columnInfo.addColumnDetails("ownerId", "ownerId", info1);
            columnInfo.i = columnInfo.addColumnDetails("upc", "upc", info1);
            columnInfo.j = columnInfo.addColumnDetails("totalChapters", "totalChapters", info1);
            columnInfo.k = columnInfo.addColumnDetails("contentLanguage", "contentLanguage", info1);
            columnInfo.l = columnInfo.addColumnDetails("releaseDate", "releaseDate", info1);
            columnInfo.m = columnInfo.addColumnDetails("isExplicit", "isExplicit", info1);
            columnInfo.n = columnInfo.addColumnDetails("image", "image", info1);
            columnInfo.o = columnInfo.addColumnDetails("duration", "duration", info1);
            columnInfo.p = columnInfo.addColumnDetails("authors", "authors", info1);
            return columnInfo;
        }
        if (modelClass.equals(roArtistInfo.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = i0_2.d;
            // roArtistInfo has three keys, artistId, name and translations.
            h0_2 columnInfo = new h0_2(3, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roArtistInfo");
            columnInfo.e = columnInfo.addColumnDetails("artistId", "artistId", info1);
            columnInfo.f = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.g = columnInfo.addColumnDetails("translations", "translations", info1);
            return columnInfo;
        }
        if (modelClass.equals(roArtist.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = k0_2.expectedObjectSchemaInfo;
            // roArtist has four keys, artistId, name, image and translations.
            j0_2 columnInfo = new j0_2(4, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roArtist");
            columnInfo.e = columnInfo.addColumnDetails("artistId", "artistId", info1);
            columnInfo.f = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.g = columnInfo.addColumnDetails("image", "image", info1);
            columnInfo.h = columnInfo.addColumnDetails("translations", "translations", info1);
            return columnInfo;
        }
        if (modelClass.equals(roAlbum.class)) {
            OsObjectSchemaInfo expectedInfo = roAlbumRealmProxy.expectedObjectSchemaInfo;
            // roAlbum has seven keys, including the primaryRelease link and the releaseIds value
            // list.
            f0_2 columnInfo = new f0_2(7, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roAlbum");
            columnInfo.e = columnInfo.addColumnDetails("albumId", "albumId", info1);
            columnInfo.f = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.g = columnInfo.addColumnDetails("artists", "artists", info1);
            columnInfo.h = columnInfo.addColumnDetails("artistTranslations", "artistTranslations", info1);
            columnInfo.i = columnInfo.addColumnDetails("primaryRelease", "primaryRelease", info1);
            columnInfo.j = columnInfo.addColumnDetails("releaseIds", "releaseIds", info1);
            columnInfo.k = columnInfo.addColumnDetails("translations", "translations", info1);
            return columnInfo;
        }
        if (modelClass.equals(roAlarm.class)) {
            OsObjectSchemaInfo expectedInfo = e0_2.expectedObjectSchemaInfo;
            // roAlarm has six keys, alarmId through isSwitchedOn.
            d0_2 columnInfo = new d0_2(6, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roAlarm");
            columnInfo.e = columnInfo.addColumnDetails("alarmId", "alarmId", info1);
            columnInfo.f = columnInfo.addColumnDetails("ringTime", "ringTime", info1);
            columnInfo.g = columnInfo.addColumnDetails("ringToneName", "ringToneName", info1);
            columnInfo.h = columnInfo.addColumnDetails("ringToneUrl", "ringToneUrl", info1);
            columnInfo.i = columnInfo.addColumnDetails("sampleFile", "sampleFile", info1);
            columnInfo.j = columnInfo.addColumnDetails("isSwitchedOn", "isSwitchedOn", info1);
            return columnInfo;
        }
        // Reached for a class matching none of the 31 branches above.
        throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(modelClass);
    }

    // Builds a standalone copy of a managed object, reusing copies already held in the cache map.
    @Override
    public final RealmModel createDetachedCopy(RealmModel realmObject, int maxDepth, HashMap map) {
        // realmObject is expected to be a managed proxy. Its superclass is taken as the model
        // class, and the inline branches read realmGet$proxyState from it.
        Class superclass = realmObject.getClass().getSuperclass();
        boolean equals = superclass.equals(roVolume.class);
        // i is declared once and starts at 0. Each branch uses it in at most one loop, always the
        // last loop of that branch, and other loops count with i1, because i is never reset.
        int i = 0;
        if (equals) {
            // Delegated branches pass depth 0 for the object asked for. Objects reached through
            // lists or links are passed with 1.
            return (RealmModel) superclass.cast(n1_2.d((roVolume) realmObject, 0, map));
        }
        if (superclass.equals(roTrackQueue.class)) {
            roTrackQueue queue = (roTrackQueue) realmObject;
            OsObjectSchemaInfo schemaInfo = j1_2.schemaInfo;
            // map keys are the managed source objects. Values are CacheData pairing a number (read
            // as minDepth) with the standalone copy made for that source.
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(queue);
            roTrackQueue queue1;
            if (cacheData == null) {
                queue1 = new roTrackQueue();
                // A new entry is stored with 0 before any field is copied. A path that returns to
                // this queue during the copy therefore gets the same copy object, even though it
                // is still being filled.
                map.put(queue, new RealmObjectProxy.CacheData(0, queue1));
            } else {
                // An entry whose number is 0 or below is returned untouched. An entry above 0
                // keeps its copy object, has its number set to 0 and every field is written again
                // from the source.
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    queue1 = (roTrackQueue) cachedObject;
                    return (RealmModel) superclass.cast(queue1);
                }
                queue1 = (roTrackQueue) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) queue).realmGet$proxyState().realm;
            queue1.realmSet$queueId(queue.realmGet$queueId());
            queue1.realmSet$queueType(queue.realmGet$queueType());
            // The copy receives a fresh unmanaged RealmList before the list is filled. Each
            // element becomes c1_2.d of the managed element at depth 1, sharing map with this
            // call.
            RealmList sourcedTrackProducts = queue.realmGet$sourcedTrackProducts();
            RealmList sourcedTrackProductsCopy = new RealmList();
            queue1.realmSet$sourcedTrackProducts(sourcedTrackProductsCopy);
            int size = sourcedTrackProducts.size();
            for (; i < size; i++) {
                sourcedTrackProductsCopy.add(c1_2.d((roSourcedTrackProduct) sourcedTrackProducts.get(i), 1, map));
            }
            queue1.realmSet$lastPlayedTrackProductIndex(queue.realmGet$lastPlayedTrackProductIndex());
            queue1.realmSet$lastPlayedTrackProductProgress(queue.realmGet$lastPlayedTrackProductProgress());
            return (RealmModel) superclass.cast(queue1);
        }
        if (superclass.equals(roTrackProductHistory.class)) {
            // roTrackProductHistory has only scalar fields, so the copy is complete after five
            // setter calls and nothing else is added to map.
            roTrackProductHistory history = (roTrackProductHistory) realmObject;
            OsObjectSchemaInfo schemaInfo = h1_2.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(history);
            roTrackProductHistory history1;
            if (cacheData == null) {
                history1 = new roTrackProductHistory();
                map.put(history, new RealmObjectProxy.CacheData(0, history1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    history1 = (roTrackProductHistory) cachedObject;
                    return (RealmModel) superclass.cast(history1);
                }
                history1 = (roTrackProductHistory) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) history).realmGet$proxyState().realm;
            history1.realmSet$hash(history.realmGet$hash());
            history1.realmSet$trackProductId(history.realmGet$trackProductId());
            history1.realmSet$lastPlayedDate(history.realmGet$lastPlayedDate());
            history1.realmSet$isEpisode(history.realmGet$isEpisode());
            history1.realmSet$isAudiobookChapter(history.realmGet$isAudiobookChapter());
            return (RealmModel) superclass.cast(history1);
        }
        if (superclass.equals(roTrack.class)) {
            return (RealmModel) superclass.cast(l1_2.createDetachedCopy((roTrack) realmObject, 0, map));
        }
        if (superclass.equals(roStation.class)) {
            // Of the five localised-string lists, four count with i1 and only alternateImages, the
            // last one, uses the shared i.
            roStation stationSource = (roStation) realmObject;
            OsObjectSchemaInfo schemaInfo = e1_2.schemaInfo;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(stationSource);
            roStation station;
            if (cacheData == null) {
                station = new roStation();
                map.put(stationSource, new RealmObjectProxy.CacheData(0, station));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    station = (roStation) cachedObject;
                    return (RealmModel) superclass.cast(station);
                }
                station = (roStation) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) stationSource).realmGet$proxyState().realm;
            station.realmSet$stationId(stationSource.realmGet$stationId());
            station.realmSet$stationType(stationSource.realmGet$stationType());
            RealmList names = stationSource.realmGet$name();
            RealmList namesCopy = new RealmList();
            station.realmSet$name(namesCopy);
            int size = names.size();
            for (int i1 = 0; i1 < size; i1++) {
                // Each name becomes C0_2.d at depth 1 with the shared map. The same managed string
                // reached through two lists can therefore be answered from the map.
                namesCopy.add(C0_2.d((roLocalisedString) names.get(i1), 1, map));
            }
            RealmList descriptions = stationSource.realmGet$description();
            RealmList descriptionsCopy = new RealmList();
            station.realmSet$description(descriptionsCopy);
            int size1 = descriptions.size();
            for (int i1 = 0; i1 < size1; i1++) {
                descriptionsCopy.add(C0_2.d((roLocalisedString) descriptions.get(i1), 1, map));
            }
            RealmList coverImages = stationSource.realmGet$coverImage();
            RealmList coverImagesCopy = new RealmList();
            station.realmSet$coverImage(coverImagesCopy);
            int size2 = coverImages.size();
            for (int i1 = 0; i1 < size2; i1++) {
                coverImagesCopy.add(C0_2.d((roLocalisedString) coverImages.get(i1), 1, map));
            }
            RealmList bannerImages = stationSource.realmGet$bannerImage();
            RealmList bannerImagesCopy = new RealmList();
            station.realmSet$bannerImage(bannerImagesCopy);
            int size3 = bannerImages.size();
            for (int i1 = 0; i1 < size3; i1++) {
                bannerImagesCopy.add(C0_2.d((roLocalisedString) bannerImages.get(i1), 1, map));
            }
            RealmList alternateImages = stationSource.realmGet$alternateImage();
            RealmList alternateImagesCopy = new RealmList();
            station.realmSet$alternateImage(alternateImagesCopy);
            int size4 = alternateImages.size();
            for (; i < size4; i++) {
                alternateImagesCopy.add(C0_2.d((roLocalisedString) alternateImages.get(i), 1, map));
            }
            station.realmSet$bannerUrl(stationSource.realmGet$bannerUrl());
            station.realmSet$isActive(stationSource.realmGet$isActive());
            station.realmSet$playUrl(stationSource.realmGet$playUrl());
            station.realmSet$contentTier(stationSource.realmGet$contentTier());
            return (RealmModel) superclass.cast(station);
        }
        if (superclass.equals(roSourcedTrackProduct.class)) {
            return (RealmModel) superclass.cast(c1_2.d((roSourcedTrackProduct) realmObject, 0, map));
        }
        if (superclass.equals(roSkip.class)) {
            // Same decisions as the other inline branches, arranged as nested ifs. A new entry
            // copies the timestamp; a number at 0 or below returns the cached copy; a number above
            // 0 resets it to 0 and copies the timestamp again.
            roSkip skip = (roSkip) realmObject;
            OsObjectSchemaInfo schemaInfo = a1_2.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(skip);
            roSkip skip1;
            if (cacheData == null) {
                skip1 = new roSkip();
                map.put(skip, new RealmObjectProxy.CacheData(0, skip1));
                Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) skip).realmGet$proxyState().realm;
                skip1.realmSet$timestamp(skip.realmGet$timestamp());
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    skip1 = (roSkip) cachedObject;
                } else {
                    skip1 = (roSkip) cachedObject;
                    cacheData.a = 0;
                    Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) skip).realmGet$proxyState().realm;
                    skip1.realmSet$timestamp(skip.realmGet$timestamp());
                }
            }
            return (RealmModel) superclass.cast(skip1);
        }
        if (superclass.equals(roRelease.class)) {
            return (RealmModel) superclass.cast(Y0_2.createDetachedCopy((roRelease) realmObject, 0, map));
        }
        if (superclass.equals(roProductPlaybackInfo.class)) {
            // roProductPlaybackInfo has four scalar fields and no lists, so only its own map entry
            // is involved.
            roProductPlaybackInfo info = (roProductPlaybackInfo) realmObject;
            OsObjectSchemaInfo schemaInfo = U0_2.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(info);
            roProductPlaybackInfo info1;
            if (cacheData == null) {
                info1 = new roProductPlaybackInfo();
                map.put(info, new RealmObjectProxy.CacheData(0, info1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    info1 = (roProductPlaybackInfo) cachedObject;
                    return (RealmModel) superclass.cast(info1);
                }
                info1 = (roProductPlaybackInfo) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) info).realmGet$proxyState().realm;
            info1.realmSet$productId(info.realmGet$productId());
            info1.realmSet$productType(info.realmGet$productType());
            info1.realmSet$lastPlayedTrackProductId(info.realmGet$lastPlayedTrackProductId());
            info1.realmSet$lastPlayedTrackProductProgress(info.realmGet$lastPlayedTrackProductProgress());
            return (RealmModel) superclass.cast(info1);
        }
        if (superclass.equals(roProductHistory.class)) {
            // roProductHistory copies hash, productId, productType and lastPlayedDate and nothing
            // else.
            roProductHistory history = (roProductHistory) realmObject;
            OsObjectSchemaInfo schemaInfo = S0_2.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(history);
            roProductHistory history1;
            if (cacheData == null) {
                history1 = new roProductHistory();
                map.put(history, new RealmObjectProxy.CacheData(0, history1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    history1 = (roProductHistory) cachedObject;
                    return (RealmModel) superclass.cast(history1);
                }
                history1 = (roProductHistory) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) history).realmGet$proxyState().realm;
            history1.realmSet$hash(history.realmGet$hash());
            history1.realmSet$productId(history.realmGet$productId());
            history1.realmSet$productType(history.realmGet$productType());
            history1.realmSet$lastPlayedDate(history.realmGet$lastPlayedDate());
            return (RealmModel) superclass.cast(history1);
        }
        if (superclass.equals(roProduct.class)) {
            // roProduct mixes scalar fields with the trackProductIds value list and has no object
            // lists.
            roProduct product = (roProduct) realmObject;
            OsObjectSchemaInfo schemaInfo = W0_2.schemaInfo;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(product);
            roProduct product1;
            if (cacheData == null) {
                product1 = new roProduct();
                map.put(product, new RealmObjectProxy.CacheData(0, product1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    product1 = (roProduct) cachedObject;
                    return (RealmModel) superclass.cast(product1);
                }
                product1 = (roProduct) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) product).realmGet$proxyState().realm;
            product1.realmSet$hash(product.realmGet$hash());
            product1.realmSet$productId(product.realmGet$productId());
            product1.realmSet$productType(product.realmGet$productType());
            product1.realmSet$lastPlayedDate(product.realmGet$lastPlayedDate());
            product1.realmSet$lastSyncDate(product.realmGet$lastSyncDate());
            product1.realmSet$addedDate(product.realmGet$addedDate());
            // trackProductIds holds plain values rather than model objects. The copy is a new
            // RealmList filled by addAll from the managed list, with no map lookups or depth.
            product1.realmSet$trackProductIds(new RealmList());
            product1.realmGet$trackProductIds().addAll(product.realmGet$trackProductIds());
            product1.realmSet$isFullyDownloaded(product.realmGet$isFullyDownloaded());
            return (RealmModel) superclass.cast(product1);
        }
        if (superclass.equals(roPodcastHostInfo.class)) {
            return (RealmModel) superclass.cast(O0_2.createDetachedCopy((roPodcastHostInfo) realmObject, 0, map));
        }
        if (superclass.equals(roPodcast.class)) {
            // roPodcast has two object lists: hosts are copied through O0_2.createDetachedCopy and
            // episodes through y0_2.createDetachedCopy, both at depth 1 with the shared map.
            roPodcast podcast = (roPodcast) realmObject;
            OsObjectSchemaInfo schemaInfo = Q0_2.e;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(podcast);
            roPodcast podcast1;
            if (cacheData == null) {
                podcast1 = new roPodcast();
                map.put(podcast, new RealmObjectProxy.CacheData(0, podcast1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    podcast1 = (roPodcast) cachedObject;
                    return (RealmModel) superclass.cast(podcast1);
                }
                podcast1 = (roPodcast) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) podcast).realmGet$proxyState().realm;
            podcast1.realmSet$podcastId(podcast.realmGet$podcastId());
            podcast1.realmSet$title(podcast.realmGet$title());
            podcast1.realmSet$description(podcast.realmGet$description());
            podcast1.realmSet$language(podcast.realmGet$language());
            podcast1.realmSet$image(podcast.realmGet$image());
            podcast1.realmSet$isExplicit(podcast.realmGet$isExplicit());
            podcast1.realmSet$priority(podcast.realmGet$priority());
            podcast1.realmSet$seriesCount(podcast.realmGet$seriesCount());
            podcast1.realmSet$episodeCount(podcast.realmGet$episodeCount());
            podcast1.realmSet$duration(podcast.realmGet$duration());
            RealmList hosts = podcast.realmGet$hosts();
            RealmList hostsCopy = new RealmList();
            podcast1.realmSet$hosts(hostsCopy);
            int size = hosts.size();
            for (int i1 = 0; i1 < size; i1++) {
                hostsCopy.add(O0_2.createDetachedCopy((roPodcastHostInfo) hosts.get(i1), 1, map));
            }
            RealmList episodes = podcast.realmGet$episodes();
            RealmList episodesCopy = new RealmList();
            podcast1.realmSet$episodes(episodesCopy);
            int size1 = episodes.size();
            for (; i < size1; i++) {
                episodesCopy.add(y0_2.createDetachedCopy((roEpisode) episodes.get(i), 1, map));
            }
            return (RealmModel) superclass.cast(podcast1);
        }
        if (superclass.equals(roPluginMetadata.class)) {
            return (RealmModel) superclass.cast(M0_2.d((roPluginMetadata) realmObject, 0, map));
        }
        if (superclass.equals(roPlaylistTrack.class)) {
            return (RealmModel) superclass.cast(K0_2.d((roPlaylistTrack) realmObject, 0, map));
        }
        if (superclass.equals(roPlaylist.class)) {
            // roPlaylist has three localised-string lists and trackIds. trackIds is a list of
            // roPlaylistTrack objects copied through K0_2.d, unlike roProduct's value list.
            roPlaylist playlist = (roPlaylist) realmObject;
            OsObjectSchemaInfo schemaInfo = I0_2.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(playlist);
            roPlaylist playlist1;
            if (cacheData == null) {
                playlist1 = new roPlaylist();
                map.put(playlist, new RealmObjectProxy.CacheData(0, playlist1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    playlist1 = (roPlaylist) cachedObject;
                    return (RealmModel) superclass.cast(playlist1);
                }
                playlist1 = (roPlaylist) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) playlist).realmGet$proxyState().realm;
            playlist1.realmSet$playlistId(playlist.realmGet$playlistId());
            RealmList names = playlist.realmGet$name();
            RealmList namesCopy = new RealmList();
            playlist1.realmSet$name(namesCopy);
            int size = names.size();
            for (int i1 = 0; i1 < size; i1++) {
                namesCopy.add(C0_2.d((roLocalisedString) names.get(i1), 1, map));
            }
            RealmList descriptions = playlist.realmGet$description();
            RealmList descriptionsCopy = new RealmList();
            playlist1.realmSet$description(descriptionsCopy);
            int size1 = descriptions.size();
            for (int i1 = 0; i1 < size1; i1++) {
                descriptionsCopy.add(C0_2.d((roLocalisedString) descriptions.get(i1), 1, map));
            }
            playlist1.realmSet$creatorId(playlist.realmGet$creatorId());
            playlist1.realmSet$creatorName(playlist.realmGet$creatorName());
            playlist1.realmSet$creatorImage(playlist.realmGet$creatorImage());
            playlist1.realmSet$trackCount(playlist.realmGet$trackCount());
            playlist1.realmSet$publicTrackCount(playlist.realmGet$publicTrackCount());
            playlist1.realmSet$duration(playlist.realmGet$duration());
            playlist1.realmSet$createDate(playlist.realmGet$createDate());
            playlist1.realmSet$updateDate(playlist.realmGet$updateDate());
            RealmList trackIds = playlist.realmGet$trackIds();
            RealmList trackIdsCopy = new RealmList();
            playlist1.realmSet$trackIds(trackIdsCopy);
            int size2 = trackIds.size();
            for (int i1 = 0; i1 < size2; i1++) {
                trackIdsCopy.add(K0_2.d((roPlaylistTrack) trackIds.get(i1), 1, map));
            }
            RealmList coverImages = playlist.realmGet$coverImage();
            RealmList coverImagesCopy = new RealmList();
            playlist1.realmSet$coverImage(coverImagesCopy);
            int size3 = coverImages.size();
            for (; i < size3; i++) {
                coverImagesCopy.add(C0_2.d((roLocalisedString) coverImages.get(i), 1, map));
            }
            playlist1.realmSet$isVideo(playlist.realmGet$isVideo());
            playlist1.realmSet$isPublic(playlist.realmGet$isPublic());
            playlist1.realmSet$isDynamic(playlist.realmGet$isDynamic());
            playlist1.realmSet$contentTier(playlist.realmGet$contentTier());
            return (RealmModel) superclass.cast(playlist1);
        }
        if (superclass.equals(roPlaybackState.class)) {
            // roPlaybackState copies ten scalar fields and holds no references to other objects.
            roPlaybackState state = (roPlaybackState) realmObject;
            OsObjectSchemaInfo schemaInfo = G0_2.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(state);
            roPlaybackState state1;
            if (cacheData == null) {
                state1 = new roPlaybackState();
                map.put(state, new RealmObjectProxy.CacheData(0, state1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    state1 = (roPlaybackState) cachedObject;
                    return (RealmModel) superclass.cast(state1);
                }
                state1 = (roPlaybackState) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) state).realmGet$proxyState().realm;
            state1.realmSet$trackId(state.realmGet$trackId());
            state1.realmSet$state(state.realmGet$state());
            state1.realmSet$fileSource(state.realmGet$fileSource());
            state1.realmSet$elapsedSeconds(state.realmGet$elapsedSeconds());
            state1.realmSet$source(state.realmGet$source());
            state1.realmSet$sourceId(state.realmGet$sourceId());
            state1.realmSet$timestamp(state.realmGet$timestamp());
            state1.realmSet$guid(state.realmGet$guid());
            state1.realmSet$audioQuality(state.realmGet$audioQuality());
            state1.realmSet$playerType(state.realmGet$playerType());
            return (RealmModel) superclass.cast(state1);
        }
        if (superclass.equals(roPlay.class)) {
            // Same nested layout as roSkip, with the single timestamp field.
            roPlay play = (roPlay) realmObject;
            OsObjectSchemaInfo schemaInfo = E0_2.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(play);
            roPlay play1;
            if (cacheData == null) {
                play1 = new roPlay();
                map.put(play, new RealmObjectProxy.CacheData(0, play1));
                Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) play).realmGet$proxyState().realm;
                play1.realmSet$timestamp(play.realmGet$timestamp());
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    play1 = (roPlay) cachedObject;
                } else {
                    play1 = (roPlay) cachedObject;
                    cacheData.a = 0;
                    Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) play).realmGet$proxyState().realm;
                    play1.realmSet$timestamp(play.realmGet$timestamp());
                }
            }
            return (RealmModel) superclass.cast(play1);
        }
        if (superclass.equals(roLocalisedString.class)) {
            return (RealmModel) superclass.cast(C0_2.d((roLocalisedString) realmObject, 0, map));
        }
        if (superclass.equals(roLabel.class)) {
            return (RealmModel) superclass.cast(A0_2.d((roLabel) realmObject, 0, map));
        }
        if (superclass.equals(roEpisodePlayedHistory.class)) {
            // roEpisodePlayedHistory copies episodeId, elapsedTime and isFinished.
            roEpisodePlayedHistory history = (roEpisodePlayedHistory) realmObject;
            OsObjectSchemaInfo schemaInfo = w0_2.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(history);
            roEpisodePlayedHistory history1;
            if (cacheData == null) {
                history1 = new roEpisodePlayedHistory();
                map.put(history, new RealmObjectProxy.CacheData(0, history1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    history1 = (roEpisodePlayedHistory) cachedObject;
                    return (RealmModel) superclass.cast(history1);
                }
                history1 = (roEpisodePlayedHistory) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) history).realmGet$proxyState().realm;
            history1.realmSet$episodeId(history.realmGet$episodeId());
            history1.realmSet$elapsedTime(history.realmGet$elapsedTime());
            history1.realmSet$isFinished(history.realmGet$isFinished());
            return (RealmModel) superclass.cast(history1);
        }
        if (superclass.equals(roEpisode.class)) {
            return (RealmModel) superclass.cast(y0_2.createDetachedCopy((roEpisode) realmObject, 0, map));
        }
        if (superclass.equals(roAudiobookReadHistory.class)) {
            // roAudiobookReadHistory copies four scalar fields.
            roAudiobookReadHistory history = (roAudiobookReadHistory) realmObject;
            OsObjectSchemaInfo schemaInfo = s0_2.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(history);
            roAudiobookReadHistory history1;
            if (cacheData == null) {
                history1 = new roAudiobookReadHistory();
                map.put(history, new RealmObjectProxy.CacheData(0, history1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    history1 = (roAudiobookReadHistory) cachedObject;
                    return (RealmModel) superclass.cast(history1);
                }
                history1 = (roAudiobookReadHistory) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) history).realmGet$proxyState().realm;
            history1.realmSet$audiobookId(history.realmGet$audiobookId());
            history1.realmSet$totalElapsedTime(history.realmGet$totalElapsedTime());
            history1.realmSet$totalTime(history.realmGet$totalTime());
            history1.realmSet$isFinished(history.realmGet$isFinished());
            return (RealmModel) superclass.cast(history1);
        }
        if (superclass.equals(roAudiobookChapterReadHistory.class)) {
            // roAudiobookChapterReadHistory copies five scalar fields.
            roAudiobookChapterReadHistory history = (roAudiobookChapterReadHistory) realmObject;
            OsObjectSchemaInfo schemaInfo = o0_2.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(history);
            roAudiobookChapterReadHistory history1;
            if (cacheData == null) {
                history1 = new roAudiobookChapterReadHistory();
                map.put(history, new RealmObjectProxy.CacheData(0, history1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    history1 = (roAudiobookChapterReadHistory) cachedObject;
                    return (RealmModel) superclass.cast(history1);
                }
                history1 = (roAudiobookChapterReadHistory) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) history).realmGet$proxyState().realm;
            history1.realmSet$audiobookChapterId(history.realmGet$audiobookChapterId());
            history1.realmSet$audiobookId(history.realmGet$audiobookId());
            history1.realmSet$elapsedTime(history.realmGet$elapsedTime());
            history1.realmSet$duration(history.realmGet$duration());
            history1.realmSet$isPlayed(history.realmGet$isPlayed());
            return (RealmModel) superclass.cast(history1);
        }
        if (superclass.equals(roAudiobookChapter.class)) {
            // roAudiobookChapter copies its scalar fields, then authors through
            // m0.createDetachedCopy at depth 1, then allowStream after the list.
            roAudiobookChapter chapter = (roAudiobookChapter) realmObject;
            OsObjectSchemaInfo schemaInfo = AudiobookChapterRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(chapter);
            roAudiobookChapter chapter1;
            if (cacheData == null) {
                chapter1 = new roAudiobookChapter();
                map.put(chapter, new RealmObjectProxy.CacheData(0, chapter1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    chapter1 = (roAudiobookChapter) cachedObject;
                    return (RealmModel) superclass.cast(chapter1);
                }
                chapter1 = (roAudiobookChapter) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) chapter).realmGet$proxyState().realm;
            chapter1.realmSet$audiobookChapterId(chapter.realmGet$audiobookChapterId());
            chapter1.realmSet$audiobookId(chapter.realmGet$audiobookId());
            chapter1.realmSet$name(chapter.realmGet$name());
            chapter1.realmSet$description(chapter.realmGet$description());
            chapter1.realmSet$ownerId(chapter.realmGet$ownerId());
            chapter1.realmSet$isrc(chapter.realmGet$isrc());
            chapter1.realmSet$chapterNumber(chapter.realmGet$chapterNumber());
            chapter1.realmSet$duration(chapter.realmGet$duration());
            chapter1.realmSet$releaseDate(chapter.realmGet$releaseDate());
            chapter1.realmSet$isExplicit(chapter.realmGet$isExplicit());
            chapter1.realmSet$image(chapter.realmGet$image());
            RealmList authors = chapter.realmGet$authors();
            RealmList authorsCopy = new RealmList();
            chapter1.realmSet$authors(authorsCopy);
            int size = authors.size();
            for (; i < size; i++) {
                authorsCopy.add(m0.createDetachedCopy((roAudiobookAuthor) authors.get(i), 1, map));
            }
            chapter1.realmSet$allowStream(chapter.realmGet$allowStream());
            return (RealmModel) superclass.cast(chapter1);
        }
        if (superclass.equals(roAudiobookAuthor.class)) {
            return (RealmModel) superclass.cast(m0.createDetachedCopy((roAudiobookAuthor) realmObject, 0, map));
        }
        if (superclass.equals(roAudiobook.class)) {
            // roAudiobook shares its authors handling with roAudiobookChapter: both go through
            // m0.createDetachedCopy at depth 1 with the same map. An author shared by a book and
            // its chapters can thus be reused within one call.
            roAudiobook audiobook = (roAudiobook) realmObject;
            OsObjectSchemaInfo schemaInfo = u0_2.schemaInfo;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(audiobook);
            roAudiobook audiobook1;
            if (cacheData == null) {
                audiobook1 = new roAudiobook();
                map.put(audiobook, new RealmObjectProxy.CacheData(0, audiobook1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    audiobook1 = (roAudiobook) cachedObject;
                    return (RealmModel) superclass.cast(audiobook1);
                }
                audiobook1 = (roAudiobook) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) audiobook).realmGet$proxyState().realm;
            audiobook1.realmSet$audiobookId(audiobook.realmGet$audiobookId());
            audiobook1.realmSet$title(audiobook.realmGet$title());
            audiobook1.realmSet$description(audiobook.realmGet$description());
            audiobook1.realmSet$ownerId(audiobook.realmGet$ownerId());
            audiobook1.realmSet$upc(audiobook.realmGet$upc());
            audiobook1.realmSet$totalChapters(audiobook.realmGet$totalChapters());
            audiobook1.realmSet$contentLanguage(audiobook.realmGet$contentLanguage());
            audiobook1.realmSet$releaseDate(audiobook.realmGet$releaseDate());
            audiobook1.realmSet$isExplicit(audiobook.realmGet$isExplicit());
            audiobook1.realmSet$image(audiobook.realmGet$image());
            audiobook1.realmSet$duration(audiobook.realmGet$duration());
            RealmList authors = audiobook.realmGet$authors();
            RealmList authorsCopy = new RealmList();
            audiobook1.realmSet$authors(authorsCopy);
            int size = authors.size();
            for (; i < size; i++) {
                authorsCopy.add(m0.createDetachedCopy((roAudiobookAuthor) authors.get(i), 1, map));
            }
            return (RealmModel) superclass.cast(audiobook1);
        }
        if (superclass.equals(roArtistInfo.class)) {
            return (RealmModel) superclass.cast(i0_2.d((roArtistInfo) realmObject, 0, map));
        }
        if (superclass.equals(roArtist.class)) {
            // roArtist copies artistId, name and image, then translations through C0_2.d.
            roArtist artist = (roArtist) realmObject;
            OsObjectSchemaInfo schemaInfo = k0_2.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(artist);
            roArtist artist1;
            if (cacheData == null) {
                artist1 = new roArtist();
                map.put(artist, new RealmObjectProxy.CacheData(0, artist1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    artist1 = (roArtist) cachedObject;
                    return (RealmModel) superclass.cast(artist1);
                }
                artist1 = (roArtist) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) artist).realmGet$proxyState().realm;
            artist1.realmSet$artistId(artist.realmGet$artistId());
            artist1.realmSet$name(artist.realmGet$name());
            artist1.realmSet$image(artist.realmGet$image());
            RealmList translations = artist.realmGet$translations();
            RealmList translationsCopy = new RealmList();
            artist1.realmSet$translations(translationsCopy);
            int size = translations.size();
            for (; i < size; i++) {
                translationsCopy.add(C0_2.d((roLocalisedString) translations.get(i), 1, map));
            }
            return (RealmModel) superclass.cast(artist1);
        }
        if (superclass.equals(roAlbum.class)) {
            // roAlbum copies two roArtistInfo lists through i0_2.d, the primaryRelease link
            // through Y0_2.createDetachedCopy, releaseIds by value, and translations last.
            roAlbum album = (roAlbum) realmObject;
            OsObjectSchemaInfo schemaInfo = roAlbumRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(album);
            roAlbum album1;
            if (cacheData == null) {
                album1 = new roAlbum();
                map.put(album, new RealmObjectProxy.CacheData(0, album1));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    album1 = (roAlbum) cachedObject;
                    return (RealmModel) superclass.cast(album1);
                }
                album1 = (roAlbum) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) album).realmGet$proxyState().realm;
            album1.realmSet$albumId(album.realmGet$albumId());
            album1.realmSet$name(album.realmGet$name());
            RealmList artists = album.realmGet$artists();
            RealmList artistsCopy = new RealmList();
            album1.realmSet$artists(artistsCopy);
            int size = artists.size();
            for (int i1 = 0; i1 < size; i1++) {
                artistsCopy.add(i0_2.d((roArtistInfo) artists.get(i1), 1, map));
            }
            RealmList artistTranslations = album.realmGet$artistTranslations();
            RealmList artistTranslationsCopy = new RealmList();
            album1.realmSet$artistTranslations(artistTranslationsCopy);
            int size1 = artistTranslations.size();
            for (int i1 = 0; i1 < size1; i1++) {
                artistTranslationsCopy.add(i0_2.d((roArtistInfo) artistTranslations.get(i1), 1, map));
            }
            // primaryRelease is a single link rather than a list, and is copied at depth 1 with
            // the same map as the lists.
            album1.realmSet$primaryRelease(Y0_2.createDetachedCopy(album.realmGet$primaryRelease(), 1, map));
            album1.realmSet$releaseIds(new RealmList());
            album1.realmGet$releaseIds().addAll(album.realmGet$releaseIds());
            RealmList translations = album.realmGet$translations();
            RealmList translationsCopy = new RealmList();
            album1.realmSet$translations(translationsCopy);
            int size2 = translations.size();
            for (; i < size2; i++) {
                translationsCopy.add(C0_2.d((roLocalisedString) translations.get(i), 1, map));
            }
            return (RealmModel) superclass.cast(album1);
        }
        // The last class is checked by negation: anything other than roAlarm at this point throws,
        // so roAlarm's copy code follows the if.
        if (!superclass.equals(roAlarm.class)) {
            throw RealmProxyMediator.getMissingProxyClassException(superclass);
        }
        roAlarm alarm = (roAlarm) realmObject;
        OsObjectSchemaInfo schemaInfo = e0_2.expectedObjectSchemaInfo;
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(alarm);
        roAlarm alarm1;
        if (cacheData == null) {
            alarm1 = new roAlarm();
            map.put(alarm, new RealmObjectProxy.CacheData(0, alarm1));
        } else {
            int minDepth = cacheData.a;
            RealmObject cachedObject = cacheData.b;
            if (minDepth <= 0) {
                alarm1 = (roAlarm) cachedObject;
                return (RealmModel) superclass.cast(alarm1);
            }
            alarm1 = (roAlarm) cachedObject;
            cacheData.a = 0;
        }
        Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) alarm).realmGet$proxyState().realm;
        alarm1.realmSet$alarmId(alarm.realmGet$alarmId());
        alarm1.realmSet$ringTime(alarm.realmGet$ringTime());
        alarm1.realmSet$ringToneName(alarm.realmGet$ringToneName());
        alarm1.realmSet$ringToneUrl(alarm.realmGet$ringToneUrl());
        alarm1.realmSet$sampleFile(alarm.realmGet$sampleFile());
        alarm1.realmSet$isSwitchedOn(alarm.realmGet$isSwitchedOn());
        return (RealmModel) superclass.cast(alarm1);
    }


    @Override
    public final Class<? extends RealmModel> getClazzImpl(String className) {
        // Both null and the empty string raise NullPointerException with the same message as
        // createColumnInfo.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }

        // Each accepted name is a model's simple name, the same strings getSimpleClassNameImpl
        // returns. This method maps them back to the class.
        if (className.equals("roVolume")) {
            return roVolume.class;
        } else if (className.equals("roTrackQueue")) {
            return roTrackQueue.class;
        } else if (className.equals("roTrackProductHistory")) {
            return roTrackProductHistory.class;
        } else if (className.equals("roTrack")) {
            return roTrack.class;
        } else if (className.equals("roStation")) {
            return roStation.class;
        } else if (className.equals("roSourcedTrackProduct")) {
            return roSourcedTrackProduct.class;
        } else if (className.equals("roSkip")) {
            return roSkip.class;
        } else if (className.equals("roRelease")) {
            return roRelease.class;
        } else if (className.equals("roProductPlaybackInfo")) {
            return roProductPlaybackInfo.class;
        } else if (className.equals("roProductHistory")) {
            return roProductHistory.class;
        } else if (className.equals("roProduct")) {
            return roProduct.class;
        } else if (className.equals("roPodcastHostInfo")) {
            return roPodcastHostInfo.class;
        } else if (className.equals("roPodcast")) {
            return roPodcast.class;
        } else if (className.equals("roPluginMetadata")) {
            return roPluginMetadata.class;
        } else if (className.equals("roPlaylistTrack")) {
            return roPlaylistTrack.class;
        } else if (className.equals("roPlaylist")) {
            return roPlaylist.class;
        } else if (className.equals("roPlaybackState")) {
            return roPlaybackState.class;
        } else if (className.equals("roPlay")) {
            return roPlay.class;
        } else if (className.equals("roLocalisedString")) {
            return roLocalisedString.class;
        } else if (className.equals("roLabel")) {
            return roLabel.class;
        } else if (className.equals("roEpisodePlayedHistory")) {
            return roEpisodePlayedHistory.class;
        } else if (className.equals("roEpisode")) {
            return roEpisode.class;
        } else if (className.equals("roAudiobookReadHistory")) {
            return roAudiobookReadHistory.class;
        } else if (className.equals("roAudiobookChapterReadHistory")) {
            return roAudiobookChapterReadHistory.class;
        } else if (className.equals("roAudiobookChapter")) {
            return roAudiobookChapter.class;
        } else if (className.equals("roAudiobookAuthor")) {
            return roAudiobookAuthor.class;
        } else if (className.equals("roAudiobook")) {
            return roAudiobook.class;
        } else if (className.equals("roArtistInfo")) {
            return roArtistInfo.class;
        } else if (className.equals("roArtist")) {
            return roArtist.class;
        } else if (className.equals("roAlbum")) {
            return roAlbum.class;
        } else if (className.equals("roAlarm")) {
            return roAlarm.class;
        } else {
            // An unknown name is quoted in the message. For example, roFoo gives 'roFoo' is not
            // part of the schema for this Realm.
            throw new RealmException("'" + className + "' is not part of the schema for this Realm.");
        }
    }

    @Override
    public final HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // With initial capacity 31, the HashMap uses a table of 32 buckets. Its 0.75 load factor
        // allows 24 entries before resizing, so the 31 puts below cause one resize to 64.
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(31);
        // The proxy class names follow no single pattern (n1_2,
        // roTrackQueueRealmProxy, h1_2), so each proxy has to be written
        // out by hand and cannot be derived from the model name.
        infoMap.put(roVolume.class, n1_2.c);
        // Each value is the static schema info field of the class's proxy helper, the same field
        // the copy and insert branches read.
        infoMap.put(roTrackQueue.class, j1_2.schemaInfo);
        infoMap.put(roTrackProductHistory.class, h1_2.c);
        infoMap.put(roTrack.class, l1_2.EXPECTED_OBJECT_SCHEMA_INFO);
        infoMap.put(roStation.class, e1_2.schemaInfo);
        infoMap.put(roSourcedTrackProduct.class, c1_2.c);
        infoMap.put(roSkip.class, a1_2.c);
        infoMap.put(roRelease.class, Y0_2.expectedObjectSchemaInfo);
        infoMap.put(roProductPlaybackInfo.class, U0_2.c);
        infoMap.put(roProductHistory.class, S0_2.c);
        infoMap.put(roProduct.class, W0_2.schemaInfo);
        infoMap.put(roPodcastHostInfo.class, O0_2.schemaInfo);
        infoMap.put(roPodcast.class, Q0_2.e);
        infoMap.put(roPluginMetadata.class, M0_2.c);
        infoMap.put(roPlaylistTrack.class, K0_2.c);
        infoMap.put(roPlaylist.class, I0_2.expectedObjectSchemaInfo);
        infoMap.put(roPlaybackState.class, G0_2.c);
        infoMap.put(roPlay.class, E0_2.c);
        infoMap.put(roLocalisedString.class, C0_2.c);
        infoMap.put(roLabel.class, A0_2.c);
        infoMap.put(roEpisodePlayedHistory.class, w0_2.c);
        infoMap.put(roEpisode.class, y0_2.expectedObjectSchemaInfo);
        infoMap.put(roAudiobookReadHistory.class, s0_2.c);
        infoMap.put(roAudiobookChapterReadHistory.class, o0_2.c);
        infoMap.put(roAudiobookChapter.class, AudiobookChapterRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roAudiobookAuthor.class, m0.expectedObjectSchemaInfo);
        infoMap.put(roAudiobook.class, u0_2.schemaInfo);
        infoMap.put(roArtistInfo.class, i0_2.d);
        infoMap.put(roArtist.class, k0_2.expectedObjectSchemaInfo);
        infoMap.put(roAlbum.class, roAlbumRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roAlarm.class, e0_2.expectedObjectSchemaInfo);
        return infoMap;
    }

    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the set built in the static initializer; nothing is rebuilt per call.
        return modelClasses;
    }

    @Override
    public final String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // A null clazz fails here with NullPointerException from equals. An unknown class reaches
        // getMissingProxyClassException at the end.
        if (clazz.equals(roVolume.class)) {
            return "roVolume";
        } else if (clazz.equals(roTrackQueue.class)) {
            return "roTrackQueue";
        } else if (clazz.equals(roTrackProductHistory.class)) {
            return "roTrackProductHistory";
        } else if (clazz.equals(roTrack.class)) {
            return "roTrack";
        } else if (clazz.equals(roStation.class)) {
            return "roStation";
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            return "roSourcedTrackProduct";
        } else if (clazz.equals(roSkip.class)) {
            return "roSkip";
        } else if (clazz.equals(roRelease.class)) {
            return "roRelease";
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            return "roProductPlaybackInfo";
        } else if (clazz.equals(roProductHistory.class)) {
            return "roProductHistory";
        } else if (clazz.equals(roProduct.class)) {
            return "roProduct";
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            return "roPodcastHostInfo";
        } else if (clazz.equals(roPodcast.class)) {
            return "roPodcast";
        } else if (clazz.equals(roPluginMetadata.class)) {
            return "roPluginMetadata";
        } else if (clazz.equals(roPlaylistTrack.class)) {
            return "roPlaylistTrack";
        } else if (clazz.equals(roPlaylist.class)) {
            return "roPlaylist";
        } else if (clazz.equals(roPlaybackState.class)) {
            return "roPlaybackState";
        } else if (clazz.equals(roPlay.class)) {
            return "roPlay";
        } else if (clazz.equals(roLocalisedString.class)) {
            return "roLocalisedString";
        } else if (clazz.equals(roLabel.class)) {
            return "roLabel";
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            return "roEpisodePlayedHistory";
        } else if (clazz.equals(roEpisode.class)) {
            return "roEpisode";
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            return "roAudiobookReadHistory";
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            return "roAudiobookChapterReadHistory";
        } else if (clazz.equals(roAudiobookChapter.class)) {
            return "roAudiobookChapter";
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            return "roAudiobookAuthor";
        } else if (clazz.equals(roAudiobook.class)) {
            return "roAudiobook";
        } else if (clazz.equals(roArtistInfo.class)) {
            return "roArtistInfo";
        } else if (clazz.equals(roArtist.class)) {
            return "roArtist";
        } else if (clazz.equals(roAlbum.class)) {
            return "roAlbum";
        } else if (clazz.equals(roAlarm.class)) {
            return "roAlarm";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    // Model classes without a primary key (roSkip, roPluginMetadata, roPlaybackState, roPlay) are not listed.
    @Override
    public final boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // isAssignableFrom lets a proxy subclass count as its model class here, where the other
        // chains use equals on the model class itself. 27 of the 31 classes are listed. A null
        // clazz makes isAssignableFrom throw NullPointerException.
        return roVolume.class.isAssignableFrom(clazz)
                || roTrackQueue.class.isAssignableFrom(clazz)
                || roTrackProductHistory.class.isAssignableFrom(clazz)
                || roTrack.class.isAssignableFrom(clazz)
                || roStation.class.isAssignableFrom(clazz)
                || roSourcedTrackProduct.class.isAssignableFrom(clazz)
                || roRelease.class.isAssignableFrom(clazz)
                || roProductPlaybackInfo.class.isAssignableFrom(clazz)
                || roProductHistory.class.isAssignableFrom(clazz)
                || roProduct.class.isAssignableFrom(clazz)
                || roPodcastHostInfo.class.isAssignableFrom(clazz)
                || roPodcast.class.isAssignableFrom(clazz)
                || roPlaylistTrack.class.isAssignableFrom(clazz)
                || roPlaylist.class.isAssignableFrom(clazz)
                || roLocalisedString.class.isAssignableFrom(clazz)
                || roLabel.class.isAssignableFrom(clazz)
                || roEpisodePlayedHistory.class.isAssignableFrom(clazz)
                || roEpisode.class.isAssignableFrom(clazz)
                || roAudiobookReadHistory.class.isAssignableFrom(clazz)
                || roAudiobookChapterReadHistory.class.isAssignableFrom(clazz)
                || roAudiobookChapter.class.isAssignableFrom(clazz)
                || roAudiobookAuthor.class.isAssignableFrom(clazz)
                || roAudiobook.class.isAssignableFrom(clazz)
                || roArtistInfo.class.isAssignableFrom(clazz)
                || roArtist.class.isAssignableFrom(clazz)
                || roAlbum.class.isAssignableFrom(clazz)
                || roAlarm.class.isAssignableFrom(clazz);
    }

    @Override
    public final long insert(Realm realm, RealmModel object, HashMap cache) {
        // The class is resolved as in copyOrUpdate: a proxy's superclass, otherwise the object's
        // own class.
        Class clazz = (object instanceof io.realm.internal.RealmObjectProxy)
                ? object.getClass().getSuperclass()
                : object.getClass();

        if (clazz.equals(roVolume.class)) {
            // Delegated branches return the helper's object key. Inline branches return the key of
            // the row they wrote, or of the row the object already has.
            return n1_2.e(realm, (roVolume) object, cache);
        } else if (clazz.equals(roTrackQueue.class)) {
            // Inline insert for roTrackQueue: no OsObjectBuilder and no proxy. Values are written
            // straight to native columns and the new object key is returned.
            roTrackQueue obj = (roTrackQueue) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = j1_2.schemaInfo;
            long tableNativePtr;
            Table table;
            i1_2 columnInfo;
            // Only an unfrozen proxy can return early. A frozen one is inserted as if it were
            // unmanaged.
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                // When realmSource.c.c equals realm.c.c, the existing row's object key is returned
                // and nothing is written.
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            // The table comes from realm.v.g and the column info from realm.v.d, cast to the
            // roTrackQueue type.
            table = realm.v.g(roTrackQueue.class);
            tableNativePtr = table.a;
            columnInfo = (i1_2) realm.v.d(roTrackQueue.class);
            long primaryKeyColumnKey = columnInfo.e;
            // primaryKeyValue boxes queueId for Table.D; the native lookup itself receives the
            // long.
            final Object primaryKeyValue = obj.realmGet$queueId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$queueId());
            // When the lookup finds a row, primaryKeyValue is passed to Table.D before
            // createRowWithPrimaryKey runs.
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$queueId());
            // The new key is cached before any list is written. A child insert that meets obj
            // again receives this key instead of creating another row.
            cache.put(obj, objKey);
            String realmGet$queueType = obj.realmGet$queueType();
            // A null string is not written at all, so the freshly created row keeps whatever it
            // starts with. The batch insertOrUpdate path writes nativeSetNull instead, because
            // there the row may already hold a value.
            if (realmGet$queueType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$queueType, false);
            }
            RealmList sourcedTrackProductsList = obj.realmGet$sourcedTrackProducts();
            if (sourcedTrackProductsList != null) {
                // The OsList is opened on the new row's sourcedTrackProducts column. Each
                // element's key comes from cache or from c1_2.e and is passed to k in list order.
                OsList sourcedTrackProductsOsList = new OsList(table.p(objKey), columnInfo.g);
                for (roSourcedTrackProduct sourcedTrackProductsItem : (Iterable<roSourcedTrackProduct>) sourcedTrackProductsList) {
                    Long cacheItemIndexsourcedTrackProducts = (Long) cache.get(sourcedTrackProductsItem);
                    if (cacheItemIndexsourcedTrackProducts == null) {
                        cacheItemIndexsourcedTrackProducts = c1_2.e(realm, sourcedTrackProductsItem, cache);
                    }
                    sourcedTrackProductsOsList.k(cacheItemIndexsourcedTrackProducts);
                }
            }
            // The int getters are widened to long for nativeSetLong. Every native setter in this
            // method passes false as its last argument.
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, (long)obj.realmGet$lastPlayedTrackProductIndex(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, (long)obj.realmGet$lastPlayedTrackProductProgress(), false);
            return objKey;
        } else if (clazz.equals(roTrackProductHistory.class)) {
            // roTrackProductHistory has five columns and no lists, so the whole row is written
            // with native setters right after it is created.
            roTrackProductHistory obj = (roTrackProductHistory) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = h1_2.c;
            long tableNativePtr;
            Table table;
            g1_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roTrackProductHistory.class);
            tableNativePtr = table.a;
            columnInfo = (g1_2) realm.v.d(roTrackProductHistory.class);
            long primaryKeyColumnKey = columnInfo.e;
            final Object primaryKeyValue = obj.realmGet$hash();
            // hash is the primary key, searched as a long. A found row leads to Table.D with the
            // boxed hash before the row is created.
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$hash());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$hash());
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, (long)obj.realmGet$trackProductId(), false);
            // lastPlayedDate is written as a long with nativeSetLong, not as a timestamp.
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, obj.realmGet$lastPlayedDate(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, objKey, obj.realmGet$isEpisode(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, objKey, obj.realmGet$isAudiobookChapter(), false);
            return objKey;
        } else if (clazz.equals(roTrack.class)) {
            return l1_2.insert(realm, (roTrack) object, cache);
        } else if (clazz.equals(roStation.class)) {
            // roStation is written inline with five localised-string lists, each resolved through
            // cache or C0_2.e.
            roStation obj = (roStation) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = e1_2.schemaInfo;
            long tableNativePtr;
            Table table;
            d1_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roStation.class);
            tableNativePtr = table.a;
            columnInfo = (d1_2) realm.v.d(roStation.class);
            long primaryKeyColumnKey = columnInfo.e;
            final Object primaryKeyValue = obj.realmGet$stationId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$stationId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$stationId());
            cache.put(obj, objKey);
            String realmGet$stationType = obj.realmGet$stationType();
            if (realmGet$stationType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$stationType, false);
            }
            RealmList nameList = obj.realmGet$name();
            if (nameList != null) {
                // Each list column is opened as an OsList on the row created just above. An
                // element met again in a later list returns its cached key rather than a new row.
                OsList nameOsList = new OsList(table.p(objKey), columnInfo.g);
                for (roLocalisedString nameItem : (Iterable<roLocalisedString>) nameList) {
                    Long cacheItemIndexname = (Long) cache.get(nameItem);
                    if (cacheItemIndexname == null) {
                        cacheItemIndexname = C0_2.e(realm, nameItem, cache);
                    }
                    nameOsList.k(cacheItemIndexname);
                }
            }
            RealmList descriptionList = obj.realmGet$description();
            if (descriptionList != null) {
                OsList descriptionOsList = new OsList(table.p(objKey), columnInfo.h);
                for (roLocalisedString descriptionItem : (Iterable<roLocalisedString>) descriptionList) {
                    Long cacheItemIndexdescription = (Long) cache.get(descriptionItem);
                    if (cacheItemIndexdescription == null) {
                        cacheItemIndexdescription = C0_2.e(realm, descriptionItem, cache);
                    }
                    descriptionOsList.k(cacheItemIndexdescription);
                }
            }
            RealmList coverImageList = obj.realmGet$coverImage();
            if (coverImageList != null) {
                OsList coverImageOsList = new OsList(table.p(objKey), columnInfo.i);
                for (roLocalisedString coverImageItem : (Iterable<roLocalisedString>) coverImageList) {
                    Long cacheItemIndexcoverImage = (Long) cache.get(coverImageItem);
                    if (cacheItemIndexcoverImage == null) {
                        cacheItemIndexcoverImage = C0_2.e(realm, coverImageItem, cache);
                    }
                    coverImageOsList.k(cacheItemIndexcoverImage);
                }
            }
            RealmList bannerImageList = obj.realmGet$bannerImage();
            if (bannerImageList != null) {
                OsList bannerImageOsList = new OsList(table.p(objKey), columnInfo.j);
                for (roLocalisedString bannerImageItem : (Iterable<roLocalisedString>) bannerImageList) {
                    Long cacheItemIndexbannerImage = (Long) cache.get(bannerImageItem);
                    if (cacheItemIndexbannerImage == null) {
                        cacheItemIndexbannerImage = C0_2.e(realm, bannerImageItem, cache);
                    }
                    bannerImageOsList.k(cacheItemIndexbannerImage);
                }
            }
            RealmList alternateImageList = obj.realmGet$alternateImage();
            if (alternateImageList != null) {
                OsList alternateImageOsList = new OsList(table.p(objKey), columnInfo.k);
                for (roLocalisedString alternateImageItem : (Iterable<roLocalisedString>) alternateImageList) {
                    Long cacheItemIndexalternateImage = (Long) cache.get(alternateImageItem);
                    if (cacheItemIndexalternateImage == null) {
                        cacheItemIndexalternateImage = C0_2.e(realm, alternateImageItem, cache);
                    }
                    alternateImageOsList.k(cacheItemIndexalternateImage);
                }
            }
            // bannerUrl and playUrl are skipped when null. isActive and contentTier, being
            // primitives, are always written.
            String realmGet$bannerUrl = obj.realmGet$bannerUrl();
            if (realmGet$bannerUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, realmGet$bannerUrl, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.m, objKey, obj.realmGet$isActive(), false);
            String realmGet$playUrl = obj.realmGet$playUrl();
            if (realmGet$playUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGet$playUrl, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.o, objKey, (long)obj.realmGet$contentTier(), false);
            return objKey;
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            return c1_2.e(realm, (roSourcedTrackProduct) object, cache);
        } else if (clazz.equals(roSkip.class)) {
            // roSkip has no primary key, so createRow makes an unkeyed row and no lookup happens.
            roSkip obj = (roSkip) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = a1_2.c;
            long tableNativePtr;
            Table table;
            Z0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roSkip.class);
            tableNativePtr = table.a;
            columnInfo = (Z0_2) realm.v.d(roSkip.class);
            // Every uncached roSkip inserted this way adds a row; repeated inserts of equal data
            // produce separate rows.
            long objKey = OsObject.createRow(table);
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, obj.realmGet$timestamp(), false);
            return objKey;
        } else if (clazz.equals(roRelease.class)) {
            return Y0_2.insert(realm, (roRelease) object, cache);
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            // roProductPlaybackInfo is keyed by productId, so its insert follows the same lookup,
            // Table.D and createRowWithPrimaryKey order as roTrackQueue.
            roProductPlaybackInfo obj = (roProductPlaybackInfo) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = U0_2.c;
            long tableNativePtr;
            Table table;
            T0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roProductPlaybackInfo.class);
            tableNativePtr = table.a;
            columnInfo = (T0_2) realm.v.d(roProductPlaybackInfo.class);
            long primaryKeyColumnKey = columnInfo.e;
            final Object primaryKeyValue = obj.realmGet$productId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$productId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$productId());
            cache.put(obj, objKey);
            // productType is the only nullable column here and is skipped when null.
            String realmGet$productType = obj.realmGet$productType();
            if (realmGet$productType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$productType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, (long)obj.realmGet$lastPlayedTrackProductId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, (long)obj.realmGet$lastPlayedTrackProductProgress(), false);
            return objKey;
        } else if (clazz.equals(roProductHistory.class)) {
            // roProductHistory is keyed by hash.
            roProductHistory obj = (roProductHistory) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = S0_2.c;
            long tableNativePtr;
            Table table;
            R0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roProductHistory.class);
            tableNativePtr = table.a;
            columnInfo = (R0_2) realm.v.d(roProductHistory.class);
            long primaryKeyColumnKey = columnInfo.e;
            final Object primaryKeyValue = obj.realmGet$hash();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$hash());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$hash());
            cache.put(obj, objKey);
            // productId is an ordinary long column here, not the key.
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, (long)obj.realmGet$productId(), false);
            String realmGet$productType = obj.realmGet$productType();
            if (realmGet$productType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$productType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, obj.realmGet$lastPlayedDate(), false);
            return objKey;
        } else if (clazz.equals(roProduct.class)) {
            // roProduct is keyed by hash. It carries three date-like longs and the trackProductIds
            // value list.
            roProduct obj = (roProduct) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = W0_2.schemaInfo;
            long tableNativePtr;
            Table table;
            V0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roProduct.class);
            tableNativePtr = table.a;
            columnInfo = (V0_2) realm.v.d(roProduct.class);
            long primaryKeyColumnKey = columnInfo.e;
            final Object primaryKeyValue = obj.realmGet$hash();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$hash());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$hash());
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, (long)obj.realmGet$productId(), false);
            String realmGet$productType = obj.realmGet$productType();
            if (realmGet$productType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$productType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, obj.realmGet$lastPlayedDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, obj.realmGet$lastSyncDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, obj.realmGet$addedDate(), false);
            RealmList trackProductIdsList = obj.realmGet$trackProductIds();
            if (trackProductIdsList != null) {
                OsList trackProductIdsOsList = new OsList(table.p(objKey), columnInfo.k);
                // trackProductIds elements are boxed Integers. A null element goes to h() without
                // a value; any other is unboxed to long and passed to g(). Object lists in this
                // method use k() with a row key instead.
                for (Integer trackProductIdsItem : (Iterable<Integer>) trackProductIdsList) {
                    if (trackProductIdsItem == null) {
                        trackProductIdsOsList.h();
                    } else {
                        trackProductIdsOsList.g((long) trackProductIdsItem);
                    }
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, obj.realmGet$isFullyDownloaded(), false);
            return objKey;
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            return O0_2.insert(realm, (roPodcastHostInfo) object, cache);
        } else if (clazz.equals(roPodcast.class)) {
            // roPodcast is keyed by podcastId. It writes four nullable strings, then the hosts and
            // episodes lists through O0_2.insert and y0_2.insert.
            roPodcast obj = (roPodcast) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = Q0_2.e;
            long tableNativePtr;
            Table table;
            P0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roPodcast.class);
            tableNativePtr = table.a;
            columnInfo = (P0_2) realm.v.d(roPodcast.class);
            long primaryKeyColumnKey = columnInfo.e;
            final Object primaryKeyValue = obj.realmGet$podcastId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$podcastId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$podcastId());
            cache.put(obj, objKey);
            String realmGet$title = obj.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$title, false);
            }
            String realmGet$description = obj.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$description, false);
            }
            String realmGet$language = obj.realmGet$language();
            if (realmGet$language != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$language, false);
            }
            String realmGet$image = obj.realmGet$image();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$image, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.j, objKey, obj.realmGet$isExplicit(), false);
            // priority is stored with nativeSetBoolean, matching the boolean returned by its
            // getter.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.k, objKey, obj.realmGet$priority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, (long)obj.realmGet$seriesCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, (long)obj.realmGet$episodeCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, objKey, (long)obj.realmGet$duration(), false);
            RealmList hostsList = obj.realmGet$hosts();
            if (hostsList != null) {
                OsList hostsOsList = new OsList(table.p(objKey), columnInfo.o);
                for (roPodcastHostInfo hostsItem : (Iterable<roPodcastHostInfo>) hostsList) {
                    Long cacheItemIndexhosts = (Long) cache.get(hostsItem);
                    if (cacheItemIndexhosts == null) {
                        // An uncached host is inserted by O0_2.insert with the same cache, so a
                        // host shared by several podcasts in one call graph becomes one row.
                        cacheItemIndexhosts = O0_2.insert(realm, hostsItem, cache);
                    }
                    hostsOsList.k(cacheItemIndexhosts);
                }
            }
            RealmList episodesList = obj.realmGet$episodes();
            if (episodesList != null) {
                OsList episodesOsList = new OsList(table.p(objKey), columnInfo.p);
                for (roEpisode episodesItem : (Iterable<roEpisode>) episodesList) {
                    Long cacheItemIndexepisodes = (Long) cache.get(episodesItem);
                    if (cacheItemIndexepisodes == null) {
                        cacheItemIndexepisodes = y0_2.insert(realm, episodesItem, cache);
                    }
                    episodesOsList.k(cacheItemIndexepisodes);
                }
            }
            return objKey;
        } else if (clazz.equals(roPluginMetadata.class)) {
            return M0_2.e(realm, (roPluginMetadata) object, cache);
        } else if (clazz.equals(roPlaylistTrack.class)) {
            return K0_2.e(realm, (roPlaylistTrack) object, cache);
        } else if (clazz.equals(roPlaylist.class)) {
            // roPlaylist is keyed by playlistId. It writes two localised-string lists first, then
            // its scalar columns, trackIds and coverImage.
            roPlaylist obj = (roPlaylist) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = I0_2.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            H0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roPlaylist.class);
            tableNativePtr = table.a;
            columnInfo = (H0_2) realm.v.d(roPlaylist.class);
            long primaryKeyColumnKey = columnInfo.e;
            final Object primaryKeyValue = obj.realmGet$playlistId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$playlistId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$playlistId());
            cache.put(obj, objKey);
            RealmList nameList = obj.realmGet$name();
            if (nameList != null) {
                OsList nameOsList = new OsList(table.p(objKey), columnInfo.f);
                for (roLocalisedString nameItem : (Iterable<roLocalisedString>) nameList) {
                    Long cacheItemIndexname = (Long) cache.get(nameItem);
                    if (cacheItemIndexname == null) {
                        cacheItemIndexname = C0_2.e(realm, nameItem, cache);
                    }
                    nameOsList.k(cacheItemIndexname);
                }
            }
            RealmList descriptionList = obj.realmGet$description();
            if (descriptionList != null) {
                OsList descriptionOsList = new OsList(table.p(objKey), columnInfo.g);
                for (roLocalisedString descriptionItem : (Iterable<roLocalisedString>) descriptionList) {
                    Long cacheItemIndexdescription = (Long) cache.get(descriptionItem);
                    if (cacheItemIndexdescription == null) {
                        cacheItemIndexdescription = C0_2.e(realm, descriptionItem, cache);
                    }
                    descriptionOsList.k(cacheItemIndexdescription);
                }
            }
            // creatorId, the counts and duration are cast to long for nativeSetLong.
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, (long) obj.realmGet$creatorId(), false);
            String realmGet$creatorName = obj.realmGet$creatorName();
            if (realmGet$creatorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$creatorName, false);
            }
            String realmGet$creatorImage = obj.realmGet$creatorImage();
            if (realmGet$creatorImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$creatorImage, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, (long) obj.realmGet$trackCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, (long) obj.realmGet$publicTrackCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, (long) obj.realmGet$duration(), false);
            // Dates are stored through nativeSetTimestamp as milliseconds from Date.getTime(): a
            // Date one second after the epoch is written as 1000. A null Date is skipped.
            Date realmGet$createDate = obj.realmGet$createDate();
            if (realmGet$createDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.n, objKey, realmGet$createDate.getTime(), false);
            }
            Date realmGet$updateDate = obj.realmGet$updateDate();
            if (realmGet$updateDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.o, objKey, realmGet$updateDate.getTime(), false);
            }
            RealmList trackIdsList = obj.realmGet$trackIds();
            if (trackIdsList != null) {
                OsList trackIdsOsList = new OsList(table.p(objKey), columnInfo.p);
                for (roPlaylistTrack trackIdsItem : (Iterable<roPlaylistTrack>) trackIdsList) {
                    Long cacheItemIndextrackIds = (Long) cache.get(trackIdsItem);
                    if (cacheItemIndextrackIds == null) {
                        // Uncached playlist tracks are inserted through K0_2.e with the same
                        // cache.
                        cacheItemIndextrackIds = K0_2.e(realm, trackIdsItem, cache);
                    }
                    trackIdsOsList.k(cacheItemIndextrackIds);
                }
            }
            RealmList coverImageList = obj.realmGet$coverImage();
            if (coverImageList != null) {
                OsList coverImageOsList = new OsList(table.p(objKey), columnInfo.q);
                for (roLocalisedString coverImageItem : (Iterable<roLocalisedString>) coverImageList) {
                    Long cacheItemIndexcoverImage = (Long) cache.get(coverImageItem);
                    if (cacheItemIndexcoverImage == null) {
                        cacheItemIndexcoverImage = C0_2.e(realm, coverImageItem, cache);
                    }
                    coverImageOsList.k(cacheItemIndexcoverImage);
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.r, objKey, obj.realmGet$isVideo(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.s, objKey, obj.realmGet$isPublic(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.t, objKey, obj.realmGet$isDynamic(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.u, objKey, obj.realmGet$contentTier(), false);
            return objKey;
        } else if (clazz.equals(roPlaybackState.class)) {
            // roPlaybackState has no primary key, so each insert creates a new row with createRow.
            roPlaybackState obj = (roPlaybackState) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = G0_2.c;
            long tableNativePtr;
            Table table;
            F0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roPlaybackState.class);
            tableNativePtr = table.a;
            columnInfo = (F0_2) realm.v.d(roPlaybackState.class);
            long objKey = OsObject.createRow(table);
            cache.put(obj, objKey);
            // trackId is an ordinary long column here, because roPlaybackState has no key.
            Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, obj.realmGet$trackId(), false);
            String realmGet$state = obj.realmGet$state();
            if (realmGet$state != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$state, false);
            }
            String realmGet$fileSource = obj.realmGet$fileSource();
            if (realmGet$fileSource != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$fileSource, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, obj.realmGet$elapsedSeconds(), false);
            String realmGet$source = obj.realmGet$source();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$source, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, obj.realmGet$sourceId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, obj.realmGet$timestamp(), false);
            // guid, audioQuality and playerType follow the same rule as the other strings: skipped
            // when null.
            String realmGet$guid = obj.realmGet$guid();
            if (realmGet$guid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, realmGet$guid, false);
            }
            String realmGet$audioQuality = obj.realmGet$audioQuality();
            if (realmGet$audioQuality != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, realmGet$audioQuality, false);
            }
            String realmGet$playerType = obj.realmGet$playerType();
            if (realmGet$playerType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGet$playerType, false);
            }
            return objKey;
        } else if (clazz.equals(roPlay.class)) {
            // roPlay is unkeyed like roSkip, with one timestamp column.
            roPlay obj = (roPlay) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = E0_2.c;
            long tableNativePtr;
            Table table;
            D0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roPlay.class);
            tableNativePtr = table.a;
            columnInfo = (D0_2) realm.v.d(roPlay.class);
            long objKey = OsObject.createRow(table);
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, obj.realmGet$timestamp(), false);
            return objKey;
        } else if (clazz.equals(roLocalisedString.class)) {
            return C0_2.e(realm, (roLocalisedString) object, cache);
        } else if (clazz.equals(roLabel.class)) {
            return A0_2.e(realm, (roLabel) object, cache);
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            // roEpisodePlayedHistory is keyed by episodeId, with elapsedTime and isFinished as its
            // only other columns.
            roEpisodePlayedHistory obj = (roEpisodePlayedHistory) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = w0_2.c;
            long tableNativePtr;
            Table table;
            v0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roEpisodePlayedHistory.class);
            tableNativePtr = table.a;
            columnInfo = (v0_2) realm.v.d(roEpisodePlayedHistory.class);
            long primaryKeyColumnKey = columnInfo.e;
            final Object primaryKeyValue = obj.realmGet$episodeId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$episodeId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$episodeId());
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, (long)obj.realmGet$elapsedTime(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, obj.realmGet$isFinished(), false);
            return objKey;
        } else if (clazz.equals(roEpisode.class)) {
            return y0_2.insert(realm, (roEpisode) object, cache);
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            // roAudiobookReadHistory is keyed by audiobookId.
            roAudiobookReadHistory obj = (roAudiobookReadHistory) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = s0_2.c;
            long tableNativePtr;
            Table table;
            r0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roAudiobookReadHistory.class);
            tableNativePtr = table.a;
            columnInfo = (r0_2) realm.v.d(roAudiobookReadHistory.class);
            long primaryKeyColumnKey = columnInfo.e;
            final Object primaryKeyValue = obj.realmGet$audiobookId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$audiobookId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$audiobookId());
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, obj.realmGet$totalElapsedTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, obj.realmGet$totalTime(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, objKey, obj.realmGet$isFinished(), false);
            return objKey;
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            // roAudiobookChapterReadHistory is keyed by audiobookChapterId, with audiobookId as an
            // ordinary long column.
            roAudiobookChapterReadHistory obj = (roAudiobookChapterReadHistory) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = o0_2.c;
            long tableNativePtr;
            Table table;
            n0_2 columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().realm;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().row).getObjectKey();
                }
            }
            table = realm.v.g(roAudiobookChapterReadHistory.class);
            tableNativePtr = table.a;
            columnInfo = (n0_2) realm.v.d(roAudiobookChapterReadHistory.class);
            long primaryKeyColumnKey = columnInfo.e;
            final Object primaryKeyValue = obj.realmGet$audiobookChapterId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$audiobookChapterId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$audiobookChapterId());
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, (long)obj.realmGet$audiobookId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, obj.realmGet$elapsedTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, obj.realmGet$duration(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, objKey, obj.realmGet$isPlayed(), false);
            return objKey;
        } else if (clazz.equals(roAudiobookChapter.class)) {
            return AudiobookChapterRealmProxy.insert(realm, (roAudiobookChapter) object, cache);
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            return m0.insert(realm, (roAudiobookAuthor) object, cache);
        } else if (clazz.equals(roAudiobook.class)) {
            return u0_2.insert(realm, (roAudiobook) object, cache);
        } else if (clazz.equals(roArtistInfo.class)) {
            return i0_2.e(realm, (roArtistInfo) object, cache);
        } else if (clazz.equals(roArtist.class)) {
            return k0_2.insert(realm, (roArtist) object, cache);
        } else if (clazz.equals(roAlbum.class)) {
            return roAlbumRealmProxy.insert(realm, (roAlbum) object, cache);
        } else if (clazz.equals(roAlarm.class)) {
            return e0_2.insert(realm, (roAlarm) object, cache);
        } else {
            // Unknown classes end here with the exception returned by RealmProxyMediator.f.
            throw io.realm.internal.RealmProxyMediator.f(clazz);
        }
    }


    @Override
    @SuppressWarnings("cast")
    public final long insertOrUpdate(Realm realm, RealmModel object, HashMap cache) {
        // This cast is correct because object is either
        // a generated proxy or the original model class
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy)
            ? object.getClass().getSuperclass()
            : object.getClass());

        // Dispatch only: each branch hands the object and cache to its class's helper and returns
        // the object key it gives. The collection overload below calls these same helpers for its
        // first element.
        if (clazz.equals(roVolume.class)) {
            return n1_2.f(realm, (roVolume) object, cache);
        } else if (clazz.equals(roTrackQueue.class)) {
            return j1_2.insertOrUpdate(realm, (roTrackQueue) object, cache);
        } else if (clazz.equals(roTrackProductHistory.class)) {
            return h1_2.c(realm, (roTrackProductHistory) object, cache);
        } else if (clazz.equals(roTrack.class)) {
            return l1_2.insertOrUpdate(realm, (roTrack) object, cache);
        } else if (clazz.equals(roStation.class)) {
            return e1_2.insert(realm, (roStation) object, cache);
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            return c1_2.f(realm, (roSourcedTrackProduct) object, cache);
        } else if (clazz.equals(roSkip.class)) {
            return a1_2.f(realm, (roSkip) object, cache);
        } else if (clazz.equals(roRelease.class)) {
            return Y0_2.insertOrUpdate(realm, (roRelease) object, cache);
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            return U0_2.f(realm, (roProductPlaybackInfo) object, cache);
        } else if (clazz.equals(roProductHistory.class)) {
            return S0_2.f(realm, (roProductHistory) object, cache);
        } else if (clazz.equals(roProduct.class)) {
            return W0_2.insert(realm, (roProduct) object, cache);
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            return O0_2.insertOrUpdate(realm, (roPodcastHostInfo) object, cache);
        } else if (clazz.equals(roPodcast.class)) {
            return Q0_2.d(realm, (roPodcast) object, cache);
        } else if (clazz.equals(roPluginMetadata.class)) {
            return M0_2.f(realm, (roPluginMetadata) object, cache);
        } else if (clazz.equals(roPlaylistTrack.class)) {
            return K0_2.f(realm, (roPlaylistTrack) object, cache);
        } else if (clazz.equals(roPlaylist.class)) {
            return I0_2.insertOrUpdate(realm, (roPlaylist) object, cache);
        } else if (clazz.equals(roPlaybackState.class)) {
            return G0_2.d(realm, (roPlaybackState) object, cache);
        } else if (clazz.equals(roPlay.class)) {
            return E0_2.f(realm, (roPlay) object, cache);
        } else if (clazz.equals(roLocalisedString.class)) {
            return C0_2.f(realm, (roLocalisedString) object, cache);
        } else if (clazz.equals(roLabel.class)) {
            return A0_2.f(realm, (roLabel) object, cache);
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            return w0_2.f(realm, (roEpisodePlayedHistory) object, cache);
        } else if (clazz.equals(roEpisode.class)) {
            return y0_2.insertOrUpdate(realm, (roEpisode) object, cache);
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            return s0_2.d(realm, (roAudiobookReadHistory) object, cache);
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            return o0_2.d(realm, (roAudiobookChapterReadHistory) object, cache);
        } else if (clazz.equals(roAudiobookChapter.class)) {
            return AudiobookChapterRealmProxy.insertOrUpdate(realm, (roAudiobookChapter) object, cache);
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            return m0.insertOrUpdate(realm, (roAudiobookAuthor) object, cache);
        } else if (clazz.equals(roAudiobook.class)) {
            return u0_2.insertOrUpdate(realm, (roAudiobook) object, cache);
        } else if (clazz.equals(roArtistInfo.class)) {
            return i0_2.f(realm, (roArtistInfo) object, cache);
        } else if (clazz.equals(roArtist.class)) {
            return k0_2.insertOrUpdate(realm, (roArtist) object, cache);
        } else if (clazz.equals(roAlbum.class)) {
            return roAlbumRealmProxy.insertOrUpdate(realm, (roAlbum) object, cache);
        } else if (clazz.equals(roAlarm.class)) {
            return e0_2.insertOrUpdate(realm, (roAlarm) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public final void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // cache is sized to the collection. For an empty collection the if below is false and
        // nothing is written.
        HashMap cache = new HashMap(objects.size());
        if (iterator.hasNext()) {
            RealmModel object = (RealmModel) iterator.next();
            // The class of the first object decides which batch path handles every later object. A
            // later object of another class fails with ClassCastException at the cast in the
            // inline batch paths.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first object goes through its class's single-object helper, the same one the
            // single insertOrUpdate overload calls.
            if (clazz.equals(roAlarm.class)) {
                e0_2.insertOrUpdate(realm, (roAlarm) object, cache);
            } else if (clazz.equals(roAlbum.class)) {
                roAlbumRealmProxy.insertOrUpdate(realm, (roAlbum) object, cache);
            } else if (clazz.equals(roArtist.class)) {
                k0_2.insertOrUpdate(realm, (roArtist) object, cache);
            } else if (clazz.equals(roArtistInfo.class)) {
                i0_2.f(realm, (roArtistInfo) object, cache);
            } else if (clazz.equals(roAudiobook.class)) {
                u0_2.insertOrUpdate(realm, (roAudiobook) object, cache);
            } else if (clazz.equals(roAudiobookAuthor.class)) {
                m0.insertOrUpdate(realm, (roAudiobookAuthor) object, cache);
            } else if (clazz.equals(roAudiobookChapter.class)) {
                AudiobookChapterRealmProxy.insertOrUpdate(realm, (roAudiobookChapter) object, cache);
            } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
                o0_2.d(realm, (roAudiobookChapterReadHistory) object, cache);
            } else if (clazz.equals(roAudiobookReadHistory.class)) {
                s0_2.d(realm, (roAudiobookReadHistory) object, cache);
            } else if (clazz.equals(roEpisode.class)) {
                y0_2.insertOrUpdate(realm, (roEpisode) object, cache);
            } else if (clazz.equals(roEpisodePlayedHistory.class)) {
                w0_2.f(realm, (roEpisodePlayedHistory) object, cache);
            } else if (clazz.equals(roLabel.class)) {
                A0_2.f(realm, (roLabel) object, cache);
            } else if (clazz.equals(roLocalisedString.class)) {
                C0_2.f(realm, (roLocalisedString) object, cache);
            } else if (clazz.equals(roPlay.class)) {
                E0_2.f(realm, (roPlay) object, cache);
            } else if (clazz.equals(roPlaybackState.class)) {
                G0_2.d(realm, (roPlaybackState) object, cache);
            } else if (clazz.equals(roPlaylist.class)) {
                I0_2.insertOrUpdate(realm, (roPlaylist) object, cache);
            } else if (clazz.equals(roPlaylistTrack.class)) {
                K0_2.f(realm, (roPlaylistTrack) object, cache);
            } else if (clazz.equals(roPluginMetadata.class)) {
                M0_2.f(realm, (roPluginMetadata) object, cache);
            } else if (clazz.equals(roPodcast.class)) {
                Q0_2.d(realm, (roPodcast) object, cache);
            } else if (clazz.equals(roPodcastHostInfo.class)) {
                O0_2.insertOrUpdate(realm, (roPodcastHostInfo) object, cache);
            } else if (clazz.equals(roProduct.class)) {
                W0_2.insert(realm, (roProduct) object, cache);
            } else if (clazz.equals(roProductHistory.class)) {
                S0_2.f(realm, (roProductHistory) object, cache);
            } else if (clazz.equals(roProductPlaybackInfo.class)) {
                U0_2.f(realm, (roProductPlaybackInfo) object, cache);
            } else if (clazz.equals(roRelease.class)) {
                Y0_2.insertOrUpdate(realm, (roRelease) object, cache);
            } else if (clazz.equals(roSkip.class)) {
                a1_2.f(realm, (roSkip) object, cache);
            } else if (clazz.equals(roSourcedTrackProduct.class)) {
                c1_2.f(realm, (roSourcedTrackProduct) object, cache);
            } else if (clazz.equals(roStation.class)) {
                e1_2.insert(realm, (roStation) object, cache);
            } else if (clazz.equals(roTrack.class)) {
                l1_2.insertOrUpdate(realm, (roTrack) object, cache);
            } else if (clazz.equals(roTrackProductHistory.class)) {
                h1_2.c(realm, (roTrackProductHistory) object, cache);
            } else if (clazz.equals(roTrackQueue.class)) {
                j1_2.insertOrUpdate(realm, (roTrackQueue) object, cache);
            } else if (clazz.equals(roVolume.class)) {
                n1_2.f(realm, (roVolume) object, cache);
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            // A one-element collection is finished here, after the single-object call.
            if (!iterator.hasNext()) {
                return;
            }

            // The remaining objects are all of the first object's class.
            if (clazz.equals(roAlarm.class)) {
                // Batch helpers receive the iterator, already past the first object, and the cache
                // that now holds the first object's key.
                e0_2.insertAll(realm, iterator, cache);
            } else if (clazz.equals(roAlbum.class)) {
                roAlbumRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roArtist.class)) {
                k0_2.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roArtistInfo.class)) {
                i0_2.g(realm, iterator, cache);
            } else if (clazz.equals(roAudiobook.class)) {
                u0_2.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roAudiobookAuthor.class)) {
                m0.insertOrUpdateList(realm, iterator, cache);
            } else if (clazz.equals(roAudiobookChapter.class)) {
                AudiobookChapterRealmProxy.insertOrUpdateAll(realm, iterator, cache);
            } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
                o0_2.e(realm, iterator, cache);
            } else if (clazz.equals(roAudiobookReadHistory.class)) {
                s0_2.e(realm, iterator, cache);
            } else if (clazz.equals(roEpisode.class)) {
                y0_2.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roEpisodePlayedHistory.class)) {
                w0_2.g(realm, iterator, cache);
            } else if (clazz.equals(roLabel.class)) {
                A0_2.g(realm, iterator, cache);
            } else if (clazz.equals(roLocalisedString.class)) {
                C0_2.g(realm, iterator, cache);
            } else if (clazz.equals(roPlay.class)) {
                E0_2.g(realm, iterator, cache);
            } else if (clazz.equals(roPlaybackState.class)) {
                G0_2.e(realm, iterator, cache);
            } else if (clazz.equals(roPlaylist.class)) {
                I0_2.insertOrUpdateAll(realm, iterator, cache);
            } else if (clazz.equals(roPlaylistTrack.class)) {
                K0_2.g(realm, iterator, cache);
            } else if (clazz.equals(roPluginMetadata.class)) {
                M0_2.g(realm, iterator, cache);
            } else if (clazz.equals(roPodcast.class)) {
                Q0_2.e(realm, iterator, cache);
            } else if (clazz.equals(roPodcastHostInfo.class)) {
                O0_2.insertOrUpdateAll(realm, iterator, cache);
            } else if (clazz.equals(roProduct.class)) {
                W0_2.insertAll(realm, iterator, cache);
            } else if (clazz.equals(roProductHistory.class)) {
                S0_2.g(realm, iterator, cache);
            } else if (clazz.equals(roProductPlaybackInfo.class)) {
                // Inline batch for roProductPlaybackInfo: the table, column info and primary-key
                // column are looked up once, outside the loop.
                OsObjectSchemaInfo schemaInfo = U0_2.c;
                Table table = realm.v.g(roProductPlaybackInfo.class);
                long tableNativePtr = table.a;
                T0_2 columnInfo = (T0_2) realm.v.d(roProductPlaybackInfo.class);
                long pkColumnIndex = columnInfo.e;
                while (iterator.hasNext()) {
                    roProductPlaybackInfo info = (roProductPlaybackInfo) iterator.next();
                    // An object already handled, earlier in this batch or as a child of an earlier
                    // object, is skipped without any write.
                    if (cache.containsKey(info)) {
                        continue;
                    }
                    // A managed object whose realm has the same c.c is not rewritten; only its
                    // existing object key is recorded in cache.
                    if (info instanceof RealmObjectProxy && !RealmObject.isFrozen(info)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) info;
                        if (objectProxy.realmGet$proxyState().realm != null
                            && objectProxy.realmGet$proxyState().realm.c.c.equals(realm.c.c)) {
                            cache.put(info, objectProxy.realmGet$proxyState().row.getObjectKey());
                            continue;
                        }
                    }

                    info.realmGet$productId();
                    // Looks up productId. A result of -1 means no row, and only then is one
                    // created, so an existing row is updated in place by the writes that follow.
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, info.realmGet$productId());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, info.realmGet$productId());
                    }
                    cache.put(info, rowIndex);

                    String productTypeStr = info.realmGet$productType();
                    if (productTypeStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, productTypeStr, false);
                    } else {
                      // Unlike insert, a null productType is written with nativeSetNull, so a
                      // value stored earlier in an existing row is cleared.
                      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, info.realmGet$lastPlayedTrackProductId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, info.realmGet$lastPlayedTrackProductProgress(), false);
                }
            } else if (clazz.equals(roRelease.class)) {
                Y0_2.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roSkip.class)) {
                // Inline batch for roSkip. With no primary key, nothing is looked up.
                OsObjectSchemaInfo schemaInfo = a1_2.c;
                Table table = realm.v.g(roSkip.class);
                long tableNativePtr = table.a;
                Z0_2 columnInfo = (Z0_2) realm.v.d(roSkip.class);
                while (iterator.hasNext()) {
                    roSkip skip = (roSkip) iterator.next();
                    if (cache.containsKey(skip)) {
                        continue;
                    }
                    if (skip instanceof RealmObjectProxy && !RealmObject.isFrozen(skip)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) skip;
                        if (objectProxy.realmGet$proxyState().realm != null
                            && objectProxy.realmGet$proxyState().realm.c.c.equals(realm.c.c)) {
                            cache.put(skip, objectProxy.realmGet$proxyState().row.getObjectKey());
                            continue;
                        }
                    }

                    // Each uncached roSkip in the batch becomes a new row. Running the same batch
                    // of unmanaged objects again adds rows again.
                    long rowIndex = OsObject.createRow(table);
                    cache.put(skip, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, skip.realmGet$timestamp(), false);
                }
            } else if (clazz.equals(roSourcedTrackProduct.class)) {
                // Inline batch for roSourcedTrackProduct, keyed by hash.
                OsObjectSchemaInfo schemaInfo = c1_2.c;
                Table table = realm.v.g(roSourcedTrackProduct.class);
                long tableNativePtr = table.a;
                b1_2 columnInfo = (b1_2) realm.v.d(roSourcedTrackProduct.class);
                long pkColumnIndex = columnInfo.e;
                while (iterator.hasNext()) {
                    roSourcedTrackProduct product = (roSourcedTrackProduct) iterator.next();
                    if (cache.containsKey(product)) {
                        continue;
                    }
                    if (product instanceof RealmObjectProxy && !RealmObject.isFrozen(product)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) product;
                        if (objectProxy.realmGet$proxyState().realm != null
                            && objectProxy.realmGet$proxyState().realm.c.c.equals(realm.c.c)) {
                            cache.put(product, objectProxy.realmGet$proxyState().row.getObjectKey());
                            continue;
                        }
                    }

                    product.realmGet$hash();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, product.realmGet$hash());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, product.realmGet$hash());
                    }
                    cache.put(product, rowIndex);

                    Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, product.realmGet$sourceId(), false);

                    // sourceType is the one nullable column and is nulled explicitly when absent.
                    String sourceTypeStr = product.realmGet$sourceType();
                    if (sourceTypeStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, sourceTypeStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, product.realmGet$fromSystem(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, product.realmGet$trackProductId(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, product.realmGet$isEpisode(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, product.realmGet$isAudiobookChapter(), false);
                }
            } else if (clazz.equals(roStation.class)) {
                e1_2.insertAll(realm, iterator, cache);
            } else if (clazz.equals(roTrack.class)) {
                // Inline batch for roTrack, keyed by trackId. It writes all 35 other columns,
                // seven of them lists.
                OsObjectSchemaInfo schemaInfo = l1_2.EXPECTED_OBJECT_SCHEMA_INFO;
                Table table = realm.v.g(roTrack.class);
                long tableNativePtr = table.a;
                k1_2 columnInfo = (k1_2) realm.v.d(roTrack.class);
                long pkColumnIndex = columnInfo.e;
                while (iterator.hasNext()) {
                    roTrack track = (roTrack) iterator.next();
                    if (cache.containsKey(track)) {
                        continue;
                    }
                    if (track instanceof RealmObjectProxy && !RealmObject.isFrozen(track)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) track;
                        if (objectProxy.realmGet$proxyState().realm != null
                            && objectProxy.realmGet$proxyState().realm.c.c.equals(realm.c.c)) {
                            cache.put(track, objectProxy.realmGet$proxyState().row.getObjectKey());
                            continue;
                        }
                    }

                    track.realmGet$trackId();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, track.realmGet$trackId());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, track.realmGet$trackId());
                    }
                    cache.put(track, rowIndex);

                    // Scalar columns are written before the lists. The row's key is already cached
                    // at this point, so list elements that lead back to this track resolve to it.
                    Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, track.realmGet$playlistTrackId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, track.realmGet$songId(), false);

                    String isrcStr = track.realmGet$isrc();
                    if (isrcStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, isrcStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, track.realmGet$releaseId(), false);

                    // The stored list is opened on the existing or new row and compared by size
                    // with the new artists list.
                    OsList artistsOsList = new OsList(table.p(rowIndex), columnInfo.j);
                    RealmList<roArtistInfo> realmListArtists = track.realmGet$artists();
                    if (realmListArtists != null && realmListArtists.size() == artistsOsList.X()) {
                        // lists of equal length are updated row by row
                        int objectCount = realmListArtists.size();
                        Long cacheItemIndex;
                        // The loop's update step is the h_2.e call, which receives each element's
                        // resolved key, the list and the index. Its return becomes the next i, so
                        // the loop ends once that value reaches objectCount.
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, artistsOsList, i, i, 1)) {
                            roArtistInfo item = realmListArtists.get(i);
                            cacheItemIndex = (Long) cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = i0_2.f(realm, item, cache);
                            }
                        }
                    } else {
                        // The else branch runs J() on the stored list and then appends each
                        // resolved key through k(). A null artists list reaches this branch too:
                        // J() runs and nothing is appended.
                        artistsOsList.J();
                        if (realmListArtists != null) {
                            for (roArtistInfo item : realmListArtists) {
                                Long cacheItemIndex = (Long) cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = i0_2.f(realm, item, cache);
                                }
                                artistsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    // artistTranslations uses the same size comparison and the same two branches
                    // as artists, resolving elements through i0_2.f.
                    OsList artistTranslationsOsList = new OsList(table.p(rowIndex), columnInfo.k);
                    RealmList<roArtistInfo> realmListArtistTranslations = track.realmGet$artistTranslations();
                    if (realmListArtistTranslations != null && realmListArtistTranslations.size() == artistTranslationsOsList.X()) {
                        int objectCount = realmListArtistTranslations.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, artistTranslationsOsList, i, i, 1)) {
                            roArtistInfo item = realmListArtistTranslations.get(i);
                            cacheItemIndex = (Long) cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = i0_2.f(realm, item, cache);
                            }
                        }
                    } else {
                        artistTranslationsOsList.J();
                        if (realmListArtistTranslations != null) {
                            for (roArtistInfo item : realmListArtistTranslations) {
                                Long cacheItemIndex = (Long) cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = i0_2.f(realm, item, cache);
                                }
                                artistTranslationsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    String nameStr = track.realmGet$name();
                    if (nameStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, nameStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                    }

                    String originalCreditStr = track.realmGet$originalCredit();
                    if (originalCreditStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, originalCreditStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, track.realmGet$isExplicit(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, track.realmGet$trackNumber(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, track.realmGet$trackNumberInVolume(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, track.realmGet$volumeNumber(), false);

                    // releaseArtists follows the same pattern, again with roArtistInfo elements.
                    OsList releaseArtistsOsList = new OsList(table.p(rowIndex), columnInfo.r);
                    RealmList<roArtistInfo> realmListReleaseArtists = track.realmGet$releaseArtists();
                    if (realmListReleaseArtists != null && realmListReleaseArtists.size() == releaseArtistsOsList.X()) {
                        int objectCount = realmListReleaseArtists.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, releaseArtistsOsList, i, i, 1)) {
                            roArtistInfo item = realmListReleaseArtists.get(i);
                            cacheItemIndex = (Long) cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = i0_2.f(realm, item, cache);
                            }
                        }
                    } else {
                        releaseArtistsOsList.J();
                        if (realmListReleaseArtists != null) {
                            for (roArtistInfo item : realmListReleaseArtists) {
                                Long cacheItemIndex = (Long) cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = i0_2.f(realm, item, cache);
                                }
                                releaseArtistsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    String sampleStr = track.realmGet$sample();
                    if (sampleStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, sampleStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, track.realmGet$isOnCompilation(), false);

                    String releaseNameStr = track.realmGet$releaseName();
                    if (releaseNameStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, releaseNameStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.v, rowIndex, track.realmGet$allowDownload(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, track.realmGet$allowStream(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, track.realmGet$duration(), false);

                    String imageStr = track.realmGet$image();
                    if (imageStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, imageStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, track.realmGet$hasLyrics(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, track.realmGet$hasChordChart(), false);

                    roTrack videoObj = track.realmGet$video();
                    // video is a link to another roTrack. If videoObj is this same track, its key
                    // is already in cache and no recursion happens; otherwise l1_2.insertOrUpdate
                    // handles it with the shared cache.
                    if (videoObj != null) {
                        Long video = (Long) cache.get(videoObj);
                        if (video == null) {
                            video = l1_2.insertOrUpdate(realm, videoObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.B, rowIndex, video, false);
                    } else {
                        // A null video clears the link column with nativeNullifyLink instead of
                        // leaving an old link in an existing row.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.B, rowIndex);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.C, rowIndex, track.realmGet$isVideo(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.D, rowIndex, track.realmGet$isKaraoke(), false);

                    // vote is a nullable Boolean, so it is either written as a boolean or nulled.
                    Boolean vote = track.realmGet$vote();
                    if (vote != null) {
                      Table.nativeSetBoolean(tableNativePtr, columnInfo.E, rowIndex, vote, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.E, rowIndex, false);
                    }

                    // pluginMetadata elements are resolved through M0_2.f, the helper for the
                    // unkeyed roPluginMetadata.
                    OsList pluginMetadataOsList = new OsList(table.p(rowIndex), columnInfo.F);
                    RealmList<roPluginMetadata> realmListPluginMetadata = track.realmGet$pluginMetadata();
                    if (realmListPluginMetadata != null && realmListPluginMetadata.size() == pluginMetadataOsList.X()) {
                        int objectCount = realmListPluginMetadata.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, pluginMetadataOsList, i, i, 1)) {
                            roPluginMetadata item = realmListPluginMetadata.get(i);
                            cacheItemIndex = (Long) cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = M0_2.f(realm, item, cache);
                            }
                        }
                    } else {
                        pluginMetadataOsList.J();
                        if (realmListPluginMetadata != null) {
                            for (roPluginMetadata item : realmListPluginMetadata) {
                                Long cacheItemIndex = (Long) cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = M0_2.f(realm, item, cache);
                                }
                                pluginMetadataOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    // translations, descriptions and closedCaptionsLanguages all hold
                    // roLocalisedString elements resolved through C0_2.f.
                    OsList translationsOsList = new OsList(table.p(rowIndex), columnInfo.G);
                    RealmList<roLocalisedString> realmListTranslations = track.realmGet$translations();
                    if (realmListTranslations != null && realmListTranslations.size() == translationsOsList.X()) {
                        int objectCount = realmListTranslations.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, translationsOsList, i, i, 1)) {
                            roLocalisedString item = realmListTranslations.get(i);
                            cacheItemIndex = (Long) cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = C0_2.f(realm, item, cache);
                            }
                        }
                    } else {
                        translationsOsList.J();
                        if (realmListTranslations != null) {
                            for (roLocalisedString item : realmListTranslations) {
                                Long cacheItemIndex = (Long) cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = C0_2.f(realm, item, cache);
                                }
                                translationsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    OsList descriptionsOsList = new OsList(table.p(rowIndex), columnInfo.H);
                    RealmList<roLocalisedString> realmListDescriptions = track.realmGet$descriptions();
                    if (realmListDescriptions != null && realmListDescriptions.size() == descriptionsOsList.X()) {
                        int objectCount = realmListDescriptions.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, descriptionsOsList, i, i, 1)) {
                            roLocalisedString item = realmListDescriptions.get(i);
                            cacheItemIndex = (Long) cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = C0_2.f(realm, item, cache);
                            }
                        }
                    } else {
                        descriptionsOsList.J();
                        if (realmListDescriptions != null) {
                            for (roLocalisedString item : realmListDescriptions) {
                                Long cacheItemIndex = (Long) cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = C0_2.f(realm, item, cache);
                                }
                                descriptionsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    // position is a long column written between the descriptions list and
                    // cuePoints.
                    Table.nativeSetLong(tableNativePtr, columnInfo.I, rowIndex, track.realmGet$position(), false);

                    String cuePointsStr = track.realmGet$cuePoints();
                    if (cuePointsStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.J, rowIndex, cuePointsStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.J, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.K, rowIndex, track.realmGet$isBlockchain(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.L, rowIndex, track.realmGet$hasClosedCaptions(), false);

                    String lyricFindIdStr = track.realmGet$lyricFindId();
                    if (lyricFindIdStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.M, rowIndex, lyricFindIdStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.M, rowIndex, false);
                    }

                    // closedCaptionsLanguages is the last of the seven list columns; after it the
                    // loop moves to the next track.
                    OsList closedCaptionsLanguagesOsList = new OsList(table.p(rowIndex), columnInfo.N);
                    RealmList<roLocalisedString> realmListClosedCaptionsLanguages = track.realmGet$closedCaptionsLanguages();
                    if (realmListClosedCaptionsLanguages != null && realmListClosedCaptionsLanguages.size() == closedCaptionsLanguagesOsList.X()) {
                        int objectCount = realmListClosedCaptionsLanguages.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, closedCaptionsLanguagesOsList, i, i, 1)) {
                            roLocalisedString item = realmListClosedCaptionsLanguages.get(i);
                            cacheItemIndex = (Long) cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = C0_2.f(realm, item, cache);
                            }
                        }
                    } else {
                        closedCaptionsLanguagesOsList.J();
                        if (realmListClosedCaptionsLanguages != null) {
                            for (roLocalisedString item : realmListClosedCaptionsLanguages) {
                                Long cacheItemIndex = (Long) cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = C0_2.f(realm, item, cache);
                                }
                                closedCaptionsLanguagesOsList.k(cacheItemIndex);
                            }
                        }
                    }
                }
            } else if (clazz.equals(roTrackProductHistory.class)) {
                // Inline batch for roTrackProductHistory, keyed by hash, with four columns written
                // per object.
                OsObjectSchemaInfo schemaInfo = h1_2.c;
                Table table = realm.v.g(roTrackProductHistory.class);
                long tableNativePtr = table.a;
                g1_2 columnInfo = (g1_2) realm.v.d(roTrackProductHistory.class);
                long pkColumnIndex = columnInfo.e;
                while (iterator.hasNext()) {
                    roTrackProductHistory history = (roTrackProductHistory) iterator.next();
                    if (cache.containsKey(history)) {
                        continue;
                    }
                    if (history instanceof RealmObjectProxy && !RealmObject.isFrozen(history)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) history;
                        if (objectProxy.realmGet$proxyState().realm != null
                            && objectProxy.realmGet$proxyState().realm.c.c.equals(realm.c.c)) {
                            cache.put(history, objectProxy.realmGet$proxyState().row.getObjectKey());
                            continue;
                        }
                    }

                    history.realmGet$hash();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, history.realmGet$hash());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, history.realmGet$hash());
                    }
                    cache.put(history, rowIndex);

                    Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, history.realmGet$trackProductId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, history.realmGet$lastPlayedDate(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, history.realmGet$isEpisode(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, history.realmGet$isAudiobookChapter(), false);
                }
            } else if (clazz.equals(roTrackQueue.class)) {
                // Inline batch for roTrackQueue, keyed by queueId. Its one list uses the same size
                // comparison as the roTrack lists.
                OsObjectSchemaInfo schemaInfo = j1_2.schemaInfo;
                Table table = realm.v.g(roTrackQueue.class);
                long tableNativePtr = table.a;
                i1_2 columnInfo = (i1_2) realm.v.d(roTrackQueue.class);
                long pkColumnIndex = columnInfo.e;
                while (iterator.hasNext()) {
                    roTrackQueue queue = (roTrackQueue) iterator.next();
                    if (cache.containsKey(queue)) {
                        continue;
                    }
                    if (queue instanceof RealmObjectProxy && !RealmObject.isFrozen(queue)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) queue;
                        if (objectProxy.realmGet$proxyState().realm != null
                            && objectProxy.realmGet$proxyState().realm.c.c.equals(realm.c.c)) {
                            cache.put(queue, objectProxy.realmGet$proxyState().row.getObjectKey());
                            continue;
                        }
                    }

                    queue.realmGet$queueId();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, queue.realmGet$queueId());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, queue.realmGet$queueId());
                    }
                    cache.put(queue, rowIndex);

                    String queueTypeStr = queue.realmGet$queueType();
                    if (queueTypeStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, queueTypeStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                    }

                    OsList sourcedTrackProductsOsList = new OsList(table.p(rowIndex), columnInfo.g);
                    RealmList<roSourcedTrackProduct> realmListSourcedTrackProducts = queue.realmGet$sourcedTrackProducts();
                    if (realmListSourcedTrackProducts != null && realmListSourcedTrackProducts.size() == sourcedTrackProductsOsList.X()) {
                        int objectCount = realmListSourcedTrackProducts.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, sourcedTrackProductsOsList, i, i, 1)) {
                            roSourcedTrackProduct item = realmListSourcedTrackProducts.get(i);
                            cacheItemIndex = (Long) cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = c1_2.f(realm, item, cache);
                            }
                        }
                    } else {
                        // When sizes differ or the list is null, J() runs and each resolved key is
                        // appended through k(), keeping source order.
                        sourcedTrackProductsOsList.J();
                        if (realmListSourcedTrackProducts != null) {
                            for (roSourcedTrackProduct item : realmListSourcedTrackProducts) {
                                Long cacheItemIndex = (Long) cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = c1_2.f(realm, item, cache);
                                }
                                sourcedTrackProductsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, queue.realmGet$lastPlayedTrackProductIndex(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, queue.realmGet$lastPlayedTrackProductProgress(), false);
                }
            } else if (clazz.equals(roVolume.class)) {
                // Inline batch for roVolume, keyed by hash, writing firstTrackIndex and
                // lastTrackIndex.
                OsObjectSchemaInfo schemaInfo = n1_2.c;
                Table table = realm.v.g(roVolume.class);
                long tableNativePtr = table.a;
                m1_2 columnInfo = (m1_2) realm.v.d(roVolume.class);
                long pkColumnIndex = columnInfo.e;
                while (iterator.hasNext()) {
                    roVolume volume = (roVolume) iterator.next();
                    if (cache.containsKey(volume)) {
                        continue;
                    }
                    if (volume instanceof RealmObjectProxy && !RealmObject.isFrozen(volume)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) volume;
                        if (objectProxy.realmGet$proxyState().realm != null
                            && objectProxy.realmGet$proxyState().realm.c.c.equals(realm.c.c)) {
                            cache.put(volume, objectProxy.realmGet$proxyState().row.getObjectKey());
                            continue;
                        }
                    }

                    volume.realmGet$hash();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, volume.realmGet$hash());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, volume.realmGet$hash());
                    }
                    cache.put(volume, rowIndex);

                    Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, volume.realmGet$firstTrackIndex(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, volume.realmGet$lastTrackIndex(), false);
                }
            } else {
                // Reached when the first object's class matches no batch path; the first object
                // has been written already by then.
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        }
    }

    // None of the model classes of this module is embedded.
    @Override
    public final boolean isEmbedded(Class<? extends RealmModel> clazz) {
        // Each of the 31 classes answers false. A null clazz fails with NullPointerException from
        // equals, and any other class reaches getMissingClassException.
        if (clazz.equals(roAlarm.class)) {
            return false;
        } else if (clazz.equals(roAlbum.class)) {
            return false;
        } else if (clazz.equals(roArtist.class)) {
            return false;
        } else if (clazz.equals(roArtistInfo.class)) {
            return false;
        } else if (clazz.equals(roAudiobook.class)) {
            return false;
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            return false;
        } else if (clazz.equals(roAudiobookChapter.class)) {
            return false;
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            return false;
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            return false;
        } else if (clazz.equals(roEpisode.class)) {
            return false;
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            return false;
        } else if (clazz.equals(roLabel.class)) {
            return false;
        } else if (clazz.equals(roLocalisedString.class)) {
            return false;
        } else if (clazz.equals(roPlay.class)) {
            return false;
        } else if (clazz.equals(roPlaybackState.class)) {
            return false;
        } else if (clazz.equals(roPlaylist.class)) {
            return false;
        } else if (clazz.equals(roPlaylistTrack.class)) {
            return false;
        } else if (clazz.equals(roPluginMetadata.class)) {
            return false;
        } else if (clazz.equals(roPodcast.class)) {
            return false;
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            return false;
        } else if (clazz.equals(roProduct.class)) {
            return false;
        } else if (clazz.equals(roProductHistory.class)) {
            return false;
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            return false;
        } else if (clazz.equals(roRelease.class)) {
            return false;
        } else if (clazz.equals(roSkip.class)) {
            return false;
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            return false;
        } else if (clazz.equals(roStation.class)) {
            return false;
        } else if (clazz.equals(roTrack.class)) {
            return false;
        } else if (clazz.equals(roTrackProductHistory.class)) {
            return false;
        } else if (clazz.equals(roTrackQueue.class)) {
            return false;
        } else if (clazz.equals(roVolume.class)) {
            return false;
        } else {
            throw getMissingClassException(clazz);
        }
    }

    @Override
    public final <E extends RealmModel> E newInstance(Class<E> clazz,
                                                      BaseRealm baseRealm,
                                                      Row row,
                                                      ColumnInfo columnInfo,
                                                      boolean acceptDefaultValue) {
        List<String> excludeFields = Collections.emptyList();
        // The per-thread context is fetched before the try block; the finally clause below clears
        // it on every exit.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before the null check, so a null clazz still leaves through
            // finally with the context cleared.
            objectContext.set(baseRealm, row, columnInfo, acceptDefaultValue);
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            }
            if (clazz.equals(roAlarm.class)) {
                // Each branch constructs the helper instance for its class while the context holds
                // baseRealm, row and columnInfo, then casts it to E.
                return clazz.cast(new e0_2());
            } else if (clazz.equals(roAlbum.class)) {
                return clazz.cast(new roAlbumRealmProxy());
            } else if (clazz.equals(roArtist.class)) {
                return clazz.cast(new k0_2());
            } else if (clazz.equals(roArtistInfo.class)) {
                return clazz.cast(new i0_2());
            } else if (clazz.equals(roAudiobook.class)) {
                return clazz.cast(new u0_2());
            } else if (clazz.equals(roAudiobookAuthor.class)) {
                return clazz.cast(new m0());
            } else if (clazz.equals(roAudiobookChapter.class)) {
                return clazz.cast(new AudiobookChapterRealmProxy());
            } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
                return clazz.cast(new o0_2());
            } else if (clazz.equals(roAudiobookReadHistory.class)) {
                return clazz.cast(new s0_2());
            } else if (clazz.equals(roEpisode.class)) {
                return clazz.cast(new y0_2());
            } else if (clazz.equals(roEpisodePlayedHistory.class)) {
                return clazz.cast(new w0_2());
            } else if (clazz.equals(roLabel.class)) {
                return clazz.cast(new A0_2());
            } else if (clazz.equals(roLocalisedString.class)) {
                return clazz.cast(new C0_2());
            } else if (clazz.equals(roPlay.class)) {
                return clazz.cast(new E0_2());
            } else if (clazz.equals(roPlaybackState.class)) {
                return clazz.cast(new G0_2());
            } else if (clazz.equals(roPlaylist.class)) {
                return clazz.cast(new I0_2());
            } else if (clazz.equals(roPlaylistTrack.class)) {
                return clazz.cast(new K0_2());
            } else if (clazz.equals(roPluginMetadata.class)) {
                return clazz.cast(new M0_2());
            } else if (clazz.equals(roPodcast.class)) {
                return clazz.cast(new Q0_2());
            } else if (clazz.equals(roPodcastHostInfo.class)) {
                return clazz.cast(new O0_2());
            } else if (clazz.equals(roProduct.class)) {
                return clazz.cast(new W0_2());
            } else if (clazz.equals(roProductHistory.class)) {
                return clazz.cast(new S0_2());
            } else if (clazz.equals(roProductPlaybackInfo.class)) {
                return clazz.cast(new U0_2());
            } else if (clazz.equals(roRelease.class)) {
                return clazz.cast(new Y0_2());
            } else if (clazz.equals(roSkip.class)) {
                return clazz.cast(new a1_2());
            } else if (clazz.equals(roSourcedTrackProduct.class)) {
                return clazz.cast(new c1_2());
            } else if (clazz.equals(roStation.class)) {
                return clazz.cast(new e1_2());
            } else if (clazz.equals(roTrack.class)) {
                return clazz.cast(new l1_2());
            } else if (clazz.equals(roTrackProductHistory.class)) {
                return clazz.cast(new h1_2());
            } else if (clazz.equals(roTrackQueue.class)) {
                return clazz.cast(new j1_2());
            } else if (clazz.equals(roVolume.class)) {
                return clazz.cast(new n1_2());
            } else {
                // An unknown class throws from inside the try, so finally still clears the
                // context.
                throw getMissingClassException(clazz);
            }
        } finally {
            objectContext.clear();
        }
    }

    @Override
    public final boolean transformerApplied() {
        return true;
    }

    // Only embedded objects can be updated here, and none of these model classes is embedded.
    @Override
    public final <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, HashMap<RealmModel,RealmObjectProxy> cache) {
        // The class is taken from managedObject's superclass, so managedObject is expected to be a
        // proxy. Every model class in the chain below throws.
        Class clazz = managedObject.getClass().getSuperclass();
        if (clazz.equals(roAlarm.class)) {
            // The message passed is the model's fully qualified class name.
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAlarm");
        } else if (clazz.equals(roAlbum.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAlbum");
        } else if (clazz.equals(roArtist.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roArtist");
        } else if (clazz.equals(roArtistInfo.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roArtistInfo");
        } else if (clazz.equals(roAudiobook.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAudiobook");
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAudiobookAuthor");
        } else if (clazz.equals(roAudiobookChapter.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAudiobookChapter");
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAudiobookChapterReadHistory");
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAudiobookReadHistory");
        } else if (clazz.equals(roEpisode.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roEpisode");
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roEpisodePlayedHistory");
        } else if (clazz.equals(roLabel.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roLabel");
        } else if (clazz.equals(roLocalisedString.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roLocalisedString");
        } else if (clazz.equals(roPlay.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPlay");
        } else if (clazz.equals(roPlaybackState.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPlaybackState");
        } else if (clazz.equals(roPlaylist.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPlaylist");
        } else if (clazz.equals(roPlaylistTrack.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPlaylistTrack");
        } else if (clazz.equals(roPluginMetadata.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPluginMetadata");
        } else if (clazz.equals(roPodcast.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPodcast");
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPodcastHostInfo");
        } else if (clazz.equals(roProduct.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roProduct");
        } else if (clazz.equals(roProductHistory.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roProductHistory");
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roProductPlaybackInfo");
        } else if (clazz.equals(roRelease.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roRelease");
        } else if (clazz.equals(roSkip.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roSkip");
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roSourcedTrackProduct");
        } else if (clazz.equals(roStation.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roStation");
        } else if (clazz.equals(roTrack.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roTrack");
        } else if (clazz.equals(roTrackProductHistory.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roTrackProductHistory");
        } else if (clazz.equals(roTrackQueue.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roTrackQueue");
        } else if (clazz.equals(roVolume.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roVolume");
        } else {
            // A class outside the module reaches getMissingClassException instead.
            throw getMissingClassException(clazz);
        }

    }

    /**
     * Holds no instance state. Its only static field is filled by the static initializer below,
     * before any instance is created.
     */
    public DefaultRealmModuleMediator() {
    }

    static {
        // Capacity 31 gives the backing HashMap 32 buckets with room for 24 entries. Adding the 31
        // classes therefore resizes it once to 64.
        HashSet classes = new HashSet(31);
        classes.add(roVolume.class);
        classes.add(roTrackQueue.class);
        classes.add(roTrackProductHistory.class);
        classes.add(roTrack.class);
        classes.add(roStation.class);
        classes.add(roSourcedTrackProduct.class);
        classes.add(roSkip.class);
        classes.add(roRelease.class);
        classes.add(roProductPlaybackInfo.class);
        classes.add(roProductHistory.class);
        classes.add(roProduct.class);
        classes.add(roPodcastHostInfo.class);
        classes.add(roPodcast.class);
        classes.add(roPluginMetadata.class);
        classes.add(roPlaylistTrack.class);
        classes.add(roPlaylist.class);
        classes.add(roPlaybackState.class);
        classes.add(roPlay.class);
        classes.add(roLocalisedString.class);
        classes.add(roLabel.class);
        classes.add(roEpisodePlayedHistory.class);
        classes.add(roEpisode.class);
        classes.add(roAudiobookReadHistory.class);
        classes.add(roAudiobookChapterReadHistory.class);
        classes.add(roAudiobookChapter.class);
        classes.add(roAudiobookAuthor.class);
        classes.add(roAudiobook.class);
        classes.add(roArtistInfo.class);
        classes.add(roArtist.class);
        classes.add(roAlbum.class);
        classes.add(roAlarm.class);
        // The unmodifiable view is what getModelClasses returns. The HashSet itself is referenced
        // only through that view after this line.
        modelClasses = Collections.unmodifiableSet(classes);
    }
}
