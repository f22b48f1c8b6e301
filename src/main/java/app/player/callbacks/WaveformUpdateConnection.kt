/*
 * Reacts to the music service binding by building a waveform-and-transition bundle for the current
 * track and, when the anchor time is valid, for the next track, falling back to placeholder data
 * when real data has no yAxis. It then reads the service's play-order queue to find the
 * neighbouring tracks allowed by the explicit-content setting. Using those, it chooses among three
 * paths: a cross-track transition animation, queued primary and secondary waveform animations, or
 * an immediate redraw that preloads cover art. playerView.lastPlaybackPosition2 carries state
 * between successive connections: each update with queue info stores the id of the next track
 * whose waveform was drawn, and the following update plays the transition only when that id
 * matches the new current track. When no waveform data is available, the view is cleared and the
 * seek bar falls back to the track's own duration.
 */
package app.player.callbacks

import android.content.ComponentName
import android.os.IBinder

import androidx.core.content.ContextCompat

import com.galraro.R
import com.galraro.dranera.DraneraIQ
import com.galraro.data.product.model.TrackProduct
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition

import app.dispatch4.Logger
import app.service.ServiceConnectionListener
import app.player4.MusicPlayerBinder

/**
 * One-shot connection: once bound, it reads Dranera waveform data for the current and next track,
 * drives the player view's waveform and cover animations, then unbinds itself.
 */
class WaveformUpdateConnection(
    private val playerView: ExpandedPlayerContentView,
    private val queueWaveformAnimation: Boolean,
    private val animateCover: Boolean
) : ServiceConnectionListener {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        // The cast throws ClassCastException if the bound service returns another binder type, so
        // this listener depends on receiving a MusicPlayerBinder.
        val service = (binder as MusicPlayerBinder).service
        val controller = service.controller
        // Both ids come from nullable values; when there is no current asset or no next queue
        // entry, Kotlin's nullable toString yields the text "null", which is then passed to the
        // waveform lookups below.
        val currentId = controller.currentAsset?.id.toString()
        val nextId = controller.queue?.peekNext()?.id.toString()

        Logger.debug("Dranera --> WAVEFORM: REQUEST current $currentId next $nextId")

        // Waveform of the current track, falling back to a placeholder
        var waveform = DraneraIQ.getInstance()?.waveformDataForTrack(currentId, false, true)
        // A result counts as missing when it is null or has no yAxis, and only then is the
        // placeholder lookup tried.
        if (waveform?.yAxis == null) {
            Logger.debug("Dranera --> WAVEFORM: REQUEST failed, current $currentId is null, switch to placeholder")
            waveform = DraneraIQ.getInstance()?.placeholderWaveformDataForTrack(currentId)
        }

        // A null transition sends control to the reset branch at the bottom, which clears the
        // waveform view instead of animating.
        val transition = if (waveform == null || waveform.yAxis == null) {
            Logger.debug("Dranera --> WAVEFORM: REQUEST placeholder failed, current $currentId is null")
            null
        } else {
            // The anchor is kept only when strictly inside the track. With trackDurationSeconds
            // 200, an anchor of 185 is kept, while 0, a negative value or 200 becomes -1, which
            // disables the next-track lookup below.
            val nextTrackSecondAnchor = waveform.nextTrack0SecondsAnchorTime.takeIf {
                it > 0f && it < waveform.trackDurationSeconds
            } ?: -1f

            // Current track waveform with the entering transition
            val rawWaveform = DraneraIQ.getInstance()?.waveformDataForTrack(currentId, true, true)
                ?: waveform

            // Waveform for the next track, only when the anchor time is valid
            val rawWaveformForNextTrack =
                if (nextTrackSecondAnchor <= 0f) {
                    // Reached only with -1, since the takeIf above never keeps a value at or below
                    // zero.
                    Logger.debug("Dranera --> WAVEFORM: nextTrack0SecondAnchorTime is invalid for $nextId ")
                    null
                } else {
                    // Uses the same lookup-then-placeholder pattern as the current track. If both
                    // fail, the null or yAxis-less result is still returned, and the yAxis checks
                    // before each secondary animation keep it from being drawn.
                    var nextWaveform = DraneraIQ.getInstance()?.waveformDataForTrack(nextId, true, true)
                    if (nextWaveform?.yAxis == null) {
                        Logger.debug("Dranera --> WAVEFORM: REQUEST failed, next $nextId is null, switch to placeholder")
                        nextWaveform = DraneraIQ.getInstance()?.placeholderWaveformDataForTrack(nextId)
                    }
                    if (nextWaveform?.yAxis == null) {
                        Logger.debug("Dranera --> WAVEFORM: REQUEST placeholder failed, next $nextId is null")
                    }
                    nextWaveform
                }

            Logger.debug("Dranera --> WAVEFORM: current id $currentId ${waveform.placeholder}")
            Logger.debug("Dranera --> WAVEFORM: rightTransitionStartTime ${waveform.rightTransitionStartTime}")
            Logger.debug("Dranera --> WAVEFORM: nextTrack0SecondsAnchorTime ${waveform.nextTrack0SecondsAnchorTime}")
            Logger.debug("Dranera --> WAVEFORM: current with enter transition id $currentId ${rawWaveform.placeholder}")
            Logger.debug("Dranera --> WAVEFORM: next id $nextId ${rawWaveformForNextTrack?.placeholder}")
            // The bundle always holds the validated current waveform; the entering-transition
            // variant falls back to it when its own lookup returns null, without a yAxis check.
            DraneraWaveformDataAndTransition(
                nextTrackSecondAnchor,
                waveform,
                rawWaveform,
                rawWaveformForNextTrack
            )
        }

        // The defaults below are what the animation branches see when buildQueueInfo() returns
        // null: no transition, no next duration or image, and no current or previous track.
        if (transition != null) {
            var doTransition = false
            var doSmoothScroll = false
            var nextWaveformDuration = 0
            var nextWaveformTrackImageUrl: String? = null
            var currentTrack: TrackProduct? = null
            var previousTrack: TrackProduct? = null
            var trackIndex = -1

            service.buildQueueInfo()?.let { info ->
                if (info.indexInPlayOrder == -1) {
                    // The return exits onServiceConnected itself, because let is inline, so the
                    // unbind at the end is skipped and must happen here.
                    playerView.context.unbindService(this)
                    return
                }

                currentTrack = info.queueInPlayOrder[info.indexInPlayOrder]
                val currentTrackId = currentTrack!!.id
                // lastPlaybackPosition2 holds the next-track id recorded by the previous update. A
                // match means playback has moved onto the track whose waveform was drawn as the
                // secondary one; -1 means none was recorded.
                val nextWaveformTrackId = playerView.lastPlaybackPosition2

                doTransition =
                    currentTrackId == nextWaveformTrackId && nextWaveformTrackId != -1

                if (!playerView.isAttached) {
                    playerView.bindMusicService()
                    // do not play transition if player screen is not in foreground
                    doTransition = false
                }

                // first playable track after the current one
                var nextTrack: TrackProduct? = null
                // Searches forward only, without wrapping. When the current track is last, or
                // every later track is explicit while explicit tracks are disabled, nextTrack
                // stays null.
                for (i in info.indexInPlayOrder + 1 until info.queueInPlayOrder.size) {
                    val candidate = info.queueInPlayOrder[i]
                    if (info.isExplicitTrackEnabled || !candidate.isExplicit) {
                        nextTrack = candidate
                        break
                    }
                }

                // nearest playable track before the current one, wrapping around the queue
                for (offset in 0 until info.queueInPlayOrder.size) {
                    // Walks backwards and wraps past index 0. With 5 tracks and indexInPlayOrder
                    // 1, offsets 0 to 4 give idx 0, 4, 3, 2 and finally 1, so the current track
                    // itself is the last candidate. trackIndex keeps the chosen position for the
                    // scroll check and the animation.
                    var idx = info.indexInPlayOrder - 1 - offset
                    if (idx < 0) {
                        idx = info.queueInPlayOrder.size + (info.indexInPlayOrder - 1 - offset)
                    }
                    val candidate = info.queueInPlayOrder[idx]
                    if (info.isExplicitTrackEnabled || !candidate.isExplicit) {
                        previousTrack = candidate
                        trackIndex = idx
                        break
                    }
                }

                // Smooth scrolling needs the pager to still show previousTrack, judged by the
                // adapter's item id, and the entry right after previousTrack to be playable;
                // getOrNull past the end gives null, which makes that check false. The cast throws
                // if the pager's adapter is not a PlayerImageAdapter.
                doSmoothScroll =
                    previousTrack != null && playerView.binding.viewPager
                        .let { pager -> (pager.adapter as PlayerImageAdapter).getItemId(pager.currentItem).toInt() } == previousTrack!!.id &&
                        (info.isExplicitTrackEnabled || info.queueInPlayOrder.getOrNull(trackIndex + 1)?.isExplicit == false)

                with(Logger) {
                    log("Dranera --> Waveform UPDATE: doTransition $doTransition, doSmoothScroll $doSmoothScroll nextWaveformTrackId ${playerView.lastPlaybackPosition2} isInForeground ${playerView.isAttached}")
                    log("Dranera --> Waveform UPDATE: previousTrack ${previousTrack?.id}, currentTrack ${currentTrack?.id}, nextTrack ${nextTrack?.id}")
                }

                // The next track id is stored for the following update's doTransition check only
                // when a next waveform exists too; otherwise -1 is stored, which that check never
                // matches. nextWaveformDuration is truncated by toInt, and a value of 0 later
                // disables the secondary animation.
                if (nextTrack != null && transition.waveformForNextTrack != null) {
                    nextWaveformDuration = nextTrack.duration.toInt()
                    nextWaveformTrackImageUrl = nextTrack.image
                    playerView.lastPlaybackPosition2 = nextTrack.id
                } else {
                    nextWaveformDuration = 0
                    nextWaveformTrackImageUrl = null
                    playerView.lastPlaybackPosition2 = -1
                }
            }

            // doTransition can only be true when queue info was present and the view was attached,
            // since both conditions are applied inside the let block.
            if (doTransition) {
                Logger.log("Dranera --> Waveform UPDATE: doTransition == true")

                // With no image to preload, the transition starts at once; otherwise it starts
                // from either image callback, so it runs whether the load succeeds or fails.
                if (nextWaveformTrackImageUrl == null) {
                    ExpandedPlayerContentView.doTransitionAnimation(playerView,
                        transition,
                        trackIndex,
                        doSmoothScroll,
                        nextWaveformDuration,
                        ContextCompat.getColor(playerView.context, R.color.white_with_opacity),
                        currentTrack,
                        previousTrack
                    )
                } else {
                    playerView.imageManager.apply {
                        attachTo(playerView)
                        load(nextWaveformTrackImageUrl!!)
                        resize(playerView.albumArtSize)
                        listen(
                            onResourceReady = { ExpandedPlayerContentView.doTransitionAnimation(playerView, transition, trackIndex, doSmoothScroll, nextWaveformDuration, ContextCompat.getColor(playerView.context, R.color.white_with_opacity), currentTrack, previousTrack) },
                            onFailure = { ExpandedPlayerContentView.doTransitionAnimation(playerView, transition, trackIndex, doSmoothScroll, nextWaveformDuration, ContextCompat.getColor(playerView.context, R.color.white_with_opacity), currentTrack, previousTrack) }
                        )
                    }
                }

            } else {
                Logger.log("Dranera --> Waveform UPDATE: queueWaveformAnimation $queueWaveformAnimation")
                // The queued path hands both animations to waveformView.execute and, unlike the
                // branch below, neither binds song details nor preloads cover art.
                if (queueWaveformAnimation) {
                    playerView.binding.waveformView.execute {
                        ExpandedPlayerContentView.doPrimaryWaveAnimation(playerView,
                            transition,
                            ContextCompat.getColor(playerView.context, R.color.cadetBlue_with_opacity),
                            animateCover
                        )
                        // The secondary animation needs a positive anchor, a known next-track
                        // duration and next waveform data with a yAxis; the same test guards it in
                        // the immediate branch.
                        if (transition.nextTrack0SecondAnchorTime > 0 && nextWaveformDuration != 0 && transition.waveformForNextTrack?.yAxis != null) {
                            ExpandedPlayerContentView.doSecondaryWaveAnimation(playerView,
                                transition,
                                nextWaveformDuration,
                                ContextCompat.getColor(playerView.context, R.color.white_with_opacity)
                            )
                        }
                    }
                } else {
                    // In the immediate path, pending animations are finished first, then song
                    // details are bound, using empty strings and non-explicit when currentTrack is
                    // null.
                    playerView.binding.waveformView.finishAnimations(true)
                    playerView.binding.waveformView.let { waveformView ->
                        playerView.binding.songDetailsView.bindSong(
                            currentTrack?.getDisplayName(playerView.context) ?: "",
                            currentTrack?.getCreatorString(playerView.context, playerView.config)
                                ?: "",
                            currentTrack?.isExplicit ?: false
                        )

                        // Uses the same preload-then-animate pattern as the transition branch,
                        // here for the current track's cover; the primary animation runs from
                        // either callback.
                        if (currentTrack?.image == null) {
                            ExpandedPlayerContentView.doPrimaryWaveAnimation(playerView,
                                transition,
                                ContextCompat.getColor(playerView.context, R.color.cadetBlue_with_opacity),
                                animateCover
                            )
                        } else {
                            playerView.imageManager.apply {
                                attachTo(playerView)
                                load(currentTrack!!.image!!)
                                resize(playerView.albumArtSize)
                                listen(
                                    onResourceReady = { ExpandedPlayerContentView.doPrimaryWaveAnimation(playerView, transition, ContextCompat.getColor(playerView.context, R.color.cadetBlue_with_opacity), animateCover) },
                                    onFailure = { ExpandedPlayerContentView.doPrimaryWaveAnimation(playerView, transition, ContextCompat.getColor(playerView.context, R.color.cadetBlue_with_opacity), animateCover) }
                                )
                            }
                        }

                        if (transition.nextTrack0SecondAnchorTime > 0 && nextWaveformDuration != 0 && transition.waveformForNextTrack?.yAxis != null) {
                            if (nextWaveformTrackImageUrl == null) {
                                ExpandedPlayerContentView.doSecondaryWaveAnimation(playerView,
                                    transition,
                                    nextWaveformDuration,
                                    ContextCompat.getColor(playerView.context, R.color.white_with_opacity)
                                )
                            } else {
                                playerView.imageManager.apply {
                                    attachTo(playerView)
                                    load(nextWaveformTrackImageUrl!!)
                                    resize(playerView.albumArtSize)
                                    listen(
                                        onResourceReady = { ExpandedPlayerContentView.doSecondaryWaveAnimation(playerView, transition, nextWaveformDuration, ContextCompat.getColor(playerView.context, R.color.white_with_opacity)) },
                                        onFailure = { ExpandedPlayerContentView.doSecondaryWaveAnimation(playerView, transition, nextWaveformDuration, ContextCompat.getColor(playerView.context, R.color.white_with_opacity)) }
                                    )
                                }
                            }
                        } else {
                            // Without a usable next waveform, the transition start is cleared and
                            // the recorded next-track id reset, so the following update will not
                            // treat a track change as a transition.
                            waveformView.transitionStart = -1f
                            playerView.lastPlaybackPosition2 = -1
                        }

                        // These run right away, before any image callback above has fired.
                        playerView.binding.seekBar.isEnabled = true
                        playerView.isLyricShown = false
                        playerView.isDraneraActive = false
                    }
                }
            }
        } else {
            // Without waveform data, the non-queued path clears the view by finishing animations
            // and feeding empty primary and secondary data; the queued path leaves the view
            // untouched.
            if (!queueWaveformAnimation) {
                Logger.log("Dranera --> Waveform UPDATE: waveform is not ready")
                playerView.binding.waveformView.apply {
                    finishAnimations(true)
                    animatePrimaryWaveData(emptyList(), null)
                    animateSecondaryWaveData(emptyList(), -1f, null)
                }
            } else {
                Logger.log("Dranera --> Waveform UPDATE: delayed waveform is not ready")
            }

            // reset the seek bar to the plain track duration
            if (playerView.binding.seekBar.secondaryProgress == playerView.trackDurationMs.toInt())
                // secondaryProgress is cleared only when it equals the track length, for example
                // 215000 with trackDurationMs 215000; any other value is kept.
                playerView.binding.seekBar.secondaryProgress = 0
            // Runs on both no-data paths, so the seek bar and the waveform span the track's own
            // duration, truncated to Int.
            playerView.binding.seekBar.max = playerView.trackDurationMs.toInt()
            playerView.binding.waveformView.primaryDuration = playerView.trackDurationMs.toInt()

            // Matches the final flag state of the immediate waveform path, so the seek bar stays
            // usable even without Dranera data.
            playerView.binding.seekBar.isEnabled = true
            playerView.isLyricShown = false
            playerView.isDraneraActive = false
        }

        // Reached on every path except the early return above, which unbinds on its own.
        playerView.context.unbindService(this)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        com.bumptech.glide.c_2.s(name)
    }

}
