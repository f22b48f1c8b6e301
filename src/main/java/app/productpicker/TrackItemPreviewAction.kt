/*
 * Refreshes a Track row's preview controls from the adapter's playback state. Mode 0 sets the
 * preview, stop and loader icons, then registers a mode 1 copy as the progress bar's updater. Mode
 * 1 moves the bar. The two public constructors differ only in argument order, and that order is
 * what selects the mode.
 */
package app.productpicker

import app.binding.ProfileItemBinding4
import com.galraro.data.track.model.Track

class TrackItemPreviewAction private constructor(
    private val mode: Int,
    private val track: Track,
    private val adapter: TrackSearchAdapter,
    private val binding: ProfileItemBinding4
) : () -> Unit {

    // Updates the preview progress bar
    constructor(track: Track, adapter: TrackSearchAdapter, binding: ProfileItemBinding4) :
        this(1, track, adapter, binding)

    // Updates the preview buttons and loader
    constructor(binding: ProfileItemBinding4, track: Track, adapter: TrackSearchAdapter) :
        this(0, track, adapter, binding)

    override fun invoke() = with(binding) {
        when (mode) {
            0 -> {
                ivPreview.setVisible(adapter.playingId != track.id)
                ivStopPreview.setVisible(adapter.playingId == track.id && !adapter.loading)
                avPreviewLoader.setVisible(adapter.playingId == track.id && adapter.loading)
                pbPreviewProgress.setProgressUpdater(TrackItemPreviewAction(track, adapter, binding))
            }
            else -> {
                // The bar stays at 0 unless this track is playing and has finished loading. For
                // example, previewMax 30000 with previewProgress 15000 fills half the bar.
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
