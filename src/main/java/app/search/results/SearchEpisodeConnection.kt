package app.search.results

import android.content.ComponentName
import android.os.IBinder
import app.callbacks.ActionInvoker
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.bumptech.glide.c_2
import com.galraro.data.podcast.model.Episode
import com.galraro.presentation.search.view.SearchActivity

class SearchEpisodeConnection(
    // Activity that bound this connection
    @JvmField val activity: SearchActivity,
    // The episode to be played
    @JvmField val episode: Episode,
    // Selects what is done once the service is connected
    @JvmField val mode: Int
) : ServiceConnectionListener {

    /**
     * Mode 0 hands the reset an ActionInvoker and leaves the binding in place.
     */
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (mode) {
            0 -> {
                (binder as MusicPlayerBinder).service.quitPlayback(false, false, ActionInvoker(3, activity, episode))
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        c_2.s(name)
    }
}
