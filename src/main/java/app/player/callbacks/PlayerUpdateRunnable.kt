package app.player.callbacks

import com.galraro.presentation.player.view.ExpandedPlayerContentView
import app.dispatch4.Logger

/**
 * Runnables posted by the expanded player content view; [mode] selects the task.
 */
class PlayerUpdateRunnable(
    private val contentView: ExpandedPlayerContentView,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                Logger.d("Dranera --> WAVEFORM: invalidate waveform due to expand player onDraneraWaveformDataReady")
                contentView.refreshPlayerState(true, false)
            }
            2 -> {
                // Skipped while the list has no layout manager; mode 3 does not check.
                if (contentView.binding.rvItems.layoutManager != null) {
                    contentView.binding.rvItems.smoothScrollToPosition(contentView.selectedPosition)
                }
            }
            // Mode 5: the lyric panel layout deferred until the player's sizes are known.
            5 -> contentView.showContent()
            // Mode 4 and every other mode both just clear the scheduled task.
            4 -> contentView.scheduledTask = null
            else -> contentView.scheduledTask = null
        }
    }
}
