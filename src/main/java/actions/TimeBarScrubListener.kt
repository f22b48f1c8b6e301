package actions

import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.google.android.exoplayer2.ui.TimeBar

/**
 * The basic video player's seek bar: while the user scrubs, the controls stay up; letting go seeks
 * the player there (unless the scrub was cancelled), and the controls hide again after their delay.
 */
class TimeBarScrubListener(private val activity: BasicVideoPlayerActivity) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        activity.cancelHideControls()
    }

    // The bar shows the scrubbed position itself.
    override fun onScrubMove(timeBar: TimeBar, position: Long) {}

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (!canceled) activity.player?.seekTo(position)
        activity.scheduleHideControls()
    }
}
