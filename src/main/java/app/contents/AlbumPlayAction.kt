package app.contents

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.queue.PlayerSource
import app.sync.SyncServiceBinder
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.track.model.Track
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl

/**
 * Starts something on a bound service: handed the music service itself (a with-service
 * callback) or a connection's binder. kind picks what:
 * - Kinds 0, 2, 3, 4, 6, 7, 11 (tracks, album, view) and the album screen's form (activity,
 *   tracks, album): the album's tracks play from the first one.
 * - Kind 9 (playlist screen, tracks, playlist): the playlist's tracks play from the first one.
 * - Kind 1 (live channel screen, show, channel): the music pauses and the show opens in the video
 *   player.
 * - Kind 8 (view, product, syncType), bound to the sync service: the product starts syncing.
 */
class AlbumPlayAction(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    ServiceConnection, (Any?) -> Unit {

    /** The album screen's form: (activity, tracks, album). */
    constructor(activity: Any?, tracks: List<Track>, album: PlayerSource) : this(activity, tracks, album, KIND_ALBUM_SCREEN)

    override fun invoke(service: Any?) {
        play(service as MusicPlayerServiceImpl)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        if (kind == 8) {
            val product = second as Product
            SyncServiceImpl.startProductSync((binder as SyncServiceBinder).service, product.id, third as ProductType)
            return
        }
        play((binder as MusicPlayerBinder).service)
    }

    // Each start is done once the service is connected; nothing is held for a later loss.
    override fun onServiceDisconnected(name: ComponentName?) = Unit

    private fun play(service: MusicPlayerServiceImpl) {
        when (kind) {
            1 -> {
                service.controller.pause()
                (first as LiveChannelActivity).openPlayer(third as LiveChannel, second as LiveShow)
            }
            9 -> service.controller.startPlaylist(third as PlayerSource, second as List<Track>, null, false, false, true)
            KIND_ALBUM_SCREEN -> service.controller.startPlaylist(third as PlayerSource, second as List<Track>, null, false, false, true)
            else -> service.controller.startPlaylist(second as PlayerSource, first as List<Track>, null, false, false, true)
        }
    }

    companion object {
        private const val KIND_ALBUM_SCREEN = 5
    }
}
