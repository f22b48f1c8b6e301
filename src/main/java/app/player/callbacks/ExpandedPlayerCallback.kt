/*
 * Applies player view state to an argument whose type depends on the mode chosen at construction:
 * mode 0 copies the view's last repeat and shuffle modes onto a music player dialog, and any other
 * mode turns an intent into a speed-and-pitch request carrying the view's playback speed. The
 * argument must match the mode, or the cast throws ClassCastException. The result is always Unit.
 */
package app.player.callbacks

import android.content.Intent
import dialog.MusicPlayerDialog
import com.galraro.presentation.player.view.ExpandedPlayerContentView

class ExpandedPlayerCallback(
    val playerView: ExpandedPlayerContentView,
    val mode: Int
) : (Any) -> Any {
    override fun invoke(param: Any): Any {
        when (mode) {
            0 -> {
                val dialog = param as MusicPlayerDialog
                // A null last repeat or shuffle mode falls back to 0.
                dialog.currentRepeatMode = playerView.lastRepeatMode ?: 0
                dialog.currentShuffleMode = playerView.lastShuffleMode ?: 0
            }
            // Modes 1, 3, 4 and every unlisted mode run the same intent code, so a new mode gets
            // this behaviour unless it is given its own branch.
            1 -> {
                val intent = param as Intent
                intent.action = "action_adjust_speed_and_pitch"
                intent.putExtra("action_adjust_speed", playerView.playbackSpeed)
            }
            3 -> {
                val intent = param as Intent
                intent.action = "action_adjust_speed_and_pitch"
                intent.putExtra("action_adjust_speed", playerView.playbackSpeed)
            }
            4 -> {
                val intent = param as Intent
                intent.action = "action_adjust_speed_and_pitch"
                intent.putExtra("action_adjust_speed", playerView.playbackSpeed)
            }
            else -> {
                val intent = param as Intent
                intent.action = "action_adjust_speed_and_pitch"
                intent.putExtra("action_adjust_speed", playerView.playbackSpeed)
            }
        }
        return Unit
    }
}
