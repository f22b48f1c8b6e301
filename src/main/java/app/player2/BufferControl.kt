package app.player2

import app.allocation.BufferAllocator
import app.selection.TrackSelectionSet
import com.google.android.exoplayer2.source.TrackGroupArray

/**
 * Decides how much media the player buffers: the buffer size for the selected tracks, when
 * loading goes on and when playback may start.
 */
interface BufferControl {
    fun onPrepared()
    fun updateBufferSize(renderers: Array<TrackRenderer>, trackGroups: TrackGroupArray, trackSelections: TrackSelectionSet)
    fun onStopped()
    fun onReleased()
    fun getAllocator(): BufferAllocator
    /** How long media behind the playback position is kept. */
    fun getTimeoutMillis(): Long
    /** Whether the kept back buffer starts at a key frame. */
    fun isDone(): Boolean
    /** Whether loading goes on with this much buffered. */
    fun canSkip(bufferedDurationUs: Long, playbackSpeed: Float): Boolean
    fun canStartPlayback(bufferedDurationUs: Long, playbackSpeed: Float, playWhenReady: Boolean): Boolean
}
