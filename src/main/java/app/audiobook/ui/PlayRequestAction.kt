package app.audiobook.ui

import app.podcast.host.PodcastServiceConnection
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.podcast.model.Podcast
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import extensions.bindToService

/**
 * Starts the confirmed play: variant 0 plays the audiobook's chapters,
 * any other variant the podcast's episodes. screen binds the music service and resultScreen is the
 * screen the connection acts on, as in the screens' own start calls.
 */
class PlayRequestAction(
    val screen: Any,
    val resultScreen: Any,
    val content: Any?,
    val items: List<*>,
    val position: Int?,
    val playOption: Boolean,
    val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> (screen as AudiobookActivity).bindToService(MusicPlayerServiceImpl::class,
                PlaybackServiceConnection(resultScreen as AudiobookActivity, position, items, content as Audiobook, 0))
            // Connection kind 0 quits what is playing first, then starts the podcast.
            else -> (screen as PodcastActivity).bindToService(MusicPlayerServiceImpl::class,
                PodcastServiceConnection(resultScreen as PodcastActivity, content as Podcast, items as ArrayList<Any>, position, playOption))
        }
    }
}
