/*
 * Switches the expanded player between two seek-bar states chosen by mode: mode 0 shows tempo,
 * stores the music stream volume and sets one thumb, while any other mode hides tempo and sets the
 * wave thumb.
 */
package app.player.callbacks

import android.media.AudioManager
import android.widget.SeekBar
import media.audioManager
import com.galraro.R
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import compat.ColorCompat

internal data class SeekThumbUpdater(val mode: Int, val playerView: ExpandedPlayerContentView) {
  operator fun invoke(seekBar: SeekBar?) {
    when (mode) {
      0 -> {
        with(playerView) {
          isTempoVisible = true
          val currentVolume = context.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
          // A zero volume never overwrites the last stored nonzero value.
          if (currentVolume != 0) {
            ExpandedPlayerContentView.lastDisplayedValue = currentVolume
          }

          seekBar?.thumb = ColorCompat.getDrawable(context, R.drawable.expand_player_thumb)
        }
      }
      
      else -> {
        with(playerView) {
          isTempoVisible = false

          seekBar?.thumb = ColorCompat.getDrawable(context, R.drawable.expanded_player_wave_seek_thumb)
        }
      }
    }
  }
}
