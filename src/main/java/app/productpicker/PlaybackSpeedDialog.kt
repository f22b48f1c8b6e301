/*
 * Bottom sheet that lets the user pick a playback speed on a seek bar whose positions index
 * PlaybackSpeed.entries in order. onCreate sets the content, applies the full-height mode, then
 * maps the current speed to a starting position and forwards each selected entry to the listener.
 */
package app.productpicker

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.binding.DialogPlaybackSpeedBinding
import app.notification2.ViewUtils
import app.extensions.ViewExtensions
import org.jetbrains.anko.sdk27.coroutines.onSeekBarChangeListener
import player.PlaybackSpeedListener
import com.galraro.service.music.model.PlaybackSpeed

internal class PlaybackSpeedDialog(
    context: Context,
    private val currentSpeed: Float,
    private val speedListener: PlaybackSpeedListener
) : BaseBottomSheet(context) {

    private var minSpeed = -1.0f
    private var playbackSpeedIndex = -1
    val binding: DialogPlaybackSpeedBinding by lazy { DialogPlaybackSpeedBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content must be set before applyMode, which looks the sheet up in the window.
        setContentView(binding.root)
        applyMode()

        val color = ContextCompat.getColor(context, android.R.color.black)
        @Suppress("DEPRECATION")
        window?.navigationBarColor = color

        // With button navigation, the content is lifted by the navigation bar height when there is
        // one.
        if (!ViewUtils.isGestureNavigation(context)) {
            if (ViewUtils.getNavigationBarHeight(context) > 0) {
                binding.rlContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = ViewUtils.getNavigationBarHeight(context)
                }
            }
        }

        ViewExtensions.setOnSafeClickListener(binding.ivClose) { cancel() }

        PlaybackSpeed.entries.also { speeds ->
            // minSpeed holds the step between neighbouring speeds, playbackSpeedIndex the slowest speed in steps
            val lowestSpeed = speeds.minOf { it.playbackSpeed }
            minSpeed = (speeds.maxOf { it.playbackSpeed } - lowestSpeed) / (speeds.size - 1)
            playbackSpeedIndex = (lowestSpeed / minSpeed).toInt()

            // Positions map to entries by index, so entries are expected slowest first at even
            // steps.
            binding.sbPlaybackSpeed.max = speeds.size - 1
            // E.g. for seven speeds from 0.5 to 2.0 the step is 1.5 / 6 = 0.25 and the slowest is
            // 2 steps; a current speed of 1.0 gives progress 1.0 / 0.25 - 2 = 2.
            binding.sbPlaybackSpeed.progress = (currentSpeed / minSpeed - playbackSpeedIndex).toInt()

            ViewUtils.bind(binding.sbPlaybackSpeed) { _, progress, _ ->
                speedListener.onPlaybackSpeedSelected(speeds[progress])
            }
        }

        binding.sbPlaybackSpeed.onSeekBarChangeListener {
            onProgressChanged { _, progress, _ ->
                speedListener.onPlaybackSpeedSelected(PlaybackSpeed.entries[progress])
            }
            onStopTrackingTouch {
                speedListener.onPlaybackSpeedSelected(PlaybackSpeed.entries[binding.sbPlaybackSpeed.progress])
            }
        }
    }
}
