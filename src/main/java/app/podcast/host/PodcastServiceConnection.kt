/*
 * Connects a bound music service to podcast playback. The two public constructors take the same
 * values in a different order, and the order fixes the branch. With the podcast second, branch 0
 * quits the current playback and, through a PodcastInvoker callback, has the activity start the
 * music service with the same podcast and episodes. With the position second, branch 1 queues the
 * episodes directly on the bound service.
 */
package app.podcast.host

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.player4.PlaybackControls
import app.service.ServiceConnectionListener
import com.bumptech.glide.c_2
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.presentation.podcast.view.PodcastActivity

/**
 * Connection to the music service. The first constructor stops the current playback before
 * starting [podcast]; the second plays [episodes] directly and unbinds afterwards.
 */
class PodcastServiceConnection private constructor(
    val activity: PodcastActivity,
    val podcast: Podcast,
    val episodes: ArrayList<Any>,
    val position: Int?,
    val shuffle: Boolean,
    val i: Int,
) : ServiceConnectionListener {

    constructor(activity: PodcastActivity, podcast: Podcast, episodes: ArrayList<Any>, position: Int?, shuffle: Boolean) :
        this(activity, podcast, episodes, position, shuffle, 0)

    constructor(activity: PodcastActivity, position: Int?, episodes: ArrayList<Any>, podcast: Podcast, shuffle: Boolean) :
        this(activity, podcast, episodes, position, shuffle, 1)

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (i) {
            0 -> (binder as MusicPlayerBinder).service.quitPlayback(
                quitApp = false,
                release = false,
                callback = PodcastInvoker(
                    host = activity,
                    target = podcast,
                    items = episodes,
                    position = position,
                    shuffle = shuffle,
                    i = 0,
                ),
            )
            else -> (binder as MusicPlayerBinder).service.apply {
                if (activity.isTrackingEnabled) {
                    // When tracking is on, this logs the id of the episode at the start position.
                    // A null position, or one outside the list, logs null.
                    activity.analytics.logSearchResultPlay(
                        position = position?.let { (episodes.getOrNull(it) as Episode?)?.id },
                    )
                }
                PlaybackControls.queueTracks(this, episodes as List<Episode>, position, podcast, shuffle)
                // The connection unbinds itself from the activity as soon as the tracks are
                // queued, so it handles a single connect.
                activity.unbindService(this@PodcastServiceConnection)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when (i) {
            0 -> c_2.s(name)
            else -> c_2.s(name)
        }
    }
}
