// Mode 3 of ExpandedPlayerAction from another version of the app: the tempo control centred on the
// album art, reading the tempo switch from a player settings repository that exists nowhere here.
// No code in this tree builds it (it builds modes 0-2 and 4-9). Left out of the build.
package app.player.callbacks

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import repository.PlayerSettingsRepository
import kotlin.math.max

class ExpandedPlayerActionOtherVersionKinds(
    private val contentView: ExpandedPlayerContentView,
    private val mode: Int
) {
    fun invoke() {
        when (mode) {
            3 -> {
                // Center the tempo layout vertically on the album art.
                contentView.binding.llTempo.measure(0, 0)
                // measuredHeight below comes from the unconstrained measure above, so it is valid
                // before layout.
                val initialTop = contentView.binding.coverContainer.top
                val offset = (contentView.binding.coverContainer.height - contentView.albumArtSize) / 2
                // Example: container 400 high, art 300, tempo 40, container top 10:
                // (400-300)/2=50, 50-20=30, plus 10 gives 40. max() keeps the margin from going
                // above the container top.
                val margin = max(offset - contentView.binding.llTempo.measuredHeight / 2, 0) + initialTop
                val tempoView = contentView.binding.llTempo
                tempoView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = margin
                }
                val presenter = contentView.presenter
                // Throws ClassCastException unless the repository is a PlayerSettingsRepository.
                val tempoEnabled = (presenter.repository as PlayerSettingsRepository).preferences.isTempoEnabled()
                presenter.tempoEnabled = tempoEnabled
                presenter.view.showTempo(tempoEnabled)
            }
        }
    }
}
