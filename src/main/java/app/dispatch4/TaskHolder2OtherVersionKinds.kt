// TaskHolder2 kind 12: the old crossfade engine's HLS segment-metadata listener. Only
// app.player.HlsAssetPlayer built it (addListener), over the engine's player listener (K2.a_2); no
// other project code constructs this kind or calls these members, and the service now plays through
// one ExoPlayer, so these lines were moved here verbatim from TaskHolder2.kt and stay out of the build
// with the engine.
package app.dispatch4

import android.os.Handler
import android.os.Looper
import app.dispatch4.TaskHolder2.Companion.findSegmentIndex
import app.player.HlsAssetPlayer as StreamMetadataHandler
import com.google.android.exoplayer2.Player.Listener
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import metadata.SegmentMetadataRunnable

class TaskHolder2OtherVersionKinds : Listener, K2.a_2 {
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(metadataHandler: StreamMetadataHandler) {
        this.kind = 12
        this.third = metadataHandler
        // The handler is bound to the main looper, so segment metadata posted through it runs on
        // the main thread.
        this.second = Handler(Looper.getMainLooper())
    }

    fun publishSegmentMetadata(segment: HlsMediaPlaylist.Segment) {
        val listener = (third as StreamMetadataHandler).metadataListener
        val title = TextInformationFrame("TIT2", "Title", segment.title)
        val artist = TextInformationFrame("TPE1", "Artist", segment.e)
        val entries = arrayOf<Metadata.Entry>(title, artist, TextInformationFrame("TALB", "Album", segment.f))
        listener.invoke(Metadata(*entries))
    }

    override fun c() {
        val playlist = first as HlsMediaPlaylist?
        val segments: Collection<*>? = playlist?.segments
        if (segments != null && !segments.isEmpty()) {
            // The player position is multiplied by 1000 to match the start times used by
            // findSegmentIndex.
            val positionUs = (third as StreamMetadataHandler).getCurrentPosition() * 1000L
            (second as Handler).removeCallbacksAndMessages(null)
            val index = findSegmentIndex((first as HlsMediaPlaylist?)!!, positionUs)
            val segment = ((first as HlsMediaPlaylist?)!!.segments as List<*>).getOrNull(index) as HlsMediaPlaylist.Segment?
            if (segment != null) {
                publishSegmentMetadata(segment)
            }
        }
    }

    override fun u(timeline: Timeline?, manifest: Any?) {
        val handler = second as Handler
        if (manifest is HlsManifest) {
            val playlist = manifest.mediaPlaylist
            first = playlist
            val segments: Collection<*>? = playlist.segments
            if (segments != null && !segments.isEmpty()) {
                val positionUs = (third as StreamMetadataHandler).getCurrentPosition() * 1000L
                val index = findSegmentIndex((first as HlsMediaPlaylist?)!!, positionUs)
                // When index is -1, getOrNull returns null for the negative positions. The current
                // segment is then null and nothing is published or scheduled.
                val previousSegment = ((first as HlsMediaPlaylist?)!!.segments as List<*>).getOrNull(index - 1) as HlsMediaPlaylist.Segment?
                val currentSegment = ((first as HlsMediaPlaylist?)!!.segments as List<*>).getOrNull(index) as HlsMediaPlaylist.Segment?
                val nextSegment = ((first as HlsMediaPlaylist?)!!.segments as List<*>).getOrNull(index + 1) as HlsMediaPlaylist.Segment?
                val followingSegment = ((first as HlsMediaPlaylist?)!!.segments as List<*>).getOrNull(index + 2) as HlsMediaPlaylist.Segment?
                if (currentSegment != null) {
                    publishSegmentMetadata(currentSegment)
                }
                // Schedule metadata updates for the next two segments
                if (currentSegment != null && nextSegment != null) {
                    // Earlier posts are cancelled first. That way, a seek or a fresh manifest does
                    // not leave stale title updates queued.
                    handler.removeCallbacksAndMessages(null)
                    // Segment start times and durations are in the same microsecond scale as
                    // positionUs. Dividing by 1000 gives postDelayed milliseconds. For example, a
                    // start of 10_000_000, a duration of 6_000_000 and a position of 12_000_000
                    // give elapsed 2_000_000. The next update then fires in 4000 ms, and the one
                    // after it in 4000 + nextSegment.c / 1000 ms.
                    val elapsed = positionUs - currentSegment.relativeStartTimeUs
                    val nextDelay = (currentSegment.durationUs - elapsed) / 1000L
                    handler.postDelayed(SegmentMetadataRunnable(this, nextSegment, 0), nextDelay)
                    if (followingSegment != null) {
                        val followingDelay = (currentSegment.durationUs + nextSegment.durationUs - elapsed) / 1000L
                        handler.postDelayed(SegmentMetadataRunnable(this, followingSegment, 1), followingDelay)
                    }
                }
            }
            return
        }
        // Any manifest that is not an HlsManifest clears the stored playlist and cancels pending segment
        // updates.
        first = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun z(code: Int, enabled: Boolean) {
        (second as Handler).removeCallbacksAndMessages(null)
    }
}
