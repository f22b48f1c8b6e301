// ExoPlayer's BasePlayer, Glide's model-loader factory, a request pool and a Firebase-style
// analytics service that R8 merged into BaseMediaBrowser. Every browser is built with the no-arg
// constructor, and nothing in the project calls these members; they copy non-public internals.
package app.auto.browser

import app.ads2.AdOverlayHandler
import app.analytics.AnalyticsService
import app.analytics.EventLogger
import app.analytics.ServiceScope
import app.analytics.TaskScheduler
import app.credential.loader.DataLoader
import app.credential.loader.LoaderFactory
import app.credential.loader.LoaderRegistry
import app.credential.loader.LoaderSource
import app.credential.loader.SourceLoader
import app.player2.PlaybackController
import app.player2.TimelineEntry
import app.pooling.PooledRequest
import app.settings.SettingsSource
import com.google.android.gms.common.internal.Preconditions
import java.util.ArrayDeque
import java.util.LinkedHashMap

abstract class BaseMediaBrowserLibraryKinds : LoaderFactory, PlaybackController, ServiceScope {

    /**
     * Holds whichever object the constructor set up, and each member casts it to the type it
     * expects. A member used on a browser built for another purpose throws ClassCastException.
     */
    var state: Any? = null

    /**
     * The null check throws before state is set, so state always holds a service here.
     */
    constructor(service: AnalyticsService) {
        Preconditions.checkNotNull(service)
        this.state = service
    }

    /**
     * Kind 2 gives a request pool, kind 4 the scratch entry that isCurrentSeekable fills, and any
     * other kind a map.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> this.state = ArrayDeque<PooledRequest>(20)
            4 -> this.state = TimelineEntry()
            else -> this.state = LinkedHashMap<Any?, Any?>()
        }
    }

    constructor(source: LoaderSource) {
        this.state = source
    }


    /**
     * The queue is capped at 20: an item offered when 20 are already queued is dropped without
     * error.
     */
    fun addToQueue(item: PooledRequest) {
        val queue = state as ArrayDeque<PooledRequest>
        if (queue.size < 20) {
            queue.offer(item)
        }
    }

    /**
     * The scheduler's initialization is checked before it is shut down.
     */
    fun releaseSession() {
        val scheduler = (state as AnalyticsService).scheduler
        AnalyticsService.checkInitialized(scheduler)
        scheduler.shutdown()
    }

    /**
     * The registry is not used. The loader always wraps the source given to the constructor.
     */
    override fun build(registry: LoaderRegistry): DataLoader {
        return SourceLoader(state as LoaderSource, 2)
    }

    /*
     * Player methods.
     */

    override fun getAdHandler(): AdOverlayHandler {
        throw NullPointerException()
    }

    override fun hasNext(): Boolean {
        return getNextIndex() != -1
    }

    override fun getContext(): Context {
        throw NullPointerException()
    }

    override fun getSettings(): SettingsSource {
        throw NullPointerException()
    }

    /**
     * Playing needs all three: state 3, play-when-ready set, and suppression reason 0. A ready but
     * paused player reports false.
     */
    override fun isPlaying(): Boolean {
        return getPlaybackState() == 3 && getPlayWhenReady() && getSuppressionReason() == 0
    }

    override fun seekToPosition(positionMs: Long) {
        seekTo(getCurrentIndex(), positionMs)
    }


    /**
     * Returns -1 for an empty timeline. Repeat mode 1 is turned into 0, so "next" moves on instead
     * of repeating the current item.
     */
    override fun getNextIndex(): Int {
        val timeline = getTimeline()
        if (timeline.isEmpty()) {
            return -1
        }

        val currentWindowIndex = getCurrentIndex()
        var repeatMode = getRepeatMode()
        if (repeatMode == 1) {
            repeatMode = 0
        }
        val shuffleModeEnabled = getShuffleEnabled()
        return timeline.getNextIndex(currentWindowIndex, repeatMode)
    }

    override fun getScheduler(): TaskScheduler {
        throw NullPointerException()
    }

    override fun getPreviousIndex(): Int {
        val timeline = getTimeline()
        if (!timeline.isEmpty()) {
            val currentWindowIndex = getCurrentIndex()
            var repeatMode = getRepeatMode()
            if (repeatMode == 1) {
                repeatMode = 0
            }
            val shuffleModeEnabled = getShuffleEnabled()
            // Mode 0 gives -1 at the first index. Mode 2 wraps from the first index to the last:
            // with 5 entries and the current index 0, the result is 4.
            return when (repeatMode) {
                0 -> if (currentWindowIndex != if (timeline.isEmpty()) -1 else 0) {
                    currentWindowIndex - 1
                } else -1
                1 -> currentWindowIndex
                2 -> if (currentWindowIndex != if (timeline.isEmpty()) -1 else 0) {
                    currentWindowIndex - 1
                } else {
                    if (timeline.isEmpty()) -1 else timeline.getEntryCount() - 1
                }
                else -> throw IllegalStateException()
            }
        }
        return -1
    }

    override fun hasPrevious(): Boolean {
        return getPreviousIndex() != -1
    }

    override fun isCurrentSeekable(): Boolean {
        val window = getTimeline()
        // Fills the kind 4 scratch entry with the current item's window and reads its seekable
        // flag. An empty timeline gives false without a lookup.
        return !window.isEmpty() && window.getEntry(getCurrentIndex(), state as TimelineEntry, 0L).isSeekable
    }

    override fun getLogger(): EventLogger {
        throw NullPointerException()
    }
}
