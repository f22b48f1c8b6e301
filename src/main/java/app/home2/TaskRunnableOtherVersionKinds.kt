// The crossfade/sleep-timer tick that TaskRunnable ran for kind 17 and every unnamed kind (runTask18):
// it drives the old crossfade engine (app.player2.ForwardingPlayer, FadeStarter). No project code
// constructs TaskRunnable with such a kind, and the service now plays through one ExoPlayer, so these
// lines were moved here verbatim from TaskRunnable.kt and stay out of the build with the engine. Kind 15 (a listener
// registry notified under its lock) came along: no project code builds it, and its registry exists nowhere here.
package app.home2

import app.dispatch4.MediaCallbackHolder
import listeners.ListenerRegistry
import android.content.Intent
import app.callbacks.TextHelpers
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.controller.ControllerCallback
import com.galraro.service.music.controller.MusicPlayerController
import com.galraro.service.music.model.AudiobookTrackQueue
import app.dispatch4.Logger
import environment.PlaybackEnvironment
import app.player4.FadeStarter
import app.mapping.PlaybackPolicy
import app.product.PlaybackTickAction
import app.player2.ForwardingPlayer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import settings.Config
import support.MiscHelpers
import threads.ServiceThreads
import app.notification2.ViewUtils
import app.viewbinding.ViewBindingFactory
import java.util.concurrent.TimeUnit

/**
 * Holds a kind code and two untyped slots, target and payload, that each task casts to the types
 * it expects; a wrong pairing fails with a ClassCastException at the cast.
 */
class TaskRunnableOtherVersionKinds(val kind: Int, val target: Any?, val payload: Any?) {

    /**
     * Kind 15 notifies a listener registry and every other kind runs the playback tick, so an
     * unrecognised kind still runs the tick.
     */
    fun run() {
        when (kind) {
            15 -> return runTask15()
            else -> return runTask18()
        }
    }

    /**
     * One playback tick: it expires the sleep timer, may start a fade toward the sleep timer's
     * end, hands the track to handleTrackTimeTick, then posts the position, stores it, reconnects
     * if asked, reports audiobook progress and corrects the session's metadata duration.
     */
    private fun runTask18() {
        // The payload is the player, and totalBufferedDuration serves as the current position in
        // milliseconds in every calculation below.
        val intent = payload as ForwardingPlayer
        val svc = target as MusicPlayerServiceImpl
        val controller = svc.controller
        val totalBuffered = intent.totalBufferedDuration
        val currentTime = System.currentTimeMillis()
        val endMs = controller.sleepTimerEndTimestamp

        // A timestamp of 0 means no sleep timer, so only a set timer whose end has already passed
        // is cleared.
        if (1L <= endMs && endMs < currentTime) {
            Logger.log("zzzzzz sleepTimerEndTimestamp set to 0 on tick")
            controller.sleepTimerEndTimestamp = 0L
        }

        val currentTrack = controller.currentAsset2
        val prefs = controller.config

        // The fade and cross-fade logic runs only for track assets; other assets go straight to
        // the position and progress steps below.
        if (currentTrack != null && currentTrack is MusicPlayerController.TrackProductMediaAsset) {
            val trackAsset = currentTrack as MusicPlayerController.TrackProductMediaAsset
            val isExplicitFilter = controller.explicitFilter
            val checker = controller.environment
            val prevTrack = trackAsset.trackProduct

            // explicitFilter acts as a one-shot request: it is cleared as soon as it is read, so
            // the fade is computed once per request.
            if (isExplicitFilter) {
                // Track duration is in seconds and the position in milliseconds; the remaining
                // time is scaled by the inverse playback speed into wall-clock milliseconds.
                val timeToEnd = ((prevTrack.duration * 1000L) - totalBuffered).toFloat()
                val requiredFade = (timeToEnd * controller.getInverseSpeed()).toLong()
                controller.explicitFilter = false

                // Example: a 200 s track at 195000 ms with inverse speed 1.0 leaves 5000 ms; with
                // an 8000 ms cross-fade duration the fade lasts 5000 ms.
                val playbackTime = Math.min(requiredFade, controller.getCrossFadeDuration())
                // Nothing is posted when the position is already past the track's end.
                if (playbackTime > 0L) {
                    val playerService = controller.player

                    // The fade is started on the player service's thread with the computed length,
                    // and the same length is recorded and broadcast.
                    ServiceThreads.post(playerService, FadeStarter(playerService, playbackTime, playerService.currentPlayer, ViewBindingFactory(playerService, 18)))

                    (checker as PlaybackPolicy).recordPlaybackTime(playbackTime)
                    ViewUtils.broadcast(controller.player, Intent("com.galraro.android.SLEEP_TIMER_AUTO_ADJUST").apply {
                        putExtra("sleep_timer_auto_adjust_duration", playbackTime)
                    })

                    Logger.log("zzzzzz start fading next track with duration $playbackTime")
                    // Setting crossFadeActive makes the sleep-timer branch below skip later ticks,
                    // so one fade is not started twice.
                    controller.crossFadeActive = true
                }
            } else {
                val fadeWindow = controller.getCrossFadeDuration()
                val futureWindowEnd = fadeWindow + currentTime
                val timerEnd = controller.sleepTimerEndTimestamp

                // The fade is considered only when the sleep timer ends within one cross-fade
                // window from now and no fade is running or pending.
                if (currentTime <= timerEnd && timerEnd < futureWindowEnd && !controller.crossFadeActive && !controller.fadeNextTrack) {
                    val remainingTime = ((prevTrack.duration * 1000L) - totalBuffered).toFloat()
                    var requiredFade = (remainingTime * controller.getInverseSpeed()).toLong()

                    // A remaining time longer than the cross-fade duration is cut to that
                    // duration, so the fade never outlasts the configured window.
                    if (requiredFade > controller.getCrossFadeDuration()) {
                        requiredFade = controller.getCrossFadeDuration()
                    } else if (10000L > requiredFade || requiredFade >= controller.getCrossFadeDuration()) {
                        // A short remaining time is kept only when nothing follows in the queue
                        run adjust@{
                            // Example: 6000 ms remain; with nothing queued after the track, the
                            // block exits early and the whole 6000 ms is used as the fade.
                            if (requiredFade < 10000L) {
                                val q = controller.queue
                                val hasNext = q != null && q.hasNext()
                                if (!hasNext) {
                                    return@adjust
                                }
                            }
                            // With a next item queued, the short fade is not started now:
                            // fadeNextTrack is set and requiredFade becomes 0.
                            if (requiredFade < 10000L) {
                                val q = controller.queue
                                val hasNext = q != null && q.hasNext()
                                if (hasNext) {
                                    controller.fadeNextTrack = true
                                    Logger.log("zzzzzz trigger fading next track flag")
                                }
                            }
                            requiredFade = 0L
                        }
                    }

                    // Only a positive length starts a fade; a zero length leaves the work to
                    // fadeNextTrack.
                    if (requiredFade > 0L) {
                        val playerService = controller.player
                        ServiceThreads.post(playerService, FadeStarter(playerService, requiredFade, playerService.currentPlayer, ViewBindingFactory(playerService, 18)))

                        (checker as PlaybackPolicy).recordPlaybackTime(requiredFade)
                        ViewUtils.broadcast(controller.player, Intent("com.galraro.android.SLEEP_TIMER_AUTO_ADJUST").apply {
                            putExtra("sleep_timer_auto_adjust_duration", requiredFade)
                        })

                        Logger.log("zzzzzz start fading current track with duration $requiredFade")
                        controller.crossFadeActive = true
                    }
                }
            }

            // Playback reporting and the automatic cross-fade to the next track are handled on
            // every tick for track assets.
            handleTrackTimeTick(controller, totalBuffered, checker, prefs, prevTrack)
        }

        val player = controller.player
        // The tick's position is passed on to the player service as PlaybackTickAction kind 1, on
        // the service thread.
        ServiceThreads.post(player, PlaybackTickAction(player, totalBuffered, 1))

        // A zero position leaves the stored position unchanged.
        if (totalBuffered != 0L) {
            controller.position = totalBuffered
        }

        // A pending reconnect runs on one tick only, because the flag is cleared straight after.
        if (controller.isReconnecting) {
            controller.reconnect()
            controller.isReconnecting = false
        }

        if (prefs.audiobookProgressEnabled) {
            val queue = controller.queue
            // Progress is tracked only while the queue is an audiobook queue and the setting is
            // enabled.
            if (queue is AudiobookTrackQueue) {
                val loadId = controller.loadingStep
                val audiobookId = queue.audiobookId
                // When the queue holds a different audiobook, durationMs is reset to 0 so the new
                // book's first elapsed total differs and gets reported.
                if (loadId != audiobookId) {
                    controller.loadingStep = audiobookId
                    controller.durationMs = 0L
                }

                val chapter = queue.currentAudiobookChapter()
                if (chapter != null) {
                    // The chapter's elapsed time is stored in whole seconds, and the chapter is
                    // marked as not played while it is in progress.
                    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(totalBuffered)
                    chapter.elapsedTime = totalSeconds
                    chapter.played = false
                }

                val totalElapsed = queue.totalElapsedTime
                // Progress is reported only when the total elapsed time changed since the last
                // report, not on every tick.
                if (totalElapsed != controller.durationMs) {
                    controller.durationMs = totalElapsed
                    val finished = queue.getIsFinished()
                    // A finished book reports its full length as elapsed, so its progress comes
                    // out as 1.0; otherwise, for example, 1800 of 3600 gives 0.5.
                    val elapsed = if (finished) queue.totalTime else queue.totalElapsedTime

                    val playerSvc = controller.player
                    val playableId = queue.audiobookId
                    val duration = queue.totalTime
                    val progress = elapsed.toFloat() / duration
                    playerSvc.updateAudiobookProgress(playableId, finished, elapsed, progress)
                }
            }
        }

        val textField = svc.mediaSession.b.metadata
        // The metadata is rebuilt only when the session reports exactly 1000 ms and the player
        // knows a non-negative duration, replacing it with the player's duration.
        if (ViewUtils.getDurationMs(textField) == 1000L) {
            if (intent.duration >= 0L) {
                val session = svc.mediaSession
                val builder = svc.getMediaMetadataBuilder()
                builder.putLong2(intent.duration, "android.media.metadata.DURATION")
                session.d(builder.toMediaMetadata())
            }
        }
        return
    }

    /**
     * Reports the played time when a playback source is set, then, once per track, decides near
     * the track's end whether to cross-fade to the next item and logs a reason code when it does
     * not.
     */
    private fun handleTrackTimeTick(
        controller: MusicPlayerController,
        totalBuffered: Long,
        checker: PlaybackEnvironment,
        prefs: Config,
        prevTrack: TrackProduct
    ) {
        val source = controller.playbackSource
        if (source != null) {
            // Played time and speed are sent in wall-clock terms by scaling the position with the
            // inverse speed.
            val playedMs = (controller.getInverseSpeed() * totalBuffered).toLong()
            val sessionId = (controller.currentAsset2 as MusicPlayerController.TrackProductMediaAsset).sessionId
            val speed = controller.getInverseSpeed()
            // The report's result is observed on the main thread and handed to ControllerCallback
            // kind 17.
            val report = controller.playbackReporter.reportPlayback(source, prevTrack, playedMs, sessionId, speed)
                .observeOn(AndroidSchedulers.mainThread())
            ViewUtils.subscribeWith(report, ControllerCallback(controller, 17))
        }

        // The remaining time is clamped at 0, so a position past the track's end counts as nothing
        // left.
        val remainingTimeMs = Math.max(controller.getInverseSpeed() * ((prevTrack.duration * 1000L) - totalBuffered).toFloat(), 0.0f)

        // autoAdvance is set here before any check, so this decision is made once and later ticks
        // skip it until the flag is cleared.
        if (remainingTimeMs <= controller.crossFadeThresholdMs && !controller.autoAdvance && prefs.crossFadeEnabled) {
            controller.autoAdvance = true
            val asset = controller.currentAsset2 as MusicPlayerController.TrackProductMediaAsset
            val q = checkNotNull(controller.queue)
            val nextTrackProduct = q.peekNext()
            val currentProduct = asset.trackProduct

            // Start the cross fade unless a queued item or the sleep timer is in the way
            run check@{
                // The cross fade needs a next item and a current asset, and a current time outside
                // the first threshold window, on a non-video track.
                if (nextTrackProduct != null && controller.currentAsset3 != null) {
                    val fadeDur = controller.crossFadeThresholdMs
                    val timeLoc = controller.currentTime

                    if ((0L > timeLoc || timeLoc >= fadeDur) && currentProduct is Track && !currentProduct.isVideo) {
                        // If an ad queue is attached to the next track and still has items, those
                        // items play first, so no cross fade starts.
                        val adQueue = controller.adQueue
                        if (adQueue != null) {
                            val trackIdFromQueue = adQueue.attachedTrackId
                            val nextTrackId = nextTrackProduct.id
                            if (trackIdFromQueue != null && trackIdFromQueue == nextTrackId) {
                                val adQueueNotNull = checkNotNull(controller.adQueue)
                                if (adQueueNotNull.hasNext()) {
                                    return@check
                                }
                            }
                        }

                        // The same rule as for the ad queue: an attached stakkarQueue with items
                        // left blocks the cross fade.
                        val stakkarQueue = controller.stakkarQueue
                        if (stakkarQueue != null) {
                            val trackIdFromQueue = stakkarQueue.attachedTrackId
                            val nextTrackId = nextTrackProduct.id
                            if (trackIdFromQueue != null && trackIdFromQueue == nextTrackId) {
                                val stakkarQueueNotNull = checkNotNull(controller.stakkarQueue)
                                if (stakkarQueueNotNull.hasNext()) {
                                    return@check
                                }
                            }
                        }

                        // The same rule again for an attached identifierQueue.
                        val identifierQueue = controller.identifierQueue
                        if (identifierQueue != null) {
                            val trackIdFromQueue = identifierQueue.attachedTrackId
                            val nextTrackId = nextTrackProduct.id
                            if (trackIdFromQueue != null && trackIdFromQueue == nextTrackId) {
                                val idQueueNotNull = checkNotNull(controller.identifierQueue)
                                if (idQueueNotNull.hasNext()) {
                                    return@check
                                }
                            }
                        }

                        // No cross fade while a disposable is pending, while a fade is already
                        // running or requested, or while playback is limited and the device is
                        // offline.
                        if (controller.disposable == null &&
                            (!(checker as PlaybackPolicy).isPlayLimited() || !controller.isOffline) &&
                            !controller.fadeNextTrack && !controller.crossFadeActive
                        ) {
                            val playbackTimeStart = System.currentTimeMillis()
                            val fadeEndTime = controller.getCrossFadeDuration() + playbackTimeStart

                            val currentFadeStartLimit = System.currentTimeMillis() + controller.crossFadeThresholdMs
                            val expectedFadeEnd = controller.getCrossFadeDuration() + currentFadeStartLimit

                            val timerEnd = controller.sleepTimerEndTimestamp
                            // Example: cross-fade 8000 ms and threshold 5000 ms at time T; a sleep
                            // timer ending at T+10000 falls in [T+8000, T+13000) and blocks the
                            // cross fade, while no timer (0) lets it proceed.
                            if (fadeEndTime > timerEnd || timerEnd >= expectedFadeEnd) {
                                // Starting the cross fade ends the current track early: progress
                                // updates stop, the fade is finished and the track is ended, and
                                // the return skips the failure log.
                                controller.isBusy = true
                                val playerServ = controller.player
                                playerServ.cancelProgressUpdates()
                                playerServ.endCrossFade()
                                controller.onTrackEnded(false)
                                return
                            }
                        }
                    }
                }
            }

            // Reason code for the log when the cross fade did not start
            val failReason = run reason@{
                // The checks are repeated in the same order as above, so the code names the first
                // condition that stopped the cross fade.
                if (nextTrackProduct == null) {
                    return@reason "1"
                }
                if (controller.currentAsset3 == null) {
                    return@reason "2"
                }
                val fadeDur = controller.crossFadeThresholdMs
                val timeLoc = controller.currentTime
                if (0L <= timeLoc && timeLoc < fadeDur) {
                    // Code 3 carries the current time that fell inside the threshold window.
                    return@reason TextHelpers.concatWithLong(timeLoc, "3 payload:")
                }
                if (currentProduct !is Track) {
                    return@reason "4"
                }
                if (currentProduct.isVideo) {
                    return@reason "5"
                }

                val adQueue = controller.adQueue
                if (adQueue != null) {
                    val trackIdFromQueue = adQueue.attachedTrackId
                    val nextTrackId = nextTrackProduct.id
                    if (trackIdFromQueue != null && trackIdFromQueue == nextTrackId) {
                        val adQueueNotNull = checkNotNull(controller.adQueue)
                        if (adQueueNotNull.hasNext()) {
                            return@reason "6"
                        }
                    }
                }

                val stakkarQueue = controller.stakkarQueue
                if (stakkarQueue != null) {
                    val trackIdFromQueue = stakkarQueue.attachedTrackId
                    val nextTrackId = nextTrackProduct.id
                    if (trackIdFromQueue != null && trackIdFromQueue == nextTrackId) {
                        val stakkarQueueNotNull = checkNotNull(controller.stakkarQueue)
                        if (stakkarQueueNotNull.hasNext()) {
                            return@reason "7"
                        }
                    }
                }

                val identifierQueue = controller.identifierQueue
                if (identifierQueue != null) {
                    val trackIdFromQueue = identifierQueue.attachedTrackId
                    val nextTrackId = nextTrackProduct.id
                    if (trackIdFromQueue != null && trackIdFromQueue == nextTrackId) {
                        val idQueueNotNull = checkNotNull(controller.identifierQueue)
                        if (idQueueNotNull.hasNext()) {
                            // Code 13 marks the identifier queue, which is checked after codes 6
                            // and 7.
                            return@reason "13"
                        }
                    }
                }

                if (controller.disposable != null) {
                    return@reason "8"
                }
                if ((checker as PlaybackPolicy).isPlayLimited() && controller.isOffline) {
                    return@reason "9"
                }
                if (!controller.fadeNextTrack && !controller.crossFadeActive) {
                    val playbackTimeStart = System.currentTimeMillis()
                    val fadeEndTime = controller.getCrossFadeDuration() + playbackTimeStart

                    val currentFadeStartLimit = System.currentTimeMillis() + controller.crossFadeThresholdMs
                    val expectedFadeEnd = controller.getCrossFadeDuration() + currentFadeStartLimit

                    val bufferTime = controller.sleepTimerEndTimestamp
                    // Code 11 means the sleep timer ends inside the fade window.
                    return@reason if (fadeEndTime <= bufferTime && bufferTime < expectedFadeEnd) "11" else "12"
                }
                "10"
            }

            MiscHelpers.logConcatenated("--------> Cross fade failed due to error ", failReason)
        }
    }

    /**
     * Calls onUpdate(holder, false) on each registered listener while holding the registry's lock,
     * so the list is not walked during a change made under the same lock.
     */
    private fun runTask15() {
        val registry = target as ListenerRegistry
        val holder = payload as MediaCallbackHolder

        synchronized(registry.lock) {
            for (listener in registry.listeners) {
                listener.onUpdate(holder, false)
            }
            return
        }
    }
}
