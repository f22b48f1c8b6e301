// Modes of PlayerUpdateRunnable from another version of the app: the waveform refresh (mode 1) and
// the end of a list scroll (mode 3), over members the expanded player doesn't have here. No code
// in this tree builds them (it builds modes 0, 2, 4 and 5). Left out of the build.
package app.player.callbacks

import com.galraro.presentation.player.view.ExpandedPlayerContentView

class PlayerUpdateRunnableOtherVersionKinds(
    private val contentView: ExpandedPlayerContentView,
    private val mode: Int
) {
    fun run() {
        when (mode) {
            1 -> contentView.updateWaveform()
            3 -> {
                // The scrolling flag is cleared before the list is repositioned.
                contentView.isScrolling = false
                contentView.binding.rvItems.r0(contentView.currentPosition)
            }
        }
    }
}
