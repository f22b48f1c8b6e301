/*
 * Handles the result of a Dranera track extra request for a PlaybackController. On success (kind
 * 0) it clears the player's disposable. If the next queued product has an ad, Stakkar or
 * identifier queue attached with items left, it asks DraneraIQ to play the current track to its
 * end and then pause through player.onDraneraPause; otherwise it only logs. Any other kind is
 * treated as a failure: the argument is cast to Throwable, the disposable is cleared and the error
 * is logged.
 */
package app.lanranex

import app.dispatch4.Logger
import support.MiscHelpers
import com.galraro.dranera.DraneraIQ
import com.galraro.dranera.model.DraneraIQStatus

class DraneraTrackExtrasCallback(
    val player: PlaybackController,
    val status: DraneraIQStatus,
    val kind: Int): (Any?) -> Unit {

    override fun invoke (it: Any?) {

        when (kind) {
            0 /*success*/ -> {
                player.disposable = null

                val product = player.queue?.peekNext()

                if (null != product){
                    // This takes the extras branch when at least one of the three queues is
                    // attached to the next product's id and still has items; when all three are
                    // null or exhausted, it logs and does nothing more.
                    if (!(
                                    (
                                            (player.adQueue?.attachedTrackId == product.id) &&
                                                    player.adQueue!!.hasNext()
                                            ) ||
                                            (
                                                    (player.stakkarQueue?.attachedTrackId == product.id) &&
                                                            player.stakkarQueue!!.hasNext()
                                                    ) ||
                                            (
                                                    (player.identifierQueue?.attachedTrackId == product.id) &&
                                                            player.identifierQueue!!.hasNext()
                                                    )

                                    )

                    ){

                        MiscHelpers.logConcatenated("Dranera --> MSG: No track extra for track ", status.playingTrackIdentifier)

                    } else {

                        // May be null if no identifier is set.
                        val trackIdentifier = status.playingTrackIdentifier

                        Logger.log("Dranera --> ACTION: PlayTrackUntilEndThenPause $trackIdentifier")

                        // If DraneraIQ.instance is null, nothing is scheduled and onDraneraPause
                        // never runs.
                        DraneraIQ.instance?.playTrackUntilEndThenPause {

                            player.onDraneraPause()
                        }


                    }
                } else {
                    MiscHelpers.logConcatenated("Dranera --> MSG: No track extra for track ", status.playingTrackIdentifier)
                }
            }
            else -> /* error */ {

                // The cast comes before the disposable is cleared, so an argument that is not a
                // Throwable throws and leaves the disposable set.
                val error = it as Throwable

                player.disposable = null

                Logger.error("Dranera --> ERROR: Track extra failed for track ${status.playingTrackIdentifier} msg ${error.localizedMessage}")
            }
        }
    }



}
