package app.home2

import app.callbacks3.ActionDispatcher
import android.app.job.JobParameters
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ServiceConnectionHandler
import app.callbacks.TextHelpers
import carousel.CarouselView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.track.model.Track
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.HPPlayerContentView
import app.player.callbacks.PlayerImageAdapter
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.controller.ControllerCallback
import app.lanranex.MediaType2
import com.galraro.service.music.controller.MusicPlayerController
import com.galraro.service.music.model.AudiobookTrackQueue
import app.dispatch4.Logger
import app.dispatch4.MediaCallbackHolder
import environment.PlaybackEnvironment
import app.player4.FadeStarter
import listeners.ListenerRegistry
import app.mapping.PlaybackPolicy
import app.product.PlaybackTickAction
import app.player2.ForwardingPlayer
import app.player.presenter2.HPPlayerCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import settings.Config
import support.MiscHelpers
import threads.ServiceThreads
import app.tracklist.TrackListAdapter
import app.notification2.ViewUtils
import app.viewbinding.ViewBindingFactory
import java.util.concurrent.TimeUnit

/**
 * Runs one task chosen by kind. Target and payload must have the types that task casts them to, or
 * a ClassCastException is thrown. Kind 29 is the home carousel's timer; any other kind outside 0 to
 * 17 runs runTask18.
 */
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> return runTaskA()
            9 -> return runTask9()
            10 -> return runTask10()
            11 -> return runTask11()
            12 -> return runTask12()
            13 -> return runTask13()
            15 -> return runTask15()
            29 -> return runTask29()
            else -> return runTask18()
        }
    }

    private fun runTaskA() {
        val homeView = target as HomeView
        val ms = homeView.mediaSession.controller
        // Playback state is pushed only when the session is present; the service connection is
        // made in either case.
        if (ms != null) {
            val metadataCompat = ms.metadata
            val metadataId = if (metadataCompat != null) ViewUtils.getTrackId(metadataCompat) else null
            homeView.notifyPlaybackState(metadataId, ms.playbackState?.state)
            homeView.lastPlaybackState = ms.playbackState?.state
        }

        val listener = ServiceConnectionHandler(5, payload as List<*>, homeView)
        val context = homeView.context
        ViewUtils.bindService(context, MusicPlayerServiceImpl::class, listener)
        return
    }

    private fun runTask9() {
        val carouselView = target as CarouselView

        val first = ((carouselView.binding.pagesList as RecyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        val adapter = (carouselView.binding.pagesList as RecyclerView).adapter
        // With no adapter, last is 0, and the wrap branch is taken only when first is -1.
        val last = if (adapter != null) adapter.itemCount else 0

        // Wrap around to the first item once the end is reached
        if (first == last - 1) {
            (carouselView.binding.pagesList as RecyclerView).smoothScrollToPosition(0)
        } else {
            val payloadWrapper = payload as kotlin.jvm.internal.Ref.IntRef
            // Otherwise scrolls horizontally by one page width plus the offset held in the
            // payload.
            val target = carouselView.pageWidth + payloadWrapper.element
            (carouselView.binding.pagesList as RecyclerView).smoothScrollBy(target, 0)
        }
        return
    }

    /**
     * The home carousel's timer: the pages move on by one page width plus the padding in the
     * payload, and back to the first page after the last one, as the carousel view's timer does.
     */
    private fun runTask29() {
        val homeView = target as HomeView
        val pagesList = homeView.binding.pagesList
        val first = (pagesList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val last = pagesList.adapter?.itemCount ?: 0
        if (first == last - 1) {
            pagesList.smoothScrollToPosition(0)
        } else {
            pagesList.smoothScrollBy(homeView.itemWidth + (payload as kotlin.jvm.internal.Ref.IntRef).element, 0)
        }
    }

    private fun runTask10() {
        val params = payload as JobParameters
        val jobServiceInstance = target as JobInfoSchedulerService

        // false tells the scheduler not to reschedule the job.
        jobServiceInstance.jobFinished(params, false)
        return
    }

    private fun runTask11() {
        val playerContentView = target as ExpandedPlayerContentView
        val currentItem = playerContentView.binding.viewPager.currentItem
        val productAdapter = payload as PlayerImageAdapter
        val productsCount = productAdapter.products.size
        // The pager index wraps onto the product list. For example, item 7 with 3 products picks
        // index 1. An empty list throws ArithmeticException.
        val product = productAdapter.products[currentItem % productsCount]

        if (product is TrackProduct && product.isExplicit) {
            if (!productAdapter.explicitVisible) {
                // Duration 0 is Toast.LENGTH_SHORT. currentSongId is cleared only for explicit
                // items while explicitVisible is false.
                Toast.makeText(playerContentView.context, 2131952147, 0).show()
                playerContentView.currentSongId = null
            }
        }

        val context = playerContentView.context
        ViewUtils.runWithService(context, MusicPlayerServiceImpl::class, ActionDispatcher(16, playerContentView, productAdapter))
        return
    }

    private fun runTask12() {
        val metadata = target as MediaMetadataCompat

        val mediaType = ViewUtils.getMediaType(metadata)
        var isAd = false
        if (mediaType == MediaType2.Ad) {
            isAd = true
        }

        val playerContentView = payload as HPPlayerContentView
        // Ads and non-track items skip loading both tracks and products. A restricted setting
        // skips only the track load.
        if (!isAd && !ViewUtils.isNonTrackItem(metadata)) {
            val presenter = playerContentView.presenter
            val sourceId = playerContentView.playerSource?.sourceId ?: 0
            val isPlaylist = playerContentView.isPlaylist
            val useCase = presenter.useCase
            if (!useCase.settingRepository.isRestricted()) {
                val tracks = ViewUtils.applySchedulers(useCase.loadTracks(sourceId, isPlaylist))
                presenter.tracksSingle = tracks
                presenter.disposable = ViewUtils.subscribeBy(tracks, HPPlayerCallback(presenter, 0), HPPlayerCallback(presenter, 1))
            }
            val target = playerContentView.presenter
            val source2 = playerContentView.playerSource?.sourceId ?: 0
            val playlist = playerContentView.isPlaylist
            target.loadProducts(source2, playlist)
        }

        val binding = playerContentView.binding
        val carousel = binding.rvSongImages
        val rawAdapter = carousel.adapter as PlayerImageAdapter
        val products = rawAdapter.products
        if (!products.isEmpty()) {
            val image = binding.flStaticImageContainer
            ViewUtils.setStaticImage(image, null)
            // index stays -1 when no product matches the source id, and that -1 is then passed to
            // getRealPosition.
            var index = -1
            var position = 0
            for (product in products) {
                if (product.id == playerContentView.playerSource?.sourceId) {
                    index = position
                    break
                }
                position++
            }

            if (!products.isEmpty()) {
                val layoutManager = binding.rvSongImages.layoutManager
                if (layoutManager != null) {
                    val realPosition = rawAdapter.getRealPosition(index)
                    layoutManager.scrollToPosition(realPosition)
                }
            }

            // The adapter is redrawn only when the overlay type actually changes.
            if (rawAdapter.mediaType != ViewUtils.getMediaType(metadata)) {
                rawAdapter.mediaType = ViewUtils.getMediaType(metadata)
                rawAdapter.notifyDataSetChanged()
            }
        }
        return
    }

    private fun runTask13() {
        val intentExtra = payload as Int?
        val adapterWrapper = target as TrackListAdapter
        // A missing extra selects -1. The second value of the pair is always -1.
        val position = if (intentExtra != null) intentExtra else -1
        val selection = Pair(position, -1)
        adapterWrapper.updateSelection(selection)
        return
    }

    private fun runTask15() {
        val registry = target as ListenerRegistry
        val holder = payload as MediaCallbackHolder

        // Listeners are notified while the lock is held, so code taking the same lock can't change
        // the list mid-iteration. The return inside still releases the lock.
        synchronized(registry.lock) {
            for (listener in registry.listeners) {
                listener.onUpdate(holder, false)
            }
            return
        }
    }

    private fun runTask18() {
        val intent = payload as ForwardingPlayer
        val svc = target as MusicPlayerServiceImpl
        val controller = svc.controller
        val totalBuffered = intent.totalBufferedDuration
        val currentTime = System.currentTimeMillis()
        val endMs = controller.sleepTimerEndTimestamp

        // A value of 0 means no timer. A timer already in the past is reset to 0, so later checks
        // don't treat it as pending.
        if (1L <= endMs && endMs < currentTime) {
            Logger.log("zzzzzz sleepTimerEndTimestamp set to 0 on tick")
            controller.sleepTimerEndTimestamp = 0L
        }

        val currentTrack = controller.currentAsset2
        val prefs = controller.config

        if (currentTrack != null && currentTrack is MusicPlayerController.TrackProductMediaAsset) {
            val trackAsset = currentTrack as MusicPlayerController.TrackProductMediaAsset
            val isExplicitFilter = controller.explicitFilter
            val checker = controller.environment
            val prevTrack = trackAsset.trackProduct

            if (isExplicitFilter) {
                // Duration is multiplied by 1000 to match the millisecond position, and the
                // remainder is scaled by the inverse speed. For example, 200, 190000 ms and
                // inverse speed 0.5 give a fade of 5000 ms.
                val timeToEnd = ((prevTrack.duration * 1000L) - totalBuffered).toFloat()
                val requiredFade = (timeToEnd * controller.getInverseSpeed()).toLong()
                // The flag is cleared at once, so this forced fade starts on a single tick only.
                controller.explicitFilter = false

                // The fade never runs longer than the configured cross-fade duration.
                val playbackTime = Math.min(requiredFade, controller.getCrossFadeDuration())
                val playerService = controller.player

                ServiceThreads.post(playerService, FadeStarter(playerService, playbackTime, playerService.currentPlayer, ViewBindingFactory(playerService, 18)))

                (checker as PlaybackPolicy).recordPlaybackTime(playbackTime)
                ViewUtils.broadcast(controller.player, Intent("com.galraro.android.SLEEP_TIMER_AUTO_ADJUST").apply {
                    putExtra("sleep_timer_auto_adjust_duration", playbackTime)
                })

                Logger.log("zzzzzz start fading next track with duration $playbackTime")
                controller.crossFadeActive = true
            } else {
                val fadeWindow = controller.getCrossFadeDuration()
                val futureWindowEnd = fadeWindow + currentTime
                val timerEnd = controller.sleepTimerEndTimestamp

                // A timed fade is considered only when the sleep timer ends inside the next
                // cross-fade window, and only if no fade is running or flagged. For example, with
                // now 1000 and a window of 8000, a timer end from 1000 to 8999 qualifies.
                if (currentTime <= timerEnd && timerEnd < futureWindowEnd && !controller.crossFadeActive && !controller.fadeNextTrack) {
                    val remainingTime = ((prevTrack.duration * 1000L) - totalBuffered).toFloat()
                    var requiredFade = (remainingTime * controller.getInverseSpeed()).toLong()

                    // Capping runs first, so this branch only sees values at or below the
                    // cross-fade duration. It is taken for anything under 10000 ms, or for a value
                    // exactly equal to the cross-fade duration.
                    if (requiredFade > controller.getCrossFadeDuration()) {
                        requiredFade = controller.getCrossFadeDuration()
                    } else if (10000L > requiredFade || requiredFade >= controller.getCrossFadeDuration()) {
                        // A short remaining time is kept only when nothing follows in the queue
                        run adjust@{
                            if (requiredFade < 10000L) {
                                val q = controller.queue
                                val hasNext = q != null && q.hasNext()
                                if (!hasNext) {
                                    return@adjust
                                }
                            }
                            if (requiredFade < 10000L) {
                                val q = controller.queue
                                val hasNext = q != null && q.hasNext()
                                if (hasNext) {
                                    // With under 10 s left and a next item queued, the fade is
                                    // handed to the next track through fadeNextTrack instead of
                                    // fading this one.
                                    controller.fadeNextTrack = true
                                    Logger.log("zzzzzz trigger fading next track flag")
                                }
                            }
                            // Reaching this line zeroes requiredFade, so no fade of the current
                            // track starts on this tick. That covers a short remaining time with a
                            // next item, and also a value equal to a cross-fade duration of 10000
                            // ms or more.
                            requiredFade = 0L
                        }
                    }

                    // Nothing is posted when the value was zeroed above, or is negative because
                    // the position is past the track's end.
                    if (requiredFade > 0L) {
                        val playerService = controller.player
                        ServiceThreads.post(playerService, FadeStarter(playerService, requiredFade, playerService.currentPlayer, ViewBindingFactory(playerService, 18)))

                        (checker as PlaybackPolicy).recordPlaybackTime(requiredFade)
                        ViewUtils.broadcast(controller.player, Intent("com.galraro.android.SLEEP_TIMER_AUTO_ADJUST").apply {
                            putExtra("sleep_timer_auto_adjust_duration", requiredFade)
                        })

                        Logger.log("zzzzzz start fading current track with duration $requiredFade")
                        // Marking the fade active keeps later ticks from starting another one.
                        controller.crossFadeActive = true
                    }
                }
            }

            // Runs on every tick that has a track asset, whether or not a fade started above.
            handleTrackTimeTick(controller, totalBuffered, checker, prefs, prevTrack)
        }

        val player = controller.player
        // The tick action is posted on every tick, with or without a track asset.
        ServiceThreads.post(player, PlaybackTickAction(player, totalBuffered, 1))

        // A zero reading leaves the last stored position in place.
        if (totalBuffered != 0L) {
            controller.position = totalBuffered
        }

        if (controller.isReconnecting) {
            controller.reconnect()
            // The flag is cleared after reconnecting, so each request reconnects once.
            controller.isReconnecting = false
        }

        if (prefs.audiobookProgressEnabled) {
            val queue = controller.queue
            if (queue is AudiobookTrackQueue) {
                val loadId = controller.loadingStep
                val audiobookId = queue.audiobookId
                if (loadId != audiobookId) {
                    // Switching to another audiobook resets durationMs, so the new book's first
                    // tick always reports progress.
                    controller.loadingStep = audiobookId
                    controller.durationMs = 0L
                }

                val chapter = queue.currentAudiobookChapter()
                if (chapter != null) {
                    // Stored in whole seconds, truncated. For example, 90500 ms stores 90.
                    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(totalBuffered)
                    chapter.elapsedTime = totalSeconds
                    chapter.played = false
                }

                val totalElapsed = queue.totalElapsedTime
                // Progress is reported only when the total elapsed time changes, not on every
                // tick.
                if (totalElapsed != controller.durationMs) {
                    controller.durationMs = totalElapsed
                    val finished = queue.getIsFinished()
                    // A finished book reports its total time, so progress reads 1.0. A total time
                    // of 0 gives NaN or infinity, since the division is in floating point.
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
        // Only a metadata duration of exactly 1000 ms is replaced, and only with a non-negative
        // player duration.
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

    private fun handleTrackTimeTick(
        controller: MusicPlayerController,
        totalBuffered: Long,
        checker: PlaybackEnvironment,
        prefs: Config,
        prevTrack: TrackProduct
    ) {
        val source = controller.playbackSource
        if (source != null) {
            // Reported played time is the buffered position scaled by the inverse speed. For
            // example, 60000 ms at 0.5 reports 30000 ms.
            val playedMs = (controller.getInverseSpeed() * totalBuffered).toLong()
            val sessionId = (controller.currentAsset2 as MusicPlayerController.TrackProductMediaAsset).sessionId
            val speed = controller.getInverseSpeed()
            val report = controller.playbackReporter.reportPlayback(source, prevTrack, playedMs, sessionId, speed)
                .observeOn(AndroidSchedulers.mainThread())
            ViewUtils.subscribeWith(report, ControllerCallback(controller, 17))
        }

        // Remaining time is clamped at 0, so a position past the end still counts as inside the
        // threshold.
        val remainingTimeMs = Math.max(controller.getInverseSpeed() * ((prevTrack.duration * 1000L) - totalBuffered).toFloat(), 0.0f)

        // autoAdvance is set before any check, so this attempt runs only on the first tick at the
        // threshold while autoAdvance is false, whether or not the fade starts.
        if (remainingTimeMs <= controller.crossFadeThresholdMs && !controller.autoAdvance && prefs.crossFadeEnabled) {
            controller.autoAdvance = true
            val asset = controller.currentAsset2 as MusicPlayerController.TrackProductMediaAsset
            // Throws IllegalStateException when the queue is null.
            val q = checkNotNull(controller.queue)
            val nextTrackProduct = q.peekNext()
            val currentProduct = asset.trackProduct

            // Start the cross fade unless a queued item or the sleep timer is in the way
            run check@{
                if (nextTrackProduct != null && controller.currentAsset3 != null) {
                    val fadeDur = controller.crossFadeThresholdMs
                    val timeLoc = controller.currentTime

                    // Video items and products that aren't Track never cross-fade.
                    if ((0L > timeLoc || timeLoc >= fadeDur) && currentProduct is Track && !currentProduct.isVideo) {
                        // An attached queue whose track is the next item, and that still has
                        // entries, blocks the cross fade.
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

                        if (controller.disposable == null &&
                            (!(checker as PlaybackPolicy).isPlayLimited() || !controller.isOffline) &&
                            !controller.fadeNextTrack && !controller.crossFadeActive
                        ) {
                            val playbackTimeStart = System.currentTimeMillis()
                            val fadeEndTime = controller.getCrossFadeDuration() + playbackTimeStart

                            val currentFadeStartLimit = System.currentTimeMillis() + controller.crossFadeThresholdMs
                            val expectedFadeEnd = controller.getCrossFadeDuration() + currentFadeStartLimit

                            val timerEnd = controller.sleepTimerEndTimestamp
                            // The cross fade goes ahead unless the sleep timer ends between now
                            // plus the fade duration and now plus the threshold plus the fade
                            // duration.
                            if (fadeEndTime > timerEnd || timerEnd >= expectedFadeEnd) {
                                // Progress updates stop and the fade is closed before track-end
                                // handling runs. The return skips the failure log.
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
                // These checks repeat the start conditions in the same order, so any change above
                // must be mirrored here to keep the codes accurate. "13" is checked after "7" even
                // though its number is higher.
                if (nextTrackProduct == null) {
                    return@reason "1"
                }
                if (controller.currentAsset3 == null) {
                    return@reason "2"
                }
                val fadeDur = controller.crossFadeThresholdMs
                val timeLoc = controller.currentTime
                if (0L <= timeLoc && timeLoc < fadeDur) {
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
                // "10" means a fade is already active or flagged, "11" means the sleep timer lands
                // inside the fade window, and "12" covers every other case.
                if (!controller.fadeNextTrack && !controller.crossFadeActive) {
                    val playbackTimeStart = System.currentTimeMillis()
                    val fadeEndTime = controller.getCrossFadeDuration() + playbackTimeStart

                    val currentFadeStartLimit = System.currentTimeMillis() + controller.crossFadeThresholdMs
                    val expectedFadeEnd = controller.getCrossFadeDuration() + currentFadeStartLimit

                    val bufferTime = controller.sleepTimerEndTimestamp
                    return@reason if (fadeEndTime <= bufferTime && bufferTime < expectedFadeEnd) "11" else "12"
                }
                "10"
            }

            MiscHelpers.logConcatenated("--------> Cross fade failed due to error ", failReason)
        }
    }

}
