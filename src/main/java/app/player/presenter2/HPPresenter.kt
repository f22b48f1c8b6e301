package app.player.presenter2

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import app.base.Presenter
import app.mapping.DownloadManager
import app.notification2.ViewUtils
import app.player.callbacks.IntentConfigurator
import app.productpicker.AddToPlaylistSheet
import app.premium.PremiumDialog
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.player.view.HPPlayerContentView
import com.galraro.service.music.MusicPlayerServiceImpl
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Presenter of the HP (album) player: sends the view's transport buttons to the music service,
 * seeks on the album seek bar across the queue's songs, and keeps the favourite, download and
 * bookmark requests that HPPlayerCallback completes.
 */
class HPPresenter(
    val loader: DownloadManager,
    val mediaSession: MediaSessionCompat
) : Presenter {

    lateinit var view: HPPlayerContentView
    lateinit var router: HPPlayerContentView

    var isFavourite = false
    var isBookmarked = false
    var pendingFavouriteCheck: Disposable? = null
    var pendingFavouriteToggle: Disposable? = null
    var pendingProduct: Disposable? = null
    var pendingAlbum: Disposable? = null
    var bookmarkDisposable: Disposable? = null

    fun attach(view: HPPlayerContentView, router: HPPlayerContentView) {
        this.view = view
        this.router = router
    }

    fun onCreate() = onCreate(null)

    override fun onCreate(savedInstanceState: Bundle?) = Unit

    override fun onStop() {
        // Requests still running when the player leaves the screen report to nobody.
        listOf(pendingFavouriteCheck, pendingFavouriteToggle, pendingProduct, pendingAlbum, bookmarkDisposable, pendingDownload)
            .forEach { it?.dispose() }
        pendingFavouriteCheck = null
        pendingFavouriteToggle = null
        pendingProduct = null
        pendingAlbum = null
        bookmarkDisposable = null
        pendingDownload = null
    }

    /** Premium users get the add-to-playlist button in place of the favourite one. */
    fun isPremium(): Boolean = loader.userRepository.currentUser?.hasActiveSub == true

    private fun sendToService(action: Int) =
        ViewUtils.withService(view.context, MusicPlayerServiceImpl::class, IntentConfigurator(action))

    fun togglePlayback() = sendToService(if (HPPlayerContentView.isPlaying) PAUSE else PLAY)

    fun skipToNext() = sendToService(NEXT)

    fun skipToPrevious() = sendToService(PREVIOUS)

    fun toggleRepeatMode() = sendToService(TOGGLE_REPEAT)

    fun onRewind() = sendToService(REWIND)

    fun onFastForward() = sendToService(FAST_FORWARD)

    /**
     * Seeks to [progress] seconds of the album seek bar: the song whose span holds it, at the
     * offset within that song. Another song is skipped to first, by its queue item id (the track's).
     */
    fun seekTo(progress: Int) {
        val controls = mediaSession.controller.transportControls
        var start = 0L
        view.songSegments.forEachIndexed { index, segment ->
            if (progress < start + segment.duration) {
                if (index != view.currentSegmentIndex) view.playlistItems?.getOrNull(index)?.let { controls.skipToQueueItem(it.id.toLong()) }
                controls.seekTo((progress - start) * 1000L)
                return
            }
            start += segment.duration
        }
    }

    /** Favourites or unfavourites the playing track through the service, then tells the user. */
    fun toggleFavourite() {
        sendToService(if (isFavourite) UNFAVOURITE else FAVOURITE)
        isFavourite = !isFavourite
        view.setFavouriteIcon(isFavourite)
        HPPlayerCallback(this, TOGGLE_DONE)(Unit)
    }

    fun openClickUri(uri: String) = ViewUtils.openLink(view.context, uri)

    /** The album request PlayerProductHandler starts for a tapped album (its subscription is [pendingAlbum]). */
    var pendingAlbumRequest: io.reactivex.rxjava3.core.Single<*>? = null

    /** The download or download removal that runs for the source. */
    var pendingDownload: Disposable? = null

    private val sourceType: ProductType get() = if (view.isPlaylist) ProductType.PLAYLIST else ProductType.ALBUM

    /**
     * Looks up the stored product of the source that plays ([isPlaylist] says of which type), so
     * the view shows it downloaded or not (HPPlayerCallback 2/3). A lookup already running is kept.
     */
    fun loadSource(sourceId: Int, isPlaylist: Boolean) {
        if (pendingProduct != null) return
        val type = if (isPlaylist) ProductType.PLAYLIST else ProductType.ALBUM
        pendingProduct = ViewUtils.subscribeWith(
            ViewUtils.applySchedulers(loader.realmRepository.queryProduct(sourceId, type.value)),
            HPPlayerCallback(this, 2),
            HPPlayerCallback(this, 3)
        )
    }

    /** The stored-product lookup under the name the view's pending update (TaskRunnable 12) calls it by. */
    fun loadProducts(sourceId: Int, isPlaylist: Boolean) = loadSource(sourceId, isPlaylist)

    /** The download facade, under the name the view's pending update reads the settings and favourite check from. */
    val useCase: DownloadManager get() = loader

    /** The source's favourite check that the view's pending update starts (HPPlayerCallback 0/1 take its answer). */
    var tracksSingle: io.reactivex.rxjava3.core.Single<*>? = null

    /** The favourite check's subscription, under the name the pending update keeps it by. */
    var disposable: Disposable?
        get() = pendingFavouriteCheck
        set(value) {
            pendingFavouriteCheck = value
        }

    /** Opens the playlist picker for the track that plays. */
    fun addToPlaylist() {
        val metadata = mediaSession.controller.metadata ?: return
        val trackId = ViewUtils.getTrackId(metadata)
        if (trackId == -1) return
        AddToPlaylistSheet(view.context, listOf(trackId)).show()
    }

    /**
     * Downloads the album or playlist that plays: it is kept with the queue's tracks, then the
     * sync service the view is bound to syncs it (its progress reaches the view as a listener).
     */
    fun download() {
        val sourceId = view.playerSource?.sourceId ?: return
        // Without the catalogue sync right the download button only offers the premium plans.
        if (loader.authenticationTokenRepository.getAuthenticationToken()?.hasCatalogueSyncRight != true) {
            PremiumDialog(view.context, false).show()
            return
        }
        val type = sourceType
        val trackIds = view.playlistItems.orEmpty().map { it.id }
        view.showDownloadProgress()
        pendingDownload?.dispose()
        pendingDownload = ViewUtils.subscribeWith(
            ViewUtils.applySchedulers(loader.realmRepository.saveProduct(sourceId, type.value, trackIds, System.currentTimeMillis())),
            {
                pendingDownload = null
                view.syncService?.startProductSync(sourceId, type)
            },
            {
                pendingDownload = null
                HPPlayerCallback(this, 7)(it)
            }
        )
    }

    /** Takes the album or playlist that plays off the downloads; the view then offers the download again. */
    fun removeDownload() {
        val sourceId = view.playerSource?.sourceId ?: return
        pendingDownload?.dispose()
        pendingDownload = ViewUtils.subscribeWith(
            ViewUtils.applySchedulers(loader.realmRepository.setProductDownloaded(sourceType.value, sourceId, false)),
            {
                pendingDownload = null
                HPPlayerCallback(this, 6)(it)
            },
            {
                pendingDownload = null
                HPPlayerCallback(this, 7)(it)
            }
        )
    }

    private companion object {
        // IntentConfigurator codes of the service actions
        const val UNFAVOURITE = 0
        const val FAVOURITE = 1
        const val PLAY = 17
        const val NEXT = 18
        const val PREVIOUS = 19
        const val TOGGLE_REPEAT = 20
        const val REWIND = 21
        const val FAST_FORWARD = 22
        const val PAUSE = 29
        // HPPlayerCallback's favourite toggle completion
        const val TOGGLE_DONE = 8
    }
}
