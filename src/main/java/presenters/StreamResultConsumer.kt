package presenters

import com.galraro.data.stream.model.MediaAsset
import com.google.android.exoplayer2.MediaItem
import selection.StreamTrackSelector

/**
 * The answer to the TV player's stream request. Kind 2: the stream plays, video and karaoke on the
 * screen's video player and the rest on its audio player. Kind 3: the request failed, and the
 * screen tells that the track could not be played.
 */
class StreamResultConsumer(private val presenter: TvPlayerPresenter, val kind: Int) : (Any) -> Unit {
    override fun invoke(result: Any) {
        presenter.streamRequest = null
        val view = presenter.view
        when (kind) {
            2 -> {
                val asset = result as MediaAsset
                val player = if (presenter.isVideo || presenter.isKaraoke) view.videoPlayer else view.audioPlayer
                view.player?.takeIf { it !== player }?.pause()
                view.player = player
                // The track choice reads and sets the selector of the player in play.
                view.trackSelector = (if (player === view.audioPlayer) view.audioPlayer.trackSelector else view.videoPlayer.trackSelector) as StreamTrackSelector
                player.setMediaItem(MediaItem.Builder().setMediaId(asset.id.toString()).setUri(asset.location!!).build())
                player.prepare()
                player.playWhenReady = true
            }
            3 -> view.onEvent(1, null)
        }
    }
}
