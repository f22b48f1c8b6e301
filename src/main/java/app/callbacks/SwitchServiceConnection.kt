/*
 * Receives a bound service and passes it to one of many screens; kind chooses both the cast of
 * target and the binder type expected. Most kinds store the sync service on the screen and
 * register the screen as its listener, keeping the binding open. Other kinds read the music
 * player's queue to fill a queue sheet or a collapsed player's looping list, or let a landing
 * screen decide whether to restore state. One kind starts video playback of a single track. The
 * queue-reading and landing branches may unbind themselves after one use, and disconnection clears
 * nothing.
 */
package app.callbacks

import android.content.ComponentName
import android.os.IBinder
import android.view.KeyEvent
import app.audiobook.ui.SessionCallbackDispatcher
import app.dispatch4.Logger
import app.notification2.ViewUtils
import app.player.callbacks.LoopingTrackProductAdapter
import app.player4.MusicPlayerBinder
import app.productpicker.PlayerQueueSheet
import app.service.ServiceConnectionListener
import app.station.FeedScreen
import app.sync.SyncServiceBinder
import videoservice.PremiumVideoBinder
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.productlist.view.ProductListActivity

/**
 * Service connection shared by several screens; [kind] selects what is done
 * with the bound service for [target].
 */
class SwitchServiceConnection : ServiceConnectionListener {

    /**
     * Typed as Any because each kind casts it to a different screen class or to a Track.
     */
    private val target: Any
    /**
     * Selects the branch in onServiceConnected. Values without their own branch, including 7, fall
     * into the ProductListActivity branch.
     */
    private val kind: Int

    /**
     * The KeyEvent.Callback parameter type only constrains callers; onServiceConnected casts
     * target again to the concrete class its kind requires.
     */
    constructor(target: KeyEvent.Callback, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always yields kind 8, the single-track video branch.
     */
    constructor(track: Track, flag: Boolean) {
        kind = 8
        target = track
    }

    // region : ServiceConnection implementation

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        // Each branch casts binder to the type its kind expects, so binding to a service of
        // another kind throws ClassCastException on connection.
        when (kind) {
            0 -> {
                target as ArtistOverviewView
                target.syncService = (binder as SyncServiceBinder).service
                Logger.log("><><><> add ArtistOverviewView listener")
                target.syncService?.addListener(target)
            }
            1 -> {
                target as AudiobookActivity
                target.syncService = (binder as SyncServiceBinder).service
                Logger.log("><><><> add AudiobookActivity listener")
                target.syncService?.addListener(target)
            }
            2 -> {
                target as PlayerQueueSheet
                target.musicService = (binder as MusicPlayerBinder).service
                // Only Track entries of the display-ordered queue are kept. A null queue info or
                // queue gives the presenter an empty list.
                target.presenter.setTracks(
                    target.musicService!!.buildQueueInfo()?.queueInDisplayOrder?.mapNotNull {
                        it as? Track
                    } ?: emptyList<Track>()
                )
                // Skipped entirely when the session has no controller. Selection, pendingValue and
                // sessionCallback are then left as they were.
                target.mediaSession.controller?.let { control ->
                    with(target.presenter) {
                        control.metadata?.let { ViewUtils.getTrackId(it) }
                        // Either index is null when metadata or queue info is missing; both go to
                        // updateSelection unchanged.
                        val queueIndex = control.metadata?.let { ViewUtils.getTrackId(it) }
                        val displayIndex = target.musicService?.buildQueueInfo()?.indexInDisplayOrder
                        control.playbackState
                        updateSelection(queueIndex, displayIndex)
                    }
                    // Records the playback state at connection time; this is null when the
                    // controller reports no state.
                    target.pendingValue = control.playbackState?.state
                    // The same dispatcher instance is registered with the controller and stored on
                    // the sheet, so the sheet holds a reference to what was registered.
                    target.sessionCallback = SessionCallbackDispatcher(target, 2).also {
                        control.registerCallback(it)
                    }
                }
            }
            3 -> {
                target as FeedScreen
                target.syncService = (binder as SyncServiceBinder).service
                Logger.log("><><><> add StationOverviewView listener")
                target.syncService?.addListener(target)
            }
            4 -> {
                target as FenriRixLandingActivity
                target.musicPlayerService = (binder as MusicPlayerBinder).service
                // With no queue info, the presenter initialises and the service stays bound. With
                // queue info present, the binding is released at once and both references are set
                // to null.
                if (target.musicPlayerService!!.buildQueueInfo() == null) {
                    target.presenter
                        .init()
                } else {
                    target.unbindService(this)
                    target.musicPlayerService = null
                    target.serviceConnection = null
                }
            }
            5 -> {
                target as LandingActivity
                target.mMusicPlayerService = (binder as MusicPlayerBinder).service
                // Same rule as kind 4: handleRestore runs only when buildQueueInfo returns null.
                // Otherwise the connection is unbound and both fields are cleared.
                if (target.mMusicPlayerService!!.buildQueueInfo() == null) {
                    target.presenter.handleRestore()
                } else {
                    target.unbindService(this)
                    target.mMusicPlayerService = null
                    target.switchServiceConnection = null
                }
            }
            6 -> {
                target as MyDownloadsActivity
                target.syncService = (binder as SyncServiceBinder).service
                Logger.log("><><><> add MyDownloadsActivity listener")
                target.syncService?.addListener(target)
            }
            8 -> {
                // Plays exactly one video: the track wrapped in a one-element list, from index 0,
                // with no playlist and shuffle off.
                target as Track
                (binder as PremiumVideoBinder).service
                    .playVideos(
                        target.mapToTracks(),
                        startIndex = 0,
                        playlist = null, shuffleOn = false, noShuffle = false
                    )
            }
            9 -> {
                // Queue info may be null. The list update below is then skipped, but the service
                // is still unbound at the end.
                val queueInfo = (binder as MusicPlayerBinder).service.buildQueueInfo()
                target as CollapsedPlayerContentView
                queueInfo?.let {
                    // A null binding, list or adapter makes this null and skips the whole update.
                    val adapter = target.collapsedBinding?.trackList?.adapter as LoopingTrackProductAdapter?
                    adapter?.let { tracks ->
                        val newExplicit = queueInfo.isExplicitTrackEnabled
                        // refresh is computed before showExplicit is overwritten. For example, a
                        // change from false to true marks only explicit rows as changed, while
                        // true to true marks none.
                        val refresh = tracks.showExplicit != newExplicit
                        tracks.showExplicit = newExplicit
                        if (refresh) {
                            tracks.products.forEachIndexed { index, product ->
                                if (product.isExplicit) {
                                    tracks.notifyItemChanged(index)
                                }
                            }
                        }
                        // The list is then replaced with the play-ordered queue and fully redrawn,
                        // so a full refresh follows the per-row notifications above.
                        tracks.products.clear()
                        tracks.products.addAll(queueInfo.queueInPlayOrder)
                        tracks.notifyDataSetChanged()
                        // infinite follows repeat-all. The raw play index is therefore converted
                        // by getLoopedPosition before scrolling.
                        tracks.infinite = queueInfo.isRepeatAll
                        target.collapsedBinding?.trackList?.layoutManager
                            ?.scrollToPosition(
                                tracks.getLoopedPosition(
                                    queueInfo.indexInPlayOrder
                                )
                            )
                    }
                }
                // Unbinds unconditionally: this kind reads the queue once and does not stay
                // connected.
                target.context.unbindService(this)
            }
            10 -> {
                target as PlaylistActivity
                target.syncService = (binder as SyncServiceBinder).service
                Logger.log("><><><> add PlaylistActivity listener")
                target.syncService?.addListener(target)
            }
            11 -> {
                target as PodcastActivity
                target.syncService = (binder as SyncServiceBinder).service
                Logger.log("><><><> add PodcastActivity listener")
                target.syncService?.addListener(target)
            }
            12 -> {
                target as AlbumActivity
                target.syncService = (binder as SyncServiceBinder).service
                Logger.log("><><><> add AlbumActivity listener")
                target.syncService?.addListener(target)
            }
            else -> {
                // Handles every kind without its own branch, including 7. Like the other listener
                // kinds, it keeps the binding open.
                target as ProductListActivity
                target.syncService = (binder as SyncServiceBinder).service
                Logger.log("><><><> add MyDownloadsActivity listener")
                target.syncService?.addListener(target)
            }
        }
    }

    // The connection holds nothing that needs releasing when the service goes away.
    override fun onServiceDisconnected(name: ComponentName) {}

    // endregion

}

/**
 * Map the track to a list.
 */
private fun Track.mapToTracks(): List<Track> {
    // Wraps the receiver so a single track can be passed where playVideos expects a list.
    return listOf(this)
}
