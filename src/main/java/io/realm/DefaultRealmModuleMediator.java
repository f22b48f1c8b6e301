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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Mediator for the default module. copyOrUpdate maps each model class in modelClasses to the code
 * that copies an object of that class into a Realm.
 */
@RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Every model class this mediator handles. It is filled once in the static block and cannot be
     * changed afterwards.
     */
    public static final Set modelClasses;

    /**
     * Returns the managed counterpart of object in realm. update selects whether a row found by
     * key is overwritten or a new row is inserted. cache carries source-to-managed mappings for
     * the whole copy, so shared or cyclic references end up as one row. excludeFields is passed to
     * every builder and delegate.
     */
    @Override
    public final RealmModel copyOrUpdate(Realm realm, RealmModel object, boolean update, HashMap cache, Set excludeFields) {
        // Dispatch goes by model class. A managed object is a RealmObjectProxy whose class extends
        // the model class, so its superclass is used; an unmanaged object is matched by its own
        // class. Each branch compares with equals, so a subclass of a model class that is not a
        // proxy matches no branch and ends in the exception at the bottom.
        Class clazz = object instanceof io.realm.internal.RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        RealmSchema schema = realm.schema;

        if (clazz.equals(roVolume.class)) {
            // Delegating branches hand the whole copy to one call and pass the same realm, cache
            // and excludeFields. Objects reached through them share one source-to-managed mapping
            // with the rest of the copy.
            return (RealmModel) clazz.cast(n1_2.c(realm, (m1_2) schema.getColumnInfo(roVolume.class), (roVolume) object, update, cache, excludeFields));
        } else if (clazz.equals(roTrackQueue.class)) {
            i1_2 columnInfo = (i1_2) schema.getColumnInfo(roTrackQueue.class);
            roTrackQueue queue = (roTrackQueue) object;
            j1_2 realmObject = null;
            OsObjectSchemaInfo schemaInfo = j1_2.d;
            // An object already managed by this Realm is returned as it is
            if (queue instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(queue)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) queue;
                // A proxy whose state holds no Realm skips both checks and is copied.
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    // This check runs before the path comparison. An object managed on another
                    // thread throws even when it belongs to the same file, and is never copied.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Same canonical path means the same Realm file. An object managed by a
                    // different file falls through and is copied like an unmanaged one. Frozen
                    // objects skip this whole block and are always copied, even from this file.
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(queue);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            // The cache maps each source object already handled during this copy to its managed
            // result. A hit means the source was reached earlier, for example through another
            // object's list, and that result is returned unchanged.
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(queue);
            if (cachedObject != null) {
                queue = (roTrackQueue) cachedObject;
            } else {
                boolean canUpdate;
                if (update) {
                    // Look up an existing row by primary key
                    Table table = schema.getTable(roTrackQueue.class);
                    long primaryKeyColumn = columnInfo.e;
                    long primaryKey = queue.realmGet$queueId();
                    // -1 means no row holds this queueId. The call then takes the insert path
                    // below, so an update with a new key behaves as a plain insert.
                    long objectKey = Table.nativeFindFirstInt(table.a, primaryKeyColumn, primaryKey);
                    if (objectKey == -1L) {
                        canUpdate = false;
                    } else {
                        try {
                            UncheckedRow row = table.p(objectKey);
                            List emptyFields = Collections.EMPTY_LIST;
                            // The object built on the next line takes no arguments, so the Realm,
                            // row and column info it binds to can only come from this thread-local
                            // context. The set has to come before the constructor. The clear in
                            // finally keeps a later construction on this thread from binding to
                            // this row, even when construction throws.
                            context.set(realm, row, columnInfo, false);
                            realmObject = new j1_2();
                            // The source is mapped to its managed counterpart before any column is
                            // written. A nested list that reaches this same source object again
                            // then gets this object from the cache instead of starting a second
                            // lookup or insert.
                            cache.put(queue, realmObject);
                        } finally {
                            context.clear();
                        }
                        // Reached only when a row was found, so canUpdate is true only when update
                        // was asked for and the key already exists.
                        canUpdate = update;
                    }
                } else {
                    canUpdate = update;
                }
                if (canUpdate) {
                    Table table = schema.getTable(roTrackQueue.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    // Every column is written again, the key column included with its unchanged
                    // value. The write goes to the existing row found above.
                    builder.e(columnInfo.e, queue.realmGet$queueId());
                    builder.D(columnInfo.f, queue.realmGet$queueType());
                    RealmList products = queue.realmGet$sourcedTrackProducts();
                    if (products != null) {
                        // A fresh list is built so that each source item is replaced by its
                        // managed result. It keeps source order and any repeats.
                        RealmList managedProducts = new RealmList();
                        for (int i = 0; i < products.size(); i++) {
                            roSourcedTrackProduct product = (roSourcedTrackProduct) products.get(i);
                            // An item already copied during this call is reused. The same source
                            // item appearing twice, or in this list and elsewhere, maps to one
                            // managed object.
                            roSourcedTrackProduct cachedProduct = (roSourcedTrackProduct) cache.get(product);
                            if (cachedProduct != null) {
                                managedProducts.add(cachedProduct);
                            } else {
                                // In the update path, an item not yet in the cache is copied with
                                // update forced to true, whatever the caller passed.
                                managedProducts.add(c1_2.c(realm, (b1_2) schema.getColumnInfo(roSourcedTrackProduct.class), product, true, cache, excludeFields));
                            }
                        }
                        builder.C(columnInfo.g, managedProducts);
                    } else {
                        // A null source list takes this separate call, while an empty list goes
                        // through builder.C with no items, so the two are not handled alike.
                        com.appsflyer.internal.h_2.q(builder, columnInfo.g);
                    }
                    builder.e(columnInfo.h, queue.realmGet$lastPlayedTrackProductIndex());
                    builder.h(columnInfo.i, queue.realmGet$lastPlayedTrackProductProgress());
                    builder.updateExistingTopLevelObject();
                    // The object returned is the one bound to the existing row, created before the
                    // write; the source object itself is not returned.
                    queue = realmObject;
                } else {
                    io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(queue);
                    if (cachedCopy != null) {
                        queue = (roTrackQueue) cachedCopy;
                    } else {
                        Table table = schema.getTable(roTrackQueue.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                        builder.e(columnInfo.e, queue.realmGet$queueId());
                        builder.D(columnInfo.f, queue.realmGet$queueType());
                        builder.e(columnInfo.h, queue.realmGet$lastPlayedTrackProductIndex());
                        builder.h(columnInfo.i, queue.realmGet$lastPlayedTrackProductProgress());
                        // On this path only the scalar columns go through the builder. The row has
                        // to exist first, because list items are added afterwards through the
                        // managed object's own lists.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                        io.realm.ColumnInfo rowColumnInfo = schema.getColumnInfo(roTrackQueue.class);
                        List emptyFields = Collections.EMPTY_LIST;
                        newContext.set(realm, row, rowColumnInfo, false);
                        j1_2 managedQueue = new j1_2();
                        newContext.clear();
                        // Cached after the row exists but before the lists are filled. A list item
                        // that leads back to this queue, directly or through other objects, then
                        // resolves to this row instead of inserting another one.
                        cache.put(queue, managedQueue);
                        RealmList products = queue.realmGet$sourcedTrackProducts();
                        if (products != null) {
                            RealmList managedProducts = managedQueue.realmGet$sourcedTrackProducts();
                            // After the loop this list holds the source items in source order,
                            // repeats included. A null source list leaves the column untouched on
                            // this path.
                            managedProducts.clear();
                            for (int i = 0; i < products.size(); i++) {
                                roSourcedTrackProduct product = (roSourcedTrackProduct) products.get(i);
                                roSourcedTrackProduct cachedProduct = (roSourcedTrackProduct) cache.get(product);
                                if (cachedProduct != null) {
                                    managedProducts.add(cachedProduct);
                                } else {
                                    // On the insert path, update is false at this point, so
                                    // uncached items are passed on with update false. The update
                                    // path above passes true instead.
                                    managedProducts.add(c1_2.c(realm, (b1_2) schema.getColumnInfo(roSourcedTrackProduct.class), product, update, cache, excludeFields));
                                }
                            }
                        }
                        queue = managedQueue;
                    }
                }
            }
            return (RealmModel) clazz.cast(queue);
        } else if (clazz.equals(roTrackProductHistory.class)) {
            g1_2 columnInfo = (g1_2) schema.getColumnInfo(roTrackProductHistory.class);
            roTrackProductHistory history = (roTrackProductHistory) object;
            h1_2 realmObject = null;
            OsObjectSchemaInfo schemaInfo = h1_2.c;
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
                history = (roTrackProductHistory) cachedObject;
            } else {
                if (update) {
                    // Look up an existing row by primary key
                    Table table = schema.getTable(roTrackProductHistory.class);
                    long primaryKeyColumn = columnInfo.e;
                    // The hash is the lookup key. With update set, two sources carrying the same
                    // hash end up writing the same row.
                    long primaryKey = history.realmGet$hash();
                    long objectKey = Table.nativeFindFirstInt(table.a, primaryKeyColumn, primaryKey);
                    if (objectKey == -1L) {
                        // Here the update parameter itself is switched off when no row has this
                        // hash, which sends the call to the insert path. The queue and station
                        // branches keep a separate canUpdate variable to the same effect.
                        update = false;
                    } else {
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
                if (update) {
                    Table table = schema.getTable(roTrackProductHistory.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    builder.e(columnInfo.e, history.realmGet$hash());
                    builder.e(columnInfo.f, history.realmGet$trackProductId());
                    builder.h(columnInfo.g, history.realmGet$lastPlayedDate());
                    builder.b(columnInfo.h, history.realmGet$isEpisode());
                    builder.b(columnInfo.i, history.realmGet$isAudiobookChapter());
                    builder.updateExistingTopLevelObject();
                    // Returns the object bound to the row found by hash, not the source.
                    history = realmObject;
                } else {
                    io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(history);
                    if (cachedCopy != null) {
                        history = (roTrackProductHistory) cachedCopy;
                    } else {
                        Table table = schema.getTable(roTrackProductHistory.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                        builder.e(columnInfo.e, history.realmGet$hash());
                        builder.e(columnInfo.f, history.realmGet$trackProductId());
                        builder.h(columnInfo.g, history.realmGet$lastPlayedDate());
                        builder.b(columnInfo.h, history.realmGet$isEpisode());
                        builder.b(columnInfo.i, history.realmGet$isAudiobookChapter());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                        io.realm.ColumnInfo rowColumnInfo = schema.getColumnInfo(roTrackProductHistory.class);
                        List emptyFields = Collections.EMPTY_LIST;
                        newContext.set(realm, row, rowColumnInfo, false);
                        roTrackProductHistory managedHistory = new h1_2();
                        newContext.clear();
                        cache.put(history, managedHistory);
                        history = managedHistory;
                    }
                }
            }
            return (RealmModel) clazz.cast(history);
        } else if (clazz.equals(roTrack.class)) {
            return (RealmModel) clazz.cast(l1_2.c(realm, (k1_2) schema.getColumnInfo(roTrack.class), (roTrack) object, update, cache, excludeFields));
        } else if (clazz.equals(roStation.class)) {
            d1_2 columnInfo = (d1_2) schema.getColumnInfo(roStation.class);
            roStation station = (roStation) object;
            e1_2 realmObject = null;
            OsObjectSchemaInfo schemaInfo = e1_2.h;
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
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(station);
            if (cachedObject != null) {
                station = (roStation) cachedObject;
            } else {
                boolean canUpdate;
                if (update) {
                    // Look up an existing row by primary key
                    Table table = schema.getTable(roStation.class);
                    long primaryKeyColumn = columnInfo.e;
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
                if (canUpdate) {
                    Table table = schema.getTable(roStation.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    builder.e(columnInfo.e, station.realmGet$stationId());
                    builder.D(columnInfo.f, station.realmGet$stationType());
                    // A station has five localised-string lists, each handled the same way. An
                    // item comes from the cache if present; otherwise it is copied with update
                    // forced to true. The finished list goes to the builder for its own column.
                    RealmList names = station.realmGet$name();
                    if (names != null) {
                        RealmList managedNames = new RealmList();
                        for (int i = 0; i < names.size(); i++) {
                            roLocalisedString string = (roLocalisedString) names.get(i);
                            roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                            if (cachedString != null) {
                                managedNames.add(cachedString);
                            } else {
                                managedNames.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), string, true, cache, excludeFields));
                            }
                        }
                        builder.C(columnInfo.g, managedNames);
                    } else {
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
                    builder.D(columnInfo.l, station.realmGet$bannerUrl());
                    builder.b(columnInfo.m, station.realmGet$isActive());
                    builder.D(columnInfo.n, station.realmGet$playUrl());
                    builder.e(columnInfo.o, station.realmGet$contentTier());
                    builder.updateExistingTopLevelObject();
                    // As in the queue branch, the object returned is bound to the existing station
                    // row.
                    station = realmObject;
                } else {
                    io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(station);
                    if (cachedCopy != null) {
                        station = (roStation) cachedCopy;
                    } else {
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
                        io.realm.ColumnInfo rowColumnInfo = schema.getColumnInfo(roStation.class);
                        List emptyFields = Collections.EMPTY_LIST;
                        newContext.set(realm, row, rowColumnInfo, false);
                        e1_2 managedStation = new e1_2();
                        newContext.clear();
                        // Cached before the five lists are filled, so list items leading back to
                        // this station resolve to this row.
                        cache.put(station, managedStation);
                        // Lists are filled through managedStation after the row exists. Uncached
                        // strings are copied with the caller's update flag, which is false on this
                        // path.
                        RealmList names = station.realmGet$name();
                        if (names != null) {
                            RealmList managedNames = managedStation.realmGet$name();
                            managedNames.clear();
                            for (int i = 0; i < names.size(); i++) {
                                roLocalisedString string = (roLocalisedString) names.get(i);
                                roLocalisedString cachedString = (roLocalisedString) cache.get(string);
                                if (cachedString != null) {
                                    managedNames.add(cachedString);
                                } else {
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
            return (RealmModel) clazz.cast(station);
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            return (RealmModel) clazz.cast(c1_2.c(realm, (b1_2) schema.getColumnInfo(roSourcedTrackProduct.class), (roSourcedTrackProduct) object, update, cache, excludeFields));
        } else if (clazz.equals(roSkip.class)) {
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
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(skip);
            if (cachedObject != null) {
                skip = (roSkip) cachedObject;
            } else {
                io.realm.internal.RealmObjectProxy cachedCopy = (io.realm.internal.RealmObjectProxy) cache.get(skip);
                if (cachedCopy != null) {
                    skip = (roSkip) cachedCopy;
                } else {
                    Table table = schema.getTable(roSkip.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    // roSkip has no key lookup and ignores update. Every source that is neither
                    // already managed here nor in the cache becomes a new row. Copying the same
                    // unmanaged object twice with separate cache maps inserts two rows.
                    builder.h(columnInfo.e, skip.realmGet$timestamp());
                    UncheckedRow row = builder.createNewObject();
                    BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                    io.realm.ColumnInfo rowColumnInfo = schema.getColumnInfo(roSkip.class);
                    List emptyFields = Collections.EMPTY_LIST;
                    newContext.set(realm, row, rowColumnInfo, false);
                    roSkip managedSkip = new a1_2();
                    newContext.clear();
                    cache.put(skip, managedSkip);
                    skip = managedSkip;
                }
            }
            return (RealmModel) clazz.cast(skip);
        } else if (clazz.equals(roRelease.class)) {
            return (RealmModel) clazz.cast(Y0_2.c(realm, (X0_2) schema.getColumnInfo(roRelease.class), (roRelease) object, update, cache, excludeFields));
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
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
                    // productId is the lookup key. With update set, a source whose productId
                    // already has a row overwrites that row instead of adding one.
                    long primaryKey = info.realmGet$productId();
                    long objectKey = Table.nativeFindFirstInt(table.a, primaryKeyColumn, primaryKey);
                    if (objectKey == -1L) {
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
                if (update) {
                    Table table = schema.getTable(roProductPlaybackInfo.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    builder.e(columnInfo.e, info.realmGet$productId());
                    builder.D(columnInfo.f, info.realmGet$productType());
                    builder.e(columnInfo.g, info.realmGet$lastPlayedTrackProductId());
                    builder.h(columnInfo.h, info.realmGet$lastPlayedTrackProductProgress());
                    builder.updateExistingTopLevelObject();
                    // Returns the object bound to the existing row found by productId.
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
                        io.realm.ColumnInfo rowColumnInfo = schema.getColumnInfo(roProductPlaybackInfo.class);
                        List emptyFields = Collections.EMPTY_LIST;
                        newContext.set(realm, row, rowColumnInfo, false);
                        roProductPlaybackInfo managedInfo = new U0_2();
                        newContext.clear();
                        cache.put(info, managedInfo);
                        info = managedInfo;
                    }
                }
            }
            return (RealmModel) clazz.cast(info);
        } else if (clazz.equals(roProductHistory.class)) {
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
                    // As in the track product history branch, the hash decides which existing row
                    // an update overwrites.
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
                if (update) {
                    Table table = schema.getTable(roProductHistory.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    builder.e(columnInfo.e, history.realmGet$hash());
                    builder.e(columnInfo.f, history.realmGet$productId());
                    builder.D(columnInfo.g, history.realmGet$productType());
                    builder.h(columnInfo.h, history.realmGet$lastPlayedDate());
                    builder.updateExistingTopLevelObject();
                    // Returns the object bound to the existing row found by hash.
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
                        io.realm.ColumnInfo rowColumnInfo = schema.getColumnInfo(roProductHistory.class);
                        List emptyFields = Collections.EMPTY_LIST;
                        newContext.set(realm, row, rowColumnInfo, false);
                        roProductHistory managedHistory = new S0_2();
                        newContext.clear();
                        cache.put(history, managedHistory);
                        history = managedHistory;
                    }
                }
            }
            return (RealmModel) clazz.cast(history);
        } else if (clazz.equals(roProduct.class)) {
            return (RealmModel) clazz.cast(W0_2.c(realm, (V0_2) schema.getColumnInfo(roProduct.class), (roProduct) object, update, cache, excludeFields));
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            return (RealmModel) clazz.cast(O0_2.c(realm, (N0_2) schema.getColumnInfo(roPodcastHostInfo.class), (roPodcastHostInfo) object, update, cache, excludeFields));
        } else if (clazz.equals(roPodcast.class)) {
            return (RealmModel) clazz.cast(Q0_2.c(realm, (P0_2) schema.getColumnInfo(roPodcast.class), (roPodcast) object, update, cache, excludeFields));
        } else if (clazz.equals(roPluginMetadata.class)) {
            // Unlike most delegating branches, no update flag is passed for roPluginMetadata.
            return (RealmModel) clazz.cast(M0_2.c(realm, (L0_2) schema.getColumnInfo(roPluginMetadata.class), (roPluginMetadata) object, cache, excludeFields));
        } else if (clazz.equals(roPlaylistTrack.class)) {
            return (RealmModel) clazz.cast(K0_2.c(realm, (J0_2) schema.getColumnInfo(roPlaylistTrack.class), (roPlaylistTrack) object, update, cache, excludeFields));
        } else if (clazz.equals(roPlaylist.class)) {
            return (RealmModel) clazz.cast(I0_2.c(realm, (H0_2) schema.getColumnInfo(roPlaylist.class), (roPlaylist) object, update, cache, excludeFields));
        } else if (clazz.equals(roPlaybackState.class)) {
            // roPlaybackState is also copied without the update flag.
            return (RealmModel) clazz.cast(G0_2.c(realm, (F0_2) schema.getColumnInfo(roPlaybackState.class), (roPlaybackState) object, cache, excludeFields));
        } else if (clazz.equals(roPlay.class)) {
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
                    Table table = schema.getTable(roPlay.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
                    // As with roSkip, roPlay has no key lookup. Every copy not found in the cache
                    // inserts a new row holding only the timestamp.
                    builder.h(columnInfo.e, play.realmGet$timestamp());
                    UncheckedRow row = builder.createNewObject();
                    BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                    io.realm.ColumnInfo rowColumnInfo = schema.getColumnInfo(roPlay.class);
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
            return (RealmModel) clazz.cast(y0_2.c(realm, (x0_2) schema.getColumnInfo(roEpisode.class), (roEpisode) object, update, cache, excludeFields));
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            return (RealmModel) clazz.cast(s0_2.c(realm, (r0_2) schema.getColumnInfo(roAudiobookReadHistory.class), (roAudiobookReadHistory) object, update, cache, excludeFields));
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            return (RealmModel) clazz.cast(o0_2.c(realm, (n0_2) schema.getColumnInfo(roAudiobookChapterReadHistory.class), (roAudiobookChapterReadHistory) object, update, cache, excludeFields));
        } else if (clazz.equals(roAudiobookChapter.class)) {
            return (RealmModel) clazz.cast(q0_2.c(realm, (p0) schema.getColumnInfo(roAudiobookChapter.class), (roAudiobookChapter) object, update, cache, excludeFields));
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            return (RealmModel) clazz.cast(m0.c(realm, (l0_2) schema.getColumnInfo(roAudiobookAuthor.class), (roAudiobookAuthor) object, update, cache, excludeFields));
        } else if (clazz.equals(roAudiobook.class)) {
            return (RealmModel) clazz.cast(u0_2.c(realm, (t0) schema.getColumnInfo(roAudiobook.class), (roAudiobook) object, update, cache, excludeFields));
        } else if (clazz.equals(roArtistInfo.class)) {
            return (RealmModel) clazz.cast(i0_2.c(realm, (h0_2) schema.getColumnInfo(roArtistInfo.class), (roArtistInfo) object, update, cache, excludeFields));
        } else if (clazz.equals(roArtist.class)) {
            return (RealmModel) clazz.cast(k0_2.c(realm, (j0_2) schema.getColumnInfo(roArtist.class), (roArtist) object, update, cache, excludeFields));
        } else if (clazz.equals(roAlbum.class)) {
            return (RealmModel) clazz.cast(g0_2.c(realm, (f0_2) schema.getColumnInfo(roAlbum.class), (roAlbum) object, update, cache, excludeFields));
        } else if (clazz.equals(roAlarm.class)) {
            return (RealmModel) clazz.cast(e0_2.c(realm, (d0_2) schema.getColumnInfo(roAlarm.class), (roAlarm) object, update, cache, excludeFields));
        } else {
            // Any class without a branch above ends here, including one listed in modelClasses. A
            // model class added in one place needs the other as well.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    public DefaultRealmModuleMediator() {
    }

    static {
        // 31 classes are added below, matching this initial capacity. The number only sizes the
        // set and does not limit it.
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
        // A read-only view over the set filled above, so callers cannot add or remove classes.
        modelClasses = Collections.unmodifiableSet(classes);
    }
}
