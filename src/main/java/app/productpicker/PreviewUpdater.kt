/*
 * Refreshes a track row's preview controls from its adapter's playingId, loading, progress and max
 * fields. Mode 0, used by the constructor that takes the binding first, shows the play icon unless
 * this track is playing. It shows the stop icon while the track plays and the loader while it
 * loads, then queues a mode 1 updater on the progress bar. Mode 1 copies the adapter's max and
 * progress into the bar, or sets it to zero.
 */
package app.productpicker

import app.binding.ItemAddProductBinding
import app.extensions.runWhenReady
import app.notification2.bindProgress
import app.notification2.setVisible
import com.galraro.data.track.model.Track

class PreviewUpdater private constructor(
    val mode: Int,
    val track: Track,
    val adapter: TrackAddAdapter,
    val binding: ItemAddProductBinding
) : () -> Unit {

    constructor(track: Track, adapter: TrackAddAdapter, binding: ItemAddProductBinding) : this(1, track, adapter, binding)

    constructor(binding: ItemAddProductBinding, track: Track, adapter: TrackAddAdapter) : this(0, track, adapter, binding)

    override fun invoke() {
        when (mode) {
            0 -> {
                binding.ivPreview.setVisible(adapter.playingId == null || track.id != adapter.playingId)
                binding.ivStopPreview.setVisible(adapter.playingId != null && track.id == adapter.playingId && !adapter.loading)
                binding.avPreviewLoader.setVisible(adapter.playingId != null && track.id == adapter.playingId && adapter.loading)
                binding.pbPreviewProgress.runWhenReady(PreviewUpdater(track, adapter, binding))
            }

            else -> {
                val playingId = adapter.playingId
                // Example: playingId 7 and track 7, not loading, shows the max and progress; track
                // 8, or any loading, resets the bar to 0.
                if (playingId == null || track.id != playingId || adapter.loading) {
                    binding.pbPreviewProgress.progress = 0
                } else {
                    // Max is set before progress, so the new progress is not limited by the bar's
                    // old max.
                    binding.pbPreviewProgress.max = adapter.max
                    binding.pbPreviewProgress.progress = adapter.progress
                }
            }
        }
    }
}
