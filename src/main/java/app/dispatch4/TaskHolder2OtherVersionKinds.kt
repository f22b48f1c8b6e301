// TaskHolder2 kind 12: the old crossfade engine's HLS segment-metadata listener. Only
// app.player.HlsAssetPlayer built it (addListener), over the engine's player listener (K2.a_2); no
// other project code constructs this kind or calls these members, and the service now plays through
// one ExoPlayer, so these lines were moved here verbatim from TaskHolder2.kt and stay out of the build
// with the engine.
// Also here: TaskHolder2's Consumer (a saved queue restored onto another version's PlayerController)
// and its mapping kinds 1, 2, 7, 19 and the default branch (that controller's skip reporting and station
// tracks, an album browse mapper over a loader's mediaResources, a stream service and a local product
// source none of which this version holds). No constructor call in this version builds TaskHolder2 with
// those kinds or hands it on as a Consumer; the lines were moved here verbatim from TaskHolder2.kt.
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
import controller.PlayerController
import controller.PlayerControllerTask
import local.LocalProductSource
import local.RecordSourceTask
import source.PlaybackSource
import com.galraro.data.stream.StreamRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.station.model.Station
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.product.model.TrackProduct
import com.galraro.service.music.model.SavedTrackQueue
import app.lanranex.TrackProductMediaAsset
import com.galraro.data.album.model.Album
import com.galraro.data.product.model.toMediaBrowserCompat
import com.google.android.exoplayer2.ExoPlaybackException
import app.auto.browser.ContentBrowseLoader as BrowseTreeBuilder
import android.content.Context
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.util.ZipStatus
import app.dispatch4.Logger as CommonHelpers

/**
 * Kind 12 uses the player listener callbacks, with the current HLS playlist in first, a
 * main-looper Handler in second and the player in third; the four-argument constructor builds the
 * kinds that accept and apply serve.
 */
class TaskHolder2OtherVersionKinds : Listener, K2.a_2, io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any> {
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * first stays null until u receives an HlsManifest; because the handler is bound to the main
     * looper, every scheduled segment update runs on the main thread.
     */
    constructor(metadataHandler: StreamMetadataHandler) {
        this.kind = 12
        this.third = metadataHandler
        this.second = Handler(Looper.getMainLooper())
    }

    /**
     * Builds three ID3 text frames: the segment title as TIT2, segment.e as TPE1 and segment.f as
     * TALB. All three are sent to the player's metadata listener as one Metadata object.
     */
    fun publishSegmentMetadata(segment: HlsMediaPlaylist.Segment) {
        val listener = (third as StreamMetadataHandler).metadataListener
        val title = TextInformationFrame("TIT2", "Title", segment.title)
        val artist = TextInformationFrame("TPE1", "Artist", segment.e)
        val entries = arrayOf<Metadata.Entry>(title, artist, TextInformationFrame("TALB", "Album", segment.f))
        listener.invoke(Metadata(*entries))
    }

    /**
     * Works only when a playlist with segments is stored. It turns the position from milliseconds
     * to microseconds, cancels every pending update, including those u scheduled, and publishes
     * the segment at that position. Nothing is rescheduled here, and an index outside the list
     * yields null and publishes nothing.
     */
    override fun c() {
        val playlist = first as HlsMediaPlaylist?
        val segments: Collection<*>? = playlist?.segments
        if (segments != null && !segments.isEmpty()) {
            val positionUs = (third as StreamMetadataHandler).getCurrentPosition() * 1000L
            (second as Handler).removeCallbacksAndMessages(null)
            val index = findSegmentIndex((first as HlsMediaPlaylist?)!!, positionUs)
            val segment = ((first as HlsMediaPlaylist?)!!.segments as List<*>).getOrNull(index) as HlsMediaPlaylist.Segment?
            if (segment != null) {
                publishSegmentMetadata(segment)
            }
        }
    }

    /**
     * Each timeline change with an HLS manifest replaces the stored playlist, publishes the
     * current segment and schedules the next two updates from the player's position at that
     * moment.
     */
    override fun u(timeline: Timeline?, manifest: Any?) {
        val handler = second as Handler
        if (manifest is HlsManifest) {
            val playlist = manifest.mediaPlaylist
            first = playlist
            val segments: Collection<*>? = playlist.segments
            if (segments != null && !segments.isEmpty()) {
                // For example, at 12 s the position is 12,000,000 us; if the current segment
                // starts at 10,000,000 us and lasts 6,000,000 us, elapsed is 2,000,000, so the
                // next update fires after 4000 ms, and if the next segment lasts 5,000,000 us the
                // following one fires after 9000 ms.
                val positionUs = (third as StreamMetadataHandler).getCurrentPosition() * 1000L
                val index = findSegmentIndex((first as HlsMediaPlaylist?)!!, positionUs)
                val previousSegment = ((first as HlsMediaPlaylist?)!!.segments as List<*>).getOrNull(index - 1) as HlsMediaPlaylist.Segment?
                val currentSegment = ((first as HlsMediaPlaylist?)!!.segments as List<*>).getOrNull(index) as HlsMediaPlaylist.Segment?
                val nextSegment = ((first as HlsMediaPlaylist?)!!.segments as List<*>).getOrNull(index + 1) as HlsMediaPlaylist.Segment?
                val followingSegment = ((first as HlsMediaPlaylist?)!!.segments as List<*>).getOrNull(index + 2) as HlsMediaPlaylist.Segment?
                if (currentSegment != null) {
                    publishSegmentMetadata(currentSegment)
                }
                // Schedule metadata updates for the next two segments
                if (currentSegment != null && nextSegment != null) {
                    // Pending updates are cleared first, so repeated timeline events do not stack
                    // duplicate runnables; on the last segment nextSegment is null, so nothing is
                    // scheduled.
                    handler.removeCallbacksAndMessages(null)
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

    /**
     * Any call cancels all pending segment updates, whatever the code and flag are.
     */
    override fun z(code: Int, enabled: Boolean) {
        (second as Handler).removeCallbacksAndMessages(null)
    }

    /**
     * The caller picks the kind, and the three slots take whatever accept or apply expects for
     * that kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The argument must be a Boolean. The current track is set in both branches. When it is true,
     * the saved progress is kept only if the saved index equals the queue's current index, and
     * otherwise it becomes 0: for example, saved index 3 with progress 42000 gives 42000 at
     * current index 3 and 0 at current index 2. queue!! throws if the controller has no queue.
     */
    override fun accept(o1: Any) {
        val canStream = o1 as Boolean
        val controller = first as PlayerController
        controller.setCurrentTrack(second as TrackProduct)
        if (canStream) {
            controller.isRestoring = false
            val savedQueue = third as SavedTrackQueue
            val lastPlayedTrackProductIndex = savedQueue.lastPlayedTrackProductIndex
            val queue = controller.queue!!
            val lastPlayedTrackProductProgress = if (lastPlayedTrackProductIndex == queue.currentIndex) {
                savedQueue.lastPlayedTrackProductProgress
            } else {
                0L
            }
            controller.restorePosition = lastPlayedTrackProductProgress
            controller.playbackPosition = lastPlayedTrackProductProgress
            val restoredQueue = controller.queue!!
            CommonHelpers.logDebug("--------> RestoreQueue to index " + restoredQueue.currentIndex + " and position " + controller.restorePosition)
            controller.hasRestoredQueue = true
            val position = controller.restorePosition
            val player = controller.player
            val asset = controller.currentAsset as TrackProductMediaAsset
            player.loadMedia(asset, false)
            controller.onQueueRestored()
            // After loading without autoplay, a position of 0 or less also posts
            // PlayerControllerTask kind 6 to the main thread.
            if (position <= 0L) {
                Handler(Looper.getMainLooper()).post(PlayerControllerTask(controller, 6))
            }
            return
        }
        // When the argument is false, restoring ends and playback is stopped, with no media
        // loaded.
        controller.isRestoring = false
        val player = controller.player
        player.stopPlayback()
    }

    /**
     * These listener callbacks do nothing in any kind.
     */
    override fun G() {
    }

    override fun I() {
    }

    override fun e() {
    }

    override fun j() {
    }

    override fun q() {
    }

    override fun s() {
    }

    override fun t() {
    }

    override fun w() {
    }

    override fun onPlayerError(error: ExoPlaybackException) {
    }

    /**
     * Kinds 1, 2, 7 and 19 have their own branches, and every other kind takes the last branch,
     * which casts first to StreamRepository.
     */
    override fun apply(o1: Any): Any {
        when (kind) {
            // skipsRemaining is decremented before anything else. The report position is
            // trackDuration() times playbackPosition; for example, a duration of 180000 and a
            // playbackPosition of 0.5 give 90000.
            1 -> {
                val controller = first as PlayerController
                controller.skipsRemaining--
                val progress = controller.playbackPosition.toFloat()
                val position = (controller.trackDuration() * progress).toLong()
                val player = controller.player
                // The player is reset and released, the skip event is sent and the skip state is
                // refreshed, all before the report is built, so they happen even when no report is
                // sent.
                player.resetPlayback()
                player.releaseCurrent()
                controller.player.eventNotifier().send(null, "show_skip_limit_consumed")
                controller.refreshSkipState()
                controller.notifySkipChanged()
                val asset = second as MediaAsset?
                val result: io.reactivex.rxjava3.core.Single<*>
                // A skip is reported only for a TrackProductMediaAsset, and the track is marked
                // played only when the source in third has a station; any other asset, or null,
                // yields Single.just(Any()).
                if (asset != null && asset is TrackProductMediaAsset) {
                    if ((third as PlaybackSource).sourceStation != null) {
                        controller.stationTracker.markPlayed(asset.trackProduct)
                    }
                    val sessionId = asset.sessionId
                    val repository = controller.streamRepository
                    result = repository.reportSkip(third as PlaybackSource, asset.trackProduct, position, sessionId)
                } else {
                    result = io.reactivex.rxjava3.core.Single.just(Any())
                }
                return result
            }
            2 -> {
                val repository = (first as PlayerController).stationRepository as StationRepository
                val station = second as Station
                val id = station.id
                // Kind 2 casts the controller's station repository and fetches tracks for the
                // station in second, passing third as the string argument.
                return repository.api.getStationTracks(id, third as String)
            }
            7 -> {
                // Kind 7 takes the list passed to apply. Each album is converted with the Context
                // in first, the browse builder's mediaResources and the string in third, and
                // mediaResources is read again for every album.
                val albums = o1 as List<Album>
                return albums.map { album ->
                    val resources = (second as BrowseTreeBuilder).mediaResources
                    album.toMediaBrowserCompat(first as Context, resources, null, null, null, false, third as String)
                }
            }
            19 -> {
                val streamService = (first as StreamRepository).streamService
                // Kind 19 requires a non-null id list in third, while the Int in second may be
                // null.
                val ids = third as List<Any?>?
                return streamService.getStreams(ids!!, second as Int?)
            }
            else -> {
                val productSource = (first as StreamRepository).productDataSource
                val sourceId = (second as PlaybackSource).sourceId
                // The timestamp is taken when apply runs, not when RecordSourceTask later
                // executes.
                val currentTimeMillis = System.currentTimeMillis()
                val localSource = productSource as LocalProductSource
                val productType = third as String
                return W7.j.I1(RecordSourceTask(localSource, sourceId, productType, currentTimeMillis, 1))
            }
        }
    }
}
