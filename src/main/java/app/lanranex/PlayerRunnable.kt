/*
 * Runs one controller step, chosen by the integer kind, on whatever thread posts it. Kind 1, kind
 * 2 and the default branch pause without leaving the foreground. Kind 3 resets the position and
 * the buffered position to zero. Kind 4 refills the queue only when no playback state exists and
 * keeps the subscription it gets.
 */
package app.lanranex

import com.galraro.dranera.DraneraIQ
import app.dispatch4.Logger
import app.notification2.subscribeWith as subscribeCallbacks

class PlayerRunnable(val owner: PlaybackController, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            // Does nothing when no DraneraIQ instance exists.
            0 -> DraneraIQ.getInstance()?.draneraOn(PlayerCallback(owner, 15), DraneraErrorHandler(owner, 16))
            1 -> {
                owner.shouldPlay = false
                owner.player.pauseAndKeepForeground(false)
            }
            2 -> {
                owner.shouldPlay = false
                owner.player.pauseAndKeepForeground(false)
                // With isFirstLoad set, the next PlayAssetRunnable run with playOnLoad off starts
                // playback instead of pausing.
                owner.isFirstLoad = true
            }
            3 -> {
                // The flag is cleared before the position reset and track refresh that follow.
                owner.ignoreNextEvent = false
                owner.player.updatePosition(0)
                owner.player.setBufferedPosition(0)
                owner.refreshCurrentTrack()
            }
            4 -> {
                val oldState = owner.playbackState
                // A refill happens only while playbackState is null.
                if (oldState == null) {
                    Logger.debug("Dranera --> ACTION: refill queue")
                    owner.loadStationSource()

                    // The state is read again after loadStationSource; if it is still null,
                    // refillDisposable is set to null.
                    val newState = owner.playbackState
                    val disposable = if (newState != null) {
                        subscribeCallbacks(newState, PlayerCallback(owner, 24), PlayerCallback(owner, 25))
                    } else {
                        null
                    }
                    owner.refillDisposable = disposable
                }
            }
            else -> owner.player.pauseAndKeepForeground(false)
        }
    }
}
