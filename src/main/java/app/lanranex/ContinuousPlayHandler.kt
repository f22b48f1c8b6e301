/*
 * Groups several stream callbacks for a PlaybackController, with mSuccess choosing which one
 * accept or apply runs. accept logs continuous-play analytics for a loaded list, replaces the
 * controller's trackList, or copies stream fields from a MediaAsset into currentAsset2. apply
 * either consumes and logs a skip, or wraps in a Single whether an asset counts as offline.
 */
package app.lanranex

import app.dispatch4.Logger
import app.mapping.PlaybackPolicy
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.core.Single

class ContinuousPlayHandler(
    val mCalled: PlaybackController,
    val mSuccess: Int
) : Consumer<Any>, Function<Any, Any> {
    override fun accept(response: Any) {
        when (this.mSuccess) {
            // Analytics is logged even for an empty list; only the debug line depends on its size.
            0 -> {
                val tracks = response as List<Track>

                val analytics = this.mCalled.analytics
                analytics.logContinuousPlay(this.mCalled.source)

                if (tracks.isNotEmpty()) {
                    val loadedMessage = "--------> Loaded ${tracks.size} tracks to preloaded recommended buffer queue"

                    Logger.debug(loadedMessage)
                }

            }
            3 -> {
                this.mCalled.trackList = response as List<Track>
            }
            else -> {
                // currentAsset2 must be non-null here, or the !! throws NullPointerException.
                val asset = response as MediaAsset

                (this.mCalled.currentAsset2)!!.run {
                    this.location = asset.location
                    this.cachePath = asset.cachePath
                    this.sessionId = asset.sessionId
                    this.streamLocationTimestamp = asset.streamLocationTimestamp
                }
            }
        }
    }

    override fun apply(response: Any): Any =
        when (this.mSuccess) {
            1 -> {
                // The counter drops before the null checks, so a skip is used up even when nothing
                // is logged.
                this.mCalled.remainingSkips--

                if (this.mCalled.currentAsset != null && this.mCalled.source != null) {
                    // The position is scaled by the inverse speed and truncated by toLong, so
                    // 10000 at an inverse speed of 1.5 gives 15000.
                    val scaledPosition = this.mCalled.position * this.mCalled.getInverseSpeed()
                    val duration = scaledPosition.toLong()

                    this.mCalled.player.getEventNotifier().sendEvent(null, "show_skip_limit_consumed")

                    if (this.mCalled.source!!.sourceStation != null) {
                        this.mCalled.analytics.logStationSkip(((this.mCalled.currentAsset)!!.trackProduct))
                    }

                    // Whatever logTrackSkip returns becomes the result of apply.
                    this.mCalled.playbackSettings.logTrackSkip(this.mCalled.source!!, ((this.mCalled.currentAsset)!!.trackProduct), duration, (this.mCalled.currentAsset)!!.sessionId)
                } else {
                    Single.just(Any())
                }
            }
            else -> {
                val asset = response as MediaAsset
                Single.just(if (asset.location != null && !asset.location!!.startsWith("file://")) {
                    (this.mCalled.environment as PlaybackPolicy).isOffline()
                } else {
                    true
                })
            }
        }
}
