/*
 * Deferred start of audiobook or podcast playback: invoking it binds MusicPlayerServiceImpl from
 * host and hands the connection the activity, item, list, position and flag. It takes the same
 * seven parameters, in the same order, as PlaybackAlertDialogAction.
 */
package app.audiobook.ui

import app.ads.LifecycleActivity
import app.callbacks.MusicServiceConnection2
import app.notification2.bindService
import app.podcast.host.PodcastServiceConnection
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.podcast.model.Podcast
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.service.music.MusicPlayerServiceImpl

class PlaybackServiceBindAction(
    val host: LifecycleActivity,
    val activity: LifecycleActivity,
    val item: Any?,
    val list: List<*>,
    val position: Int?,
    val flag: Boolean,
    val selector: Int
) : () -> Unit {


    override fun invoke() {
        // Selector 0 builds MusicServiceConnection2 for an Audiobook. Every other value builds
        // PodcastServiceConnection, which needs list to be an ArrayList at runtime, since the cast
        // to ArrayList<Any> checks only the class.
        when (selector) {
            0 -> {
                (host as AudiobookActivity).bindService(
                    MusicPlayerServiceImpl::class,
                    MusicServiceConnection2(
                        activity as AudiobookActivity,
                        item as Audiobook,
                        list,
                        position,
                        flag
                    )
                )
            }
            else -> {
                (host as PodcastActivity).bindService(
                    MusicPlayerServiceImpl::class,
                    PodcastServiceConnection(
                        activity as PodcastActivity,
                        item as Podcast,
                        list as ArrayList<Any>,
                        position,
                        flag
                    )
                )
            }
        }
    }
}
