/*
 * Listens to a player seek bar: method 0 drives the plain seekBar, and any other value drives the
 * waveSeekBar, which also mirrors its progress into songProgress. While the user drags, the
 * elapsed-time label follows the thumb and isSynced is true. On release, the position is sent to
 * MusicPlayerServiceImpl and a PlayerUpdateRunnable is posted after 1.5 seconds. Touch start
 * cancels that pending runnable, so start and stop calls must pair up on the same listener
 * instance.
 */
package app.player.callbacks

import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.notification2.ViewUtils.formatDuration
import app.notification2.ViewUtils.startService
import com.galraro.R
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.service.music.MusicPlayerServiceImpl

class ProgressSeekListener(
    val view: ExpandedPlayerContentView,
    val method: Int
) : SeekBar.OnSeekBarChangeListener {

    /**
     * The handler is created on the main looper, so both the posted runnables and their
     * cancellation run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (method) {
            0 -> {
                if (fromUser) {
                    // Progress is scaled by primaryDurationFactor. The third argument becomes true
                    // once max × factor reaches 3,600,000; for example, max 1000 with a factor of
                    // 3600 gives exactly that, so it is true.
                    view.binding.songTimeElapsed.text = formatDuration(
                        (progress * view.primaryDurationFactor).toLong(),
                        view.context,
                        view.binding.seekBar.max * view.primaryDurationFactor >= 3600_000f,
                        26
                    )
                }
            }
            else -> {
                if (fromUser) {
                    view.binding.songTimeElapsed.text = formatDuration(
                        (progress * view.primaryDurationFactor).toLong(),
                        view.context,
                        view.binding.waveSeekBar.max * view.primaryDurationFactor >= 3600_000f,
                        26
                    )
                    view.binding.songProgress.progress = progress
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (method) {
            0 -> {
                // removeCallbacksAndMessages(null) drops every pending message on this handler,
                // not only the PlayerUpdateRunnable.
                handler.removeCallbacksAndMessages(null)
                view.isSynced = true
                seekBar?.setThumb(ContextCompat.getDrawable(view.context, R.drawable.music_progress_drag))
            }
            else -> {
                handler.removeCallbacksAndMessages(null)
                view.isSynced = true
                seekBar?.setThumb(ContextCompat.getDrawable(view.context, R.drawable.music_progress_drag))
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (method) {
            0 -> {
                view.isSynced = false
                // seekPosition takes the last playback position, truncated to Int.
                view.seekPosition = view.lastPlaybackPosition.toInt()
                handler.postDelayed(PlayerUpdateRunnable(view, 4), 1500L)
                seekBar?.setThumb(ContextCompat.getDrawable(view.context, R.drawable.music_progress_drag_end))
                startService(view.context, MusicPlayerServiceImpl::class, SeekIntentConfigurator(seekBar, 0))
            }
            else -> {
                view.isSynced = false
                view.seekPosition = view.lastPlaybackPosition.toInt()
                handler.postDelayed(PlayerUpdateRunnable(view, 5), 1500L)
                seekBar?.setThumb(ContextCompat.getDrawable(view.context, R.drawable.music_progress_drag_end))
                startService(view.context, MusicPlayerServiceImpl::class, SeekIntentConfigurator(seekBar, 1))
            }
        }
    }
}
