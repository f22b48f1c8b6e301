/*
 * Runs the video player screen's control actions as a suspend callback that takes a scope and the
 * clicked view. The mode given at construction picks the action, and neither argument is read.
 * Branches work through the activity and its presenter's view: entering fullscreen, pausing to
 * open the queue dialog, opening the product picker, showing or hiding controls, shuffling,
 * cycling repeat, and skipping forward or back. Both skip branches may switch repeat mode 1 to 2
 * before they move. When there is no queue or no previous item, going back sends event 0 to every
 * registered callback.
 */
package app.presentation.actions

import android.os.Handler
import android.os.Looper
import android.view.View
import app.callbacks.DispatchLambda
import app.notification2.applySchedulers
import app.notification2.fadeIn
import app.notification2.showView
import app.notification2.slideIn
import app.notification2.visible
import app.notification2.subscribeQuietly
import app.productpicker.BottomSheetProductPicker
import app.productpicker.PlayerQueueDialog
import app.videoplayer.PlaybackQueueManager
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Click handler for the video player's controls; [mode] selects the control that was clicked.
 */
class VideoPlayerCoroutine(
    val activity: BasicVideoPlayerActivity,
    val mode: Int,
) : suspend (CoroutineScope, View?) -> Unit {
    /** The form the screen builds it in: the middle argument is the suspend lambda's completion, unused. */
    constructor(activity: BasicVideoPlayerActivity, completion: Any?, mode: Int) : this(activity, mode)

    override suspend fun invoke(scope: CoroutineScope, clickedView: View?) {
        activity.apply {
            when (mode) {
                0 -> {
                    presenter.view.apply {
                        isFullscreen = true
                        controlsBinding.infoButton.showView(null)
                        disableControls(true)
                        cancelHideControls()
                        // A PlayerTickTask with mode 4 is posted to the main looper and runs 500
                        // ms later.
                        Handler(Looper.getMainLooper()).postDelayed(
                            PlayerTickTask(
                                this,
                                4
                            ), 500
                        )
                        // While loading, the loading indicator is shown in place of the middle
                        // controls.
                        if (isLoading) controlsBinding.loadingIndicator.visible() else controlsBinding.middleControl.fadeIn()
                        controlsBinding.nsvLiveDescription.slideIn()
                    }
                }

                1 -> {
                    presenter.view.apply {
                        player?.apply {
                            // The flag is set only when the player is playing; a paused player
                            // leaves it unchanged.
                            if (isPlaying) wasPlayingBeforePause = true
                        }
                        playerController.apply {
                            if (playerDelegate != null) {
                                playerDelegate!!.apply {
                                    adVideoPlayer.apply {
                                        // The position is saved to startPosition during an ad and
                                        // to contentPosition otherwise, so ad and content
                                        // positions are kept apart.
                                        if (adPlaying) {
                                            startPosition = exoPlayer.currentPosition
                                        } else {
                                            contentPosition = exoPlayer.currentPosition
                                        }
                                        if (adsManager != null) {
                                            // An ad playing with an ads manager present is paused
                                            // through that manager. Content, or any case without
                                            // an ads manager, goes through pausePlayback().
                                            if (adPlaying) adsManager!!.pause() else
                                                pausePlayback()
                                        } else {
                                            pausePlayback()
                                        }
                                    }
                                }
                            }
                        }
                        // The dialog is stored in fullscreenFragment before show(), so the screen
                        // keeps a reference to it.
                        PlayerQueueDialog(
                            this,
                            DispatchLambda(this, 14),
                        ).also { fullscreenFragment = it }.show()
                    }
                }
                2 -> {
                    presenter.view.apply {
                        BottomSheetProductPicker(this, PlayerEventHandler(this, 1)).show()
                    }
                }

                3 -> {
                    showControls(!wasAudioFocused)
                }

                4 -> {
                    // Mode 4 hides controls only outside fullscreen; in fullscreen it does
                    // nothing.
                    if (!isFullscreen)
                        hideControls()
                }

                5 -> {
                    adController.resume()
                }

                6 -> {
                    playerController.checkExplicit()
                }

                7 -> {
                    presenter.apply {
                        // Shuffle is gated. If sequential playback is enabled and the token is
                        // null or lacks the sequential right, fullscreen is entered instead. For
                        // example, setting on with a null token gives enterFullscreen() and no
                        // shuffle.
                        if (facade.settingRepository.isSequentialPlaybackEnabled) {
                            val token = facade.authenticationTokenRepository.getToken()
                            if (token == null || !token.hasSequentialPlaybackRight) {
                                view.apply {
                                    enterFullscreen()
                                    // apply is inline, so this return exits invoke itself,
                                    // skipping the hide scheduling and the shuffle.
                                    return
                                }
                            }
                        }
                        view.apply {
                            scheduleHideControls()
                            PlaybackQueueManager.toggleShuffle(playerController)
                        }
                    }
                }

                8 -> {
                    presenter.view.apply {
                        scheduleHideControls()
                        PlaybackQueueManager.cycleRepeatMode(playerController)
                    }
                }

                9 -> {
                    presenter.view.apply {
                        scheduleHideControls()
                        cancelScheduledHide()
                        playerController.apply {
                            // Only repeat mode 1 becomes 2. Any other mode, or a null queue, is
                            // left as it is.
                            if (queue != null && queue!!.repeatMode == 1) {
                                setRepeatMode(2)
                            }
                            queue?.current()?.let {
                                // The skip is logged with the controller's lastPosition before
                                // advance() moves on. A current item without a playerSource throws
                                // here.
                                playbackManager.logTrackSkip(it.playerSource!!, it, lastPosition, sessionId)
                                    .applySchedulers().subscribeQuietly()
                            }
                            advance()
                        }
                    }
                }
                else -> {
                    presenter.view.apply {
                        scheduleHideControls()
                        cancelScheduledHide()
                        playerController.apply {
                            // Unlike skip-next, mode 1 becomes 2 only when a previous item exists,
                            // so at the start of the queue the repeat mode is kept.
                            if (queue != null && queue!!.repeatMode == 1 && queue!!.hasPrevious()) {
                                setRepeatMode(2)
                            }
                            queue.apply {
                                if (this == null) {
                                    callbacks.forEach { it.onEvent(0, null) }
                                } else if (hasPrevious()) {
                                    // A null result from previous() is treated like a missing
                                    // queue: event 0 with null data goes to every callback.
                                    if (previous() == null) {
                                        callbacks.forEach { it.onEvent(0, null) }
                                    } else {
                                        onCurrentTrackChanged()
                                    }
                                } else {
                                    // With no previous item the queue is not moved back, yet
                                    // onCurrentTrackChanged() still runs, just as it does after a
                                    // successful previous().
                                    onCurrentTrackChanged()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
