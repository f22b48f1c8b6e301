/*
 * Reacts to audio focus changes for one of two owners, chosen by mode: mode 0 treats target as a
 * VideoAdController and only pauses it on loss, and any other mode treats it as a
 * MusicPlayerServiceImpl. For the music service, losses are passed to its playback controller,
 * with ducking only for the can-duck case. Regaining focus either restarts the current asset that
 * was waiting to resume or restores full volume after ducking.
 */
package app.presentation.actions

import app.lanranex.TrackProductAsset
import app.lanranex.prepareDranera
import app.lanranex.startDranera
import com.galraro.data.stream.model.MediaAsset
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.model.TrackQueue
import android.media.AudioManager

class AudioFocusListener(
    val target: Any,
    val mode: Int
) : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
        when (mode) {
            0 -> {
                // target must match mode; a mismatch makes this cast throw.
                val videoAdController = target as VideoAdController
                // Pause the player on transient or permanent focus loss
                if (focusChange == -2 /* AUDIOFOCUS_LOSS_TRANSIENT */ || focusChange == -1 /* AUDIOFOCUS_LOSS */) {
                    videoAdController.exoPlayer.setPlayWhenReady(false)
                }
            }
            else -> {
                val service = target as MusicPlayerServiceImpl
                when (focusChange) {
                    -3 /* AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK */ -> service.playbackController.onAudioFocusLost(true)
                    -2 /* AUDIOFOCUS_LOSS_TRANSIENT */, -1 /* AUDIOFOCUS_LOSS */ -> service.playbackController.onAudioFocusLost(false)
                    1 /* AUDIOFOCUS_GAIN */ -> {
                        val controller = service.playbackController
                        val asset: MediaAsset? = controller.currentAsset
                        if (asset != null && controller.resumeOnFocusGain) {
                            controller.resumeOnFocusGain = false
                            controller.playRequested = true
                            // A TrackProductAsset, with the policy enabled and a queue that allows
                            // it, takes the Dranera path: it is prepared, then started, and the
                            // method returns without calling player.play.
                            if (asset is TrackProductAsset && controller.playbackPolicy.isDraneraEnabled()) {
                                val queue: TrackQueue? = controller.queue
                                if (queue != null && queue.canDranera()) {
                                    controller.prepareDranera()
                                    controller.startDranera()
                                    return
                                }
                            }
                            // resumeOnFocusGain was just cleared, so a second gain event does not
                            // start playback again.
                            controller.player.play(controller.currentAsset!!)
                        } else if (controller.volumeDucked) {
                            // Restore full volume after ducking
                            controller.volumeDucked = false
                            controller.player.setVolume(1.0f)
                        }
                    }
                }
            }
        }
    }
}
