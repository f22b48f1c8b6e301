/*
 * Serves a PlaybackController as a Function selected by owner and a Consumer that does not depend
 * on owner. Mode 0 tags incoming tracks with the controller's source and drops those already
 * queued near or after the current index. Mode 1 returns the result of
 * deleteTracksExcludingRecommended. Other modes emit an asset's offline flag. accept resets the ad
 * flag and clears pendingAutoPlay.
 */
package app.lanranex

import app.mapping.PlaybackPolicy
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.core.Single

class QueueFilterHandler(
    val mSubscriptions: PlaybackController,
    val owner: Int
) : Function<Any, Any>, Consumer<Any> {
    override fun apply(responses: Any): Any =
        when (this.owner) {
            0 -> {
                val provided = responses as List<Track>

                // map is used only for its side effect, so every provided track is tagged, even
                // ones filtered out. The window start is clamped at 0: currentIndex 1 compares
                // against the whole queue, currentIndex 5 against entries from index 2. A null
                // queue throws at !!.
                provided.map{ subject ->
                    subject.playerSource = this@QueueFilterHandler.mSubscriptions.source
                }
                // Drops tracks already queued from three before the current index onward.
                this@QueueFilterHandler.mSubscriptions.queue!!.tracks.subList((Math.max(0, (this@QueueFilterHandler.mSubscriptions.queue!!.currentIndex - 3))), (this@QueueFilterHandler.mSubscriptions.queue!!.tracks.size)).map{ subject -> subject.id }.let{ ids ->
                    provided.filter { subject -> subject.id !in ids }
                }
            }
            1 -> (this.mSubscriptions.environment as PlaybackPolicy).deleteTracksExcludingRecommended()
            else -> {
                val asset = responses as MediaAsset

                Single.just(if (asset.location != null && !asset.location!!.startsWith("file://")) {
                    (this.mSubscriptions.environment as PlaybackPolicy).isOffline()
                } else {
                    true
                })
            }
        }

    /**
     * Runs the same two steps for every owner value, and the argument is unused.
     */
    override fun accept(it: Any) {
        (this@QueueFilterHandler.mSubscriptions.environment as PlaybackPolicy).resetAdFlag()
        this@QueueFilterHandler.mSubscriptions.pendingAutoPlay = null
    }
}
