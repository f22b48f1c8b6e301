/*
 * Seeks the controller to the stored position, then for a TrackProductAsset decides whether to
 * pause, start or defer a pause. The checks run in order: the fade flag first, then playOnLoad,
 * then isFirstLoad, then a posted pause.
 */
package app.lanranex

import android.os.Handler
import android.os.Looper
import com.galraro.presentation.player.view.HPPlayerContentView
import app.player4.PlayerTask

class PlayAssetRunnable(val owner: PlaybackController, val position: Long) : Runnable {
    override fun run() {
        owner.lastUpdateTime = 0L
        owner.seekTo2(position)
        // Any other asset type gets only the seek.
        val asset = owner.currentAsset2 ?: return
        if (asset is TrackProductAsset) {
            val config = owner.config
            // The fade flag is used up here and is cleared after one pause.
            if (owner.fadeEnabled) {
                owner.shouldPlay = false
                owner.player.pauseAndKeepForeground(false)
                owner.fadeEnabled = false
            } else if (config.playOnLoad) {
                // When the content view is already playing, a pause goes onto the main looper
                // right away, and a PlayerTask follows 200 ms later.
                if (HPPlayerContentView.isPlaying) {
                    Handler(Looper.getMainLooper()).post(PlayerRunnable(owner, 1))
                    Handler(Looper.getMainLooper()).postDelayed(PlayerTask(owner.player, 1), 200L)
                } else {
                    owner.requestAudioFocus2()
                    owner.shouldPlay = true
                    owner.player.playOrResume(owner.currentAsset2!!)
                }
            } else if (owner.isFirstLoad) {
                owner.requestAudioFocus2()
                owner.shouldPlay = true
                owner.player.playOrResume(owner.currentAsset2!!)
            } else {
                Handler(Looper.getMainLooper()).post(PlayerRunnable(owner, 2))
            }
        }
    }
}
