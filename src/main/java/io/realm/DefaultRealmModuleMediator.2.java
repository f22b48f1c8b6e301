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
import io.realm.internal.OsSchemaInfo;

/**
 * Routes column lookups for the model classes imported above. Every branch keys on one exact model
 * class, so a model with no branch here fails at the exception at the end instead of falling back
 * to some default.
 */
@RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    // Maps each model's field names to its column keys in the given schema.
    @Override
    public final io.realm.ColumnInfo createColumnInfo(Class modelClass, OsSchemaInfo info) {
        // Checked first so that a null class fails with this message rather than a bare
        // NullPointerException from the first equals call below.
        if (modelClass == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        // Classes are compared with equals, so only the exact model class matches, and a subclass
        // takes no branch. Every branch returns, and no two branches test the same class, so the
        // order of the checks does not change the result.
        if (modelClass.equals(roVolume.class)) {
            OsObjectSchemaInfo expectedInfo = n1_2.c;
            // The first argument, 3, equals the number of columns registered below (hash,
            // firstTrackIndex, lastTrackIndex). Adding or removing a field means changing both the
            // count and the calls.
            m1_2 columnInfo = new m1_2(3, true);
            // The schema entry is found by this literal name, so the string has to match the name
            // the model is stored under. Renaming the class alone does not update it.
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roVolume");
            // Each call passes the same name twice, because for every model here the field name
            // and the schema column name are identical. If one of them ever differs, both
            // arguments must be kept apart.
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("firstTrackIndex", "firstTrackIndex", info1);
            columnInfo.g = columnInfo.addColumnDetails("lastTrackIndex", "lastTrackIndex", info1);
            return columnInfo;
        }
        if (modelClass.equals(roTrackQueue.class)) {
            OsObjectSchemaInfo schemaInfo = j1_2.d;
            // 5 here matches the five columns below: queueId, queueType, sourcedTrackProducts,
            // lastPlayedTrackProductIndex and lastPlayedTrackProductProgress.
            i1_2 columnInfo = new i1_2(5, true);
            // Column keys come from this class's own schema entry, so a name such as
            // lastPlayedTrackProductProgress also used by roProductPlaybackInfo is resolved
            // separately there.
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roTrackQueue");
            columnInfo.e = columnInfo.addColumnDetails("queueId", "queueId", info1);
            columnInfo.f = columnInfo.addColumnDetails("queueType", "queueType", info1);
            columnInfo.g = columnInfo.addColumnDetails("sourcedTrackProducts", "sourcedTrackProducts", info1);
            columnInfo.h = columnInfo.addColumnDetails("lastPlayedTrackProductIndex", "lastPlayedTrackProductIndex", info1);
            columnInfo.i = columnInfo.addColumnDetails("lastPlayedTrackProductProgress", "lastPlayedTrackProductProgress", info1);
            return columnInfo;
        }
        if (modelClass.equals(roTrackProductHistory.class)) {
            OsObjectSchemaInfo expectedInfo = h1_2.c;
            // 5 here matches hash, trackProductId, lastPlayedDate, isEpisode and
            // isAudiobookChapter below.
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
            OsObjectSchemaInfo expectedInfo = l1_2.j;
            // 36 = 22 assignments running from e to z plus 14 running from A to N below. A new
            // field needs both a new assignment and a higher count.
            k1_2 columnInfo = new k1_2(36, true);
            // One schema entry is fetched and shared by all 36 calls rather than looked up per
            // column.
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roTrack");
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
            OsObjectSchemaInfo schemaInfo = e1_2.h;
            // 11 here matches the assignments from e to o below, stationId through contentTier.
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
            // 7 here matches the assignments from e to k below, hash through isAudiobookChapter.
            // hash, trackProductId, isEpisode and isAudiobookChapter also appear in
            // roTrackProductHistory, but they resolve against this class's own entry.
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
            // A single column, so the count is 1.
            Z0_2 columnInfo = new Z0_2(1, true);
            // With only one column the schema lookup is passed inline instead of through a local;
            // the name "roSkip" still has to match the stored class name.
            columnInfo.e = columnInfo.addColumnDetails("timestamp", "timestamp", info.getObjectSchemaInfo("roSkip"));
            return columnInfo;
        }
        if (modelClass.equals(roRelease.class)) {
            OsObjectSchemaInfo schemaInfo = Y0_2.h;
            // 24 = 22 assignments running from e to z plus A and B below (translations and
            // isBlockchain).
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
            // 4 here matches productId, productType, lastPlayedTrackProductId and
            // lastPlayedTrackProductProgress below.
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
            // 4 here matches hash, productId, productType and lastPlayedDate below.
            R0_2 columnInfo = new R0_2(4, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roProductHistory");
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("productId", "productId", info1);
            columnInfo.g = columnInfo.addColumnDetails("productType", "productType", info1);
            columnInfo.h = columnInfo.addColumnDetails("lastPlayedDate", "lastPlayedDate", info1);
            return columnInfo;
        }
        if (modelClass.equals(roProduct.class)) {
            OsObjectSchemaInfo schemaInfo = W0_2.d;
            // 8 here matches the assignments from e to l below. The first four names repeat those
            // of roProductHistory, but the keys come from the "roProduct" entry.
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
            OsObjectSchemaInfo schemaInfo = O0_2.c;
            // 4 here matches id, name, role and image below.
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
            // 12 here matches the assignments from e to p below, podcastId through episodes.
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
            // Two columns, type and value, so the count is 2.
            L0_2 columnInfo = new L0_2(2, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roPluginMetadata");
            columnInfo.e = columnInfo.addColumnDetails("type", "type", info1);
            columnInfo.f = columnInfo.addColumnDetails("value", "value", info1);
            return columnInfo;
        }
        if (modelClass.equals(roPlaylistTrack.class)) {
            OsObjectSchemaInfo expectedInfo = K0_2.c;
            // Two columns, trackId and playlistTrackId, so the count is 2. Both names also exist
            // in roTrack and are resolved there against that class's entry.
            J0_2 columnInfo = new J0_2(2, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roPlaylistTrack");
            columnInfo.e = columnInfo.addColumnDetails("trackId", "trackId", info1);
            columnInfo.f = columnInfo.addColumnDetails("playlistTrackId", "playlistTrackId", info1);
            return columnInfo;
        }
        if (modelClass.equals(roPlaylist.class)) {
            OsObjectSchemaInfo expectedInfo = I0_2.g;
            // 17 here matches the assignments from e to u below, playlistId through contentTier.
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
            // 10 here matches the assignments from e to n below, trackId through playerType.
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
            // A single column, so the count is 1.
            D0_2 columnInfo = new D0_2(1, true);
            // As for roSkip, the lookup is inlined for the single timestamp column; "roPlay" has
            // to match the stored class name.
            columnInfo.e = columnInfo.addColumnDetails("timestamp", "timestamp", info.getObjectSchemaInfo("roPlay"));
            return columnInfo;
        }
        if (modelClass.equals(roLocalisedString.class)) {
            OsObjectSchemaInfo expectedInfo = C0_2.c;
            // 3 here matches hash, language and value below.
            B0_2 columnInfo = new B0_2(3, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roLocalisedString");
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("language", "language", info1);
            columnInfo.g = columnInfo.addColumnDetails("value", "value", info1);
            return columnInfo;
        }
        if (modelClass.equals(roLabel.class)) {
            OsObjectSchemaInfo expectedInfo = A0_2.c;
            // 3 here matches hash, id and name below.
            z0_2 columnInfo = new z0_2(3, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roLabel");
            columnInfo.e = columnInfo.addColumnDetails("hash", "hash", info1);
            columnInfo.f = columnInfo.addColumnDetails("id", "id", info1);
            columnInfo.g = columnInfo.addColumnDetails("name", "name", info1);
            return columnInfo;
        }
        if (modelClass.equals(roEpisodePlayedHistory.class)) {
            OsObjectSchemaInfo expectedInfo = w0_2.c;
            // 3 here matches episodeId, elapsedTime and isFinished below.
            v0_2 columnInfo = new v0_2(3, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roEpisodePlayedHistory");
            columnInfo.e = columnInfo.addColumnDetails("episodeId", "episodeId", info1);
            columnInfo.f = columnInfo.addColumnDetails("elapsedTime", "elapsedTime", info1);
            columnInfo.g = columnInfo.addColumnDetails("isFinished", "isFinished", info1);
            return columnInfo;
        }
        if (modelClass.equals(roEpisode.class)) {
            OsObjectSchemaInfo expectedInfo = y0_2.d;
            // 12 here matches the assignments from e to p below, episodeId through allowStream.
            x0_2 columnInfo = new x0_2(12, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roEpisode");
            columnInfo.e = columnInfo.addColumnDetails("episodeId", "episodeId", info1);
            columnInfo.f = columnInfo.addColumnDetails("podcastId", "podcastId", info1);
            columnInfo.g = columnInfo.addColumnDetails("title", "title", info1);
            columnInfo.h = columnInfo.addColumnDetails("description", "description", info1);
            columnInfo.i = columnInfo.addColumnDetails("duration", "duration", info1);
            columnInfo.j = columnInfo.addColumnDetails("series", "series", info1);
            // The name is looked up exactly as written, "episideNumber". Changing only this
            // string, without the field and the stored schema, would stop the lookup from
            // matching.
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
            // 4 here matches audiobookId, totalElapsedTime, totalTime and isFinished below.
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
            // 5 here matches audiobookChapterId, audiobookId, elapsedTime, duration and isPlayed
            // below.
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
            OsObjectSchemaInfo expectedInfo = q0_2.d;
            // 13 here matches the assignments from e to q below, audiobookChapterId through
            // allowStream.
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
            OsObjectSchemaInfo schemaInfo = m0.c;
            // 4 here matches audiobookAuthorId, name, role and image below.
            l0_2 columnInfo = new l0_2(4, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roAudiobookAuthor");
            columnInfo.e = columnInfo.addColumnDetails("audiobookAuthorId", "audiobookAuthorId", info1);
            columnInfo.f = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.g = columnInfo.addColumnDetails("role", "role", info1);
            columnInfo.h = columnInfo.addColumnDetails("image", "image", info1);
            return columnInfo;
        }
        if (modelClass.equals(roAudiobook.class)) {
            OsObjectSchemaInfo schemaInfo = u0_2.d;
            // 12 here matches the assignments from e to p below, audiobookId through authors.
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
            // 3 here matches artistId, name and translations below.
            h0_2 columnInfo = new h0_2(3, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roArtistInfo");
            columnInfo.e = columnInfo.addColumnDetails("artistId", "artistId", info1);
            columnInfo.f = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.g = columnInfo.addColumnDetails("translations", "translations", info1);
            return columnInfo;
        }
        if (modelClass.equals(roArtist.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = k0_2.d;
            // 4 here matches artistId, name, image and translations below. Compared with
            // roArtistInfo, only image is extra.
            j0_2 columnInfo = new j0_2(4, true);
            OsObjectSchemaInfo info1 = info.getObjectSchemaInfo("roArtist");
            columnInfo.e = columnInfo.addColumnDetails("artistId", "artistId", info1);
            columnInfo.f = columnInfo.addColumnDetails("name", "name", info1);
            columnInfo.g = columnInfo.addColumnDetails("image", "image", info1);
            columnInfo.h = columnInfo.addColumnDetails("translations", "translations", info1);
            return columnInfo;
        }
        if (modelClass.equals(roAlbum.class)) {
            OsObjectSchemaInfo expectedInfo = g0_2.g;
            // 7 here matches the assignments from e to k below, albumId through translations.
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
            OsObjectSchemaInfo expectedInfo = e0_2.c;
            // 6 here matches alarmId, ringTime, ringToneName, ringToneUrl, sampleFile and
            // isSwitchedOn below.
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
        // Reached only by a non-null class that matches none of the branches above. A new model
        // needs its own branch, with the column count and one call per field, before it gets past
        // this point.
        throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(modelClass);
    }
}
