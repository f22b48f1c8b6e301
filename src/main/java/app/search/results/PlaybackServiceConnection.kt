/*
 * Binds to the music player service for one track: the activity-first constructor asks the service
 * to quit playback with an ActionInvoker callback carrying the track, while the track-first one
 * loads the track into the service and unbinds.
 */
package app.search.results

import android.content.ComponentName
import android.os.IBinder
import app.callbacks.ActionInvoker
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity

/**
 * Connection to the music service; [mode] 0 hands the track to the activity once the
 * player is ready, mode 1 loads the track and unbinds again.
 */
class PlaybackServiceConnection private constructor(
    val mode: Int,
    val track: Track,
    val activity: AdvancedSearchResultsActivity
) :
    ServiceConnectionListener {

    /**
     * Putting the activity before the track selects mode 0.
     */
    constructor(activity: AdvancedSearchResultsActivity, track: Track) : this(0, track, activity)

    constructor(track: Track, activity: AdvancedSearchResultsActivity) : this(1, track, activity)

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (mode) {
            0 -> {
                (binder as MusicPlayerBinder).service.quitPlayback(
                    false,
                    false,
                    ActionInvoker(2, activity, track)
                )
            }
            else -> {
                (binder as MusicPlayerBinder).service.loadTracks(
                    listOf(track)
                )
                // Unbinding straight after the load ends the binding, so this connection is used
                // only once.
                activity.unbindService(this)
            }
        }
    }

    /**
     * There is nothing to clear, since the binder is never stored.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }
}
