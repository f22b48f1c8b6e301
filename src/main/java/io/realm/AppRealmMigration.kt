/*
 * Upgrades a stored Realm schema in place when a database is opened at an older schema version.
 * The callback wraps the shared realm in a DynamicRealm and then walks a chain of separate if
 * blocks keyed on a local version counter. Each block edits classes and fields through the schema
 * API, fills in existing rows with transform where a new column needs a value, and bumps the
 * counter so the next block matches. Because the blocks are not else-if, one call runs every step
 * from oldVersion through the last one in order, and later steps rely on classes and fields that
 * earlier steps created or renamed. The injected preferences supply the Gson that decodes the id
 * lists two steps turn into primary-key hashes.
 */
package io.realm

import com.galraro.data.playlist.PlaylistRepository
import security.prefs.EncryptedPrefs
import com.galraro.data.user.PlaybackState
import io.realm.internal.OsSharedRealm
import java.util.Date

/**
 * Realm migration callback that upgrades a stored schema one version at a time. config is the
 * realm preferences (RealmRepository.realmConfig), whose Gson decodes stored id lists during steps
 * 7 and 18.
 */
class AppRealmMigration(val config: EncryptedPrefs) : OsSharedRealm.MigrationCallback {

    /**
     * Realm passes the on-disk version as oldVersion. The blocks below test only the local
     * counter, so a file at version 30 skips steps 0 to 29 and runs step 30 onward.
     */
    override fun onMigrationNeeded(realm: OsSharedRealm, oldVersion: Long, newVersion: Long) {
        // Mutable copy of oldVersion. Each block tests it and increments it, which is what lets
        // control fall through from one step into the next within a single call.
        var version = oldVersion

        // DynamicRealm gives string-keyed access to classes, fields and rows, so every step names
        // classes such as roTrack by string rather than through model types.
        val migrationRealm = DynamicRealm(realm)
        val schema = migrationRealm.schema
        // Each step moves the schema up by one version until the latest one is reached.
        if (version == 0L) {
            // schema.get returns null when the class does not exist. The safe call then skips that
            // edit silently, while the step still increments the counter and counts as done.
            schema
                .get("roPlaybackState")
                ?.addField("fileSource", String::class.java, FieldAttribute.REQUIRED)
            // fileSource was just added as REQUIRED, so this transform gives every existing row a
            // value copied from its url column.
            schema
                .get("roPlaybackState")
                ?.transform {
                    it.setString("fileSource", it.getString("url"))
                }
            schema
                .get("roPlaybackState")
                ?.addField("guid", String::class.java, FieldAttribute.REQUIRED)
            // Fills in guid by looking up the roStationHistory row whose id equals this row's
            // expectedProductId, through the same dynamic realm the row belongs to.
            schema
                .get("roPlaybackState")
                ?.transform {
                    val history = it.dynamicRealm.where("roStationHistory")
                        .equalTo("id", it.getInt("expectedProductId"))
                        .findFirst()

                    // guid is REQUIRED and cannot hold null, so rows with no matching history row
                    // get an empty string instead.
                    if (history != null){
                        it.setString("guid", history.getString("guid"))
                    }else{
                        it.setString("guid", "")
                    }
                }
            version++
        }

        // isVideo is added with the primitive boolean type, then every existing track is set to
        // false explicitly.
        if (version == 1L) {
            schema
                .get("roTrack")
                ?.addField("isVideo", Boolean::class.javaPrimitiveType)
            schema
                .get("roTrack")
                ?.transform {
                    it.setBoolean("isVideo", false)
                }
            schema
                .get("roTrack")
                ?.addField("path", String::class.java)
            // Builds path from two segments: the track's productId and its type lowercased. For
            // example, productId 42 with type MP3 yields a path ending in 42/mp3.
            schema
                .get("roTrack")
                ?.transform {
                    it.setString("path",
                        "https://stream.example/stream/${it.getInt("productId")}/${it.getString("type").lowercase()}")}
            version++
        }

        // Existing playlists start with publicTrackCount 0. The new roProductHistory class is
        // keyed by productId, and step 8 later replaces that key with a hash.
        if (version == 2L){
            schema
                .get("roPlaylist")
                ?.addField("publicTrackCount", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
            schema
                .get("roPlaylist")
                ?.transform {
                    it.setInt("publicTrackCount", 0)
                }

            schema
                .create("roProductHistory")
                .addField("productId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("productType", String::class.java, FieldAttribute.REQUIRED)
                .addField("lastPlayedDate", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
            version++
        }

        // Same pattern as publicTrackCount: add the REQUIRED column, then set it to false on every
        // stored playlist.
        if (version == 3L) {
            schema
                .get("roPlaylist")
                ?.addField("isVideo", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
            schema
                .get("roPlaylist")
                ?.transform {
                    it.setBoolean("isVideo", false)
                }
            version++
        }

        if (version == 4L) {
            schema
                .get("roPlaylist")
                ?.addField("isPublic", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
            schema
                .get("roPlaylist")
                ?.transform {
                    it.setBoolean("isPublic", false)
                }
            version++
        }

        // roAuthorInfo must be created first, because roEpisode and roPodcast below fetch it with
        // schema.get(...)!!, which throws if the class does not exist yet.
        if (version == 5L) {
            schema
                .create("roAuthorInfo")
                .addField("id", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("role", String::class.java, FieldAttribute.REQUIRED)

            schema
                .create("roEpisode")
                .addField("episodeId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("podcastId", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("title", String::class.java, FieldAttribute.REQUIRED)
                .addField("description", String::class.java, FieldAttribute.REQUIRED)
                .addField("duration", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("series", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("episideNumber", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("isExplicit", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("image", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("authors", schema.get("roAuthorInfo")!!)

            // roPodcast comes last because its episodes list needs roEpisode to exist already.
            schema
                .create("roPodcast")
                .addField("podcastId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("title", String::class.java, FieldAttribute.REQUIRED)
                .addField("description", String::class.java, FieldAttribute.REQUIRED)
                .addField("language", String::class.java, FieldAttribute.REQUIRED)
                .addField("image", String::class.java)
                .addField("isExplicit", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("priority", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("seriesCount", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("episodeCount", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("duration", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addRealmListField("authors", schema.get("roAuthorInfo")!!)
                .addRealmListField("episodes", schema.get("roEpisode")!!)

            version++;
        }

        if (version == 6L) {
            // Renames the column in place and keeps its stored values. The next step then adds a
            // hash to the same class.
            schema
                .get("roProduct")
                ?.renameField("trackIds", "trackProductIds")

            version++
        }

        // The preferences are read once here because steps 7 and 18 parse the stored id lists
        // with their Gson.
        val playlistRepository = config
        // Replaces roProduct's primary key. The hash is computed for every row first, and only
        // then is the old key dropped, so when hash becomes the key every row already holds its
        // computed value.
        if (version == 7L) {
            schema
                .get("roProduct")
                ?.addField("hash", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                ?.transform {
                    // allIds holds a JSON array of ints, which Gson decodes into an IntArray.
                    val json = it.getString("allIds")
                    val idList = playlistRepository.gson.fromJson(json, IntArray::class.java)
                    // For allIds "[1,2]" the IntArray is [1, 2] and contentHashCode gives 31 * (31
                    // * 1 + 1) + 2 = 994. Two rows with the same id list therefore get the same
                    // hash, which a primary key cannot hold twice.
                    it.setInt("hash", idList.contentHashCode())
                }
                ?.removePrimaryKey()
                ?.addPrimaryKey("hash")
            version++
        }

        if (version == 8L) {
            // roProductHistory has held no allIds since step 2 created it, so its hash is built
            // from productId and productType as ProductRepository.productHash builds it for writes.
            schema
                .get("roProductHistory")
                ?.addField("hash", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                ?.transform {
                    // For productId 7 and productType album, the hashed string is
                    // "id=7,type=album". Its format has to match the one used for writes exactly,
                    // or a migrated row's key differs from the key computed later for the same
                    // product.
                    it.setInt("hash", "id=${it.getInt("productId")},type=${it.getString("productType")}".hashCode())
                }
                ?.removePrimaryKey()
                ?.addPrimaryKey("hash")
            version++
        }

        // releaseDate is added without REQUIRED, so existing episodes keep it null.
        if (version == 9L) {
            schema
                .get("roEpisode")
                ?.addField("releaseDate", Date::class.java)
            version++
        }

        // rename returns the renamed class's schema, so the field rename and the new isEpisode
        // flag apply to roTrackProductHistory. No transform runs, so old rows keep whatever value
        // Realm fills into a new boolean column.
        if (version == 10L) {
            schema
                .rename("roTrackHistory", "roTrackProductHistory")
                .renameField("trackId", "trackProductId")
                ?.addField("isEpisode", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
            version++
        }

        // Episode play history is keyed by episodeId. Step 28 adds progress fields to it, and step
        // 40 drops lastPlayedDate.
        if (version == 11L) {
            schema
                .create("roEpisodePlayedHistory")
                    .addField("episodeId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                    .addField("lastPlayedDate", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
            version++
        }

        // Stores a per-product resume point, the last played track and its progress, keyed by
        // productId.
        if (version == 12L) {
            schema
                .create("roProductPlaybackInfo")
                .addField("productId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("productType", String::class.java, FieldAttribute.REQUIRED)
                .addField("lastPlayedTrackProductId", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("lastPlayedTrackProductProgress", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
            version++
        }

        // Relies on roLocalisedString already being in the schema. The !! throws otherwise and
        // aborts the migration.
        if (version == 13L) {
            schema
                .get("roStation")
                ?.addRealmListField("alternateImage", schema.get("roLocalisedString")!!)
            version++
        }

        // roPluginMetadata has no primary key, and in this migration it is referenced only from
        // the roTrack list added right after it.
        if (version == 14L) {
            schema
                .create("roPluginMetadata")
                .addField("type", String::class.java, FieldAttribute.REQUIRED)
                .addField("value", String::class.java, FieldAttribute.REQUIRED)

            schema.get("roTrack")?.addRealmListField("pluginMetadata", schema.get("roPluginMetadata")!!)

            version ++
        }

        // The same localised-string class backs translations on three classes. Each get is
        // null-safe on its own, so a missing class skips only its own line.
        if (version == 15L){
            schema.get("roArtist")?.addRealmListField("translations", schema.get("roLocalisedString")!!)
            schema.get("roTrack")?.addRealmListField("translations", schema.get("roLocalisedString")!!)
            schema.get("roArtistInfo")?.addRealmListField("translations", schema.get("roLocalisedString")!!)

            version++;
        }

        // roSourcedTrackProduct must exist before roTrackQueue, whose sourcedTrackProducts list
        // points at it.
        if (version == 16L){
            schema
                .create("roSourcedTrackProduct")
                .addField("hash", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("sourceId", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("sourceType", String::class.java, FieldAttribute.REQUIRED)
                .addField("trackProductId", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("isEpisode", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)

            schema
                .create("roTrackQueue")
                .addField("queueId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("queueType", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("sourcedTrackProducts", schema.get("roSourcedTrackProduct")!!)
                .addField("lastPlayedTrackProductIndex", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("lastPlayedTrackProductProgress", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)

            version++;
        }

        // position is a required int with no transform, so existing tracks get the default Realm
        // fills into a new column.
        if (version == 17L){
            schema
                .get("roTrack")
                ?.addField("position", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
            version++;
        }

        // Same hashing as step 7, now on the class step 10 renamed: the row's allIds JSON is
        // decoded and its contentHashCode becomes the new primary key.
        if (version == 18L) {
            schema
                .get("roTrackProductHistory")
                ?.addField("hash", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                ?.transform {
                    val json = it.getString("allIds")
                    val idList = playlistRepository.gson.fromJson(json, IntArray::class.java)
                    it.setInt("hash", idList.contentHashCode())
                }
                ?.removePrimaryKey()
                ?.addPrimaryKey("hash")
            version++
        }

        if (version == 19L) {
            schema.get("roAlbum")?.addRealmListField("translations", schema.get("roLocalisedString")!!)
            schema.get("roRelease")?.addRealmListField("translations", schema.get("roLocalisedString")!!)

            version++
        }

        // Stored playback states are set to "LOW" because the column starts as REQUIRED. Step 22
        // later makes the column nullable, but rows keep this value.
        if (version == 20L) {
            schema
                .get("roPlaybackState")
                ?.addField("audioQuality", String::class.java, FieldAttribute.REQUIRED)
            schema
                .get("roPlaybackState")
                ?.transform {
                    it.setString("audioQuality", "LOW")
                }
            version ++
        }

        if (version == 21L){
            schema.get("roStation")?.addField("playUrl", String::class.java)
            version++
        }

        // Turns the required audioQuality column nullable and keeps the existing values.
        if (version == 22L){
            schema.get("roPlaybackState")?.makeNullable("audioQuality")
            version++
        }

        // In Kotlin, Int::class.java is the primitive int class, the same one javaPrimitiveType
        // returns in earlier steps. The same holds for Boolean::class.java and Long::class.java in
        // the steps that follow.
        if (version == 23L){
            schema.get("roPlaylist")?.addField("contentTier", Int::class.java)
            schema.get("roStation")?.addField("contentTier", Int::class.java)
            version++
        }

        if (version == 24L){
            schema.get("roPlaylist")?.addField("isDynamic", Boolean::class.java)
            version++
        }

        if (version == 25L){
            schema.get("roTrack")?.addField("cuePoints", String::class.java)
            version++
        }

        if (version == 26L){
            // These artistTranslations lists point at roArtistInfo rather than roLocalisedString.
            // roArtistInfo's own name column becomes nullable in the same step.
            schema.get("roTrack")?.addRealmListField("artistTranslations", schema.get("roArtistInfo")!!)
            schema.get("roRelease")?.addRealmListField("artistTranslations", schema.get("roArtistInfo")!!)
            schema.get("roAlbum")?.addRealmListField("artistTranslations", schema.get("roArtistInfo")!!)
            schema.get("roArtistInfo")?.makeNullable("name")
            version++
        }

        // Two separate get calls are used here: the first adds the column and the second sets it
        // to false on every product.
        if (version == 27L){
            schema
                .get("roProduct")
                ?.addField("isFullyDownloaded", Boolean::class.java)
            schema
                .get("roProduct")
                ?.transform {
                    it.setBoolean("isFullyDownloaded", false)
                }
            version++
        }

        // addField and transform each return the class schema. This chain adds elapsedTime and
        // sets it to 0 on every row, then adds isFinished and sets it to false in a second pass.
        if (version == 28L){
            schema
                .get("roEpisodePlayedHistory")
                ?.addField("elapsedTime", Long::class.java)
                ?.transform {
                    it.setLong("elapsedTime", 0)
                }
                ?.addField("isFinished", Boolean::class.java)
                ?.transform {
                    it.setBoolean("isFinished", false)
                }
            version++
        }

        if (version == 29L){
            schema.get("roTrack")?.addField("hasChordChart", Boolean::class.java)
            schema.get("roTrack")?.transform {
                it.setBoolean("hasChordChart", false)
            }
            version++
        }

        if (version == 30L){
            schema.get("roTrack")?.addRealmListField("descriptions", schema.get("roLocalisedString")!!)
            version++
        }

        if (version == 31L){
            schema.get("roAuthorInfo")?.addField("image", String::class.java)
            version++
        }

        // Both flags start as false on stored tracks and releases, and each chain stops at its own
        // class if that class is missing.
        if (version == 32L){
            schema.get("roTrack")?.addField("isBlockchain", Boolean::class.java)?.transform {
                it.setBoolean("isBlockchain", false)
            }
            schema.get("roRelease")?.addField("isBlockchain", Boolean::class.java)?.transform {
                it.setBoolean("isBlockchain", false)
            }
            version++
        }

        if (version == 33L){
            schema.get("roTrack")?.addField("hasClosedCaptions", Boolean::class.java)
            schema.get("roTrack")?.addRealmListField("closedCaptionLanguages", schema.get("roLocalisedString")!!)
            version++
        }

        // Renames the list added in the previous step, and stored entries stay attached to it.
        if (version == 34L){
            schema.get("roTrack")?.renameField("closedCaptionLanguages", "closedCaptionsLanguages")
            version++
        }

        // setClassName renames the class itself. The two list fields that referenced roAuthorInfo
        // are renamed to hosts and still point at the renamed class.
        if (version == 35L) {
            schema.get("roAuthorInfo")?.setClassName("roPodcastHostInfo")
            schema
                .get("roPodcast")
                ?.renameField("authors", "hosts")
            schema
                .get("roEpisode")
                ?.renameField("authors", "hosts")

            version++
        }

        // Authors come first, then chapters, then audiobooks, because each later class has list
        // fields fetched with !! from the earlier ones.
        if (version == 36L) {
            schema
                .create("roAudiobookAuthor")
                .addField("audiobookAuthorId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("role", String::class.java, FieldAttribute.REQUIRED)

            schema
                .create("roAudiobookChapter")
                .addField("audiobookChapterId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("audiobookId", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("ownerId", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("title", String::class.java, FieldAttribute.REQUIRED)
                .addField("description", String::class.java)
                .addField("isrc", String::class.java, FieldAttribute.REQUIRED)
                .addField("chapterNumber", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("durationInSeconds", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("releaseDate", Date::class.java)
                .addField("isExplicit", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("image", String::class.java)
                .addRealmListField("authors", schema.get("roAudiobookAuthor")!!)

            schema
                .create("roAudiobook")
                .addField("audiobookId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("ownerId", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("title", String::class.java, FieldAttribute.REQUIRED)
                .addField("description", String::class.java)
                .addField("upc", String::class.java, FieldAttribute.REQUIRED)
                .addField("totalChapters", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("contentLanguage", String::class.java)
                .addField("releaseDate", Date::class.java)
                .addField("isExplicit", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("image", String::class.java)
                .addRealmListField("chapters", schema.get("roAudiobookChapter")!!)
                .addRealmListField("authors", schema.get("roAudiobookAuthor")!!)

            version++
        }

        if (version == 37L) {
            schema
                .create("roAudiobookReadHistory")
                .addField("audiobookId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("totalElapsedTime", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("totalTime", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("isFinished", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)

            schema
                .create("roAudiobookChapterReadHistory")
                .addField("audiobookChapterId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
                .addField("audiobookId", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("elapsedTime", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("duration", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
                .addField("isPlayed", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)

            // Drops the chapter list from roAudiobook. The chapters still carry an audiobookId
            // column of their own.
            schema
                .get("roAudiobook")
                ?.removeField("chapters")

            schema
                .get("roAudiobookAuthor")
                ?.addField("image", String::class.java)
                ?.makeNullable("role")

            // renameField returns the schema, so both renames apply to roAudiobookChapter in order
            // and keep their stored values.
            schema
                .get("roAudiobookChapter")
                ?.renameField("title", "name")
                ?.renameField("durationInSeconds", "duration")

            // The same required flag is added to queued items and to track history, next to the
            // isEpisode flag each of them already has.
            schema
                .get("roSourcedTrackProduct")
                ?.addField("isAudiobookChapter", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)

            schema
                .get("roTrackProductHistory")
                ?.addField("isAudiobookChapter", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)

            version++
        }

        if (version == 38L){
            schema
                .get("roAudiobook")
                ?.addField("duration", Long::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
            version++;
        }

        if (version == 39L){
            schema
                .get("roTrack")
                ?.addField("isKaraoke", Boolean::class.java)?.transform {
                    it.setBoolean("isKaraoke", false)
                }
            version++;
        }

        // Removes the column and its data. The elapsedTime and isFinished columns from step 28
        // remain.
        if (version == 40L){
            schema
                .get("roEpisodePlayedHistory")
                ?.removeField("lastPlayedDate")

            version++
        }

        // Every stored playback state is tagged with the PlaybackState.PLAYER_LOCAL constant.
        if (version == 41L){
            schema
                .get("roPlaybackState")
                ?.addField("playerType", String::class.java, FieldAttribute.REQUIRED)?.transform {
                    it.setString("playerType", PlaybackState.PLAYER_LOCAL)
                }
            version++
        }

        // Unlike the other boolean fills, allowStream starts as true for stored episodes and
        // chapters.
        if (version == 42L){
            schema
                .get("roEpisode")
                ?.addField("allowStream", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform {
                    it.setBoolean("allowStream", true)
                }
            schema
                .get("roAudiobookChapter")
                ?.addField("allowStream", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform {
                    it.setBoolean("allowStream", true)
                }

            version++
        }

        // isrc and upc are nullable strings, so stored tracks and releases hold null until they
        // are written.
        if (version == 43L){
            schema
                .get("roTrack")
                ?.addField("isrc", String::class.java)

            schema
                .get("roRelease")
                ?.addField("upc", String::class.java)
            version++
        }

        if (version == 44L){
            schema
                .get("roTrack")
                ?.addField("lyricFindId", String::class.java)

            version++
        }

        // fromSystem is added to queued items as a required boolean, with no transform setting a
        // value on existing rows.
        if (version == 45L){
            schema
                .get("roSourcedTrackProduct")
                ?.addField("fromSystem", Boolean::class.java, FieldAttribute.REQUIRED)
        }

    }
}
