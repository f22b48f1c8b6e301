/*
 * Handles the result of a Dranera track load and keeps the controller's queue and player state in
 * step with it. A failed load and an empty result both clear playbackState, mark the controller as
 * buffering and schedule a delayed player update with the stored autoPlay flag. A non-empty result
 * goes into the queue through addTracks. The player is then set playing or refreshed as not
 * playing, depending on draneraStatus.
 */
package app.lanranex

import app.dispatch4.Logger

class DraneraTrackLoadCallback(
    private val kind: Int,
    private val controller: PlaybackController,
    private val autoPlay: Boolean
) : Function1<Any?, Unit> {

    // kind 0 receives the load error, any other kind receives the loaded tracks
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                Logger.info("Dranera --> MSG: no more tracks to play")
                controller.playbackState = null
                controller.buffering = true
                controller.player.scheduleDelayedUpdate(autoPlay)
            }
            else -> {
                // A null or non-list result makes this cast throw.
                val list = result as List<*>
                controller.playbackState = null

                if (!list.isEmpty()) {
                    // When radio can start, the tracks added are the controller's listeners list
                    // rather than the loaded list, and the queue may be reset first.
                    if (controller.canStartRadio()) {
                        if (controller.playbackSettings.shouldResetQueue(false)) {
                            controller.resetPlayerState(2)
                        }
                        Logger.info("--------> Added " + controller.listeners.size + " continuous play tracks to Queue")
                        controller.addTracks(controller.listeners, ToggleCallback(0, controller, autoPlay), 2)
                        Logger.info(
                            "--------> Queue has " + controller.queue!!.tracks.size + " tracks"
                        )
                        // Clearing after the add keeps those tracks from being queued again on a
                        // later load.
                        controller.listeners.clear()
                    } else {
                        Logger.info("--------> Loaded " + list.size + " tracks to Station Queue")
                        // Otherwise the loaded list itself is queued, and the UI update callback
                        // gets the same list and autoPlay.
                        controller.addTracks(list, UiUpdateCallback(0, controller, list, autoPlay), 2)
                        Logger.info(
                            "--------> Station Queue has " + controller.queue!!.tracks.size + " tracks"
                        )
                    }

                    // A null draneraStatus counts as not playing.
                    if (controller.draneraStatus?.playing == true) {
                        controller.player.setPlayingState()
                    } else {
                        controller.player.updatePlaybackState(false)
                    }
                } else {
                    Logger.info("Dranera --> MSG: no more tracks to play")
                    controller.buffering = true
                    controller.player.scheduleDelayedUpdate(autoPlay)
                }
            }
        }
    }
}
