package repository

import android.content.Context
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.realm.model.ProductType
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.core.Single
import security.prefs.EncryptedPrefs

/**
 * The app's local store (Realm): downloaded products, play history and copies of catalogue items.
 * ProductRepository implements it, and TunedApplication sets the default Realm up through it.
 * Each query and save runs on a Realm opened for its subscription; a missing row fails with
 * NoSuchElementException.
 */
interface RealmRepository {

    /** The context whose files folder holds the Realm file. */
    val context: Context

    /** The realm preferences; their Gson reads the id lists that older schemas stored as JSON. */
    val realmConfig: EncryptedPrefs

    /** Runs the work that needs the default Realm configuration, once it is set. */
    fun registerRealmCallback()

    fun backupRealm(userId: Int, delete: Boolean)
    fun restoreRealmBackup(userId: Int)
    fun deleteRealmFile()

    fun queryProduct(productId: Int, productType: String): Single<Any>
    fun updateProduct(productId: Int, productType: String): Single<Any>
    /** Deletes the product's play-history entry: the transaction ProductRepository runs as updateProduct. */
    fun removeHistory(productId: Int, productType: String): Single<Any> = updateProduct(productId, productType)
    /** queryProduct under the name the product picker's offline track loading calls it by. */
    fun convert(productId: Int, productType: String): Single<Any> = queryProduct(productId, productType)
    /** The stored product, read once (the screens check with it whether it is downloaded). */
    fun observeProduct(productId: Int, productType: String): Single<Any> = queryProduct(productId, productType)
    fun queryProductsByType(productType: String): Single<Any>
    fun setProductDownloaded(productType: String, productId: Int, downloaded: Boolean): Single<Any>
    fun saveProduct(productId: Int, productType: String, trackIds: List<Int>, addedDate: Long): Single<Any>

    fun queryTracks(trackIds: List<Int>): Single<Any>
    fun saveTrack(track: Track): Single<Any>
    fun saveTracks(tracks: List<Track>): Single<Any>
    fun queryAlbum(albumId: Int): Single<Any>
    fun saveAlbums(albums: List<Album>): Single<Any>
    fun saveAlbum(album: Album): Single<Any> = saveAlbums(listOf(album))
    fun queryPlaylists(playlistIds: List<Int>): Single<Any>
    fun queryPlaylist(playlistId: Int): Single<Any>
    fun savePlaylist(playlist: Playlist): Single<Any>
    /** Stores the playlists and hands the same list on. */
    fun savePlaylists(playlists: List<Playlist>): Single<List<Playlist>>
    fun queryStations(stationIds: List<Int>): Single<Any>
    fun saveStations(stations: List<Station>): Single<Any>
    fun saveArtists(artists: List<*>): Single<Any>
    fun queryPodcasts(podcastIds: List<Int>): Single<Any>
    fun savePodcasts(podcasts: List<Podcast>): Single<Any>
    fun savePodcast(podcast: Podcast): Single<Any> = savePodcasts(listOf(podcast))
    fun queryEpisode(episodeId: Int): Single<Any>
    fun queryEpisodes(episodeIds: List<Int>): Single<Any>
    /** queryEpisodes under the name the podcast episode loader calls it by. */
    fun getEpisodes(episodeIds: List<Int>): Single<Any> = queryEpisodes(episodeIds)
    fun queryAudiobook(audiobookId: Int): Single<Any>
    fun queryAudiobooks(audiobookIds: List<Int>): Single<Any>
    fun saveAudiobooks(audiobooks: List<*>): Single<Any>

    /** The stored copy of an audiobook, read at once; null when it is not stored. */
    fun getAudiobook(audiobookId: Int): Audiobook?
    fun saveAudiobook(audiobook: Audiobook): Single<Any>
    /** Stores one audiobook's chapters; each chapter carries its audiobook's id. */
    fun saveAudiobookChapterList(audiobookId: Int, chapters: List<AudiobookChapter>): Single<Any>
    fun saveAudiobookChapters(chapters: List<AudiobookChapter>): Single<Any>
    /** Removes the stored audiobook and its chapters. */
    fun deleteAudiobook(audiobook: Audiobook): Single<Any>
    /** Drops the stored followed artists at once, so that they are read from the server again. */
    fun invalidateFollowedArtists()
    /** The stored copy of a station, or nothing when it is not stored (so callers fall back on theirs). */
    fun getStationById(stationId: Int): io.reactivex.rxjava3.core.Flowable<Station>

    /** The stored albums (releases) of these ids, in no set order; ids with no stored row are left out. */
    fun getReleases(albumIds: List<Int>): Single<Any> = app.notification2.realmQuery(app.queue.RealmStoreFunction(7, albumIds))
    /** queryStations under the name the downloads list calls it by. */
    fun getStations(stationIds: List<Int>): Single<Any> = queryStations(stationIds)

    /** queryTracks under the name the mappers call it by. */
    fun getTracks(trackIds: List<Int>): Single<Any> = queryTracks(trackIds)

    /**
     * The stored songs product: the single tracks saved outside albums and playlists (id -22).
     * Before any single track is kept there is none stored, and the list is empty.
     */
    fun querySongs(): Single<Any> = queryProduct(-22, ProductType.SONGS.value)
        .onErrorReturn { com.galraro.data.realm.model.roProduct().apply { productId = -22; productType = ProductType.SONGS.value } }

    /** The stored alarms (under the name the boot receiver calls it by), which it schedules again. */
    fun fetchPlaylistUids(): Single<Any> = app.notification2.realmQuery { realm ->
        realm.where(com.galraro.data.realm.model.roAlarm::class.java).findAll().map { it.toAlarm() }
    }

    /** Tells the library screens that one playlist was added to, or removed from, the collection. */
    fun incrementPlaylistCount()
    fun decrementPlaylistCount()

    /** The stored episodes of one podcast. */
    fun queryEpisodes(podcastId: Int): Single<Any>

    /** The ids of every track product that a stored product holds, each once. */
    fun getAllProducts(): Single<Any>
    /** The stored tracks that are downloaded for offline play. */
    fun getOfflineTracks(): Single<Any>

    /**
     * Stores a podcast's episodes at once (callers don't subscribe), and sets the podcast's stored
     * product, when there is one, as synced up to updatedAt.
     */
    fun addEpisodes(episodes: List<com.galraro.data.podcast.model.Episode>, podcastId: Int, updatedAt: Long)

    /** Stores the podcast, as the library's copy of it. */
    fun add(podcast: Podcast): Single<Any> = savePodcasts(listOf(podcast))

    /** Adds the podcast to the stored library at once (callers don't subscribe), added now. */
    fun add(podcastId: Int) {
        saveProduct(podcastId, ProductType.PODCAST.value, emptyList(), System.currentTimeMillis())
            .subscribe({ }, { io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(it) })
    }

    /** Takes the product out of the stored library at once (callers don't subscribe). */
    fun downgrade(productType: String, productId: Int)

    /** The stored track of this id (the play queue restores its tracks one by one). */
    fun getTrack(trackId: Int): Single<Any> = queryTracks(listOf(trackId)).map { (it as List<*>).first()!! }

    /** The stored artist of this id, as the play queue restores an artist source. */
    fun getArtist(artistId: Int): Single<Any> = getArtists(listOf(artistId)).map { (it as List<*>).first()!! }

    /**
     * The download state of a stored product: none stored is not downloaded, a fully downloaded
     * one is downloaded, any other is still downloading.
     */
    fun downloadState(productId: Int, productType: String): Single<com.galraro.data.product.model.ProductDownloadState> =
        queryProduct(productId, productType)
            .map { product ->
                if ((product as com.galraro.data.realm.model.roProduct).isFullyDownloaded) com.galraro.data.product.model.ProductDownloadState.DOWNLOADED
                else com.galraro.data.product.model.ProductDownloadState.PROGRESSING
            }
            .onErrorReturn { error ->
                if (error is NoSuchElementException) com.galraro.data.product.model.ProductDownloadState.NOT_DOWNLOADED else throw error
            }

    /** The stored tracks of a stored playlist, as its product lists them. */
    fun observeTracks(playlistId: Int): Single<Any> = queryProduct(playlistId, ProductType.PLAYLIST.value)
        .flatMap { queryTracks((it as com.galraro.data.realm.model.roProduct).trackProductIds) }

    /** The stored artists of these ids (the artists of the play history), in no set order. */
    fun getArtists(artistIds: List<Int>): Single<Any> = app.notification2.realmQuery { realm ->
        if (artistIds.isEmpty()) emptyList<Any>()
        else realm.where(com.galraro.data.realm.model.roArtist::class.java).`in`("artistId", artistIds.toTypedArray())
            .findAll().map { it.toArtist() }
    }
}
