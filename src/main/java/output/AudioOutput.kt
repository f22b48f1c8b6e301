package output

import com.google.android.exoplayer2.Player

/** The TV audio player's output: stops what [player] plays, and with [stop]'s reset forgets it. */
class AudioOutput(private val player: Player) {
    fun stop(reset: Boolean) {
        player.stop()
        if (reset) player.clearMediaItems()
    }
}
