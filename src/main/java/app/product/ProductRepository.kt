/*
 * Stores and reads the app's library in Realm and manages the Realm file itself. The library
 * covers tracks, albums, playlists, stations, artists, podcasts, episodes, audiobooks and
 * per-product records. Most reads and writes wrap a function object in realmQuery or
 * realmTransaction, while a few open the default Realm directly and close it with use. Product and
 * history records are keyed by an Int hash from the hash methods near the end, and the writers in
 * this package call those same methods. The track-id chains pass one value through mapper and
 * collector steps, and the kind of each step must match the value it receives.
 */
package app.product

import app.feed.view.ExtrasInitializer
import app.callbacks.SwitchedIntentLambda
import app.contents.ProductActionHandler
import app.queue.RealmStoreFunction
import lookup.RealmIdQuery
import app.notification2.openDefaultRealm
import app.notification2.realmQuery
import app.notification2.realmTransaction
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.realm.model.roArtist
import com.galraro.data.realm.model.roEpisode
import com.galraro.data.realm.model.roStation
import com.galraro.data.realm.model.roAudiobook
import com.galraro.data.realm.model.roAudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProductPlaybackInfo
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.user.SwitchCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import security.prefs.EncryptedPrefs
import support.MiscHelpers.concatStrings
import repository.RealmRepository
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import org.jetbrains.anko.runOnUiThread
import io.realm.Realm
import io.realm.exceptions.RealmFileException
import android.content.Context
import android.content.Intent
import app.notification2.ViewUtils
import java.io.File

class ProductRepository(override val context: Context) : RealmRepository {
    /**
     * Only openRealm sets this, so it stays null until then. A failure other than
     * RealmFileException leaves its old value in place.
     */
    var realm: Realm? = null
    /**
     * Supplied as realmConfig to RealmRepository: an EncryptedPrefs store named from the package
     * name joined with _realm_preferences.
     */
    override val realmConfig = EncryptedPrefs(context, concatStrings(context.packageName, "_realm_preferences"))

    /**
     * A RealmFileException deletes the Realm file and, when run is true, tries once more with run
     * false. A second file failure therefore deletes the file again but never loops, and any other
     * exception is only reported to Crashlytics.
     */
    fun openRealm(run: Boolean) {
        try {
            realm = openDefaultRealm()
        } catch (ex: RealmFileException) {
            deleteRealmFile()
            if (run) openRealm(false)
        } catch (t: Exception) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    override fun backupRealm(userId: Int, delete: Boolean) {
        // 2131951720 is the string resource with the realm file name
        val realm = File("${context.filesDir}/${context.getString(2131951720)}.realm")
        // The backup sits beside the live file with the user id appended, so user 42 gives
        // <name>_42.realm, and copyTo overwrites an older backup.
        File("${context.filesDir}/${context.getString(2131951720)}_${userId}.realm").apply {
            // When the live file is missing, nothing is copied and delete is ignored.
            if (realm.exists()) {
                realm.copyTo(this, true)
                if (delete) deleteRealmFile()
            }
        }
    }

    /**
     * Copies the user's backup over the live file, or deletes the live file when that user has no
     * backup. In both cases registerRealmCallback then requests the kind 2 RealmCloseAction.
     */
    override fun restoreRealmBackup(userId: Int) {
        val realm = File("${context.filesDir}/${context.getString(2131951720)}.realm")
        File("${context.filesDir}/${context.getString(2131951720)}_${userId}.realm").run {
            when {
                exists() -> run {
                    copyTo(realm, true)
                    // Kind 0 is requested only after the copy has finished.
                    context.runOnUiThread(RealmCloseAction(this@ProductRepository, 0))
                    registerRealmCallback(this@ProductRepository)
                }
                else -> {
                    deleteRealmFile()
                    registerRealmCallback(this@ProductRepository)
                }
            }
        }
    }

    /**
     * Reads go through realmQuery and writes through realmTransaction, each given a function
     * object built with the ids or models and a numeric kind.
     */
    override fun queryTracks(trackIds: List<Int>) = realmQuery(RealmStoreFunction(8, trackIds))

    override fun queryAlbum(albumId: Int) = realmQuery(RealmIdQuery(albumId, 5))
    fun queryAlbums(albumIds: List<Int>) = realmQuery(RealmStoreFunction(7, albumIds))
    override fun saveAlbum(album: Album) = saveAlbums(listOf(album))
    override fun saveAlbums(albums: List<Album>) = realmTransaction(RealmStoreFunction(16, albums))

    /**
     * Query and update share ProductRealmTransaction and differ only in the last argument. The update runs
     * inside a transaction.
     */
    override fun queryProduct(productId: Int, productType: String) =
            realmQuery(ProductRealmTransaction(this, productId, productType, 0))
    override fun updateProduct(productId: Int, productType: String) =
            realmTransaction(ProductRealmTransaction(this, productId, productType, 1))
    override fun queryProductsByType(productType: String) =
            realmQuery(ExtrasInitializer(productType, 13))
    /**
     * The repository's (type, id) argument order is swapped here to the writer's (id, type) order.
     */
    override fun setProductDownloaded(productType: String, productId: Int, downloaded: Boolean) =
            realmTransaction(DownloadStateWriter(this, productId, productType, downloaded))

    override fun queryPlaylists(playlistIds: List<Int>) = realmQuery(RealmStoreFunction(14, playlistIds))
    override fun queryPlaylist(playlistId: Int) = realmQuery(RealmIdQuery(playlistId, 9))
    override fun savePlaylist(playlist: Playlist) = realmTransaction(RealmStoreFunction(12, listOf(playlist)))
    /**
     * Nothing is stored. The count change only goes out as a broadcast, with is_add_count true
     * here and false for decrement.
     */
    override fun incrementPlaylistCount() = broadcastPlaylistCount(true)
    override fun decrementPlaylistCount() = broadcastPlaylistCount(false)

    /** The library's count update, as AlbumResultMapper sends it for albums. */
    private fun broadcastPlaylistCount(added: Boolean) {
        val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
        ViewUtils.putExtras(intent, Pair("update_count_type", "PLAYLIST"), Pair("is_add_count", added))
        ViewUtils.sendBroadcastIntent(context, intent)
    }
    /**
     * Maps the transaction's result to the input list, so subscribers receive the playlists they
     * passed in.
     */
    override fun savePlaylists(playlists: List<Playlist>) = realmTransaction(RealmStoreFunction(12, playlists)).map { playlists }

    override fun queryStations(stationIds: List<Int>) = realmQuery(RealmStoreFunction(1, stationIds))
    fun queryStation(stationId: Int) = realmQuery(RealmIdQuery(stationId, 17))
    /**
     * defer runs the Realm read at each subscription. The station is converted to a Station before
     * use closes the Realm, and a missing id gives an empty Flowable that completes with no item.
     */
    override fun getStationById(stationId: Int): Flowable<Station> = Flowable.defer {
        val station = openDefaultRealm().use { realm ->
            realm.where(roStation::class.java).equalTo("stationId", stationId).findFirst()?.toStation()
        }
        if (station != null) Flowable.just(station) else Flowable.empty()
    }
    fun saveStation(station: Station) = saveStations(listOf(station))
    override fun saveStations(stations: List<Station>) = realmTransaction(RealmStoreFunction(2, stations))

    /** Stores the artists and hands the same list on, as the artist lists that save on the way read it. */
    override fun saveArtists(artists: List<*>) = realmTransaction(RealmStoreFunction(13, artists)).map<Any> { artists }
    /**
     * Deletes every stored artist record, in a transaction that runs on the calling thread, with
     * no filter on which artists are followed.
     */
    override fun invalidateFollowedArtists() = openDefaultRealm().use { realm ->
        realm.executeTransaction { it.where(roArtist::class.java).findAll().deleteAllFromRealm() }
    }

    override fun queryPodcasts(podcastIds: List<Int>) = realmQuery(RealmStoreFunction(17, podcastIds))
    override fun savePodcasts(podcasts: List<Podcast>) = realmTransaction(RealmStoreFunction(5, podcasts)).map<Any> { podcasts }
    fun queryPodcast(podcastId: Int) = realmQuery(RealmIdQuery(podcastId, 12))

    override fun queryEpisode(episodeId: Int) = realmQuery(RealmIdQuery(episodeId, 8))
    override fun queryEpisodes(episodeIds: List<Int>) = realmQuery(RealmStoreFunction(6, episodeIds))
    /**
     * Returns the podcast's episodes in ascending releaseDate order, converted to models inside
     * the query.
     */
    override fun queryEpisodes(podcastId: Int) = realmQuery { realm ->
        realm.where(roEpisode::class.java).equalTo("podcastId", podcastId).sort("releaseDate").findAll().map { it.toEpisode() }
    }
    fun saveEpisodes(episodes: List<*>) = realmTransaction(RealmStoreFunction(4, episodes))

    override fun queryAudiobook(audiobookId: Int) = realmQuery(RealmIdQuery(audiobookId, 7))
    override fun queryAudiobooks(audiobookIds: List<Int>) = realmQuery(RealmStoreFunction(11, audiobookIds))
    override fun saveAudiobooks(audiobooks: List<*>) = realmTransaction(RealmStoreFunction(15, audiobooks))
    fun saveAudiobookChapter(audiobookChapters: List<*>) = realmTransaction(RealmStoreFunction(10, audiobookChapters))
    /**
     * Blocking read on the calling thread; it returns null when no audiobook has the id.
     */
    override fun getAudiobook(audiobookId: Int): Audiobook? = openDefaultRealm().use { realm ->
        realm.where(roAudiobook::class.java).equalTo("audiobookId", audiobookId).findFirst()?.toAudiobook()
    }
    override fun saveAudiobook(audiobook: Audiobook) = saveAudiobooks(listOf(audiobook))
    override fun saveAudiobookChapterList(audiobookId: Int, chapters: List<AudiobookChapter>) = saveAudiobookChapter(chapters)
    override fun saveAudiobookChapters(chapters: List<AudiobookChapter>) = saveAudiobookChapter(chapters)
    /**
     * Chapters and the audiobook are removed in the same transaction, both matched on audiobookId.
     */
    override fun deleteAudiobook(audiobook: Audiobook) = realmTransaction { realm ->
        realm.where(roAudiobookChapter::class.java).equalTo("audiobookId", audiobook.id).findAll().deleteAllFromRealm()
        realm.where(roAudiobook::class.java).equalTo("audiobookId", audiobook.id).findAll().deleteAllFromRealm()
    }

    override fun saveProduct(productId: Int, productType: String, trackIds: List<Int>, addedDate: Long) =
            realmTransaction(ProductWriter(this, productId, productType, trackIds, addedDate))

    /** The stored playback info (last track and its progress) of a product; an error when there is none. */
    fun buildPlaybackInfo(productId: Int, productType: String) = realmQuery { realm ->
        realm.where(roProductPlaybackInfo::class.java).equalTo("productId", productId)
            .equalTo("productType", productType).findFirst()?.let { realm.copyFromRealm(it) }
    }

    /** As [buildPlaybackInfo], but a product with none stored gives an empty record for it. */
    fun buildStreamInfo(productId: Int, productType: String) = realmQuery { realm ->
        realm.where(roProductPlaybackInfo::class.java).equalTo("productId", productId)
            .equalTo("productType", productType).findFirst()?.let { realm.copyFromRealm(it) }
            ?: roProductPlaybackInfo().also { it.productId = productId; it.productType = productType }
    }

    override fun saveTrack(track: Track) = saveTracks(listOf(track))
    override fun saveTracks(tracks: List<Track>) = realmTransaction(RealmStoreFunction(18, tracks))

    /**
     * The kind 1 RealmCloseAction is requested before the file is deleted. delete returns false
     * for a missing file and that result is ignored, so a missing file raises no error.
     */
    override fun deleteRealmFile() {
        File("${context.filesDir}/${context.getString(2131951720)}.realm").run {
            context.runOnUiThread(RealmCloseAction(this@ProductRepository, 1))
            delete()
        }
    }
    /**
     * Starts from the songs product with the fixed id -22, and an error from that read or its
     * mapping is replaced by what SwitchCallback(7) returns. The value then passes through albums
     * (kind 0), playlists (ProductCollector kind 1) and stations (kind 1), each of which expects a
     * track-id list, before deduplication.
     */
    fun queryAllTrackIds() = queryProduct(-22, ProductType.SONGS.value)
            .map(ProductMapper.songTracks)
            .onErrorReturn(SwitchCallback(7))
            .flatMap(QueuedWaveformExecution(this, 0))
            .flatMap(ProductCollector(this, 1))
            .flatMap(QueuedWaveformExecution(this, 1))
            .map(ProductMapper.distinctTrackIds)
    /**
     * Turns the id list into its size. The podcast and audiobook steps then receive that Int,
     * which is why both are built with their Int kinds here.
     */
    fun queryTotalTrackCount() = queryAllTrackIds()
            .map(ProductMapper.trackCount)
            .flatMap(ProductCollector(this, 2))
            .flatMap(QueuedWaveformExecution(this, 2))

    fun updateProducts(productType: String, productIds: ArrayList<Int>) =
            realmTransaction(SwitchedIntentLambda(productIds, this, productType, 15))
    fun updateProductTracks(productId: Int, productType: String, trackIds: List<Int>) =
            realmTransaction(ProductActionHandler(this, productId, productType, trackIds))

    /**
     * Each method hashes a fixed text pattern with String.hashCode, so equal arguments always give
     * the same Int. For example, productHash(5, t) hashes id=5,type=t, and a track and an episode
     * with the same id differ only in the isEpisode part.
     */
    fun productHash(id: Int, type: String) = "id=$id,type=$type".hashCode()
    fun episodeHash(id: Int, isEpisode: Boolean) = "id=$id,isEpisode=$isEpisode".hashCode()
    fun audioBookHash(audiobookChapterId: Int, isAudiobookChapter: Boolean) = "id=$audiobookChapterId,isAudiobookChapter=$isAudiobookChapter".hashCode()

    override fun registerRealmCallback() = registerRealmCallback(this)

    companion object {
        fun registerRealmCallback(repository: ProductRepository) {
            repository.context.runOnUiThread(
                    RealmCloseAction(repository, 2))
        }
    }

    /** Every track id that the stored songs, albums, playlists and stations hold, each once. */
    override fun getAllProducts(): Single<Any> = queryAllTrackIds().map<Any> { it }

    /** The stored tracks of the products that are fully downloaded. */
    override fun getOfflineTracks(): Single<Any> = realmQuery { realm ->
        realm.where(com.galraro.data.realm.model.roProduct::class.java).equalTo("isFullyDownloaded", true).findAll()
            .flatMap { it.trackProductIds }.distinct()
    }.flatMap { ids -> queryTracks(ids as List<Int>) }

    /**
     * Upserts the episodes and, in the same blocking transaction, stamps the podcast product's
     * lastSyncDate. When no product exists for the hash, the episodes are still stored and no
     * product is created.
     */
    override fun addEpisodes(episodes: List<com.galraro.data.podcast.model.Episode>, podcastId: Int, updatedAt: Long) {
        openDefaultRealm().use { realm ->
            realm.executeTransaction {
                it.insertOrUpdate(episodes.map { episode -> roEpisode().fromEpisode(episode) })
                it.where(com.galraro.data.realm.model.roProduct::class.java).equalTo("hash", productHash(podcastId, ProductType.PODCAST.value))
                    .findFirst()?.lastSyncDate = updatedAt
            }
        }
    }

    /**
     * Removes only the product record for the hash, in a blocking transaction. The tracks it
     * listed stay stored, and an absent record is no error.
     */
    override fun downgrade(productType: String, productId: Int) {
        openDefaultRealm().use { realm ->
            realm.executeTransaction {
                it.where(com.galraro.data.realm.model.roProduct::class.java).equalTo("hash", productHash(productId, productType))
                    .findFirst()?.deleteFromRealm()
            }
        }
    }

    // The same reads under the names the merged mapping steps call them by.
    fun getAlbum(albumId: Int) = queryAlbum(albumId)
    fun getPlaylist(playlistId: Int) = queryPlaylist(playlistId)
    fun getPodcast(podcastId: Int) = queryPodcast(podcastId)
    fun findTracks(trackIds: List<Int>) = queryTracks(trackIds)
    /**
     * Accepts any Number ids, so a Long 3 becomes Int 3, while a non-number element throws
     * ClassCastException.
     */
    fun findAlbums(albumIds: List<*>) = queryAlbums(albumIds.map { (it as Number).toInt() })
    /** The played products by id: the albums the home's finished section lists (SwitchedTask kind 4). */
    fun findProducts(productIds: List<*>) = findAlbums(productIds)
    /** The stored songs product, whose track ids are every downloaded track. */
    fun queryAllTracks() = queryAllTrackIds()
    /** Stores [trackIds] as the product's tracks, as the download steps call it. */
    fun observeProductTracks(productId: Int, productType: String, trackIds: List<Int>) =
        updateProductTracks(productId, productType, trackIds)
}
