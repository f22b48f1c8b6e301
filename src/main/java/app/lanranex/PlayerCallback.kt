/*
 * Turns the results and failures of asynchronous work into state changes on a PlaybackController,
 * with one branch per integer code fixed at construction. Each instance is a one-argument
 * function: it casts the value to the type its branch expects, then updates the controller's
 * queue, position, error count, disposables or Dranera fields, or calls back into its player.
 * Branch 17 creates further instances (19–22) and passes them in pairs to the subscriptions it
 * starts. Branches 14, 15 and the fallback share lastUpdateTime, elapsedTime, position and
 * playing, and each writes values that another one reads later.
 */
package app.lanranex

import app.data.PreloadAction
import app.dispatch4.Logger
import app.notification2.subscribeSafely as subscribeQueueSafely
import app.notification2.subscribeSafely
import app.mapping.PlaybackPolicy as Gatekeeper
import com.galraro.dranera.model.DraneraIQStatus
import com.galraro.data.device.DeviceNotAvailableException
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.station.model.Stakkar
import com.galraro.data.station.model.TrackExtras
import com.galraro.data.user.UserRepository
import retrofit2.HttpException

/**
 * Success and error callbacks of [PlaybackController]; [branch] selects which one this instance handles.
 */
class PlayerCallback(
    private val player: PlaybackController,
    private val branch: Int,
) : (Any?) -> Unit {
    /**
     * Dispatches on branch. Each cast throws when p1 is not the expected type, and a cast to a
     * non-nullable type also throws on null, so each caller must pass the value its code expects.
     * Casts to List<PreloadAction> or List<TrackProduct> check only that p1 is a List.
     */
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                p1 as DraneraIQStatus?
                Logger.debug("Dranera --> MSG: SDK initialise success")
                player.onDraneraInitialised()
            }
            1 -> {
                // Because && binds tighter than ||, a DeviceNotAvailableException kicks the user
                // out whether or not they are signed in, while a 403 does so only when signed in.
                // Any other error, such as an HTTP 500, matches none of the three checks and is
                // ignored.
                p1 as Throwable
                // 426: the client has to be upgraded
                if (p1 is HttpException && p1.code() == 426) {
                    player.upgradeRequired = true
                } else if (p1 is HttpException && p1.code() == 403 && (player.gatekeeper as Gatekeeper).isSignedIn()
                    || p1 is DeviceNotAvailableException
                ) {
                    ((player.gatekeeper as Gatekeeper).userRepository as UserRepository).setShouldKickOut(true)
                    player.player.showLoginSessionExpired()
                } else if (p1 is HttpException && p1.code() == 403 && !(player.gatekeeper as Gatekeeper).isSignedIn()) {
                    // A 403 while signed out shows the no-play-right message instead of an expired
                    // session.
                    player.player.showNoPlayRight()
                }
            }
            2 -> {
                p1 as Stakkar
                player.applyStakkar(p1)
            }
            3 -> {
                p1 as List<*>
                // The list p1 decides only whether to finish or continue; the tracks appended
                // below come from player.listeners, not from p1.
                player.playbackState = null
                if (p1.isEmpty()) {
                    // An empty result ends the queue.
                    player.finishQueue(false)
                } else {
                    if (player.canStartRadio()) {
                        if (player.playbackSettings.getShuffle(false)) {
                            // resetPlayerState(2) does not keep the current position, so the index
                            // is saved first and restored after. This runs only when
                            // shuffle play is on (getShuffle(false)).
                            val index = player.queue!!.currentIndex
                            player.resetPlayerState(2)
                            player.queue!!.currentIndex = index
                        }
                        Logger.debug("--------> Added ${player.listeners.size} continuous play tracks to Queue")
                        player.queue!!.addToEnd(player.listeners)
                        player.updateQueue()

                        player.player.mediaSession.sendSessionEvent("queue_refill", null)
                        Logger.debug("--------> Queue has ${player.queue!!.tracks.size} tracks")
                        // Cleared after appending so the same tracks are not added again on the
                        // next refill.
                        player.listeners.clear()
                    }
                    // Runs whether or not radio could start, so playback still advances on the
                    // existing queue.
                    player.prepareNextTrack()
                }
            }
            4 -> {
                p1 as Throwable
                player.playbackState = null
                // Unlike code 5, this also clears playbackState before finishing.
                player.finishQueue(false)
            }
            5 -> {
                p1 as Throwable
                player.finishQueue(false)
            }
            6 -> {
                p1 as TrackExtras
                player.disposable = null
                // The extras request has finished, so its disposable is released before the next
                // track is prepared.
                player.prepareNextTrack()
            }
            7 -> {
                p1 as Throwable
                player.disposable = null
                // When extras fail, playback moves to the next queued track. With no queue or no
                // next track, the queue is finished instead.
                val next = player.queue?.next()
                if (next != null) {
                    player.playProduct(next)
                } else {
                    player.finishQueue(false)
                }
            }
            8 -> {
                p1 as Int
                player.errorCount += p1

                // Only a positive total updates the skip limit. For example, errorCount -1 plus p1
                // 1 gives 0, so no update is made.
                if (player.errorCount > 0) {
                    player.player.updateSkipLimit()
                }
            }
            9 -> {
                p1 as List<*>
                // Code 10 sets this back to null when the same request fails.
                player.trackList = p1
            }
            10 -> {
                p1 as Throwable
                player.trackList = null
            }
            11 -> {
                p1 as Int
                // Same accumulation and skip-limit rule as code 8.
                player.errorCount += p1

                if (player.errorCount > 0) {
                    player.player.updateSkipLimit()
                }
            }
            12 -> {
                p1 as Int
                // Same accumulation and skip-limit rule as codes 8 and 11.
                player.errorCount += p1

                if (player.errorCount > 0) {
                    player.player.updateSkipLimit()
                }
            }
            13 -> {
                p1 as Throwable
                // A failure here still moves on to the next track.
                player.prepareNextTrack()
            }
            14 -> {
                p1 as DraneraIQStatus?
                Logger.debug("Dranera --> MSG: dranera off success")
                Logger.debug("Dranera --> MSG: dranera off follow up execution")
                Logger.info("Dranera --> LAST_STATUS: playing ${p1?.playing}")
                Logger.info("Dranera --> LAST_STATUS: mixing ${p1?.mixing}")
                Logger.info("Dranera --> LAST_STATUS: playingTrackIdentifier ${p1?.playingTrackIdentifier}")
                Logger.info("Dranera --> LAST_STATUS: playingTrackIndex ${p1?.playingTrackIndex}")
                Logger.info("Dranera --> LAST_STATUS: currentPosition ${p1?.playingTrackCurrentTime}")
                Logger.info("Dranera --> LAST_STATUS: playingTrackTotalTime ${p1?.playingTrackTotalTime}")
                // Dranera tracks are dropped before the status is examined, on every path below.
                player.draneraTracks.clear()
                if (p1?.playingTrackIdentifier == null) {
                    Logger.error("Dranera --> ERROR: LAST_STATUS is null or playingTrackIdentifier is null")
                    player.player.onDraneraToggleCompleted(null)
                    (player.gatekeeper as Gatekeeper).resetAdFlag()
                } else {
                    // playingTrackCurrentTime is scaled by 1000, so 12.5f becomes position 12500.
                    // A reported 0.0f leaves the stored position as it was.
                    if (p1.playingTrackCurrentTime != 0.0f) {
                        player.position = (p1.playingTrackCurrentTime * 1000).toLong()
                    }
                    Logger.debug(
                        "Dranera --> MSG: last known position ${player.position}, playing ${player.playing}, currentIndex ${player.queue?.currentIndex}"
                    )
                    // The ids are compared as strings, since the current asset's id is converted
                    // with toString before it is matched against playingTrackIdentifier.
                    if (player.currentAsset2?.id?.toString() == p1.playingTrackIdentifier) {
                        Logger.debug("Dranera --> MSG: toggle off when current track is ALREADY loaded in player")
                        player.currentAsset2?.sessionId = player.draneraAsset?.sessionId
                        // When the track is already loaded, only the session id and position carry
                        // over, and playback resumes only if playing was set before.
                        player.seekTo2(player.position)
                        if (player.playing) {
                            player.resume()
                        }
                    } else {
                        Logger.debug("Dranera --> MSG: toggle off when current track is NOT loaded in player")
                        if (player.queue == null) {
                            player.player.onDraneraToggleCompleted(null)
                            (player.gatekeeper as Gatekeeper).resetAdFlag()
                            // This return leaves invoke, so the two completion calls at the end of
                            // the branch are not made a second time.
                            return
                        }
                        // Saved for the next turn-on: code 15 reads elapsedTime when
                        // lastUpdateTime is not set. For example, lastUpdateTime 0 and position
                        // 30000 store 30000.
                        player.elapsedTime = if (player.lastUpdateTime != 0L) player.lastUpdateTime else player.position
                        player.wasPlaying = player.playing
                        // the later of the last known and the reported dranera track index
                        var index = maxOf(player.lastDraneraStatus?.playingTrackIndex ?: -1, p1.playingTrackIndex)
                        // The index is negative only when both indexes are. With no last status
                        // (-1) and a reported -1, playback starts at 0. With 3 and 5, it plays 5.
                        if (index < 0) {
                            player.playFromIndex(0)
                        } else {
                            if (player.queue!!.shuffleMode == true) {
                                // With shuffleMode 1 the dranera index is mapped through
                                // shuffleIndexes. For example, index 2 with shuffleIndexes [4, 0,
                                // 1] plays queue position 1.
                                index = player.queue!!.shuffleIndexes[index]
                            }
                            val sessionId = player.draneraAsset?.sessionId
                            player.lastRequestedId = sessionId
                            Logger.debug("Dranera --> MSG: session id $sessionId pass to tuned player")
                            player.playFromIndex(index)
                        }
                    }
                    // Every exit from this branch calls onDraneraToggleCompleted(null) and
                    // resetAdFlag, including the early returns.
                    player.player.onDraneraToggleCompleted(null)
                    (player.gatekeeper as Gatekeeper).resetAdFlag()
                }
            }
            15 -> {
                p1 as DraneraIQStatus?
                Logger.debug("Dranera --> MSG: dranera on success")
                Logger.debug("Dranera --> MSG: dranera on follow up execution")
                // A missing or unsupported queue stops the turn-on before any playback state
                // changes.
                if (player.queue == null || !player.queue!!.canDranera()) {
                    Logger.error("Dranera --> ERROR: Current Queue is empty or not supported")
                    player.player.onDraneraToggleCompleted(null)
                    (player.gatekeeper as Gatekeeper).resetAdFlag()
                    return
                }

                // An existing start position is kept, and only zero or below is replaced: first by
                // elapsedTime, then by position. This must run before elapsedTime is zeroed below,
                // or the saved elapsed time would be lost.
                if (player.lastUpdateTime <= 0) {
                    player.lastUpdateTime = if (player.elapsedTime != 0L) player.elapsedTime else player.position
                }

                Logger.debug("Dranera --> MSG: dranera startPlaybackPosition set to ${player.lastUpdateTime}")

                if (player.playing) {
                    // Both paths dispose the track subscription, zero elapsedTime, drop pending
                    // progress callbacks and save with a reset position and pause. They differ
                    // only in restoring playing.
                    player.trackDisposable?.dispose()

                    player.elapsedTime = 0
                    player.progressHandler?.removeCallbacksAndMessages(null)
                    Logger.debug("Dranera --> MSG: Tuend Player is playing, pausing tuned player and set playing to true")
                    player.savePlaybackInfo(isPlaying = true, resetPosition = true, pause = true)
                    // Set back to true after savePlaybackInfo pauses the player. Branch 14 reads
                    // playing to decide whether to resume when dranera is turned off.
                    player.playing = true
                } else {
                    player.trackDisposable?.dispose()

                    player.elapsedTime = 0
                    player.progressHandler?.removeCallbacksAndMessages(null)
                    player.savePlaybackInfo(isPlaying = true, resetPosition = true, pause = true)
                }

                // The current asset's session goes to the dranera player to play, and
                // currentAsset3's session goes to it to prebuffer.
                player.lastRequestedId = player.currentAsset2?.sessionId
                Logger.debug("Dranera --> MSG: session id ${player.lastRequestedId} pass to dranera player")

                player.pendingSessionId = player.currentAsset3?.sessionId
                Logger.debug("Dranera --> MSG: prebuffer session id ${player.pendingSessionId} pass to dranera player")

                // Tracks load with lifecycle code 2 only after both session ids above are stored.
                player.loadTracks(DraneraLifecycleCallback(player, 2))
            }
            16 -> {
                p1 as Throwable
                // A failure to force high quality clears the session flag and the ad flag instead
                // of going on with Dranera.
                Logger.debug("Dranera --> MSG: forcing audio quality to high failed, turning dranera off")
                (player.gatekeeper as Gatekeeper).clearSessionFlag()
                (player.gatekeeper as Gatekeeper).resetAdFlag()
            }
            17 -> {
                p1 as List<PreloadAction>
                // Each action is checked on its own, so a list with both actions runs both
                // preloads, and an empty list does nothing.
                if (p1.contains(PreloadAction.DO_TRACK_EXTRA)) {
                    Logger.debug("--------> Preload track extra")
                    // The previous extras subscription is disposed first. If getTrackExtrasSingle
                    // returns null, the safe call leaves albumDisposable null.
                    player.albumDisposable?.dispose()
                    player.albumDisposable = player.getTrackExtrasSingle()?.subscribeSafely(
                        PlayerCallback(player, 19),
                        PlayerCallback(player, 20)
                    )
                }
                // A refill needs every condition to hold. Once buffering is set by code 22 or 25,
                // no further refill starts here.
                if (p1.contains(PreloadAction.DO_QUEUE_REFILL) && player.queue != null
                    && player.source != null && player.hasPendingPlayback() && player.queue!!.requireMoreTracks(
                        (player.gatekeeper as Gatekeeper).isDmcaEnabled(),
                        player.canStartRadio()
                    ) && !player.buffering
                ) {
                    Logger.debug("--------> Preload track queue")
                    // Any earlier refill subscription is disposed before a new one is made.
                    player.refillDisposable?.dispose()
                    // loadStationSource runs before playbackState is read, so the subscription is
                    // made on the state it leaves. If that state is null, refillDisposable becomes
                    // null.
                    player.loadStationSource()
                    player.refillDisposable = player.playbackState
                        ?.subscribeQueueSafely(
                            PlayerCallback(player, 21),
                            PlayerCallback(player, 22)
                        )
                }
            }
            18 -> {
                p1 as Int
                // Replaces the count instead of adding to it, and does not touch the skip limit.
                player.errorCount = p1
            }
            19 -> {
                p1 as TrackExtras
                player.disposable = null
            }
            20 -> {
                p1 as Throwable
                player.disposable = null
            }
            21 -> {
                p1 as List<*>
                // A finished refill releases playbackState; the tracks it returned are not used
                // here.
                player.playbackState = null
            }
            22 -> {
                p1 as Throwable
                player.playbackState = null
                // Setting buffering keeps code 17 from starting another refill.
                player.buffering = true
            }
            23 -> {
                p1 as List<TrackProduct>
                player.addTracksToRadioQueue(p1)
                // A session starts only for a track in pendingQueue whose id string equals
                // lastSessionId. With no match, or no pendingQueue, nothing starts.
                if (player.lastSessionId != null) {
                    val product: TrackProduct? =
                        player.pendingQueue?.tracks?.firstOrNull { t -> t.id.toString() == player.lastSessionId }
                    product?.let { player.startRadioSession(it) }
                }
            }
            24 -> {
                p1 as List<TrackProduct>
                player.playbackState = null

                // Tracks are added only when radio cannot start. Otherwise the loaded list is
                // dropped, though playbackState is still cleared.
                if (!player.canStartRadio()) {
                    if (p1.isNotEmpty()) {
                        Logger.debug("--------> Loaded ${p1.size} tracks to Station Queue")
                        Logger.debug("Dranera --> MSG: loaded ${p1.size} more mix tracks")
                        player.addToCurrentQueue(p1)
                        Logger.debug("--------> Station Queue has ${player.queue!!.tracks.size} tracks")
                    } else {
                        Logger.debug("Dranera --> MSG: no tracks added to queue")
                    }
                }
            }
            25 -> {
                p1 as Throwable
                player.playbackState = null
                // Same as code 22, which also blocks further refills through buffering.
                player.buffering = true
                Logger.debug("Dranera --> MSG: queue has no more tracks")
            }
            else -> {
                // Every code not listed above ends here, including negative codes and codes above
                // 25.
                p1 as DraneraIQStatus?
                Logger.debug("Dranera --> MSG: draneraOn success")
                // The index and position are only logged; the restore itself is the
                // loadTracks(null) call.
                if (player.fadeEnabled) {
                    Logger.debug("Dranera --> MSG: restore track after dranera turned on")
                    val index = player.queue?.currentIndex
                    val position = player.lastUpdateTime
                    Logger.debug("Dranera --> MSG: restore track index $index at $position")
                    player.loadTracks(null)

                    // Cleared so the restore runs once per dranera-on.
                    player.fadeEnabled = false
                }
                (player.gatekeeper as Gatekeeper).resetAdFlag()
            }
        }
    }
}
