package app.productpicker

import app.binding.ProfileItemBinding4
import app.notification2.bindProgress
import app.notification2.setVisible
import com.galraro.data.track.model.Track

/**
 * Mode 0 updates one row's preview icons; mode 1 updates its progress bar. The public constructors
 * differ only by argument order, which picks the mode.
 */
class PreviewUpdater private constructor(
    val mode: Int,
    val track: Track,
    val adapter: TrackListAdapter,
    val binding: ProfileItemBinding4
) : () -> Unit {

    constructor(track: Track, adapter: TrackListAdapter, binding: ProfileItemBinding4) : this(1, track, adapter, binding)

    constructor(binding: ProfileItemBinding4, track: Track, adapter: TrackListAdapter) : this(0, track, adapter, binding)

    override fun invoke() {
        when (mode) {
            0 -> {
                // Exactly one of play, stop and loader shows. Play shows for other rows; the
                // playing row shows stop or loader depending on adapter.loading.
                binding.iconSecond.setVisible(adapter.playingId == null || track.id != adapter.playingId)
                binding.iconThird.setVisible(adapter.playingId != null && track.id == adapter.playingId && !adapter.loading)
                binding.loadingIndicator.setVisible(adapter.playingId != null && track.id == adapter.playingId && adapter.loading)
                // The progress update waits until the bar is ready, then runs as mode 1.
                binding.progressIndicator.bindProgress(PreviewUpdater(track, adapter, binding))
            }

            else -> {
                val playingId = adapter.playingId
                // Rows that are not playing, or still loading, show zero progress.
                if (playingId == null || track.id != playingId || adapter.loading) {
                    binding.progressIndicator.progress = 0
                } else {
                    binding.progressIndicator.max = adapter.max
                    binding.progressIndicator.progress = adapter.progress
                }
            }
        }
    }
}
