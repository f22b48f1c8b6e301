/*
 * Acts on the music player service once it is bound for one search-result track, with kind
 * choosing the action. Kind 0 and any kind other than 1 both quit playback and hand over an
 * AdapterAction, but they pass different first flags and different AdapterAction kinds. Kind 1
 * logs the play, loads the single track and unbinds.
 */
package app.search.results

import android.content.ComponentName
import android.os.IBinder
import app.service.ServiceConnectionListener
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.SearchActivity
import app.player4.MusicPlayerBinder
import app.collections.ListUtils
import com.bumptech.glide.c_2

// kind selects what happens once the player service is bound
class SearchServiceConnection(val activity: SearchActivity, val track: Track, val kind: Int) : ServiceConnectionListener {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (kind) {
            0 -> (binder as MusicPlayerBinder).service.quitPlayback(false, false, AdapterAction(activity, track, 0))
            1 -> {
                val musicService = (binder as MusicPlayerBinder).service
                val activity = activity
                activity.analytics.logSearchResultPlay(track.id)
                musicService.loadTracks(ListUtils.listOf(track))
                // This branch releases the binding right after loading, so the connection serves a
                // single load.
                activity.unbindService(this)
            }
            else -> (binder as MusicPlayerBinder).service.quitPlayback(true, false, AdapterAction(activity, track, 1))
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        c_2.s(name)
    }
}
