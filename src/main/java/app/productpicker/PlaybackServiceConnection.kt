/*
 * Once the music player service connects, acts on the picked tracks and then unbinds. Only
 * streamable tracks are used, and the sheet's product becomes the player source, with a Release
 * first wrapped into an Album. If an item is current, a station, podcast or audiobook source only
 * shows a toast; otherwise the tracks are queued next or played. With no current item they are
 * loaded. Each of these paths may first show a confirmation dialog when confirmation is enabled
 * and the current media metadata requires it.
 */
package app.productpicker

import android.content.ComponentName
import android.os.IBinder
import app.collections.TrackMapper
import app.notification2.confirmExplicitDialog
import app.notification2.requiresConfirmation
import app.notification2.toast
import app.player4.MusicPlayerBinder
import app.queue.PlayerSource
import app.service.ServiceConnectionListener
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.track.model.Track

class PlaybackServiceConnection constructor(private val owner: BottomSheetProductPicker, private val tracks: List<Track>, private val allowExplicit: Boolean, private val shuffle: Boolean, private val addToQueue: Boolean) :
    ServiceConnectionListener {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        val service = (binder as MusicPlayerBinder).service
        val queueInfo = service.buildQueueInfo()
        // The current item is the display-order queue entry at the display-order index, and is
        // null when there is no queue info or no display-order queue.
        val currentItem: TrackProduct? = queueInfo?.run { queueInDisplayOrder?.get(indexInDisplayOrder) }
        // A Release becomes an Album built from its fields and a track mapper for its id. Any
        // other product must itself be a PlayerSource, or the cast throws.
        val source = owner.product.let { it as? Release }?.let {
            Album(
                it.albumId,
                it.name,
                it.originalArtists,
                it.artistTranslations,
                it,
                TrackMapper.forReleaseId(it.id),
                it.translations
            )
        } ?: owner.product as PlayerSource
        // Tracks that cannot stream are dropped before every branch below.
        val tracksWithStream = tracks.filter { it.allowStream }
        when {
            // With no streamable track nothing plays, but the unbind below still runs.
            tracksWithStream.isEmpty() -> owner.context.toast(2131952657)
            currentItem != null -> when {
                // Sources are checked in order station, podcast, audiobook, and the first match
                // wins. Each of them only toasts, and the picked tracks are not used.
                currentItem.playerSource?.sourceStation != null -> owner.context.toast(if (owner.appConfig.useAltStationMessage) 2131952299 else 2131951667)
                currentItem.playerSource?.sourcePodcast != null -> owner.context.toast(2131951666)
                currentItem.playerSource?.sourceAudiobook != null -> owner.context.toast(
                    if (owner.appConfig.useAltAudiobookMessage) 2131951663 else 2131951664
                )

                // Which action runs is decided by the flag given at construction: true puts the
                // tracks next in the queue, false plays them.
                addToQueue -> when {
                    // The dialog is considered only when confirmation is enabled and either
                    // explicit content is allowed or at least one streamable track is not
                    // explicit. For example, with explicit disallowed and every track explicit,
                    // the tracks are added without asking.
                    owner.appConfig.confirmPlaybackEnabled && (allowExplicit || tracksWithStream.any { !it.isExplicit }) -> {
                        // Ask first only when the currently playing item calls for it.
                        val metadata = owner.mediaSession.controller?.metadata
                        if (metadata != null && metadata.requiresConfirmation()) {
                            owner.context.confirmExplicitDialog {
                                service.addTracksToNext(tracksWithStream, source, shuffle)
                            }
                        } else {
                            service.addTracksToNext(tracksWithStream, source, shuffle)
                        }
                    }
                    else -> service.addTracksToNext(tracksWithStream, source, shuffle)
                }
                else -> when {
                    // Same confirmation rule as above, but the action replaces playback with the
                    // tracks.
                    owner.appConfig.confirmPlaybackEnabled && (allowExplicit || tracksWithStream.any { !it.isExplicit }) -> {
                        val metadata = owner.mediaSession.controller?.metadata
                        if (metadata != null && metadata.requiresConfirmation()) {
                            owner.context.confirmExplicitDialog {
                                service.playTracks(tracksWithStream, source, shuffle)
                            }
                        } else {
                            service.playTracks(tracksWithStream, source, shuffle)
                        }
                    }
                    else -> service.playTracks(tracksWithStream, source, shuffle)
                }
            }
            // Nothing is current, so the tracks are loaded, again behind the same confirmation
            // rule.
            owner.appConfig.confirmPlaybackEnabled && (allowExplicit || tracksWithStream.any { !it.isExplicit }) -> {
                val metadata = owner.mediaSession.controller?.metadata
                if (metadata != null && metadata.requiresConfirmation()) {
                    owner.context.confirmExplicitDialog {
                        service.loadTracks(tracksWithStream, source, shuffle = shuffle)
                    }
                } else {
                    service.loadTracks(tracksWithStream, source, shuffle = shuffle)
                }
            }
            else -> service.loadTracks(tracksWithStream, source, shuffle = shuffle)
        }
        // Unbinding happens right after the branch runs, so a dialog's later action uses the
        // service reference captured above.
        owner.context.unbindService(this)
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
}
