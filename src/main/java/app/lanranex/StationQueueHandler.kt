/*
 * Supplies station-queue callbacks for a PlaybackController, with owner1 choosing the branch. In
 * mode 0, apply resets each track's player source and makes the list the controller's listeners
 * before passing it on; other modes return the result of deleteTracksExcludingRecommended. accept
 * appends a non-empty list to the queue unless canDranera holds while the policy can play tracks.
 * It can also copy only an asset's location or seek the player to the start.
 */
package app.lanranex

import app.dispatch4.Logger
import app.mapping.PlaybackPolicy
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.Track

class StationQueueHandler(
    val owner: PlaybackController,
    val owner1: Int
) : Function<Any, Any>, Consumer<Any> {
    override fun apply(responses: Any): Any =
        when (this.owner1) {
            0 -> {
                val tracks = responses as List<Track>

                tracks.map { track ->
                    track.resetPlayerSource(fromSystem = true)
                }.apply {
                    // Clearing first replaces rather than appends, so the listeners hold exactly
                    // this batch.
                    this@StationQueueHandler.owner.listeners.clear()
                    this@StationQueueHandler.owner.listeners.addAll(tracks)
                }
                tracks
            }
            else -> (this.owner.environment as PlaybackPolicy).deleteTracksExcludingRecommended()
        }


    override fun accept(response: Any) {
        when (this.owner1) {
            1 -> {
                val tracks = response as List<Track>

                if (tracks.isNotEmpty()) {
                    val policy = this.owner.environment as PlaybackPolicy

                    if (policy.canPlayTrack()) {
                        this.owner.queue?.run {
                            // This return leaves accept entirely, so the tracks are not added and
                            // neither log line is written.
                            if (canDranera()) return
                        }
                    }

                    val loadedMessage = "--------> Loaded ${tracks.size} tracks to Station Queue"

                    Logger.debug(loadedMessage)

                    this@StationQueueHandler.owner.addTracks(tracks)

                    // queue is read with !!, which throws if it is null after addTracks.
                    val queueMessage = "--------> Station Queue has ${this@StationQueueHandler.owner.queue!!.tracks.size} tracks"

                    Logger.debug(queueMessage)
                }
            }
            2 -> {
                val asset = response as MediaAsset

                this@StationQueueHandler.owner.currentAsset2!!.location = asset.location
            }
            else -> this@StationQueueHandler.owner.player.seekTo(0L)
        }
    }
}
