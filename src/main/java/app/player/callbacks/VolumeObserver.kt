/*
 * Mirrors changes in the music stream volume onto the player's volume seek bar. Each content
 * change is compared against the last volume that was applied. lastVolume starts at the volume
 * read when the observer is created.
 */
package app.player.callbacks

import android.database.ContentObserver
import android.media.AudioManager
import app.dispatch4.Logger
import com.galraro.presentation.player.view.ExpandedPlayerContentView

internal class VolumeObserver(private val view: ExpandedPlayerContentView) : ContentObserver(null) {

    private var lastVolume = Logger.getAudioManager(view.context).getStreamVolume(AudioManager.STREAM_MUSIC)

    public override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)

        val streamVolume = Logger.getAudioManager(view.context)
            .getStreamVolume(AudioManager.STREAM_MUSIC)

        // While the tempo view is visible, nothing is applied and lastVolume is not updated. For
        // example, with last 5, a new 7 is skipped, and the next change then compares 7 against 5
        // and applies it.
        if (lastVolume != streamVolume && !view.isTempoVisible) {
            // When the static reset flag is set, a nonzero volume resets the progress bar instead.
            // A volume of 0 always moves the seek bar.
            if (ExpandedPlayerContentView.isProgressReset && streamVolume != 0) {
                view.resetProgressBar()
            } else {
                view.binding.volumeSeekBar.progress = streamVolume
            }
            lastVolume = streamVolume
        }
    }

    public override fun deliverSelfNotifications() = false
}
