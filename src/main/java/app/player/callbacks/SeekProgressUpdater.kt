/*
 * Handles seek bar progress for one of two player views, chosen by mode. Mode 0 treats the view as
 * an ExpandedPlayerContentView tempo slider: user moves become a tempo offset, a playbackSpeed and
 * its inverse duration factor. It then refreshes the tempo, BPM, duration and elapsed labels, and
 * starts the music service only for user moves. Any other mode treats the view as an
 * HPPlayerContentView and, for user moves, updates the time label and shows the segment under the
 * thumb. A view of the wrong type for its mode throws ClassCastException.
 */
package app.player.callbacks

import android.widget.SeekBar
import extensions.roundToTimeString
import app.notification2.startService
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.HPPlayerContentView
import com.galraro.service.music.MusicPlayerServiceImpl
import kotlin.math.abs

internal data class SeekProgressUpdater(val mode: Int, val view: CollapsedPlayerContentView) {
  operator fun invoke(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    when (mode) {
      0 -> {
              
          (view as ExpandedPlayerContentView).run {
            with (binding) {
              if (fromUser) {
                // Map the tempo seek bar position to a percentage offset around its midpoint
                val max = vsbTempoSlider.max / 2
                // Example: slider max 100 gives midpoint 50; progress 75 gives value 25,
                // newProgress ≈ 7.5, tempoMaxValue 7, playbackSpeed 1.07 and primaryDurationFactor
                // ≈ 0.935.
                val value = progress - max

                val newProgress =
                  if (value > 0) {
                    15.000001f / max * value
                  } else {
                    -abs(-15.000001f / max * value)
                  }

                tempoMaxValue = newProgress.toInt()
                playbackSpeed = (tempoMaxValue + 100f) / 100f
                primaryDurationFactor = 1 / playbackSpeed
              }

              // Labels refresh on programmatic changes too, using the stored tempoMaxValue.
              tvTempoValue.text = context.getString(2131953145, tempoMaxValue)

              // A null bpm counts as -1, so the BPM label is left alone when bpm is null or
              // negative; e.g. 120 at speed 1.07 shows 128.
              if ((bpmValue ?: -1) >= 0) {
                tvBpm.text = when (bpmValue) {
                  0 -> context.getString(2131953144)
                  999 -> context.getString(2131953143)
                  else -> (bpmValue!! * playbackSpeed).toInt().toString()
                }
              }

              // Dividing by speed shortens the shown duration as tempo rises.
              songDuration.text = (trackDurationMs * primaryDurationFactor).toLong().roundToTimeString(context)

              songTimeElapsed.text = (binding.songSeekBar.progress * primaryDurationFactor)
                .toLong()
                .roundToTimeString(context, binding.songSeekBar.max * primaryDurationFactor >= 3.6e6f)

              if (fromUser) {
                context.startService(MusicPlayerServiceImpl::class, ExpandedPlayerCallback(this@run, 3))
              }
            }
          }
        
      }
      
      else -> {
        
          (view as HPPlayerContentView).run {
            with (binding) {
              if (fromUser) {
                currentTimeText.text = progress.toLong().roundToTimeString(context, binding.seekBar.max >= 3600)

                // Picks the first segment whose half-open range [start, start + duration) contains
                // the progress; if none matches, the labels stay as they were.
                val song = songSegments.firstOrNull {
                  binding.seekBar.progress >= it.startDurationInList &&
                    binding.seekBar.progress < it.startDurationInList + it.duration
                }
                song?.run {
                  binding.tvArtist.text = trackName
                  binding.tvSubtitle.text = artistName
                }
              }
            }
          }
        
      }
    }
  }
}
