package app.player.presenter2

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import app.base.Presenter
import app.mapping.SyncDependencies
import app.notification2.ViewUtils
import app.player.callbacks.IntentConfigurator
import com.galraro.presentation.player.view.HPPlayerContentView
import com.galraro.service.music.MusicPlayerServiceImpl
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Presenter of the HP (album) player: sends the view's transport buttons to the music service,
 * seeks on the album seek bar across the queue's songs, and keeps the favourite, download and
 * bookmark requests that HPPlayerCallback completes.
 */
class HPPresenter(
    val loader: SyncDependencies,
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
        listOf(pendingFavouriteCheck, pendingFavouriteToggle, pendingProduct, pendingAlbum, bookmarkDisposable)
            .forEach { it?.dispose() }
        pendingFavouriteCheck = null
        pendingFavouriteToggle = null
        pendingProduct = null
        pendingAlbum = null
        bookmarkDisposable = null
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
     * offset within that song. Another song is skipped to first.
     */
    fun seekTo(progress: Int) {
        val controls = mediaSession.controller.transportControls
        var start = 0L
        view.songSegments.forEachIndexed { index, segment ->
            if (progress < start + segment.duration) {
                if (index != view.currentSegmentIndex) controls.skipToQueueItem(index.toLong())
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
