/*
 * Refreshes a TrackSearchResult row's preview controls from the adapter's playback state. Mode 0
 * shows exactly one of the preview, stop and loader icons, then installs a mode 1 copy as the
 * progress bar's updater. Mode 1 sets the bar. The public constructors differ only in argument
 * order, and that order picks the mode.
 */
package app.productpicker

import app.binding.ProfileItemBinding4
import com.galraro.data.search.model.TrackSearchResult

class TrackPreviewAction private constructor(
    private val mode: Int,
    private val track: TrackSearchResult,
    private val adapter: TrackSearchAdapter,
    private val binding: ProfileItemBinding4
) : () -> Unit {

    // Updates the preview progress bar
    constructor(track: TrackSearchResult, adapter: TrackSearchAdapter, binding: ProfileItemBinding4) :
        this(1, track, adapter, binding)

    // Updates the preview buttons and loader
    constructor(binding: ProfileItemBinding4, track: TrackSearchResult, adapter: TrackSearchAdapter) :
        this(0, track, adapter, binding)

    override fun invoke() = with(binding) {
        when (mode) {
            0 -> {
                ivPreview.setVisible(adapter.playingId != track.id)
                ivStopPreview.setVisible(adapter.playingId == track.id && !adapter.loading)
                avPreviewLoader.setVisible(adapter.playingId == track.id && adapter.loading)
                pbPreviewProgress.setProgressUpdater(TrackPreviewAction(track, adapter, binding))
            }
            else -> {
                // Any other track playing, or this one still loading, resets the bar to 0.
                // Otherwise the bar copies max and progress, so 10000 of 40000 shows a quarter.
                if (adapter.playingId != track.id || adapter.loading) {
                    pbPreviewProgress.progress = 0
                } else {
                    pbPreviewProgress.max = adapter.previewMax
                    pbPreviewProgress.progress = adapter.previewProgress
                }
            }
        }
        Unit
    }

}
