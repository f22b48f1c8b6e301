/*
 * Handles both outcomes of a track load. With kind 0, the value is download progress. With any
 * other kind, the value is treated as the load error. On error it clears buffering, selects the
 * product again and clears lastRequestedId. It then chooses a reaction from connectivity and the
 * HTTP status code.
 */
package app.lanranex

import app.mapping.PlaybackPolicy
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import app.work2.ErrorReporter
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.device.DeviceNotAvailableException
import com.galraro.data.download.model.TrackProductDownloadProgress
import com.galraro.data.player.StreamLocationNonFatalException
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.TrackProduct
import retrofit2.HttpException

class TrackLoadCallback (private val controller: PlaybackController, private val product: TrackProduct, private val kind: Int) :Consumer2<Any> {
    override fun accept(o: Any) {
        when(kind) {
            0 -> {
                val progress = o as TrackProductDownloadProgress
                // Branches on the status ordinal. Ordinal 0 does nothing, 1 clears history, and 2
                // tells the player the product loaded, with flags for episode and audiobook
                // chapter. Higher ordinals are ignored.
                when (progress.status.ordinal) {
                    0 -> {}
                    1 -> controller.history.clear()
                    2 -> {
                        controller.player.notifyTrackLoaded(product.id, product is Episode, product is AudiobookChapter)
                    }
                }
            }
            else -> {
                val throwable = o as Throwable
                controller.setBuffering2(false)
                controller.playProduct2(product)
                controller.lastRequestedId = null
                val environment = controller.environment as PlaybackPolicy
                // When offline, every error gets the same handling: it is logged, reported as
                // non-fatal, and shown as a generic error.
                if (!environment.deviceRepository.isOnline()) {
                    ErrorReporter.instance.log("ExoPlayer load stream Exception " + product.id)
                    ErrorReporter.instance.report(StreamLocationNonFatalException("ExoPlayer load stream Exception", throwable))
                    controller.player.showGenericError()
                } else {
                    // A 426 marks playback as at its end and runs the play-limit handling.
                    if (throwable is HttpException && throwable.code() == 426) {
                        controller.setAtEnd(true)
                        controller.handlePlayLimitReached()
                    } else if ((throwable is HttpException && throwable.code() == 403 && environment.hasTrackPlayRight()) || throwable is DeviceNotAvailableException) {
                        environment.userRepository.setShouldKickOut(true)
                        controller.player.showLoginSessionExpired()
                    } else if (throwable is HttpException && throwable.code() == 403 && !environment.hasTrackPlayRight()) {
                        controller.player.showNoPlayRight()
                    } else {
                        ErrorReporter.instance.log("ExoPlayer Stream Location Exception track " + product.id + " source " + controller.source?.sourceId)
                        ErrorReporter.instance.report(StreamLocationNonFatalException("ExoPlayer Stream Location Exception", throwable))
                        controller.prepareNextTrack()
                    }
                }
            }
        }
    }

}
