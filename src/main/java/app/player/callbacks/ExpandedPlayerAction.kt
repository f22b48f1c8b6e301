/*
 * Applies one update to the expanded player content view, picked by the integer mode fixed at
 * construction. As a () -> Unit it can be passed wherever a no-argument callback is expected. Each
 * call reads the view's state at that moment rather than values captured earlier.
 */
package app.player.callbacks

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import app.notification2.fadeIn
import app.executors2.BitmapLoader.setBackgroundRes as applyBackground
import kotlin.math.max

/**
 * Actions run on the expanded player content view; [mode] selects the action.
 */
class ExpandedPlayerAction(
    private val contentView: ExpandedPlayerContentView,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> contentView.updateLayoutSizes()
            1 -> {
                // The lyric panel is collapsed to zero height only when neither lyric mode nor the
                // chord panel is open; otherwise the layout sizes are recomputed.
                if (!contentView.isLyricMode && !contentView.chordPanelOpen) {
                    contentView.binding.lyricPanel.updateLayoutParams<ViewGroup.LayoutParams> { height = 0 }
                } else {
                    contentView.updateLayoutSizes()
                }
            }
            2 -> applyBackground(contentView.binding.llBpmDisplay, 2131230928)
            4 -> contentView.updateLayoutSizes()
            5 -> {
                // The progress bar's maximum and the waveform's duration both come from
                // trackDurationMs truncated to Int, so the two share the same scale.
                contentView.binding.playbackProgress.max = contentView.trackDurationMs.toInt()
                contentView.binding.waveformView.primaryDuration = contentView.trackDurationMs.toInt()
            }
            6 -> contentView.presenter.updateSkipsRemaining()
            7 -> {
                if (contentView.config.showTopCreditsButton) {
                    val download = contentView.binding.playerDownload
                    // The view is removed before being re-added, because addView throws
                    // IllegalStateException for a child that already has a parent; re-adding at
                    // index 1 moves it to the second slot.
                    contentView.binding.llPlayerActions.removeView(download)
                    contentView.binding.llPlayerActions.addView(download, 1)
                }
            }
            8 -> {
                val bpm = contentView.bpmValue ?: 0
                // A null bpm counts as 0. The value is scaled by playback speed and truncated: 120
                // bpm at speed 1.5 shows 180, and 100 at 0.95 shows 95.
                val adjustedBpm = (bpm * contentView.playbackSpeed).toInt()
                // 0 and 999 are shown with their own texts
                val bpmText = when (bpm) {
                    0 -> contentView.context.getString(2131953144)
                    999 -> contentView.context.getString(2131953143)
                    else -> adjustedBpm.toString()
                }
                contentView.binding.tvBpm.text = bpmText
            }
            else -> {
                // Reached by mode 3 and every other unlisted mode; the badge fades in only while a
                // song id is set.
                if (contentView.currentSongId != null) {
                    contentView.binding.ivNftBadge.fadeIn()
                }
            }
        }
    }
}
