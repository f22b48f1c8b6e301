package app.lanranex

import android.os.Handler
import android.os.Looper

/**
 * Audio focus came back to a paused queue that the Dranera engine may mix (AudioFocusListener):
 * the engine, not the plain player, takes the queue on. It starts from the position the player
 * stopped at (PlayerCallback 15 seeds its start only when none is set) and plays the track it
 * loads at once, as the focus gain asked for playback.
 */
fun PlaybackController.prepareDranera() {
    lastUpdateTime = position
    pendingAutoPlay = true
}

/**
 * Turns the engine on for the queue, on the main thread where its calls run: PlayerRunnable kind 0
 * asks it to go on, and PlayerCallback 15 then pauses the plain player and hands it the queue.
 */
fun PlaybackController.startDranera() {
    Handler(Looper.getMainLooper()).post(PlayerRunnable(this, 0))
}
