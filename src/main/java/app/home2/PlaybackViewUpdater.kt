/*
 * Updates a player binding from one observed value. Case 0 treats the value as a favourite flag
 * and swaps the star image. Any other case treats it as a playback state and shows exactly one of
 * the play button, the pause button or the buffering spinner.
 */
package app.home2

import android.media.session.PlaybackState
import app.binding.StationPageBinding as PlayerBinding
import app.notification2.hide
import app.notification2.show
import app.ui.loadImage
import com.galraro.R

/**
 * Updates the favourite star and the play, pause and buffering controls of a
 * [PlayerBinding]; [caseIndex] selects which of the two is updated.
 */
class PlaybackViewUpdater(private val binding: PlayerBinding,
    private val caseIndex: Int) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (caseIndex) {
            0 -> {
                // The value must be a Boolean here and an Int in the other case; a value of a
                // different type fails the cast with ClassCastException.
                val isFavorite = value as Boolean
                binding.ivStar.loadImage(
                    if (isFavorite) {
                        R.drawable.ic_star_filled
                    } else {
                        R.drawable.ic_favorites_active
                    },
                )
            }
            else -> {
                when (value as Int) {
                    PlaybackState.STATE_PLAYING -> {
                        binding.ivPlay.hide(null)
                        binding.ivPause.show(null)
                        binding.pbPlayBuffing.hide(null)
                    }
                    PlaybackState.STATE_BUFFERING -> {
                        binding.ivPlay.hide(null)
                        binding.ivPause.hide(null)
                        binding.pbPlayBuffing.show(null)
                    }
                    else -> {
                        // Every state other than playing or buffering, such as paused or stopped,
                        // shows the play button.
                        binding.ivPlay.show(null)
                        binding.ivPause.hide(null)
                        binding.pbPlayBuffing.hide(null)
                    }
                }
            }
        }
    }
}
