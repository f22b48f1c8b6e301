package app.lanranex

import app.dispatch4.Logger
import app.mapping.PlaybackPolicy
import bb.c_2
import bb.f_2
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.Track
import Ya.k_2

/**
 * The int picks the branch: accept handles 0, 3 and every other value, while apply handles 1 and
 * every other value.
 */
class ContinuousPlayHandler(
    val mCalled: PlaybackController,
    val mSuccess: Int
) : c_2<Any>, f_2<Any, Any> {
    override fun accept(response: Any) {
        when (this.mSuccess) {
            0 -> {
                val tracks = response as List<Track>

                val analytics = this.mCalled.analytics
                // The continuous-play event is logged even for an empty list; only the debug line
                // depends on the size.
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
                // The skip is used up before the null check, so it counts even when there is no
                // asset or source.
                this.mCalled.remainingSkips--

                if (this.mCalled.currentAsset != null && this.mCalled.source != null) {
                    // For example, 30000 times 0.5 gives 15000.0, and toLong truncates any
                    // fraction.
                    val scaledPosition = this.mCalled.position * this.mCalled.getInverseSpeed()
                    val duration = scaledPosition.toLong()

                    this.mCalled.player.getEventNotifier().sendEvent(null, "show_skip_limit_consumed")

                    // A station skip is logged only when the source has a sourceStation.
                    if (this.mCalled.source!!.sourceStation != null) {
                        this.mCalled.analytics.logStationSkip(((this.mCalled.currentAsset)!!.trackProduct))
                    }

                    this.mCalled.playbackSettings.logTrackSkip(this.mCalled.source!!, ((this.mCalled.currentAsset)!!.trackProduct), duration, (this.mCalled.currentAsset)!!.sessionId)
                } else {
                    k_2.d(Any())
                }
            }
            else -> {
                val asset = response as MediaAsset
                k_2.d(if (asset.location != null && !asset.location!!.startsWith("file://")) {
                    (this.mCalled.environment as PlaybackPolicy).isOffline()
                } else {
                    true
                })
            }
        }
}
