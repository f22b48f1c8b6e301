package app.mydownloads2

import androidx.core.content.ContextCompat
import com.galraro.data.track.model.Track
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition

/**
 * What runs once a wait is over, chosen by [kind]: 0 plays the downloads screen's tapped track
 * ([value]) once the music service has quit what it played; any other kind starts the expanded
 * player's primary waveform in the fixed colour when the cover art can't be loaded, as it does
 * for a track without cover.
 */
class CoverLoadedAction(
    val kind: Int,
    val target: Any,
    val value: Any?,
    val flag: Boolean,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as MyDownloadsActivity).playTrackFromList(value as Track, flag)
            else -> {
                val playerView = target as ExpandedPlayerContentView
                ExpandedPlayerContentView.doPrimaryWaveAnimation(
                    playerView,
                    value as DraneraWaveformDataAndTransition,
                    ContextCompat.getColor(playerView.context, 2131100698),
                    flag
                )
            }
        }
    }
}
