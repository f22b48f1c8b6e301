package app.search.results

import android.content.ComponentName
import android.os.IBinder
import app.callbacks.ActionInvoker
import app.player4.MusicPlayerBinder
import app.player4.PlaybackControls
import app.service.ServiceConnectionListener
import com.bumptech.glide.c_2
import com.galraro.data.podcast.model.Episode
import com.galraro.presentation.search.view.SearchCategoryActivity

internal class EpisodePlaybackConnection(
    private val activity: SearchCategoryActivity,
    private val episode: Episode,
    private val variant: Int
) : ServiceConnectionListener {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (variant) {
            // Variant 0 does no work here. It hands the episode to an ActionInvoker that runs once
            // the service is ready.
            0 -> (binder as MusicPlayerBinder).service.quitPlayback(false, false, ActionInvoker(4, activity, episode))
            else -> {
                val service = (binder as MusicPlayerBinder).service
                // The other variant logs the play, plays the episode as a queue of its own, and
                // unbinds at once. Nothing keeps the service bound after this.
                activity.analytics.logSearchResultPlay(episode.id)
                PlaybackControls.queueTracks(service, listOf(episode))
                activity.unbindService(this)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        c_2.s(name)
    }
}
