/*
 * Callback that logs how a playback-info save ended and then tells the player the save was
 * broadcast. The argument it receives is ignored.
 */
package app.lanranex

import app.dispatch4.Logger

class PlaybackSaveHandler(val processEnabled: Boolean, val broadcastDone: Boolean, val owner: FooterClickListener, val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Kind 0 logs the success message and any other kind logs the error message. When
        // processEnabled and broadcastDone are both false, either kind logs the not-enabled
        // message instead. Every path ends with broadcastPlaybackInfoSaved.
        when (kind) {
            0 -> {
                if (processEnabled || broadcastDone) {
                    Logger.debug("******* savePlaybackInfo process completed successfully and broadcast complete")
                } else {
                    Logger.debug("******* savePlaybackInfo process is not enabled and broadcast complete")
                }
                owner.player.broadcastPlaybackInfoSaved()
            }
            else -> {
                if (processEnabled || broadcastDone) {
                    Logger.debug("******* savePlaybackInfo process completed with error and broadcast complete")
                } else {
                    Logger.debug("******* savePlaybackInfo process is not enabled and broadcast complete")
                }
                owner.player.broadcastPlaybackInfoSaved()
            }
        }
    }
}
