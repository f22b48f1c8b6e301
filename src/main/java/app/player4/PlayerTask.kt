package app.player4

import app.player3.PlayerEventAction
import com.galraro.service.music.MusicPlayerServiceImpl
import ui.runOnUiThread

/**
 * Runnable that performs one of the player service's update tasks, selected by [kind].
 */
class PlayerTask(private val service: MusicPlayerServiceImpl, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 is the periodic tick, 1 raises UI event 7, and any other value raises event 6.
        when (kind) {
            1 -> service.runOnUiThread(PlayerEventAction(service, 7))
            else -> service.runOnUiThread(PlayerEventAction(service, 6))
        }
    }
}
