/*
 * Connects the roTrack model to rows of a Realm table and moves track object graphs into and out
 * of the database. copyOrUpdate, insert and insertOrUpdate take a graph in. They look up the
 * trackId primary key, then reuse or create a row, and pass the artist, plugin metadata, localised
 * string and video links to the matching helpers of the other model classes. The passed map lets
 * objects that were already handled be reused. createDetachedCopy goes the other way and builds
 * unmanaged roTrack objects from a managed one. An instance is a live view: a() binds it to a
 * realm, row and column info taken from BaseRealm.j_2, getters read that row, and setters write
 * it, with a separate path while construction is unfinished.
 */
package io.realm;

import com.galraro.data.realm.model.roArtistInfo;
import com.galraro.data.realm.model.roLocalisedString;
import com.galraro.data.realm.model.roPluginMetadata;
import com.galraro.data.realm.model.roTrack;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;


/**
 * Each instance stands for one stored roTrack row. The inherited fields of roTrack are not used
 * for data here: every realmGet$ and realmSet$ override goes to proxyState.row, using the column
 * keys held in columnInfo.
 */
public final class l1_2 extends roTrack implements io.realm.internal.x_2 {
    /**
     * Built once in the static block at the end of the class. It describes every persisted
     * property of roTrack, with its type, its primary-key and required flags and its link targets,
     * so it can be compared with the schema of the opened realm.
     */
    public static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO;
    /**
     * Column keys for this table, assigned in a() from the context's c field. Usage in this class
     * ties each letter to a property: e is trackId, j, k and r are the three artist lists, B is
     * video, F is pluginMetadata, G, H and N are the three localised string lists, and the other
     * letters are the scalar columns.
     */
    public k1_2 columnInfo;
    /**
     * Set only by a() in this class, and only while it is still null. Every getter, setter,
     * equals, hashCode and the constructor dereference it, so an instance is usable only after a()
     * has run.
     */
    public ProxyState proxyState;
    /**
     * This field and the six list fields after it start as null. The matching realmGet$ method
     * fills each on its first call and then returns the same RealmList wrapper on every later
     * call. The setters do not touch these fields.
     */
    public RealmList artists;
    public RealmList artistTranslations;
    public RealmList releaseArtists;
    public RealmList pluginMetadata;
    public RealmList translations;
    public RealmList descriptions;
    public RealmList closedCaptionsLanguages;

    /**
     * Used by copyOrUpdate only while a RealmObjectContext has been prepared in BaseRealm.j_2,
     * because a() reads its state from there.
     */
    public l1_2() {
        // Dereferences proxyState, so it must already have been assigned by a() before this body
        // runs. Ending construction switches the realmSet$ methods from their underConstruction
        // branches to their normal write path.
        proxyState.setConstructionFinished();
    }

    /**
     * Returns a managed roTrack for the given object. When update is true and a row with the same
     * trackId exists, that row is overwritten and a proxy bound to it is returned. Otherwise a new
     * row is created. hashMap maps source objects to the managed results already produced in this
     * call, and set is passed to every OsObjectBuilder. Nested artists, strings, metadata and the
     * video link are copied through their own helpers with the same two collections.
     */
    public static roTrack copyOrUpdate(Realm realm, k1_2 columnInfo, roTrack track, boolean update, HashMap hashMap, Set set) {
        // Only an unfrozen proxy can be returned as it is; frozen or plain objects always go
        // through the copy path below.
        if (track instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(track)) {
            io.realm.internal.x_2 realmObjectProxy = (io.realm.internal.x_2) track;
            if ((BaseRealm) realmObjectProxy.b().realm != null) {
                BaseRealm baseRealm = (BaseRealm) realmObjectProxy.b().realm;
                // The b field of the two realms must match. Otherwise the call fails at once with
                // the other-thread message, before anything is written.
                if (baseRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // When the c.c values of both realms are equal, the object already lives in this
                // realm, so it is returned unchanged and nothing is copied.
                if (baseRealm.c.c.equals(realm.c.c)) {
                    return track;
                }
            }
        }
        // Fetched before the cache check, so the update path below and the creation path further
        // down use the same per-thread context object.
        ThreadLocal objectContext = BaseRealm.j_2;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
        // A source object met earlier in this call, for example as the video of another track or
        // through a cycle of video links, returns the managed object produced then, so no second
        // row is created.
        io.realm.internal.x_2 cachedProxy = (io.realm.internal.x_2) hashMap.get(track);
        if (cachedProxy != null) {
            return (roTrack) cachedProxy;
        }
        RealmSchema realmSchema = realm.v;
        boolean updateExisting;
        l1_2 existingProxy;
        // Only with update set is the table searched for the primary key. Without it the code
        // always builds a new row, and a trackId that already exists is left for the native layer
        // to handle.
        if (update) {
            Table table = realmSchema.g(roTrack.class);
            long trackIdColumn = columnInfo.e;
            long trackId = track.realmGet$trackId();
            // Table.nativeFindFirstInt gives -1 when no row holds this trackId. For example,
            // trackId 42 with no stored row gives -1, updateExisting becomes false, and the track
            // is created as new further down.
            long objectKey = Table.nativeFindFirstInt(table.a, trackIdColumn, trackId);
            if (objectKey != -1L) {
                try {
                    UncheckedRow row = table.p(objectKey);
                    List excludeFields = Collections.EMPTY_LIST;
                    // The proxy's a() takes its realm, row and column info from the object held in
                    // BaseRealm.j_2. This call on that object therefore has to come before the proxy is
                    // constructed.
                    context.b(realm, row, columnInfo, false);
                    existingProxy = new l1_2();
                    hashMap.put(track, existingProxy);
                } finally {
                    // Placed in a finally block so that context.a() still runs when table.p or the
                    // proxy constructor throws, and the context set just above does not stay in
                    // BaseRealm.j_2 for later proxies.
                    context.a();
                }
                // Equal to true here, because this branch runs only when update is true and a
                // matching row was found.
                updateExisting = update;
            } else {
                updateExisting = false;
                existingProxy = null;
            }
        } else {
            updateExisting = update;
            existingProxy = null;
        }
        if (updateExisting) {
            // A row with this primary key already exists: overwrite it in place
            Table table = realmSchema.g(roTrack.class);
            // Every column of the existing row is rewritten from track, including the primary key
            // and each list. Nothing is stored until F() is called at the end of this branch.
            OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
            // The trackId is written again with the value that was used to find the row, so the
            // key is not changed.
            osObjectBuilder.e(columnInfo.e, track.realmGet$trackId());
            osObjectBuilder.e(columnInfo.f, track.realmGet$playlistTrackId());
            osObjectBuilder.e(columnInfo.g, track.realmGet$songId());
            osObjectBuilder.D(columnInfo.h, track.realmGet$isrc());
            osObjectBuilder.e(columnInfo.i, track.realmGet$releaseId());
            // When the source list is not null, a new unmanaged RealmList is collected with
            // managed elements and handed to the builder whole. When it is null, the column is
            // given to h_2.q instead.
            RealmList artists = track.realmGet$artists();
            if (artists != null) {
                RealmList artistsCopy = new RealmList();
                for (int i = 0; i < artists.size(); i++) {
                    roArtistInfo artist = (roArtistInfo) artists.get(i);
                    // Artists already handled in this call are reused. Others are copied by i0_2.c
                    // with true as the update flag, so a nested artist with a matching key is also
                    // updated in place.
                    roArtistInfo cachedArtist = (roArtistInfo) hashMap.get(artist);
                    if (cachedArtist != null) {
                        artistsCopy.add(cachedArtist);
                    } else {
                        artistsCopy.add(i0_2.c(realm, (h0_2) realmSchema.d(roArtistInfo.class), artist, true, hashMap, set));
                    }
                }
                // Element order follows the source list. An artist that appears twice in the
                // source appears twice here, both times as the same managed object, because the
                // second lookup hits hashMap.
                osObjectBuilder.C(columnInfo.j, artistsCopy);
            } else {
                com.appsflyer.internal.h_2.q(osObjectBuilder, columnInfo.j);
            }
            RealmList artistTranslations = track.realmGet$artistTranslations();
            if (artistTranslations != null) {
                RealmList artistTranslationsCopy = new RealmList();
                for (int i = 0; i < artistTranslations.size(); i++) {
                    roArtistInfo artist = (roArtistInfo) artistTranslations.get(i);
                    roArtistInfo cachedArtist = (roArtistInfo) hashMap.get(artist);
                    if (cachedArtist != null) {
                        artistTranslationsCopy.add(cachedArtist);
                    } else {
                        artistTranslationsCopy.add(i0_2.c(realm, (h0_2) realmSchema.d(roArtistInfo.class), artist, true, hashMap, set));
                    }
                }
                osObjectBuilder.C(columnInfo.k, artistTranslationsCopy);
            } else {
                com.appsflyer.internal.h_2.q(osObjectBuilder, columnInfo.k);
            }
            osObjectBuilder.D(columnInfo.l, track.realmGet$name());
            osObjectBuilder.D(columnInfo.m, track.realmGet$originalCredit());
            osObjectBuilder.b(columnInfo.n, track.realmGet$isExplicit());
            osObjectBuilder.e(columnInfo.o, track.realmGet$trackNumber());
            osObjectBuilder.e(columnInfo.p, track.realmGet$trackNumberInVolume());
            osObjectBuilder.e(columnInfo.q, track.realmGet$volumeNumber());
            RealmList releaseArtists = track.realmGet$releaseArtists();
            if (releaseArtists != null) {
                RealmList releaseArtistsCopy = new RealmList();
                for (int i = 0; i < releaseArtists.size(); i++) {
                    roArtistInfo artist = (roArtistInfo) releaseArtists.get(i);
                    roArtistInfo cachedArtist = (roArtistInfo) hashMap.get(artist);
                    if (cachedArtist != null) {
                        releaseArtistsCopy.add(cachedArtist);
                    } else {
                        releaseArtistsCopy.add(i0_2.c(realm, (h0_2) realmSchema.d(roArtistInfo.class), artist, true, hashMap, set));
                    }
                }
                osObjectBuilder.C(columnInfo.r, releaseArtistsCopy);
            } else {
                com.appsflyer.internal.h_2.q(osObjectBuilder, columnInfo.r);
            }
            osObjectBuilder.D(columnInfo.s, track.realmGet$sample());
            osObjectBuilder.b(columnInfo.t, track.realmGet$isOnCompilation());
            osObjectBuilder.D(columnInfo.u, track.realmGet$releaseName());
            osObjectBuilder.b(columnInfo.v, track.realmGet$allowDownload());
            osObjectBuilder.b(columnInfo.w, track.realmGet$allowStream());
            // duration is the only long-valued scalar in the builder calls and uses its own
            // builder method h. The int fields go through e.
            osObjectBuilder.h(columnInfo.x, track.realmGet$duration());
            osObjectBuilder.D(columnInfo.y, track.realmGet$image());
            osObjectBuilder.b(columnInfo.z, track.realmGet$hasLyrics());
            osObjectBuilder.b(columnInfo.A, track.realmGet$hasChordChart());
            // The video link points to another roTrack, so this method calls itself. Because
            // existingProxy was put in hashMap before this point, a video chain that leads back to
            // this track gets the cached proxy instead of recursing without end.
            roTrack video = track.realmGet$video();
            if (video == null) {
                // A null video goes to the builder's A method for column B, so the stored link
                // follows the source's null.
                osObjectBuilder.A(columnInfo.B);
            } else {
                roTrack cachedVideo = (roTrack) hashMap.get(video);
                if (cachedVideo != null) {
                    osObjectBuilder.B(columnInfo.B, cachedVideo);
                } else {
                    osObjectBuilder.B(columnInfo.B, copyOrUpdate(realm, (k1_2) realmSchema.d(roTrack.class), video, true, hashMap, set));
                }
            }
            osObjectBuilder.b(columnInfo.C, track.realmGet$isVideo());
            osObjectBuilder.b(columnInfo.D, track.realmGet$isKaraoke());
            osObjectBuilder.b(columnInfo.E, track.realmGet$vote());
            RealmList pluginMetadata = track.realmGet$pluginMetadata();
            if (pluginMetadata != null) {
                RealmList pluginMetadataCopy = new RealmList();
                for (int i = 0; i < pluginMetadata.size(); i++) {
                    roPluginMetadata metadata = (roPluginMetadata) pluginMetadata.get(i);
                    roPluginMetadata cachedMetadata = (roPluginMetadata) hashMap.get(metadata);
                    if (cachedMetadata != null) {
                        pluginMetadataCopy.add(cachedMetadata);
                    } else {
                        // Unlike the other nested helpers, M0_2.c is called without an update
                        // flag; it receives only the realm, column info, element and the two
                        // collections.
                        pluginMetadataCopy.add(M0_2.c(realm, (L0_2) realmSchema.d(roPluginMetadata.class), metadata, hashMap, set));
                    }
                }
                osObjectBuilder.C(columnInfo.F, pluginMetadataCopy);
            } else {
                com.appsflyer.internal.h_2.q(osObjectBuilder, columnInfo.F);
            }
            RealmList translations = track.realmGet$translations();
            if (translations != null) {
                RealmList translationsCopy = new RealmList();
                for (int i = 0; i < translations.size(); i++) {
                    roLocalisedString localisedString = (roLocalisedString) translations.get(i);
                    roLocalisedString cachedString = (roLocalisedString) hashMap.get(localisedString);
                    if (cachedString != null) {
                        translationsCopy.add(cachedString);
                    } else {
                        // The translations, descriptions and closedCaptionsLanguages lists all
                        // hold roLocalisedString elements and go through C0_2.c in the same way.
                        translationsCopy.add(C0_2.c(realm, (B0_2) realmSchema.d(roLocalisedString.class), localisedString, true, hashMap, set));
                    }
                }
                osObjectBuilder.C(columnInfo.G, translationsCopy);
            } else {
                com.appsflyer.internal.h_2.q(osObjectBuilder, columnInfo.G);
            }
            RealmList descriptions = track.realmGet$descriptions();
            if (descriptions != null) {
                RealmList descriptionsCopy = new RealmList();
                for (int i = 0; i < descriptions.size(); i++) {
                    roLocalisedString localisedString = (roLocalisedString) descriptions.get(i);
                    roLocalisedString cachedString = (roLocalisedString) hashMap.get(localisedString);
                    if (cachedString != null) {
                        descriptionsCopy.add(cachedString);
                    } else {
                        descriptionsCopy.add(C0_2.c(realm, (B0_2) realmSchema.d(roLocalisedString.class), localisedString, true, hashMap, set));
                    }
                }
                osObjectBuilder.C(columnInfo.H, descriptionsCopy);
            } else {
                com.appsflyer.internal.h_2.q(osObjectBuilder, columnInfo.H);
            }
            osObjectBuilder.e(columnInfo.I, track.realmGet$position());
            osObjectBuilder.D(columnInfo.J, track.realmGet$cuePoints());
            osObjectBuilder.b(columnInfo.K, track.realmGet$isBlockchain());
            osObjectBuilder.b(columnInfo.L, track.realmGet$hasClosedCaptions());
            osObjectBuilder.D(columnInfo.M, track.realmGet$lyricFindId());
            RealmList closedCaptionsLanguages = track.realmGet$closedCaptionsLanguages();
            if (closedCaptionsLanguages != null) {
                RealmList closedCaptionsLanguagesCopy = new RealmList();
                for (int i = 0; i < closedCaptionsLanguages.size(); i++) {
                    roLocalisedString localisedString = (roLocalisedString) closedCaptionsLanguages.get(i);
                    roLocalisedString cachedString = (roLocalisedString) hashMap.get(localisedString);
                    if (cachedString != null) {
                        closedCaptionsLanguagesCopy.add(cachedString);
                    } else {
                        closedCaptionsLanguagesCopy.add(C0_2.c(realm, (B0_2) realmSchema.d(roLocalisedString.class), localisedString, true, hashMap, set));
                    }
                }
                osObjectBuilder.C(columnInfo.N, closedCaptionsLanguagesCopy);
            } else {
                com.appsflyer.internal.h_2.q(osObjectBuilder, columnInfo.N);
            }
            // All values collected above are written to the existing row here. A throw from any
            // earlier builder call or nested copy leaves the row as it was before this branch.
            osObjectBuilder.F();
            // The returned proxy was bound to the row before the write, so it reads the new values
            // without being rebuilt.
            return existingProxy;
        }
        // Creation path: reached when update is false or when no row had this trackId.
        io.realm.internal.x_2 cachedCopy = (io.realm.internal.x_2) hashMap.get(track);
        if (cachedCopy != null) {
            return (roTrack) cachedCopy;
        }
        Table table = realmSchema.g(roTrack.class);
        // Only scalar and string columns go into the builder. List and link columns are filled
        // later through the new proxy's own setters and list getters, because they may need rows
        // that do not exist yet.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
        osObjectBuilder.e(columnInfo.e, track.realmGet$trackId());
        osObjectBuilder.e(columnInfo.f, track.realmGet$playlistTrackId());
        osObjectBuilder.e(columnInfo.g, track.realmGet$songId());
        osObjectBuilder.D(columnInfo.h, track.realmGet$isrc());
        osObjectBuilder.e(columnInfo.i, track.realmGet$releaseId());
        osObjectBuilder.D(columnInfo.l, track.realmGet$name());
        osObjectBuilder.D(columnInfo.m, track.realmGet$originalCredit());
        osObjectBuilder.b(columnInfo.n, track.realmGet$isExplicit());
        osObjectBuilder.e(columnInfo.o, track.realmGet$trackNumber());
        osObjectBuilder.e(columnInfo.p, track.realmGet$trackNumberInVolume());
        osObjectBuilder.e(columnInfo.q, track.realmGet$volumeNumber());
        osObjectBuilder.D(columnInfo.s, track.realmGet$sample());
        osObjectBuilder.b(columnInfo.t, track.realmGet$isOnCompilation());
        osObjectBuilder.D(columnInfo.u, track.realmGet$releaseName());
        osObjectBuilder.b(columnInfo.v, track.realmGet$allowDownload());
        osObjectBuilder.b(columnInfo.w, track.realmGet$allowStream());
        osObjectBuilder.h(columnInfo.x, track.realmGet$duration());
        osObjectBuilder.D(columnInfo.y, track.realmGet$image());
        osObjectBuilder.b(columnInfo.z, track.realmGet$hasLyrics());
        osObjectBuilder.b(columnInfo.A, track.realmGet$hasChordChart());
        osObjectBuilder.b(columnInfo.C, track.realmGet$isVideo());
        osObjectBuilder.b(columnInfo.D, track.realmGet$isKaraoke());
        osObjectBuilder.b(columnInfo.E, track.realmGet$vote());
        osObjectBuilder.e(columnInfo.I, track.realmGet$position());
        osObjectBuilder.D(columnInfo.J, track.realmGet$cuePoints());
        osObjectBuilder.b(columnInfo.K, track.realmGet$isBlockchain());
        osObjectBuilder.b(columnInfo.L, track.realmGet$hasClosedCaptions());
        osObjectBuilder.D(columnInfo.M, track.realmGet$lyricFindId());
        // The row is created here from the collected values, with the trackId set at creation
        // time. This is why realmSet$trackId does nothing while construction is unfinished.
        UncheckedRow row = osObjectBuilder.E();
        // The same thread-local context as above. It is bound to the new row just before the proxy
        // is built and released right after, with no finally block around these calls.
        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
        // The column info is read from the schema rather than taken from the columnInfo argument,
        // so the new proxy is bound with the schema's column keys.
        io.realm.internal.ColumnInfo trackColumnInfo = realmSchema.d(roTrack.class);
        List excludeFields = Collections.EMPTY_LIST;
        newContext.b(realm, row, trackColumnInfo, false);
        l1_2 newProxy = new l1_2();
        newContext.a();
        // Caching the new proxy before the links are filled means a video chain that returns to
        // this track resolves to this proxy, and list elements that point back get the same
        // object.
        hashMap.put(track, newProxy);
        RealmList artists = track.realmGet$artists();
        if (artists != null) {
            // The list comes from the proxy getter, so it is a live list on the new row. The clear
            // call discards whatever the row's list held before the source elements are added.
            RealmList proxyArtists = newProxy.realmGet$artists();
            proxyArtists.clear();
            for (int i = 0; i < artists.size(); i++) {
                roArtistInfo artist = (roArtistInfo) artists.get(i);
                roArtistInfo cachedArtist = (roArtistInfo) hashMap.get(artist);
                if (cachedArtist != null) {
                    proxyArtists.add(cachedArtist);
                } else {
                    // Here the caller's update flag is passed on, while the update branch above
                    // always passes true.
                    proxyArtists.add(i0_2.c(realm, (h0_2) realmSchema.d(roArtistInfo.class), artist, update, hashMap, set));
                }
            }
        }
        RealmList artistTranslations = track.realmGet$artistTranslations();
        if (artistTranslations != null) {
            RealmList proxyArtistTranslations = newProxy.realmGet$artistTranslations();
            proxyArtistTranslations.clear();
            for (int i = 0; i < artistTranslations.size(); i++) {
                roArtistInfo artist = (roArtistInfo) artistTranslations.get(i);
                roArtistInfo cachedArtist = (roArtistInfo) hashMap.get(artist);
                if (cachedArtist != null) {
                    proxyArtistTranslations.add(cachedArtist);
                } else {
                    proxyArtistTranslations.add(i0_2.c(realm, (h0_2) realmSchema.d(roArtistInfo.class), artist, update, hashMap, set));
                }
            }
        }
        RealmList releaseArtists = track.realmGet$releaseArtists();
        if (releaseArtists != null) {
            RealmList proxyReleaseArtists = newProxy.realmGet$releaseArtists();
            proxyReleaseArtists.clear();
            for (int i = 0; i < releaseArtists.size(); i++) {
                roArtistInfo artist = (roArtistInfo) releaseArtists.get(i);
                roArtistInfo cachedArtist = (roArtistInfo) hashMap.get(artist);
                if (cachedArtist != null) {
                    proxyReleaseArtists.add(cachedArtist);
                } else {
                    proxyReleaseArtists.add(i0_2.c(realm, (h0_2) realmSchema.d(roArtistInfo.class), artist, update, hashMap, set));
                }
            }
        }
        roTrack video = track.realmGet$video();
        if (video == null) {
            // Calling the setter after construction has ended goes through its normal path: a
            // realm check, then nullifying the link for a null video.
            newProxy.realmSet$video(null);
        } else {
            roTrack cachedVideo = (roTrack) hashMap.get(video);
            if (cachedVideo != null) {
                newProxy.realmSet$video(cachedVideo);
            } else {
                // A nested video that has not been handled yet is created or updated by the same
                // method with the same map, so the map keeps growing across the whole graph.
                newProxy.realmSet$video(copyOrUpdate(realm, (k1_2) realmSchema.d(roTrack.class), video, update, hashMap, set));
            }
        }
        RealmList pluginMetadata = track.realmGet$pluginMetadata();
        if (pluginMetadata != null) {
            RealmList proxyPluginMetadata = newProxy.realmGet$pluginMetadata();
            proxyPluginMetadata.clear();
            for (int i = 0; i < pluginMetadata.size(); i++) {
                roPluginMetadata metadata = (roPluginMetadata) pluginMetadata.get(i);
                roPluginMetadata cachedMetadata = (roPluginMetadata) hashMap.get(metadata);
                if (cachedMetadata != null) {
                    proxyPluginMetadata.add(cachedMetadata);
                } else {
                    // Plugin metadata elements are again copied with M0_2.c, without an update
                    // flag, in both branches of copyOrUpdate.
                    proxyPluginMetadata.add(M0_2.c(realm, (L0_2) realmSchema.d(roPluginMetadata.class), metadata, hashMap, set));
                }
            }
        }
        RealmList translations = track.realmGet$translations();
        if (translations != null) {
            RealmList proxyTranslations = newProxy.realmGet$translations();
            proxyTranslations.clear();
            for (int i = 0; i < translations.size(); i++) {
                roLocalisedString localisedString = (roLocalisedString) translations.get(i);
                roLocalisedString cachedString = (roLocalisedString) hashMap.get(localisedString);
                if (cachedString != null) {
                    proxyTranslations.add(cachedString);
                } else {
                    proxyTranslations.add(C0_2.c(realm, (B0_2) realmSchema.d(roLocalisedString.class), localisedString, update, hashMap, set));
                }
            }
        }
        RealmList descriptions = track.realmGet$descriptions();
        if (descriptions != null) {
            RealmList proxyDescriptions = newProxy.realmGet$descriptions();
            proxyDescriptions.clear();
            for (int i = 0; i < descriptions.size(); i++) {
                roLocalisedString localisedString = (roLocalisedString) descriptions.get(i);
                roLocalisedString cachedString = (roLocalisedString) hashMap.get(localisedString);
                if (cachedString != null) {
                    proxyDescriptions.add(cachedString);
                } else {
                    proxyDescriptions.add(C0_2.c(realm, (B0_2) realmSchema.d(roLocalisedString.class), localisedString, update, hashMap, set));
                }
            }
        }
        RealmList closedCaptionsLanguages = track.realmGet$closedCaptionsLanguages();
        if (closedCaptionsLanguages != null) {
            RealmList proxyClosedCaptionsLanguages = newProxy.realmGet$closedCaptionsLanguages();
            proxyClosedCaptionsLanguages.clear();
            for (int i = 0; i < closedCaptionsLanguages.size(); i++) {
                roLocalisedString localisedString = (roLocalisedString) closedCaptionsLanguages.get(i);
                roLocalisedString cachedString = (roLocalisedString) hashMap.get(localisedString);
                if (cachedString != null) {
                    proxyClosedCaptionsLanguages.add(cachedString);
                } else {
                    proxyClosedCaptionsLanguages.add(C0_2.c(realm, (B0_2) realmSchema.d(roLocalisedString.class), localisedString, update, hashMap, set));
                }
            }
        }
        // The returned proxy is already in hashMap, so a later call in the same operation with the
        // same source track gets this object back at the cache check near the top.
        return newProxy;
    }

    /**
     * Builds an unmanaged copy of a managed track and of everything it reaches. depth is how far
     * this object is from the object the copy started at. hashMap maps each source object to a CacheData
     * entry; the entry's a field holds the smallest depth the object was copied at and its b field
     * holds the copy. A null track gives null.
     */
    public static roTrack createDetachedCopy(roTrack track, int depth, HashMap hashMap) {
        // A null track gives null. The call works only for managed tracks, because the source's
        // realm is read below through a cast to x_2.
        if (depth <= Integer.MAX_VALUE && track != null) {
            io.realm.internal.RealmObjectProxy.CacheData cacheData = (io.realm.internal.RealmObjectProxy.CacheData) hashMap.get(track);
            roTrack detachedCopy;
            // First time this source is seen: an empty roTrack is created and stored in the map
            // with the current depth before any field is copied, so cycles through video end at
            // this entry.
            if (cacheData == null) {
                detachedCopy = new roTrack();
                hashMap.put(track, new io.realm.internal.RealmObjectProxy.CacheData(depth, detachedCopy));
            } else {
                int minDepth = cacheData.a;
                RealmObject cachedObject = cacheData.b;
                // Seen before at the same or a smaller depth: the earlier copy is returned as it
                // is. For example, with an entry at depth 1, a call at depth 3 returns at once.
                if (depth >= minDepth) {
                    return (roTrack) cachedObject;
                }
                // Seen before only at a greater depth: the same copy object is filled again from
                // this shallower position, and its recorded depth is lowered. For example, an
                // entry at depth 3 reached again at depth 1 becomes depth 1, and its children are
                // copied again at depth 2.
                detachedCopy = (roTrack) cachedObject;
                cacheData.a = depth;
            }
            // The realm read here is not used further in this method, but the cast fails for a
            // track that is not an x_2 proxy.
            Realm realm = (Realm) (BaseRealm) ((io.realm.internal.x_2) track).b().realm;
            detachedCopy.realmSet$trackId(track.realmGet$trackId());
            detachedCopy.realmSet$playlistTrackId(track.realmGet$playlistTrackId());
            detachedCopy.realmSet$songId(track.realmGet$songId());
            detachedCopy.realmSet$isrc(track.realmGet$isrc());
            detachedCopy.realmSet$releaseId(track.realmGet$releaseId());
            int i = 0;
            // Lists are copied only below Integer.MAX_VALUE. At that depth every list field of the
            // copy is set to null instead of an empty list.
            if (depth == Integer.MAX_VALUE) {
                detachedCopy.realmSet$artists(null);
            } else {
                RealmList artists = track.realmGet$artists();
                RealmList artistsCopy = new RealmList();
                detachedCopy.realmSet$artists(artistsCopy);
                // Elements are one level deeper than this track. For example, a top-level call
                // with depth 0 copies its artists with depth 1 through i0_2.d, which shares the
                // same map and so the same depth rules.
                int childDepth = depth + 1;
                int size = artists.size();
                // size is read once before the loop, so the copy has exactly as many elements as
                // the source list had at that moment.
                for (int j = 0; j < size; j++) {
                    artistsCopy.add(i0_2.d((roArtistInfo) artists.get(j), childDepth, hashMap));
                }
            }
            if (depth == Integer.MAX_VALUE) {
                detachedCopy.realmSet$artistTranslations(null);
            } else {
                RealmList artistTranslations = track.realmGet$artistTranslations();
                RealmList artistTranslationsCopy = new RealmList();
                detachedCopy.realmSet$artistTranslations(artistTranslationsCopy);
                int childDepth = depth + 1;
                int size = artistTranslations.size();
                for (int j = 0; j < size; j++) {
                    artistTranslationsCopy.add(i0_2.d((roArtistInfo) artistTranslations.get(j), childDepth, hashMap));
                }
            }
            detachedCopy.realmSet$name(track.realmGet$name());
            detachedCopy.realmSet$originalCredit(track.realmGet$originalCredit());
            detachedCopy.realmSet$isExplicit(track.realmGet$isExplicit());
            detachedCopy.realmSet$trackNumber(track.realmGet$trackNumber());
            detachedCopy.realmSet$trackNumberInVolume(track.realmGet$trackNumberInVolume());
            detachedCopy.realmSet$volumeNumber(track.realmGet$volumeNumber());
            if (depth == Integer.MAX_VALUE) {
                detachedCopy.realmSet$releaseArtists(null);
            } else {
                RealmList releaseArtists = track.realmGet$releaseArtists();
                RealmList releaseArtistsCopy = new RealmList();
                detachedCopy.realmSet$releaseArtists(releaseArtistsCopy);
                int childDepth = depth + 1;
                int size = releaseArtists.size();
                for (int j = 0; j < size; j++) {
                    releaseArtistsCopy.add(i0_2.d((roArtistInfo) releaseArtists.get(j), childDepth, hashMap));
                }
            }
            detachedCopy.realmSet$sample(track.realmGet$sample());
            detachedCopy.realmSet$isOnCompilation(track.realmGet$isOnCompilation());
            detachedCopy.realmSet$releaseName(track.realmGet$releaseName());
            detachedCopy.realmSet$allowDownload(track.realmGet$allowDownload());
            detachedCopy.realmSet$allowStream(track.realmGet$allowStream());
            detachedCopy.realmSet$duration(track.realmGet$duration());
            detachedCopy.realmSet$image(track.realmGet$image());
            detachedCopy.realmSet$hasLyrics(track.realmGet$hasLyrics());
            detachedCopy.realmSet$hasChordChart(track.realmGet$hasChordChart());
            roTrack video = track.realmGet$video();
            // nextDepth is computed once and used for the video and for the plugin metadata,
            // translations, descriptions and closed caption lists. The artist lists compute the
            // same depth + 1 on their own.
            int nextDepth = depth + 1;
            // The video is copied by this same method one level deeper. A null video gives null
            // through the null check at the top of the recursive call.
            detachedCopy.realmSet$video(createDetachedCopy(video, nextDepth, hashMap));
            detachedCopy.realmSet$isVideo(track.realmGet$isVideo());
            detachedCopy.realmSet$isKaraoke(track.realmGet$isKaraoke());
            detachedCopy.realmSet$vote(track.realmGet$vote());
            if (depth == Integer.MAX_VALUE) {
                detachedCopy.realmSet$pluginMetadata(null);
            } else {
                RealmList pluginMetadata = track.realmGet$pluginMetadata();
                RealmList pluginMetadataCopy = new RealmList();
                detachedCopy.realmSet$pluginMetadata(pluginMetadataCopy);
                int size = pluginMetadata.size();
                for (int j = 0; j < size; j++) {
                    // Plugin metadata elements are copied by M0_2.d with the shared map, so a
                    // metadata object that appears in two tracks becomes one shared unmanaged
                    // copy.
                    pluginMetadataCopy.add(M0_2.d((roPluginMetadata) pluginMetadata.get(j), nextDepth, hashMap));
                }
            }
            if (depth == Integer.MAX_VALUE) {
                detachedCopy.realmSet$translations(null);
            } else {
                RealmList translations = track.realmGet$translations();
                RealmList translationsCopy = new RealmList();
                detachedCopy.realmSet$translations(translationsCopy);
                int size = translations.size();
                for (int j = 0; j < size; j++) {
                    translationsCopy.add(C0_2.d((roLocalisedString) translations.get(j), nextDepth, hashMap));
                }
            }
            if (depth == Integer.MAX_VALUE) {
                detachedCopy.realmSet$descriptions(null);
            } else {
                RealmList descriptions = track.realmGet$descriptions();
                RealmList descriptionsCopy = new RealmList();
                detachedCopy.realmSet$descriptions(descriptionsCopy);
                int size = descriptions.size();
                for (int j = 0; j < size; j++) {
                    descriptionsCopy.add(C0_2.d((roLocalisedString) descriptions.get(j), nextDepth, hashMap));
                }
            }
            detachedCopy.realmSet$position(track.realmGet$position());
            detachedCopy.realmSet$cuePoints(track.realmGet$cuePoints());
            detachedCopy.realmSet$isBlockchain(track.realmGet$isBlockchain());
            detachedCopy.realmSet$hasClosedCaptions(track.realmGet$hasClosedCaptions());
            detachedCopy.realmSet$lyricFindId(track.realmGet$lyricFindId());
            // The last list is handled after the closing scalar fields. At the maximum depth the
            // method returns early here; otherwise it fills the closed caption list and returns at
            // the end.
            if (depth == Integer.MAX_VALUE) {
                detachedCopy.realmSet$closedCaptionsLanguages(null);
                return detachedCopy;
            }
            RealmList closedCaptionsLanguages = track.realmGet$closedCaptionsLanguages();
            RealmList closedCaptionsLanguagesCopy = new RealmList();
            detachedCopy.realmSet$closedCaptionsLanguages(closedCaptionsLanguagesCopy);
            int size = closedCaptionsLanguages.size();
            // Reuses the counter i declared earlier, which is still 0 here because none of the
            // earlier loops use it.
            for (; i < size; i++) {
                closedCaptionsLanguagesCopy.add(C0_2.d((roLocalisedString) closedCaptionsLanguages.get(i), nextDepth, hashMap));
            }
            return detachedCopy;
        }
        return null;
    }

    /**
     * Writes track into this realm with the native table calls and returns the row key. Unlike
     * copyOrUpdate, hashMap maps source objects to Long row keys, not to managed objects, and it
     * must not hold values of the other kind.
     */
    public static long insert(Realm realm, roTrack track, HashMap hashMap) {
        if (track instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(track)) {
            io.realm.internal.x_2 realmObjectProxy = (io.realm.internal.x_2) track;
            // A proxy from the same realm, judged by equal c.c values, is not written again; its
            // existing row key is returned.
            if ((BaseRealm) realmObjectProxy.b().realm != null && ((BaseRealm) realmObjectProxy.b().realm).c.c.equals(realm.c.c)) {
                return ((io.realm.internal.z_2) realmObjectProxy.b().row).getObjectKey();
            }
        }
        // The table, its native pointer and the column info are resolved once, and every field
        // below is written straight to the row through the pointer.
        Table table = realm.v.g(roTrack.class);
        long tableNativePtr = table.a;
        k1_2 columnInfo = (k1_2) realm.v.d(roTrack.class);
        long trackIdColumn = columnInfo.e;
        Integer primaryKey = track.realmGet$trackId();
        // insert does not reuse a row that already holds this trackId. That case goes to Table.D
        // and never reaches createRowWithPrimaryKey.
        if (Table.nativeFindFirstInt(tableNativePtr, trackIdColumn, track.realmGet$trackId()) != -1L) {
            Table.D(primaryKey);
            throw null;
        }
        // The row is created with its primary key set, and every other column is then written
        // separately on this key.
        long objectKey = OsObject.createRowWithPrimaryKey(table, trackIdColumn, track.realmGet$trackId());
        // Recorded before any nested object is written, so a video chain that loops back to this
        // track gets this key from the map instead of inserting again.
        hashMap.put(track, objectKey);
        // The final false argument is the same in every write in this method. Only the video
        // setter's construction path passes true.
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objectKey, track.realmGet$playlistTrackId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objectKey, track.realmGet$songId(), false);
        String isrc = track.realmGet$isrc();
        // A null string is skipped, not written as null. The other nullable columns here,
        // originalCredit, cuePoints and lyricFindId, follow the same rule, and so does vote for a
        // null Boolean.
        if (isrc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objectKey, isrc, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, objectKey, track.realmGet$releaseId(), false);
        RealmList artists = track.realmGet$artists();
        if (artists != null) {
            // The OsList is opened on the row that was just created and on the artists column. It
            // is used only to add keys; nothing that may already be in it is removed first.
            OsList osList = new OsList(table.p(objectKey), columnInfo.j);
            for (roArtistInfo artist : (Iterable<roArtistInfo>) artists) {
                // Artists already written in this call give their cached key. Others are written
                // by i0_2.e, which receives the same map and can reuse keys for artists shared by
                // several tracks.
                Long rowKey = (Long) hashMap.get(artist);
                if (rowKey == null) {
                    rowKey = i0_2.e(realm, artist, hashMap);
                }
                // Keys are added in the order of the source list, so the stored list keeps the
                // source order and any duplicates.
                osList.k(rowKey);
            }
        }
        RealmList artistTranslations = track.realmGet$artistTranslations();
        if (artistTranslations != null) {
            OsList osList2 = new OsList(table.p(objectKey), columnInfo.k);
            for (roArtistInfo artist : (Iterable<roArtistInfo>) artistTranslations) {
                Long rowKey = (Long) hashMap.get(artist);
                if (rowKey == null) {
                    rowKey = i0_2.e(realm, artist, hashMap);
                }
                osList2.k(rowKey);
            }
        }
        String name = track.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, objectKey, name, false);
        }
        String originalCredit = track.realmGet$originalCredit();
        if (originalCredit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, objectKey, originalCredit, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objectKey, track.realmGet$isExplicit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o, objectKey, track.realmGet$trackNumber(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.p, objectKey, track.realmGet$trackNumberInVolume(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.q, objectKey, track.realmGet$volumeNumber(), false);
        RealmList releaseArtists = track.realmGet$releaseArtists();
        if (releaseArtists != null) {
            OsList osList3 = new OsList(table.p(objectKey), columnInfo.r);
            for (roArtistInfo artist : (Iterable<roArtistInfo>) releaseArtists) {
                Long rowKey = (Long) hashMap.get(artist);
                if (rowKey == null) {
                    rowKey = i0_2.e(realm, artist, hashMap);
                }
                osList3.k(rowKey);
            }
        }
        String sample = track.realmGet$sample();
        if (sample != null) {
            // sample, releaseName, image and name are required columns in the schema, yet insert
            // still skips them when null and does not write an explicit value.
            Table.nativeSetString(tableNativePtr, columnInfo.s, objectKey, sample, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.t, objectKey, track.realmGet$isOnCompilation(), false);
        String releaseName = track.realmGet$releaseName();
        if (releaseName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, objectKey, releaseName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.v, objectKey, track.realmGet$allowDownload(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, objectKey, track.realmGet$allowStream(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.x, objectKey, track.realmGet$duration(), false);
        String image = track.realmGet$image();
        if (image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, objectKey, image, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.z, objectKey, track.realmGet$hasLyrics(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.A, objectKey, track.realmGet$hasChordChart(), false);
        roTrack video = track.realmGet$video();
        // The video key comes from the map or from a recursive insert of the video track. A null
        // video leaves the link column as it is on the new row.
        if (video != null) {
            Long cachedKey = (Long) hashMap.get(video);
            Long videoKey = cachedKey == null ? Long.valueOf(insert(realm, video, hashMap)) : cachedKey;
            Table.nativeSetLink(tableNativePtr, columnInfo.B, objectKey, videoKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.C, objectKey, track.realmGet$isVideo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.D, objectKey, track.realmGet$isKaraoke(), false);
        // vote is the only nullable Boolean column, so it is read as a Boolean and written only
        // when it is not null.
        Boolean vote = track.realmGet$vote();
        if (vote != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.E, objectKey, vote, false);
        }
        RealmList pluginMetadata = track.realmGet$pluginMetadata();
        if (pluginMetadata != null) {
            OsList osList4 = new OsList(table.p(objectKey), columnInfo.F);
            for (roPluginMetadata metadata : (Iterable<roPluginMetadata>) pluginMetadata) {
                Long rowKey = (Long) hashMap.get(metadata);
                if (rowKey == null) {
                    rowKey = M0_2.e(realm, metadata, hashMap);
                }
                osList4.k(rowKey);
            }
        }
        RealmList translations = track.realmGet$translations();
        if (translations != null) {
            OsList osList5 = new OsList(table.p(objectKey), columnInfo.G);
            for (roLocalisedString localisedString : (Iterable<roLocalisedString>) translations) {
                Long rowKey = (Long) hashMap.get(localisedString);
                if (rowKey == null) {
                    rowKey = C0_2.e(realm, localisedString, hashMap);
                }
                osList5.k(rowKey);
            }
        }
        RealmList descriptions = track.realmGet$descriptions();
        if (descriptions != null) {
            OsList osList6 = new OsList(table.p(objectKey), columnInfo.H);
            for (roLocalisedString localisedString : (Iterable<roLocalisedString>) descriptions) {
                Long rowKey = (Long) hashMap.get(localisedString);
                if (rowKey == null) {
                    rowKey = C0_2.e(realm, localisedString, hashMap);
                }
                osList6.k(rowKey);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.I, objectKey, track.realmGet$position(), false);
        String cuePoints = track.realmGet$cuePoints();
        if (cuePoints != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.J, objectKey, cuePoints, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.K, objectKey, track.realmGet$isBlockchain(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.L, objectKey, track.realmGet$hasClosedCaptions(), false);
        String lyricFindId = track.realmGet$lyricFindId();
        if (lyricFindId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.M, objectKey, lyricFindId, false);
        }
        RealmList closedCaptionsLanguages = track.realmGet$closedCaptionsLanguages();
        if (closedCaptionsLanguages != null) {
            OsList osList7 = new OsList(table.p(objectKey), columnInfo.N);
            for (roLocalisedString localisedString : (Iterable<roLocalisedString>) closedCaptionsLanguages) {
                Long rowKey = (Long) hashMap.get(localisedString);
                if (rowKey == null) {
                    rowKey = C0_2.e(realm, localisedString, hashMap);
                }
                osList7.k(rowKey);
            }
        }
        // The key is returned even though nested objects may have been written by the helpers,
        // whose keys are now also in hashMap.
        return objectKey;
    }

    /**
     * Like insert, but a row that already holds this trackId is reused and every column is
     * overwritten. Null strings, a null vote and a null video are stored as null, so the row ends
     * up mirroring the source exactly.
     */
    public static long insertOrUpdate(Realm realm, roTrack track, HashMap hashMap) {
        if (track instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(track)) {
            io.realm.internal.x_2 realmObjectProxy = (io.realm.internal.x_2) track;
            // An object already managed by this realm returns its key without any write, so
            // changes made to a live object are not written again here.
            if ((BaseRealm) realmObjectProxy.b().realm != null && ((BaseRealm) realmObjectProxy.b().realm).c.c.equals(realm.c.c)) {
                return ((io.realm.internal.z_2) realmObjectProxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roTrack.class);
        long tableNativePtr = table.a;
        k1_2 columnInfo = (k1_2) realm.v.d(roTrack.class);
        long trackIdColumn = columnInfo.e;
        track.realmGet$trackId();
        // A missing trackId gives -1 and a new row is created; otherwise the found row's key is
        // used. For example, trackId 7 found at key 12 makes every write below go to row 12.
        long objectKey = Table.nativeFindFirstInt(tableNativePtr, trackIdColumn, track.realmGet$trackId());
        if (objectKey == -1L) {
            objectKey = OsObject.createRowWithPrimaryKey(table, trackIdColumn, track.realmGet$trackId());
        }
        // Put in the map before nested writes, as in insert, so cycles through video resolve to
        // this key.
        hashMap.put(track, objectKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objectKey, track.realmGet$playlistTrackId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objectKey, track.realmGet$songId(), false);
        String isrc = track.realmGet$isrc();
        // Writing null explicitly clears a value the reused row may have held from before; insert
        // can skip this step because its row is new.
        if (isrc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objectKey, isrc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objectKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, objectKey, track.realmGet$releaseId(), false);
        // Lists of equal length are overwritten element by element, others are cleared and refilled
        OsList osList = new OsList(table.p(objectKey), columnInfo.j);
        RealmList artists = track.realmGet$artists();
        // The element-by-element path is taken only when the source is not null and its size
        // equals what osList.X() returns.
        if (artists != null && artists.size() == osList.X()) {
            int size = artists.size();
            Long rowKey;
            // The loop body finds the row key, from the map or by writing the artist through
            // i0_2.f, and the update step passes that key, the list and the index to h_2.e, whose
            // return value becomes the next index.
            for (int i = 0; i < size; i = com.appsflyer.internal.h_2.e(rowKey, osList, i, i, 1)) {
                roArtistInfo artist = (roArtistInfo) artists.get(i);
                rowKey = (Long) hashMap.get(artist);
                if (rowKey == null) {
                    rowKey = i0_2.f(realm, artist, hashMap);
                }
            }
        } else {
            // A null source list also lands here: J() is called on the stored list and no element
            // is added afterwards.
            osList.J();
            if (artists != null) {
                for (roArtistInfo artist : (Iterable<roArtistInfo>) artists) {
                    Long rowKey = (Long) hashMap.get(artist);
                    if (rowKey == null) {
                        rowKey = i0_2.f(realm, artist, hashMap);
                    }
                    osList.k(rowKey);
                }
            }
        }
        OsList osList2 = new OsList(table.p(objectKey), columnInfo.k);
        RealmList artistTranslations = track.realmGet$artistTranslations();
        if (artistTranslations != null && artistTranslations.size() == osList2.X()) {
            int size = artistTranslations.size();
            Long rowKey;
            for (int i = 0; i < size; i = com.appsflyer.internal.h_2.e(rowKey, osList2, i, i, 1)) {
                roArtistInfo artist = (roArtistInfo) artistTranslations.get(i);
                rowKey = (Long) hashMap.get(artist);
                if (rowKey == null) {
                    rowKey = i0_2.f(realm, artist, hashMap);
                }
            }
        } else {
            osList2.J();
            if (artistTranslations != null) {
                for (roArtistInfo artist : (Iterable<roArtistInfo>) artistTranslations) {
                    Long rowKey = (Long) hashMap.get(artist);
                    if (rowKey == null) {
                        rowKey = i0_2.f(realm, artist, hashMap);
                    }
                    osList2.k(rowKey);
                }
            }
        }
        String name = track.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, objectKey, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, objectKey, false);
        }
        String originalCredit = track.realmGet$originalCredit();
        if (originalCredit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, objectKey, originalCredit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, objectKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objectKey, track.realmGet$isExplicit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o, objectKey, track.realmGet$trackNumber(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.p, objectKey, track.realmGet$trackNumberInVolume(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.q, objectKey, track.realmGet$volumeNumber(), false);
        OsList osList3 = new OsList(table.p(objectKey), columnInfo.r);
        RealmList releaseArtists = track.realmGet$releaseArtists();
        if (releaseArtists != null && releaseArtists.size() == osList3.X()) {
            int size = releaseArtists.size();
            Long rowKey;
            for (int i = 0; i < size; i = com.appsflyer.internal.h_2.e(rowKey, osList3, i, i, 1)) {
                roArtistInfo artist = (roArtistInfo) releaseArtists.get(i);
                rowKey = (Long) hashMap.get(artist);
                if (rowKey == null) {
                    rowKey = i0_2.f(realm, artist, hashMap);
                }
            }
        } else {
            osList3.J();
            if (releaseArtists != null) {
                for (roArtistInfo artist : (Iterable<roArtistInfo>) releaseArtists) {
                    Long rowKey = (Long) hashMap.get(artist);
                    if (rowKey == null) {
                        rowKey = i0_2.f(realm, artist, hashMap);
                    }
                    osList3.k(rowKey);
                }
            }
        }
        String sample = track.realmGet$sample();
        if (sample != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, objectKey, sample, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, objectKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.t, objectKey, track.realmGet$isOnCompilation(), false);
        String releaseName = track.realmGet$releaseName();
        if (releaseName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, objectKey, releaseName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, objectKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.v, objectKey, track.realmGet$allowDownload(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, objectKey, track.realmGet$allowStream(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.x, objectKey, track.realmGet$duration(), false);
        String image = track.realmGet$image();
        if (image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, objectKey, image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, objectKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.z, objectKey, track.realmGet$hasLyrics(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.A, objectKey, track.realmGet$hasChordChart(), false);
        roTrack video = track.realmGet$video();
        if (video != null) {
            Long cachedKey = (Long) hashMap.get(video);
            // The video is written with insertOrUpdate, not insert, so a video that already exists
            // is updated instead of reaching the insert-only path for duplicate keys.
            Long videoKey = cachedKey == null ? Long.valueOf(insertOrUpdate(realm, video, hashMap)) : cachedKey;
            Table.nativeSetLink(tableNativePtr, columnInfo.B, objectKey, videoKey, false);
        } else {
            // A null video nullifies the link, so a reused row loses a video it pointed to before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.B, objectKey);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.C, objectKey, track.realmGet$isVideo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.D, objectKey, track.realmGet$isKaraoke(), false);
        Boolean vote = track.realmGet$vote();
        if (vote != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.E, objectKey, vote, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.E, objectKey, false);
        }
        OsList osList4 = new OsList(table.p(objectKey), columnInfo.F);
        RealmList pluginMetadata = track.realmGet$pluginMetadata();
        // Plugin metadata elements go through M0_2.f, the same helper used by both branches of the
        // list code.
        if (pluginMetadata != null && pluginMetadata.size() == osList4.X()) {
            int size = pluginMetadata.size();
            Long rowKey;
            for (int i = 0; i < size; i = com.appsflyer.internal.h_2.e(rowKey, osList4, i, i, 1)) {
                roPluginMetadata metadata = (roPluginMetadata) pluginMetadata.get(i);
                rowKey = (Long) hashMap.get(metadata);
                if (rowKey == null) {
                    rowKey = M0_2.f(realm, metadata, hashMap);
                }
            }
        } else {
            osList4.J();
            if (pluginMetadata != null) {
                for (roPluginMetadata metadata : (Iterable<roPluginMetadata>) pluginMetadata) {
                    Long rowKey = (Long) hashMap.get(metadata);
                    if (rowKey == null) {
                        rowKey = M0_2.f(realm, metadata, hashMap);
                    }
                    osList4.k(rowKey);
                }
            }
        }
        OsList osList5 = new OsList(table.p(objectKey), columnInfo.G);
        RealmList translations = track.realmGet$translations();
        if (translations != null && translations.size() == osList5.X()) {
            int size = translations.size();
            Long rowKey;
            for (int i = 0; i < size; i = com.appsflyer.internal.h_2.e(rowKey, osList5, i, i, 1)) {
                roLocalisedString localisedString = (roLocalisedString) translations.get(i);
                rowKey = (Long) hashMap.get(localisedString);
                if (rowKey == null) {
                    rowKey = C0_2.f(realm, localisedString, hashMap);
                }
            }
        } else {
            osList5.J();
            if (translations != null) {
                for (roLocalisedString localisedString : (Iterable<roLocalisedString>) translations) {
                    Long rowKey = (Long) hashMap.get(localisedString);
                    if (rowKey == null) {
                        rowKey = C0_2.f(realm, localisedString, hashMap);
                    }
                    osList5.k(rowKey);
                }
            }
        }
        OsList osList6 = new OsList(table.p(objectKey), columnInfo.H);
        RealmList descriptions = track.realmGet$descriptions();
        if (descriptions != null && descriptions.size() == osList6.X()) {
            int size = descriptions.size();
            Long rowKey;
            for (int i = 0; i < size; i = com.appsflyer.internal.h_2.e(rowKey, osList6, i, i, 1)) {
                roLocalisedString localisedString = (roLocalisedString) descriptions.get(i);
                rowKey = (Long) hashMap.get(localisedString);
                if (rowKey == null) {
                    rowKey = C0_2.f(realm, localisedString, hashMap);
                }
            }
        } else {
            osList6.J();
            if (descriptions != null) {
                for (roLocalisedString localisedString : (Iterable<roLocalisedString>) descriptions) {
                    Long rowKey = (Long) hashMap.get(localisedString);
                    if (rowKey == null) {
                        rowKey = C0_2.f(realm, localisedString, hashMap);
                    }
                    osList6.k(rowKey);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.I, objectKey, track.realmGet$position(), false);
        String cuePoints = track.realmGet$cuePoints();
        if (cuePoints != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.J, objectKey, cuePoints, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.J, objectKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.K, objectKey, track.realmGet$isBlockchain(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.L, objectKey, track.realmGet$hasClosedCaptions(), false);
        String lyricFindId = track.realmGet$lyricFindId();
        if (lyricFindId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.M, objectKey, lyricFindId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.M, objectKey, false);
        }
        OsList osList7 = new OsList(table.p(objectKey), columnInfo.N);
        RealmList closedCaptionsLanguages = track.realmGet$closedCaptionsLanguages();
        if (closedCaptionsLanguages != null && closedCaptionsLanguages.size() == osList7.X()) {
            int size = closedCaptionsLanguages.size();
            Long rowKey;
            for (int i = 0; i < size; i = com.appsflyer.internal.h_2.e(rowKey, osList7, i, i, 1)) {
                roLocalisedString localisedString = (roLocalisedString) closedCaptionsLanguages.get(i);
                rowKey = (Long) hashMap.get(localisedString);
                if (rowKey == null) {
                    rowKey = C0_2.f(realm, localisedString, hashMap);
                }
            }
        } else {
            osList7.J();
            if (closedCaptionsLanguages != null) {
                for (roLocalisedString localisedString : (Iterable<roLocalisedString>) closedCaptionsLanguages) {
                    Long rowKey = (Long) hashMap.get(localisedString);
                    if (rowKey == null) {
                        rowKey = C0_2.f(realm, localisedString, hashMap);
                    }
                    osList7.k(rowKey);
                }
            }
        }
        // The key is that of the reused or the new row, so two calls with the same trackId in one
        // realm give the same key.
        return objectKey;
    }

    /**
     * Binds this proxy to the data prepared in BaseRealm.j_2: the realm, the row, the column info
     * and the default and exclude settings. A second call returns at once and keeps the first
     * binding.
     */
    @Override
    public final void a() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the context of the current thread, so a() must run on the thread that filled the
        // context and before that context is released.
        BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        this.columnInfo = (k1_2) context.c;
        ProxyState newState = new ProxyState(this);
        this.proxyState = newState;
        newState.realm = context.a;
        newState.row = context.b;
        // acceptDefaultValue and excludeFields steer the construction branches of the setters.
        // When defaults are not accepted, writes made during construction are dropped.
        newState.acceptDefaultValue = context.d;
        newState.excludeFields = context.e;
    }

    /**
     * Gives the helpers and other proxies access to this object's realm and row. They use it to
     * tell managed objects apart and to read row keys.
     */
    @Override
    public final ProxyState b() {
        return this.proxyState;
    }

    /**
     * Two proxies are equal when they view the same row of the same table, in realms with equal
     * c.c values, equal D() results and equal version IDs. Field values are never compared.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class must match, so an unmanaged roTrack is never equal to a proxy even when
        // all its fields match.
        if (obj == null || l1_2.class != obj.getClass()) {
            return false;
        }
        l1_2 other = (l1_2) obj;
        BaseRealm baseRealm = (BaseRealm) this.proxyState.realm;
        BaseRealm baseRealm2 = (BaseRealm) other.proxyState.realm;
        String path = baseRealm.c.c;
        String path2 = baseRealm2.c.c;
        // The null-safe comparison treats two null c.c values as equal and one null value as
        // unequal.
        if (path != null ? !path.equals(path2) : path2 != null) {
            return false;
        }
        if (baseRealm.D() != baseRealm2.D()) {
            return false;
        }
        // Proxies on the same row but read at different version IDs of the realm count as
        // different objects.
        if (!baseRealm.e.getVersionID().equals(baseRealm2.e.getVersionID())) {
            return false;
        }
        String name = ((io.realm.internal.z_2) this.proxyState.row).getTable().n();
        String name2 = ((io.realm.internal.z_2) other.proxyState.row).getTable().n();
        if (name != null ? !name.equals(name2) : name2 != null) {
            return false;
        }
        // Compared last, after the table name check, because row keys are only unique within one
        // table.
        return ((io.realm.internal.z_2) this.proxyState.row).getObjectKey() == ((io.realm.internal.z_2) other.proxyState.row).getObjectKey();
    }

    /**
     * Built from the same c.c, table name and row key that equals compares, so equal proxies
     * always get equal hashes. Proxies that differ only in D() or version may share a hash.
     */
    @Override
    public final int hashCode() {
        ProxyState proxyState = this.proxyState;
        String path = ((BaseRealm) proxyState.realm).c.c;
        String name = ((io.realm.internal.z_2) proxyState.row).getTable().n();
        long objectKey = ((io.realm.internal.z_2) this.proxyState.row).getObjectKey();
        // Starts from 17 times 31, which is 527. For example, with null c.c and name and row key
        // 5: (0 + 527) * 31 = 16337, then 16337 * 31 = 506447, plus 5 folded from the 64-bit key
        // gives 506452.
        return ((((path != null ? path.hashCode() : 0) + 527) * 31) + (name != null ? name.hashCode() : 0)) * 31 + ((int) (objectKey ^ (objectKey >>> 32)));
    }

    /**
     * Every getter follows the same steps: it calls c() on the realm first, then reads the current
     * value from the row. Nothing is cached except the list wrappers.
     */
    @Override
    public final boolean realmGet$allowDownload() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.v);
    }

    @Override
    public final boolean realmGet$allowStream() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.w);
    }

    @Override
    public final RealmList realmGet$artistTranslations() {
        ((BaseRealm) this.proxyState.realm).c();
        // The first call builds the wrapper from the row's model list for column k; later calls
        // return that same wrapper, which stays tied to this row.
        RealmList realmList = this.artistTranslations;
        if (realmList != null) {
            return realmList;
        }
        // The OsList returned for column k is wrapped together with the realm and the element
        // class, so elements read through the list come back as roArtistInfo objects.
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.k);
        this.artistTranslations = new RealmList((BaseRealm) this.proxyState.realm, modelList, roArtistInfo.class);
        return this.artistTranslations;
    }

    @Override
    public final RealmList realmGet$artists() {
        ((BaseRealm) this.proxyState.realm).c();
        RealmList realmList = this.artists;
        if (realmList != null) {
            return realmList;
        }
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.j);
        this.artists = new RealmList((BaseRealm) this.proxyState.realm, modelList, roArtistInfo.class);
        return this.artists;
    }

    @Override
    public final RealmList realmGet$closedCaptionsLanguages() {
        ((BaseRealm) this.proxyState.realm).c();
        RealmList realmList = this.closedCaptionsLanguages;
        if (realmList != null) {
            return realmList;
        }
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.N);
        this.closedCaptionsLanguages = new RealmList((BaseRealm) this.proxyState.realm, modelList, roLocalisedString.class);
        return this.closedCaptionsLanguages;
    }

    @Override
    public final String realmGet$cuePoints() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getString(this.columnInfo.J);
    }

    @Override
    public final RealmList realmGet$descriptions() {
        ((BaseRealm) this.proxyState.realm).c();
        RealmList realmList = this.descriptions;
        if (realmList != null) {
            return realmList;
        }
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.H);
        this.descriptions = new RealmList((BaseRealm) this.proxyState.realm, modelList, roLocalisedString.class);
        return this.descriptions;
    }

    @Override
    public final long realmGet$duration() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getLong(this.columnInfo.x);
    }

    @Override
    public final boolean realmGet$hasChordChart() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.A);
    }

    @Override
    public final boolean realmGet$hasClosedCaptions() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.L);
    }

    @Override
    public final boolean realmGet$hasLyrics() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.z);
    }

    @Override
    public final String realmGet$image() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getString(this.columnInfo.y);
    }

    @Override
    public final boolean realmGet$isBlockchain() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.K);
    }

    @Override
    public final boolean realmGet$isExplicit() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.n);
    }

    @Override
    public final boolean realmGet$isKaraoke() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.D);
    }

    @Override
    public final boolean realmGet$isOnCompilation() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.t);
    }

    @Override
    public final boolean realmGet$isVideo() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.C);
    }

    @Override
    public final String realmGet$isrc() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getString(this.columnInfo.h);
    }

    @Override
    public final String realmGet$lyricFindId() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getString(this.columnInfo.M);
    }

    @Override
    public final String realmGet$name() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getString(this.columnInfo.l);
    }

    @Override
    public final String realmGet$originalCredit() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getString(this.columnInfo.m);
    }

    @Override
    public final int realmGet$playlistTrackId() {
        ((BaseRealm) this.proxyState.realm).c();
        // Integer columns are stored as long values and narrowed with a plain cast, so a stored
        // value outside the int range would wrap around. The same holds for every int getter here.
        return (int) ((io.realm.internal.z_2) this.proxyState.row).getLong(this.columnInfo.f);
    }

    @Override
    public final RealmList realmGet$pluginMetadata() {
        ((BaseRealm) this.proxyState.realm).c();
        RealmList realmList = this.pluginMetadata;
        if (realmList != null) {
            return realmList;
        }
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.F);
        this.pluginMetadata = new RealmList((BaseRealm) this.proxyState.realm, modelList, roPluginMetadata.class);
        return this.pluginMetadata;
    }

    @Override
    public final int realmGet$position() {
        ((BaseRealm) this.proxyState.realm).c();
        return (int) ((io.realm.internal.z_2) this.proxyState.row).getLong(this.columnInfo.I);
    }

    @Override
    public final RealmList realmGet$releaseArtists() {
        ((BaseRealm) this.proxyState.realm).c();
        RealmList realmList = this.releaseArtists;
        if (realmList != null) {
            return realmList;
        }
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.r);
        this.releaseArtists = new RealmList((BaseRealm) this.proxyState.realm, modelList, roArtistInfo.class);
        return this.releaseArtists;
    }

    @Override
    public final int realmGet$releaseId() {
        ((BaseRealm) this.proxyState.realm).c();
        return (int) ((io.realm.internal.z_2) this.proxyState.row).getLong(this.columnInfo.i);
    }

    @Override
    public final String realmGet$releaseName() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getString(this.columnInfo.u);
    }

    @Override
    public final String realmGet$sample() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((io.realm.internal.z_2) this.proxyState.row).getString(this.columnInfo.s);
    }

    @Override
    public final int realmGet$songId() {
        ((BaseRealm) this.proxyState.realm).c();
        return (int) ((io.realm.internal.z_2) this.proxyState.row).getLong(this.columnInfo.g);
    }

    @Override
    public final int realmGet$trackId() {
        ((BaseRealm) this.proxyState.realm).c();
        // The primary key is read like any other int column. It cannot change after creation,
        // since realmSet$trackId rejects writes once construction has ended.
        return (int) ((io.realm.internal.z_2) this.proxyState.row).getLong(this.columnInfo.e);
    }

    @Override
    public final int realmGet$trackNumber() {
        ((BaseRealm) this.proxyState.realm).c();
        return (int) ((io.realm.internal.z_2) this.proxyState.row).getLong(this.columnInfo.o);
    }

    @Override
    public final int realmGet$trackNumberInVolume() {
        ((BaseRealm) this.proxyState.realm).c();
        return (int) ((io.realm.internal.z_2) this.proxyState.row).getLong(this.columnInfo.p);
    }

    @Override
    public final RealmList realmGet$translations() {
        ((BaseRealm) this.proxyState.realm).c();
        RealmList realmList = this.translations;
        if (realmList != null) {
            return realmList;
        }
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.G);
        this.translations = new RealmList((BaseRealm) this.proxyState.realm, modelList, roLocalisedString.class);
        return this.translations;
    }

    @Override
    public final roTrack realmGet$video() {
        ((BaseRealm) this.proxyState.realm).c();
        // A null link is reported as null before the link key is read, so getLink is only called
        // on a link that is set.
        if (((io.realm.internal.z_2) this.proxyState.row).isNullLink(this.columnInfo.B)) {
            return null;
        }
        BaseRealm baseRealm = (BaseRealm) this.proxyState.realm;
        long link = ((io.realm.internal.z_2) this.proxyState.row).getLink(this.columnInfo.B);
        List excludeFields = Collections.EMPTY_LIST;
        // The linked row is turned into a roTrack by baseRealm.h, so the returned video is itself
        // managed and reads its fields lazily.
        return (roTrack) baseRealm.h(roTrack.class, link);
    }

    @Override
    public final int realmGet$volumeNumber() {
        ((BaseRealm) this.proxyState.realm).c();
        return (int) ((io.realm.internal.z_2) this.proxyState.row).getLong(this.columnInfo.q);
    }

    @Override
    public final Boolean realmGet$vote() {
        ((BaseRealm) this.proxyState.realm).c();
        // vote is the one nullable Boolean column, so null is checked first. Calling getBoolean on
        // a null value is avoided this way.
        if (((io.realm.internal.z_2) this.proxyState.row).isNull(this.columnInfo.E)) {
            return null;
        }
        return ((io.realm.internal.z_2) this.proxyState.row).getBoolean(this.columnInfo.E);
    }

    /**
     * While construction is unfinished, a value is written through the table only if defaults are
     * accepted, and the normal realm check is skipped; otherwise the call does nothing. After
     * construction the realm is checked and the row is written. Every scalar setter follows this
     * pattern.
     */
    @Override
    public final void realmSet$allowDownload(boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                // Writes through the row's table, with the column and row key passed explicitly,
                // instead of through the row's own setter used after construction.
                row.getTable().y(this.columnInfo.v, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.v, value);
    }

    @Override
    public final void realmSet$allowStream(boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().y(this.columnInfo.w, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.w, value);
    }

    /**
     * During construction the call is ignored when defaults are not accepted or when the field is
     * listed in excludeFields. Otherwise each element that RealmObject.isManaged reports as unmanaged is
     * replaced by what realm.J returns, and the other elements are kept. The same steps apply to
     * every list setter.
     */
    @Override
    public final void realmSet$artistTranslations(RealmList realmList) {
        // When the size matches what modelList.X() returns, elements are replaced position by
        // position; otherwise J() runs and the elements are added again. The counter i is used
        // only by the second loop.
        ProxyState state = this.proxyState;
        int i = 0;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue || ((List) state.excludeFields).contains("artistTranslations")) {
                return;
            }
            // The conversion runs only when realmList.m() returns false. A list for which it
            // returns true is used as it is.
            if (realmList != null && !realmList.m()) {
                Realm realm = (Realm) (BaseRealm) this.proxyState.realm;
                RealmList managedList = new RealmList();
                for (roArtistInfo artist : (Iterable<roArtistInfo>) realmList) {
                    if (artist != null && !RealmObject.isManaged(artist)) {
                        managedList.add((roArtistInfo) realm.J(artist));
                        continue;
                    }
                    managedList.add(artist);
                }
                realmList = managedList;
            }
        }
        ((BaseRealm) this.proxyState.realm).c();
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.k);
        // Runs in both phases. After construction no conversion takes place, so every element must
        // already be a proxy, because the update step casts it to x_2 to reach its row.
        if (realmList != null && realmList.size() == modelList.X()) {
            int size = realmList.size();
            roArtistInfo artist;
            // The body passes each element to proxyState.addRelationship, and the update step then
            // hands that element's row, the list and the index to c0_2.c, whose return value
            // becomes the next index.
            for (int index = 0; index < size; index = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) artist).b().row,
                    modelList, index, index, 1)) {
                artist = (roArtistInfo) realmList.get(index);
                this.proxyState.addRelationship(artist);
            }
        } else {
            // A null realmList ends with J() and adds nothing.
            modelList.J();
            if (realmList != null) {
                int size = realmList.size();
                roArtistInfo artist;
                // The update step hands the element's row, the list and the index to c0_2.b, whose
                // return value becomes the next index. A null element fails at the x_2 cast.
                for (; i < size; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) artist).b().row, modelList, i,
                        1)) {
                    artist = (roArtistInfo) realmList.get(i);
                    this.proxyState.addRelationship(artist);
                }
            }
        }
    }

    /**
     * Same steps as realmSet$artistTranslations, applied to column j and to the "artists" entry of
     * excludeFields.
     */
    @Override
    public final void realmSet$artists(RealmList realmList) {
        ProxyState state = this.proxyState;
        int i = 0;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue || ((List) state.excludeFields).contains("artists")) {
                return;
            }
            if (realmList != null && !realmList.m()) {
                Realm realm = (Realm) (BaseRealm) this.proxyState.realm;
                RealmList managedList = new RealmList();
                for (roArtistInfo artist : (Iterable<roArtistInfo>) realmList) {
                    if (artist != null && !RealmObject.isManaged(artist)) {
                        managedList.add((roArtistInfo) realm.J(artist));
                        continue;
                    }
                    managedList.add(artist);
                }
                realmList = managedList;
            }
        }
        ((BaseRealm) this.proxyState.realm).c();
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.j);
        if (realmList != null && realmList.size() == modelList.X()) {
            int size = realmList.size();
            roArtistInfo artist;
            for (int index = 0; index < size; index = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) artist).b().row,
                    modelList, index, index, 1)) {
                artist = (roArtistInfo) realmList.get(index);
                this.proxyState.addRelationship(artist);
            }
        } else {
            modelList.J();
            if (realmList != null) {
                int size = realmList.size();
                roArtistInfo artist;
                for (; i < size; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) artist).b().row, modelList, i,
                        1)) {
                    artist = (roArtistInfo) realmList.get(i);
                    this.proxyState.addRelationship(artist);
                }
            }
        }
    }

    /**
     * Same steps as the other list setters, on column N, with the "closedCaptionsLanguages" entry
     * of excludeFields and with roLocalisedString elements converted by realm.J.
     */
    @Override
    public final void realmSet$closedCaptionsLanguages(RealmList realmList) {
        ProxyState state = this.proxyState;
        int i = 0;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue || ((List) state.excludeFields).contains("closedCaptionsLanguages")) {
                return;
            }
            if (realmList != null && !realmList.m()) {
                Realm realm = (Realm) (BaseRealm) this.proxyState.realm;
                RealmList managedList = new RealmList();
                for (roLocalisedString localisedString : (Iterable<roLocalisedString>) realmList) {
                    if (localisedString != null && !RealmObject.isManaged(localisedString)) {
                        managedList.add((roLocalisedString) realm.J(localisedString));
                        continue;
                    }
                    managedList.add(localisedString);
                }
                realmList = managedList;
            }
        }
        ((BaseRealm) this.proxyState.realm).c();
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.N);
        if (realmList != null && realmList.size() == modelList.X()) {
            int size = realmList.size();
            roLocalisedString localisedString;
            for (int index = 0; index < size; index = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) localisedString).b().row,
                    modelList, index, index, 1)) {
                localisedString = (roLocalisedString) realmList.get(index);
                this.proxyState.addRelationship(localisedString);
            }
        } else {
            modelList.J();
            if (realmList != null) {
                int size = realmList.size();
                roLocalisedString localisedString;
                for (; i < size; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) localisedString).b().row, modelList,
                        i, 1)) {
                    localisedString = (roLocalisedString) realmList.get(i);
                    this.proxyState.addRelationship(localisedString);
                }
            }
        }
    }

    /**
     * cuePoints is nullable in the schema: during construction a null goes to the table's B method
     * and a value to C; after construction a null goes to setNull and a value to setString.
     */
    @Override
    public final void realmSet$cuePoints(String value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                if (value == null) {
                    row.getTable().B(this.columnInfo.J, row.getObjectKey());
                } else {
                    row.getTable().C(this.columnInfo.J, row.getObjectKey(), value);
                }
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        if (value == null) {
            ((io.realm.internal.z_2) this.proxyState.row).setNull(this.columnInfo.J);
        } else {
            ((io.realm.internal.z_2) this.proxyState.row).setString(this.columnInfo.J, value);
        }
    }

    /**
     * Same steps as the other list setters, on column H, with the "descriptions" entry of
     * excludeFields.
     */
    @Override
    public final void realmSet$descriptions(RealmList realmList) {
        ProxyState state = this.proxyState;
        int i = 0;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue || ((List) state.excludeFields).contains("descriptions")) {
                return;
            }
            if (realmList != null && !realmList.m()) {
                Realm realm = (Realm) (BaseRealm) this.proxyState.realm;
                RealmList managedList = new RealmList();
                for (roLocalisedString localisedString : (Iterable<roLocalisedString>) realmList) {
                    if (localisedString != null && !RealmObject.isManaged(localisedString)) {
                        managedList.add((roLocalisedString) realm.J(localisedString));
                        continue;
                    }
                    managedList.add(localisedString);
                }
                realmList = managedList;
            }
        }
        ((BaseRealm) this.proxyState.realm).c();
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.H);
        if (realmList != null && realmList.size() == modelList.X()) {
            int size = realmList.size();
            roLocalisedString localisedString;
            for (int index = 0; index < size; index = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) localisedString).b().row,
                    modelList, index, index, 1)) {
                localisedString = (roLocalisedString) realmList.get(index);
                this.proxyState.addRelationship(localisedString);
            }
        } else {
            modelList.J();
            if (realmList != null) {
                int size = realmList.size();
                roLocalisedString localisedString;
                for (; i < size; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) localisedString).b().row, modelList,
                        i, 1)) {
                    localisedString = (roLocalisedString) realmList.get(i);
                    this.proxyState.addRelationship(localisedString);
                }
            }
        }
    }

    /**
     * duration is the only long setter, so its value is passed on without widening; the int
     * setters cast to long first.
     */
    @Override
    public final void realmSet$duration(long value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().A(this.columnInfo.x, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setLong(this.columnInfo.x, value);
    }

    @Override
    public final void realmSet$hasChordChart(boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().y(this.columnInfo.A, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.A, value);
    }

    @Override
    public final void realmSet$hasClosedCaptions(boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().y(this.columnInfo.L, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.L, value);
    }

    @Override
    public final void realmSet$hasLyrics(boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().y(this.columnInfo.z, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.z, value);
    }

    /**
     * image is required in the schema, so null throws IllegalArgumentException in both phases.
     * During construction it throws only when defaults are accepted; otherwise null is silently
     * ignored like any other value.
     */
    @Override
    public final void realmSet$image(String value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'image' to null.");
                }
                row.getTable().C(this.columnInfo.y, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        // Checked after the realm check, so a call on the wrong realm state fails there before the
        // null test.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'image' to null.");
        }
        ((io.realm.internal.z_2) this.proxyState.row).setString(this.columnInfo.y, value);
    }

    @Override
    public final void realmSet$isBlockchain(boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().y(this.columnInfo.K, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.K, value);
    }

    @Override
    public final void realmSet$isExplicit(boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().y(this.columnInfo.n, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.n, value);
    }

    @Override
    public final void realmSet$isKaraoke(boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().y(this.columnInfo.D, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.D, value);
    }

    @Override
    public final void realmSet$isOnCompilation(boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().y(this.columnInfo.t, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.t, value);
    }

    @Override
    public final void realmSet$isVideo(boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().y(this.columnInfo.C, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.C, value);
    }

    @Override
    public final void realmSet$isrc(String value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                if (value == null) {
                    row.getTable().B(this.columnInfo.h, row.getObjectKey());
                } else {
                    row.getTable().C(this.columnInfo.h, row.getObjectKey(), value);
                }
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        if (value == null) {
            ((io.realm.internal.z_2) this.proxyState.row).setNull(this.columnInfo.h);
        } else {
            ((io.realm.internal.z_2) this.proxyState.row).setString(this.columnInfo.h, value);
        }
    }

    @Override
    public final void realmSet$lyricFindId(String value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                if (value == null) {
                    row.getTable().B(this.columnInfo.M, row.getObjectKey());
                } else {
                    row.getTable().C(this.columnInfo.M, row.getObjectKey(), value);
                }
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        if (value == null) {
            ((io.realm.internal.z_2) this.proxyState.row).setNull(this.columnInfo.M);
        } else {
            ((io.realm.internal.z_2) this.proxyState.row).setString(this.columnInfo.M, value);
        }
    }

    /**
     * name is required: null throws in both phases, with the same rule about accepted defaults
     * during construction as image.
     */
    @Override
    public final void realmSet$name(String value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
                }
                row.getTable().C(this.columnInfo.l, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        ((io.realm.internal.z_2) this.proxyState.row).setString(this.columnInfo.l, value);
    }

    @Override
    public final void realmSet$originalCredit(String value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                if (value == null) {
                    row.getTable().B(this.columnInfo.m, row.getObjectKey());
                } else {
                    row.getTable().C(this.columnInfo.m, row.getObjectKey(), value);
                }
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        if (value == null) {
            ((io.realm.internal.z_2) this.proxyState.row).setNull(this.columnInfo.m);
        } else {
            ((io.realm.internal.z_2) this.proxyState.row).setString(this.columnInfo.m, value);
        }
    }

    /**
     * The int is widened to long before being stored, so every int value survives and reads back
     * through the getter's cast unchanged.
     */
    @Override
    public final void realmSet$playlistTrackId(int value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().A(this.columnInfo.f, row.getObjectKey(), (long) value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setLong(this.columnInfo.f, (long) value);
    }

    /**
     * Same steps as the other list setters on column F, except that each unmanaged element is
     * converted with realm.I, passing false, a new HashMap and a new LinkedHashSet. Because each
     * element gets fresh collections, no copy cache is shared between the elements of one list.
     */
    @Override
    public final void realmSet$pluginMetadata(RealmList realmList) {
        ProxyState state = this.proxyState;
        int i = 0;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue || ((List) state.excludeFields).contains("pluginMetadata")) {
                return;
            }
            if (realmList != null && !realmList.m()) {
                Realm realm = (Realm) (BaseRealm) this.proxyState.realm;
                RealmList managedList = new RealmList();
                for (roPluginMetadata metadata : (Iterable<roPluginMetadata>) realmList) {
                    if (metadata != null && !RealmObject.isManaged(metadata)) {
                        managedList.add((roPluginMetadata) realm.I(metadata, false, new HashMap<>(), new LinkedHashSet<>()));
                        continue;
                    }
                    managedList.add(metadata);
                }
                realmList = managedList;
            }
        }
        ((BaseRealm) this.proxyState.realm).c();
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.F);
        if (realmList != null && realmList.size() == modelList.X()) {
            int size = realmList.size();
            roPluginMetadata metadata;
            for (int index = 0; index < size; index = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) metadata).b().row,
                    modelList, index, index, 1)) {
                metadata = (roPluginMetadata) realmList.get(index);
                this.proxyState.addRelationship(metadata);
            }
        } else {
            modelList.J();
            if (realmList != null) {
                int size = realmList.size();
                roPluginMetadata metadata;
                for (; i < size; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) metadata).b().row, modelList,
                        i, 1)) {
                    metadata = (roPluginMetadata) realmList.get(i);
                    this.proxyState.addRelationship(metadata);
                }
            }
        }
    }

    /**
     * position follows the int setter pattern: the construction write goes through the table's A
     * method, and the later write through setLong.
     */
    @Override
    public final void realmSet$position(int value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().A(this.columnInfo.I, row.getObjectKey(), (long) value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setLong(this.columnInfo.I, (long) value);
    }

    /**
     * Same steps as realmSet$artistTranslations, on column r, with the "releaseArtists" entry of
     * excludeFields.
     */
    @Override
    public final void realmSet$releaseArtists(RealmList realmList) {
        ProxyState state = this.proxyState;
        int i = 0;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue || ((List) state.excludeFields).contains("releaseArtists")) {
                return;
            }
            if (realmList != null && !realmList.m()) {
                Realm realm = (Realm) (BaseRealm) this.proxyState.realm;
                RealmList managedList = new RealmList();
                for (roArtistInfo artist : (Iterable<roArtistInfo>) realmList) {
                    if (artist != null && !RealmObject.isManaged(artist)) {
                        managedList.add((roArtistInfo) realm.J(artist));
                        continue;
                    }
                    managedList.add(artist);
                }
                realmList = managedList;
            }
        }
        ((BaseRealm) this.proxyState.realm).c();
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.r);
        if (realmList != null && realmList.size() == modelList.X()) {
            int size = realmList.size();
            roArtistInfo artist;
            for (int index = 0; index < size; index = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) artist).b().row,
                    modelList, index, index, 1)) {
                artist = (roArtistInfo) realmList.get(index);
                this.proxyState.addRelationship(artist);
            }
        } else {
            modelList.J();
            if (realmList != null) {
                int size = realmList.size();
                roArtistInfo artist;
                for (; i < size; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) artist).b().row, modelList, i,
                        1)) {
                    artist = (roArtistInfo) realmList.get(i);
                    this.proxyState.addRelationship(artist);
                }
            }
        }
    }

    @Override
    public final void realmSet$releaseId(int value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().A(this.columnInfo.i, row.getObjectKey(), (long) value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setLong(this.columnInfo.i, (long) value);
    }

    /**
     * releaseName is required: null throws in both phases, as for image and name.
     */
    @Override
    public final void realmSet$releaseName(String value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'releaseName' to null.");
                }
                row.getTable().C(this.columnInfo.u, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'releaseName' to null.");
        }
        ((io.realm.internal.z_2) this.proxyState.row).setString(this.columnInfo.u, value);
    }

    /**
     * sample is required and follows the same null rule as the other required string setters.
     */
    @Override
    public final void realmSet$sample(String value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sample' to null.");
                }
                row.getTable().C(this.columnInfo.s, row.getObjectKey(), value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sample' to null.");
        }
        ((io.realm.internal.z_2) this.proxyState.row).setString(this.columnInfo.s, value);
    }

    @Override
    public final void realmSet$songId(int value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().A(this.columnInfo.g, row.getObjectKey(), (long) value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setLong(this.columnInfo.g, (long) value);
    }

    /**
     * The primary key is set when the row is created. During construction the value is dropped,
     * and afterwards any call throws what c0_2.f returns for the realm and the message.
     */
    @Override
    public final void realmSet$trackId(int value) {
        if (!this.proxyState.underConstruction) {
            throw c0_2.f((BaseRealm) this.proxyState.realm, "Primary key field 'trackId' cannot be changed after object was created.");
        }
    }

    @Override
    public final void realmSet$trackNumber(int value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().A(this.columnInfo.o, row.getObjectKey(), (long) value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setLong(this.columnInfo.o, (long) value);
    }

    @Override
    public final void realmSet$trackNumberInVolume(int value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().A(this.columnInfo.p, row.getObjectKey(), (long) value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setLong(this.columnInfo.p, (long) value);
    }

    /**
     * Same steps as the other list setters, on column G, with the "translations" entry of
     * excludeFields.
     */
    @Override
    public final void realmSet$translations(RealmList realmList) {
        ProxyState state = this.proxyState;
        int i = 0;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue || ((List) state.excludeFields).contains("translations")) {
                return;
            }
            if (realmList != null && !realmList.m()) {
                Realm realm = (Realm) (BaseRealm) this.proxyState.realm;
                RealmList managedList = new RealmList();
                for (roLocalisedString localisedString : (Iterable<roLocalisedString>) realmList) {
                    if (localisedString != null && !RealmObject.isManaged(localisedString)) {
                        managedList.add((roLocalisedString) realm.J(localisedString));
                        continue;
                    }
                    managedList.add(localisedString);
                }
                realmList = managedList;
            }
        }
        ((BaseRealm) this.proxyState.realm).c();
        OsList modelList = ((io.realm.internal.z_2) this.proxyState.row).getModelList(this.columnInfo.G);
        if (realmList != null && realmList.size() == modelList.X()) {
            int size = realmList.size();
            roLocalisedString localisedString;
            for (int index = 0; index < size; index = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) localisedString).b().row,
                    modelList, index, index, 1)) {
                localisedString = (roLocalisedString) realmList.get(index);
                this.proxyState.addRelationship(localisedString);
            }
        } else {
            modelList.J();
            if (realmList != null) {
                int size = realmList.size();
                roLocalisedString localisedString;
                for (; i < size; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) localisedString).b().row, modelList,
                        i, 1)) {
                    localisedString = (roLocalisedString) realmList.get(i);
                    this.proxyState.addRelationship(localisedString);
                }
            }
        }
    }

    /**
     * During construction, a value is linked only if defaults are accepted and "video" is not
     * excluded. A null value nullifies the link. After construction, the realm is checked and the
     * link is set or nullified through the row.
     */
    @Override
    public final void realmSet$video(roTrack value) {
        ProxyState state = this.proxyState;
        BaseRealm baseRealm = (BaseRealm) state.realm;
        Realm realm = (Realm) baseRealm;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue || ((List) state.excludeFields).contains("video")) {
                return;
            }
            // A value that RealmObject.isManaged reports as unmanaged is replaced by what realm.J returns
            // before it is linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (roTrack) realm.J(value);
            }
            // The row is read after any conversion, so the link always targets a managed track in
            // this proxy's realm.
            io.realm.internal.z_2 row = (io.realm.internal.z_2) this.proxyState.row;
            if (value == null) {
                row.nullifyLink(this.columnInfo.B);
                return;
            }
            // Called before the link is written, so the target object is handed to proxyState
            // first in both phases.
            this.proxyState.addRelationship(value);
            Table table = row.getTable();
            long columnKey = this.columnInfo.B;
            long objectKey = row.getObjectKey();
            long targetKey = ((io.realm.internal.z_2) ((io.realm.internal.x_2) value).b().row).getObjectKey();
            // table.d() runs before the raw native call, which writes the link with true as its
            // last flag, unlike the false used by the insert methods.
            table.d();
            Table.nativeSetLink(table.a, columnKey, objectKey, targetKey, true);
            return;
        }
        baseRealm.c();
        // After construction a null value is accepted and nullifies the link; there is no required
        // check because video is a plain object link in the schema.
        if (value == null) {
            ((io.realm.internal.z_2) this.proxyState.row).nullifyLink(this.columnInfo.B);
            return;
        }
        // A value passed after construction is not converted, so it must already be a proxy; the
        // target row key is read through the x_2 cast.
        this.proxyState.addRelationship(value);
        ((io.realm.internal.z_2) this.proxyState.row)
                .setLink(this.columnInfo.B, ((io.realm.internal.z_2) ((io.realm.internal.x_2) value).b().row).getObjectKey());
    }

    @Override
    public final void realmSet$volumeNumber(int value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                row.getTable().A(this.columnInfo.q, row.getObjectKey(), (long) value);
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        ((io.realm.internal.z_2) this.proxyState.row).setLong(this.columnInfo.q, (long) value);
    }

    /**
     * vote is nullable: null goes to the table's B method or to setNull, and a value is unboxed
     * into the Boolean write.
     */
    @Override
    public final void realmSet$vote(Boolean value) {
        io.realm.internal.z_2 row;
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                row = (io.realm.internal.z_2) this.proxyState.row;
                // Checking for null before unboxing keeps a null vote from failing with a
                // NullPointerException in the Boolean write.
                if (value == null) {
                    row.getTable().B(this.columnInfo.E, row.getObjectKey());
                } else {
                    row.getTable().y(this.columnInfo.E, row.getObjectKey(), value);
                }
            }
            return;
        }
        ((BaseRealm) this.proxyState.realm).c();
        if (value == null) {
            ((io.realm.internal.z_2) this.proxyState.row).setNull(this.columnInfo.E);
        } else {
            ((io.realm.internal.z_2) this.proxyState.row).setBoolean(this.columnInfo.E, value);
        }
    }

    /**
     * Builds a single-line description from the getters, so every value is read from the row and
     * each read passes the realm check.
     */
    @Override
    public final String toString() {
        // A deleted or closed object gives the fixed text and skips every getter, which would
        // otherwise fail on the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Nullable strings and vote print "null" when empty, lists print only their element class
        // and size, and video prints the word roTrack or null instead of the linked object. The
        // cast of vote to Object picks the append overload that takes both a Boolean and the
        // String "null".
        return new StringBuilder("roTrack = proxy[{trackId:").append(realmGet$trackId()).append("},{playlistTrackId:").append(realmGet$playlistTrackId()).append("},{songId:").append(realmGet$songId()).append("},{isrc:").append(realmGet$isrc() != null ? realmGet$isrc() : "null").append("},{releaseId:").append(realmGet$releaseId()).append("},{artists:").append("RealmList<roArtistInfo>[").append(realmGet$artists().size()).append("]").append("},{artistTranslations:").append("RealmList<roArtistInfo>[").append(realmGet$artistTranslations().size()).append("]").append("},{name:").append(realmGet$name()).append("},{originalCredit:").append(realmGet$originalCredit() != null ? realmGet$originalCredit() : "null").append("},{isExplicit:").append(realmGet$isExplicit()).append("},{trackNumber:").append(realmGet$trackNumber()).append("},{trackNumberInVolume:").append(realmGet$trackNumberInVolume()).append("},{volumeNumber:").append(realmGet$volumeNumber()).append("},{releaseArtists:").append("RealmList<roArtistInfo>[").append(realmGet$releaseArtists().size()).append("]").append("},{sample:").append(realmGet$sample()).append("},{isOnCompilation:").append(realmGet$isOnCompilation()).append("},{releaseName:").append(realmGet$releaseName()).append("},{allowDownload:").append(realmGet$allowDownload()).append("},{allowStream:").append(realmGet$allowStream()).append("},{duration:").append(realmGet$duration()).append("},{image:").append(realmGet$image()).append("},{hasLyrics:").append(realmGet$hasLyrics()).append("},{hasChordChart:").append(realmGet$hasChordChart()).append("},{video:").append(realmGet$video() != null ? "roTrack" : "null").append("},{isVideo:").append(realmGet$isVideo()).append("},{isKaraoke:").append(realmGet$isKaraoke()).append("},{vote:").append(realmGet$vote() != null ? (Object) realmGet$vote() : "null").append("},{pluginMetadata:").append("RealmList<roPluginMetadata>[").append(realmGet$pluginMetadata().size()).append("]").append("},{translations:").append("RealmList<roLocalisedString>[").append(realmGet$translations().size()).append("]").append("},{descriptions:").append("RealmList<roLocalisedString>[").append(realmGet$descriptions().size()).append("]").append("},{position:").append(realmGet$position()).append("},{cuePoints:").append(realmGet$cuePoints() != null ? realmGet$cuePoints() : "null").append("},{isBlockchain:").append(realmGet$isBlockchain()).append("},{hasClosedCaptions:").append(realmGet$hasClosedCaptions()).append("},{lyricFindId:").append(realmGet$lyricFindId() != null ? realmGet$lyricFindId() : "null").append("},{closedCaptionsLanguages:").append("RealmList<roLocalisedString>[").append(realmGet$closedCaptionsLanguages().size()).append("]").append("}]").toString();
    }

    static {
        // The class name here must match the class name used by the link properties that point to
        // roTrack, and the builder is given 36, the same number of properties that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roTrack", 36);
        // trackId is the only property added as a primary key; the last argument marks it as
        // required as well.
        builder.addPersistedProperty("trackId", RealmFieldType.INTEGER, true, true);
        builder.addPersistedProperty("playlistTrackId", RealmFieldType.INTEGER, false, true);
        builder.addPersistedProperty("songId", RealmFieldType.INTEGER, false, true);
        // isrc, originalCredit, vote, cuePoints and lyricFindId are added as not required. These
        // are exactly the columns whose setters and insert methods handle null.
        builder.addPersistedProperty("isrc", RealmFieldType.STRING, false, false);
        builder.addPersistedProperty("releaseId", RealmFieldType.INTEGER, false, true);
        // List properties give the name of the target class. They match the element classes used
        // by the getters, roArtistInfo, roPluginMetadata and roLocalisedString.
        builder.addPersistedLinkProperty("artists", RealmFieldType.LIST, "roArtistInfo");
        builder.addPersistedLinkProperty("artistTranslations", RealmFieldType.LIST, "roArtistInfo");
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, true);
        builder.addPersistedProperty("originalCredit", RealmFieldType.STRING, false, false);
        builder.addPersistedProperty("isExplicit", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("trackNumber", RealmFieldType.INTEGER, false, true);
        builder.addPersistedProperty("trackNumberInVolume", RealmFieldType.INTEGER, false, true);
        builder.addPersistedProperty("volumeNumber", RealmFieldType.INTEGER, false, true);
        builder.addPersistedLinkProperty("releaseArtists", RealmFieldType.LIST, "roArtistInfo");
        builder.addPersistedProperty("sample", RealmFieldType.STRING, false, true);
        builder.addPersistedProperty("isOnCompilation", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("releaseName", RealmFieldType.STRING, false, true);
        builder.addPersistedProperty("allowDownload", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("allowStream", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("duration", RealmFieldType.INTEGER, false, true);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, true);
        builder.addPersistedProperty("hasLyrics", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("hasChordChart", RealmFieldType.BOOLEAN, false, true);
        // video is an OBJECT link back to roTrack, the self-reference that the map checks in
        // copyOrUpdate, insert and createDetachedCopy rely on to stop.
        builder.addPersistedLinkProperty("video", RealmFieldType.OBJECT, "roTrack");
        builder.addPersistedProperty("isVideo", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("isKaraoke", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("vote", RealmFieldType.BOOLEAN, false, false);
        builder.addPersistedLinkProperty("pluginMetadata", RealmFieldType.LIST, "roPluginMetadata");
        builder.addPersistedLinkProperty("translations", RealmFieldType.LIST, "roLocalisedString");
        builder.addPersistedLinkProperty("descriptions", RealmFieldType.LIST, "roLocalisedString");
        builder.addPersistedProperty("position", RealmFieldType.INTEGER, false, true);
        builder.addPersistedProperty("cuePoints", RealmFieldType.STRING, false, false);
        builder.addPersistedProperty("isBlockchain", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("hasClosedCaptions", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("lyricFindId", RealmFieldType.STRING, false, false);
        builder.addPersistedLinkProperty("closedCaptionsLanguages", RealmFieldType.LIST, "roLocalisedString");
        // Built after all 36 properties have been added, so the finished schema is complete when
        // the class becomes usable.
        EXPECTED_OBJECT_SCHEMA_INFO = builder.build();
    }
}
