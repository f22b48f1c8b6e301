/*
 * Acts once the music service is bound. Variants 0 and 2 ask the service to quit its current
 * playback and pass a TrackPlayAction to continue, while variant 1 plays the track itself.
 */
package app.search.results

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.bumptech.glide.c_2
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.SearchCategoryActivity

internal class TrackPlaybackConnection(
    private val activity: SearchCategoryActivity,
    private val track: Track,
    private val variant: Int
) : ServiceConnectionListener {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        // Variants 0 and 2 both defer to TrackPlayAction but differ in the first quitPlayback
        // flag. Only variant 1 plays at once.
        when (variant) {
            // Connection variant 0 maps to TrackPlayAction variant 0, and variant 2 maps to
            // TrackPlayAction variant 1.
            0 -> (binder as MusicPlayerBinder).service.quitPlayback(false, false, TrackPlayAction(activity, track, 0))
            1 -> {
                val service = (binder as MusicPlayerBinder).service
                // The play is logged under the track id before playback starts.
                activity.analytics.logSearchResultPlay(track.id)
                service.playTracks(listOf(track), null)
                activity.unbindService(this)
            }
            else -> (binder as MusicPlayerBinder).service.quitPlayback(true, false, TrackPlayAction(activity, track, 1))
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        c_2.s(name)
    }
}
