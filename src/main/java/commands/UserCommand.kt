package commands

import android.content.Intent

/**
 * Fills in the intent of a command that a user's action sends to the music player service;
 * [kind] selects the command.
 */
class UserCommand(val kind: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        when (kind) {
            // Resume playback, as when the alarm that paused the music is dismissed
            10 -> intent.action = "action_play"
        }
    }
}
