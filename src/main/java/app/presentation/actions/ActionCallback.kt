package app.presentation.actions

import android.content.ComponentName
import android.os.IBinder
import app.service.ServiceConnectionListener
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import videoservice.PremiumVideoBinder

/**
 * Connection to the premium video service that hands it the videos to play once it is bound: from
 * [index], with [playlistSource] as their source (each video its own when null), shuffled or kept
 * in order as the screen was asked, starting at once only with [autoPlay].
 */
class ActionCallback(
    val tracks: List<Track>,
    val index: Int?,
    val playlistSource: Playlist?,
    val forceShuffle: Boolean,
    val forceSequential: Boolean,
    val autoPlay: Boolean,
) : ServiceConnectionListener {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        val service = (binder as PremiumVideoBinder).service
        service.autoPlay = autoPlay
        service.playVideos(tracks, index, playlistSource, forceShuffle, forceSequential)
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
}
