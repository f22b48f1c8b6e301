package metadata

import app.dispatch4.TaskHolder2
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist

/**
 * Posted by the HLS metadata listener (TaskHolder2) to run when a segment starts: it publishes that
 * segment's title frames. Kind 0 is the next segment, kind 1 the one after it.
 */
class SegmentMetadataRunnable(val listener: TaskHolder2, val segment: HlsMediaPlaylist.Segment, val kind: Int) : Runnable {

    override fun run() = listener.publishSegmentMetadata(segment)
}
