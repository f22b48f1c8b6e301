/*
 * Runs a queue of Tracks for a video player service. playVideos builds the queue, advance and prev
 * move through it, and each move to a new current video loads that video's closed captions and
 * media asset together. When both arrive, a session starts and play passes the stream and caption
 * URIs to the ad controller, with an ad counter deciding whether an ad comes first. Failures are
 * reported through PlayerErrors.dispatch with numeric codes. player is lateinit, so it must be
 * assigned before any method that reaches it.
 */
package app.videoplayer

import adex.config.AppConfig
import android.net.Uri
import app.data.PlaybackUseCase
import app.presentation.actions.ImaAdController
import com.galraro.data.device.DeviceNotAvailableException
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.response.RawClosedCaptionsString
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import com.galraro.service.video.model.VideoQueue
import app.mapping.StreamSyncDependencies as VideoFacade
import playback.PlayerErrors
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import app.notification2.applySchedulers as ioUi
import app.notification2.subscribeIgnoringResult as subscribeIgnoring
import app.notification2.subscribeSafely
import java.util.UUID

class VideoPlaybackController(val playbackManager: PlaybackUseCase, val facade: VideoFacade, val config: AppConfig) {

    var queue: VideoQueue? = null

    var lastPosition: Long = 0

    var sessionId: String? = null

    var playerDelegate: ImaAdController? = null

    /** The ads around the videos under the name the player screen's connection sets them by. */
    var imaAdController: ImaAdController?
        get() = playerDelegate
        set(value) {
            playerDelegate = value
        }

    lateinit var player: PremiumVideoPlayerServiceImpl

    /**
     * Needs a loaded queue. The caption, asset and session work runs through the controller and
     * facade reached from player, and listeners are told of the new video after the load has been
     * started.
     */
    fun onCurrentTrackChanged() {
        lastPosition = 0L
        val currentVideo = queue!!.current() as Track?
        if (currentVideo == null) {
            PlayerErrors.dispatch(player, 0)
            return
        }
        val videoPlayer = player
        val controller = videoPlayer.playerController
        val closedCaptionLanguages = currentVideo.closedCaptionLanguages.takeIf { currentVideo.hasClosedCaptions }
        val videoFacade = controller.facade
        // Each language request maps a failure to an empty caption text, so one failing language
        // does not fail the zip; the combiner then drops these blanks.
        val closedCaptionSources = closedCaptionLanguages?.map {
            val language = it.language
            videoFacade.trackRepository.getClosedCaptions(currentVideo.id, language)
                    .map { closedCaptions -> Pair(language, closedCaptions) }
                    .onErrorReturn { Pair(language, RawClosedCaptionsString("")) }
        } ?: listOf(Single.just(Pair("", RawClosedCaptionsString(""))))
        val closedCaptionsSingle = Single.zip(closedCaptionSources, ClosedCaptionsCombiner.captionsMapper)

        // Each track change gets a fresh random id, which goes with the media asset request.
        val streamSessionId = UUID.randomUUID().toString()
        val provider = StreamProvider.TUNED
        // The asset is requested only after the user refresh succeeds, so a failed refresh reaches
        // the error branch below.
        val mediaAssetSingle = videoFacade.userRepository.refreshUser(true, false)
                .flatMap { videoFacade.getMediaAsset(currentVideo, streamSessionId, provider) }

        // Both loads must succeed before play runs. The controller's session id is cleared on
        // subscribe and set again from the asset.
        Single.zip(mediaAssetSingle, closedCaptionsSingle, ClosedCaptionsCombiner.pairCombiner)
                .ioUi()
                .doOnSubscribe { controller.sessionId = null }
                .subscribeSafely({ (asset, closedCaptions): Pair<com.galraro.data.stream.model.MediaAsset, List<Pair<String, Uri>>> ->
                    val assetSessionId = asset.sessionId
                    controller.sessionId = assetSessionId
                    controller.playbackManager.startSession(assetSessionId)
                    if (asset.location != null) {
                        controller.play(asset.location!!, asset.sessionId, closedCaptions)
                    } else {
                        PlayerErrors.dispatch(controller.player, 0)
                    }
                }, {
                    // A 426 gives code 4. A 403 while the token has the video play right, or a
                    // DeviceNotAvailableException, sets the kick-out flag and gives 5. A 403
                    // without that right, or with no token, gives 7, and anything else gives 0.
                    if (it is HttpException && it.code() == 426) {
                        PlayerErrors.dispatch(controller.player, 4)
                    } else {
                        val errorFacade = controller.facade
                        if ((it is HttpException && it.code() == 403 && errorFacade.authenticationRepository.getToken()?.hasVideoPlayRight == true)
                                || it is DeviceNotAvailableException) {
                            errorFacade.userRepository.setShouldKickOut(true)
                            PlayerErrors.dispatch(controller.player, 5)
                        } else if (it is HttpException && it.code() == 403 && errorFacade.authenticationRepository.getToken()?.hasVideoPlayRight != true) {
                            PlayerErrors.dispatch(controller.player, 7)
                        } else {
                            PlayerErrors.dispatch(controller.player, 0)
                        }
                    }
                })

        // Each listener gets has-next and has-previous read from the player's controller queue.
        videoPlayer.listeners.forEach {
            val hasNext = videoPlayer.playerController.queue?.hasNext() ?: false
            val hasPrevious = videoPlayer.playerController.queue?.hasPrevious() ?: false
            it.onVideoChanged(currentVideo, hasNext, hasPrevious)
        }

        (queue?.current() as Track?)?.let {
            playbackManager.fetchProductDetails(it.playerSource!!).ioUi().subscribeIgnoring()
        }
    }

    /**
     * Makes [videos] the queue and plays from [startIndex]: shuffled with [shuffleOn], in order
     * with [noShuffle], else as the stored shuffle setting says; the stored repeat mode applies.
     * As on the basic video screen, the index sits one step back, and advance() moves onto it.
     */
    fun playVideos(videos: List<Track>, startIndex: Int?, shuffleOn: Boolean, noShuffle: Boolean) {
        val videoQueue = VideoQueue(videos)
        // Explicit tracks are allowed exactly when isAdsEnabled returns true.
        videoQueue.explicitTracksEnabled = playbackManager.isAdsEnabled()
        val shouldShuffle = when {
            shuffleOn -> true
            noShuffle -> false
            else -> playbackManager.getShuffle(true)
        }
        // The choice is stored, so later getShuffle reads and toggles start from it.
        playbackManager.setShuffle(shouldShuffle, true)
        if (shouldShuffle) {
            if (startIndex != null) {
                videoQueue.enableShuffle(startIndex)
                videoQueue.currentIndex--
            } else {
                videoQueue.enableShuffle()
            }
        } else {
            videoQueue.disableShuffle()
            videoQueue.currentIndex = (startIndex ?: 0) - 1
        }
        videoQueue.repeatMode = playbackManager.getRepeatCount(true)
        // With a stored repeat count of 1, the index moves back onto the start item: startIndex 3
        // without shuffle first gives 2, then 3 here, before advance().
        if (videoQueue.repeatMode == 1) videoQueue.currentIndex++
        queue = videoQueue
        lastPosition = 0L
        advance()
    }

    /**
     * Sends code 0 when there is no queue or next() returns null, and code 1 when the queue has no
     * next item. next() both moves the index and returns the new item.
     */
    fun advance() {
        val currentQueue = queue
        if (currentQueue == null) {
            PlayerErrors.dispatch(player, 0)
            return
        }
        if (!currentQueue.hasNext()) {
            PlayerErrors.dispatch(player, 1)
            return
        }
        if (queue!!.next() == null) {
            PlayerErrors.dispatch(player, 0)
            return
        }
        onCurrentTrackChanged()
    }

    fun play(contentVideoUrl: String, sessionId: String?, closedCaptions: List<Pair<String, Uri>>) {
        val delegate = playerDelegate
        // Without an ad controller nothing happens, and the counter is not changed either.
        if (delegate != null) {
            val playCount = playbackManager.getVideoAdCounter()
            var showAd = false
            if (config.videoAdsEnabled) {
                // Users without an active subscription get an ad when the play counter is at zero or has reached its limit
                val user = playbackManager.userRepository.currentUser
                // Take ads enabled, no active subscription (a missing user counts as none) and a
                // limit of 3. A counter of 2 becomes 3 with no ad; the next play finds 3 >= 3,
                // resets the counter and shows an ad. For subscribers, or with ads disabled, the
                // counter only grows.
                if (user?.hasActiveSub != true && (playCount == 0 || playCount >= playbackManager.getTracksPerPreroll())) {
                    playbackManager.resetVideoAdCounter()
                    showAd = true
                } else {
                    playbackManager.setVideoAdCounter(playCount + 1)
                }
            } else {
                playbackManager.setVideoAdCounter(playCount + 1)
            }
            delegate.requestAds(contentVideoUrl, sessionId, closedCaptions, showAd)
        }
    }

    /**
     * Code 6 blocks playback when the queue disallows explicit tracks and the current track is
     * explicit; otherwise the ad controller resumes, and with no controller nothing happens.
     */
    fun checkExplicitAndPlay() {
        if (null != queue && !queue!!.explicitTracksEnabled) {
            val track = queue?.current() as Track?
            if (track != null && track.isExplicit) {
                PlayerErrors.dispatch(player, 6)
                return
            }
        }
        playerDelegate?.resume()
    }

    // The service's transport actions, on its ExoPlayer and the ads around it.

    /** Plays on, unless the current video is explicit and the queue does not allow it. */
    fun play() = checkExplicitAndPlay()

    fun pause() {
        player.player.playWhenReady = false
    }

    fun seekTo(position: Long) = player.player.seekTo(position)

    fun next() = advance()

    /** Moves to the previous video; with none, the current one starts again. */
    fun prev() {
        val currentQueue = queue ?: return
        // Also falls back to seeking to 0 when previous() returns null.
        if (currentQueue.hasPrevious() && currentQueue.previous() != null) onCurrentTrackChanged() else player.player.seekTo(0)
    }

    fun setPlaybackParameter(parameters: com.google.android.exoplayer2.PlaybackParameters) {
        player.player.playbackParameters = parameters
    }

    /** The explicit-content setting changed: the queue follows it from the next check. */
    fun updateExplicitTracks() {
        queue?.explicitTracksEnabled = playbackManager.isAdsEnabled()
    }

    /** Stops playing and forgets the queue. */
    fun clearQueue() {
        player.player.stop()
        queue = null
        lastPosition = 0L
        sessionId = null
    }

    /** The service ends: the ads and the player are released. */
    fun destroy() {
        playerDelegate?.release()
        playerDelegate = null
        player.player.release()
    }

    /**
     * Always stores and applies repeat count 2, then tells the service's listeners.
     */
    fun applyDefaultRepeatMode() {
        playbackManager.setRepeatCount(2, true)
        queue?.let {
            it.repeatMode = 2
        }
        val videoPlayer = player
        // With no queue, the stored repeat count of 2 is reported.
        val repeatMode = queue?.repeatMode ?: 2
        videoPlayer.listeners.forEach {
            it.onRepeatModeChanged(repeatMode)
        }
    }

}
