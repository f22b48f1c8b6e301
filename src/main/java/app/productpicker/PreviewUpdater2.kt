/*
 * Refreshes one search row's preview controls from the adapter's playing state. The (binding,
 * track, adapter) constructor makes kind 0, which sets icon visibility and then gives bindProgress
 * a kind-1 updater for the same row. Kind 1 updates the progress bar.
 */
package app.productpicker

import app.binding.ProfileItemBinding4
import app.notification2.bindProgress
import app.notification2.showIf
import com.galraro.data.search.model.TrackSearchResult

class PreviewUpdater2 : Function0<Unit> {

    private val track: TrackSearchResult
    private val adapter: SearchResultAdapter
    private val binding: ProfileItemBinding4

    constructor(track: TrackSearchResult, adapter: SearchResultAdapter, binding: ProfileItemBinding4) {
        this.kind = 1
        this.track = track
        this.adapter = adapter
        this.binding = binding
    }

    constructor(binding: ProfileItemBinding4, track: TrackSearchResult, adapter: SearchResultAdapter) {
        this.kind = 0
        this.binding = binding
        this.track = track
        this.adapter = adapter
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // Example: if playingId equals the track id and loading is true, only the loader
                // shows; with loading false, only the stop icon shows; for any other id, only the
                // preview icon shows.
                binding.ivPreview.showIf(track.id != adapter.playingId)
                binding.ivStopPreview.showIf(track.id == adapter.playingId && !adapter.loading)
                binding.avPreviewLoader.showIf(track.id == adapter.playingId && adapter.loading)
                binding.pbPreviewProgress.bindProgress(PreviewUpdater2(track, adapter, binding))
            }
            else -> {
                val id = track.id
                val playingId = adapter.playingId
                val itemBinding = binding
                // Progress resets to 0 when nothing is playing, another track is playing, or
                // loading is still true.
                if (playingId == null || id != playingId || adapter.loading) {
                    itemBinding.pbPreviewProgress.setProgress(0)
                } else {
                    // Max is set before progress, so the value is measured against the adapter's
                    // current max.
                    itemBinding.pbPreviewProgress.setMax(adapter.max)
                    val progress = adapter.progress
                    itemBinding.pbPreviewProgress.setProgress(progress)
                }
            }
        }
    }

    /**
     * Each constructor overwrites the initial 0. Kind 0 refreshes visibility, and any other kind
     * refreshes progress.
     */
    var kind: Int = 0
}
