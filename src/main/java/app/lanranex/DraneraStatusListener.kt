/*
 * Turns the audio engine's callbacks into changes on the shared PlaybackController. Playback
 * events and status-variable changes arrive here and update controller fields, the player and the
 * queues. The code works in two modes. When controller.pendingQueue is non-null, the engine's
 * playlist reshapes that pending queue. Otherwise controller.queue is moved along by the engine's
 * track identifier and index. Most status branches first check again that the engine singleton
 * reports on(), and drop the update if it does not. Some follow-up work is posted to the main
 * looper after a 200 ms or 2 s delay.
 */
package app.lanranex

import android.os.Handler
import android.os.Looper
import app.callbacks.TextHelpers
import app.constraints.TaskRunnable
import app.dispatch4.Logger
import support.MiscHelpers.logConcatenated
import app.mapping.PlaybackPolicy
import app.queue.PlayerSource
import com.galraro.dranera.DraneraIQ
import com.galraro.dranera.listeners.DraneraIQStatusListener
import com.galraro.dranera.model.DraneraIQPlaybackEventType
import com.galraro.dranera.model.DraneraIQStatus
import com.galraro.dranera.model.DraneraIQStatusVariable
import com.galraro.data.track.model.Track
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID

/**
 * Keeps no state of its own: everything it reads and writes lives on the controller passed in.
 */
class DraneraStatusListener(private val controller: PlaybackController) : DraneraIQStatusListener {

    override fun onPlaybackEvent(
        type: DraneraIQPlaybackEventType,
        trackProductId: String?,
        playedTrackId: String?,
        atomicStatus: DraneraIQStatus?
    ) {
        // While an ad plays, every playback event is dropped before logging, so finish, skip and
        // mix-end handling do not run for ads.
        if (controller.adPlaying) {
            return
        }

        when (type) {
            DraneraIQPlaybackEventType.TRACK_PLAY_START_MIXING_INTO_NEXT -> {
                Logger.Q("Dranera --> EVENT: trackPlayStartMixingIntoNext $trackProductId")
            }
            DraneraIQPlaybackEventType.TRACK_PLAY_HEARTBEAT_30_SECS -> {
                Logger.Q("Dranera --> EVENT: trackPlayHeartbeat30Secs $trackProductId")
            }
            DraneraIQPlaybackEventType.TRACK_PLAY_PLAYED_5_SECS -> {
                Logger.Q("Dranera --> EVENT: trackPlayPlayed5Secs $trackProductId")
            }
            DraneraIQPlaybackEventType.TRACK_PLAY_START -> {
                Logger.Q("Dranera --> EVENT: trackPlayStart $trackProductId")
            }
            DraneraIQPlaybackEventType.TRACK_PLAY_FINISHED -> {
                Logger.Q("Dranera --> EVENT: trackPlayFinished $trackProductId")
                // Finish handling is posted to the main looper with a 200 ms delay instead of
                // running inline, and it is the only event acted on in both queue modes.
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(4, controller, trackProductId), 200L)
            }
            DraneraIQPlaybackEventType.TRACK_PLAY_SKIPPED -> {
                Logger.Q("Dranera --> EVENT: trackPlaySkipped $trackProductId")
                // Progress is saved on skip only in pending-queue mode.
                if (controller.pendingQueue != null) {
                    controller.saveProgressForAsset(trackProductId)
                }
            }
            DraneraIQPlaybackEventType.MIX_PLAYBACK_ENDED -> {
                Logger.Q("Dranera --> EVENT: mixPlaybackEnded $trackProductId")
                // The end of a mix advances to the next track only when there is no pending queue.
                if (controller.pendingQueue == null) {
                    controller.skipToNext(false)
                }
            }
        }
    }

    override fun onStatusChanged(
        variables: List<DraneraIQStatusVariable>,
        status: DraneraIQStatus
    ) {
        // The whole status snapshot is stored only while the engine is on. The variable branches
        // below repeat this check one variable at a time.
        if (DraneraIQ.getInstance()?.on() == true) {
            controller.setDraneraStatus(status)
        }
        // One callback can report several changed variables, handled in list order. Each continue
        // skips only the current variable, not the rest.
        for (variable in variables) {
            when (variable) {
                DraneraIQStatusVariable.PLAYING -> {
                    Logger.Q("Dranera --> STATUS: playing ${status.playing}")
                    if (DraneraIQ.getInstance()?.on() != true) {
                        Logger.i("Dranera --> ERROR: status update discarded as engine is off")
                        continue
                    }
                    controller.playing = status.playing
                    if (status.playing) {
                        controller.player.setPlayingState()
                    } else {
                        controller.player.updatePlaybackState(false)
                    }
                }
                DraneraIQStatusVariable.PLAYING_TRACK_IDENTIFIER -> {
                    Logger.Q("Dranera --> STATUS: playingTrackIdentifier ${status.playingTrackIdentifier}")
                    if (DraneraIQ.getInstance()?.on() != true) {
                        Logger.i("Dranera --> ERROR: status update discarded as engine is off")
                        continue
                    }
                    // An identifier change is ignored when neither queue exists or when no
                    // identifier is reported.
                    if (controller.queue == null && controller.pendingQueue == null) {
                        continue
                    }
                    if (status.playingTrackIdentifier == null) {
                        continue
                    }
                    if (controller.pendingQueue != null) {
                        val pendingQueue = controller.pendingQueue!!
                        // A track matches when the string form of its id equals the identifier, so
                        // id 42 matches "42".
                        val matchingTrack = pendingQueue.tracks.firstOrNull { it.id.toString() == status.playingTrackIdentifier }
                        if (matchingTrack == null) {
                            // An identifier that is not in the pending queue is only recorded as
                            // lastSessionId, and no session is started.
                            controller.lastSessionId = status.playingTrackIdentifier
                            continue
                        }
                        controller.startRadioSession(matchingTrack)
                    } else {
                        // The index is set before the track lookup, so currentIndex moves even
                        // when no queued track matches the identifier.
                        controller.queue!!.currentIndex = status.playingTrackIndex

                        val currentTrack = controller.queue!!.tracks.firstOrNull { it.id.toString() == status.playingTrackIdentifier }
                        if (currentTrack != null) {
                            controller.playProduct2(currentTrack)
                            // While this flag is set, the current-time branch below skips every
                            // position update.
                            controller.isDeviceIndexChanged = true
                            Handler(Looper.getMainLooper()).postDelayed(PlayerRunnable(controller, 3), 200L)
                            if (currentTrack is Track) {
                                // When the track has no player source, the track itself is cast to
                                // PlayerSource, reset with its fromSystem flag, and used as the
                                // source.
                                controller.source = currentTrack.playerSource
                                    ?: (currentTrack as PlayerSource).also { it.resetPlayerSource(fromSystem = currentTrack.fromSystem) }
                                controller.updateSourceTitle()
                            }
                            // The outgoing asset is kept as pendingAsset before a new asset
                            // wrapping this track replaces it.
                            controller.pendingAsset = controller.currentAsset
                            controller.currentAsset = TrackProductMediaAsset(currentTrack)
                            // Reuse a session id already requested for this track, otherwise start a new one
                            val sessionId = when {
                                // The order matters. First lastRequestedId is reused if the stream
                                // asset is for this track id. Next pendingSessionId is reused if
                                // the queued asset matches. Each reused id is cleared so it serves
                                // one track change only. Otherwise a random UUID is used and both
                                // ids are cleared.
                                controller.lastRequestedId != null && (controller.streamAsset as? TrackProductAsset)?.trackProduct?.id == currentTrack.id -> {
                                    val value = controller.lastRequestedId!!
                                    controller.lastRequestedId = null
                                    value
                                }
                                controller.pendingSessionId != null && controller.queuedAsset.takeIf { TextHelpers.isNotNull(it) }?.trackProduct?.id == currentTrack.id -> {
                                    val value = controller.pendingSessionId!!
                                    controller.pendingSessionId = null
                                    value
                                }
                                else -> {
                                    val newSessionId = UUID.randomUUID().toString()
                                    controller.lastRequestedId = null
                                    controller.pendingSessionId = null
                                    newSessionId
                                }
                            }
                            controller.currentAsset!!.sessionId = sessionId
                            logConcatenated("Dranera --> MSG: dranera session id set as ", sessionId)
                            // The 2 s task is scheduled only if a queue, a source and pending
                            // playback all exist, the queue says it needs more tracks given the
                            // DMCA and radio flags, and nothing is buffering.
                            if ((controller.queue != null && controller.source != null && controller.hasPendingPlayback()) && controller.queue!!.requireMoreTracks((controller.environment as PlaybackPolicy).isDmcaEnabled(), controller.canStartRadio()) && !controller.isBuffering) {
                                // Clearing the old handler and replacing it means quick track
                                // changes leave only the latest delayed task.
                                controller.handler?.removeCallbacksAndMessages(null)
                                controller.handler = Handler(Looper.getMainLooper())
                                controller.handler?.postDelayed(PlayerRunnable(controller, 4), 2000L)
                            }
                            Logger.B("Dranera --> ACTION: check track extra ${status.playingTrackIdentifier}")
                            // The previous track-extras subscription is disposed first, so only
                            // the newest request stays subscribed. Both callbacks receive this
                            // status snapshot, tagged 0 and 1.
                            controller.albumDisposable?.dispose()
                            val trackExtrasSingle = controller.getTrackExtrasSingle()
                            controller.albumDisposable = trackExtrasSingle?.subscribeSingle(
                                DraneraTrackExtrasCallback(controller, status, 0),
                                DraneraTrackExtrasCallback(controller, status, 1)
                            )
                        }
                    }
                }
                DraneraIQStatusVariable.PLAYING_TRACK_INDEX -> {
                    Logger.Q("Dranera --> STATUS: playingTrackIndex ${status.playingTrackIndex}")
                    if (DraneraIQ.getInstance()?.on() != true) {
                        Logger.i("Dranera --> ERROR: status update discarded as engine is off")
                        continue
                    }
                    // The index is applied only in plain queue mode. With no queue this does
                    // nothing.
                    controller.queue?.let {
                        if (controller.pendingQueue == null) {
                            it.currentIndex = status.playingTrackIndex
                        }
                    }
                }
                DraneraIQStatusVariable.PLAYING_TRACK_CURRENT_TIME -> {
                    // This check comes before the engine-on check and the logging, so while the
                    // flag is set, positions are dropped without a trace.
                    if (controller.isDeviceIndexChanged) {
                        continue
                    }

                    // Seconds become milliseconds, truncated. For example, 12.3456 s becomes 12345
                    // ms.
                    val currentPosition = (status.playingTrackCurrentTime * 1000).toLong()
                    Logger.Q("Dranera -> STATUS: currentPosition $currentPosition")
                    if (DraneraIQ.getInstance()?.on() != true) {
                        Logger.i("Dranera --> ERROR: status update discarded as engine is off")
                        continue
                    }
                    // A zero position is skipped, so a jump back to the start does not overwrite
                    // the stored position or the cached value.
                    if (controller.adPlaying || currentPosition == 0L) {
                        continue
                    }
                    controller.position = currentPosition
                    val trackProductId = status.playingTrackIdentifier
                    if (trackProductId != null) {
                        // The per-identifier cache keeps the latest nonzero position for each
                        // engine track identifier.
                        controller.cachedMediaAssetPositions[trackProductId] = currentPosition
                    }
                    controller.player.updatePosition(currentPosition)
                    val currentAsset = controller.currentAsset
                    if (currentAsset != null) {
                        // Without a source the save is skipped, and continue moves on to the next
                        // variable.
                        val source = controller.source ?: continue
                        // The saved position is scaled by inverseSpeed. For example, inverseSpeed
                        // 2.0 at 10000 ms saves 20000 ms. The result is observed on the main
                        // thread and not awaited.
                        controller.playbackSettings
                            .saveProgress(source, currentAsset.trackProduct, (controller.inverseSpeed * currentPosition).toLong(), controller.currentAsset!!.sessionId, controller.inverseSpeed)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeAndForget()
                    }
                }
                DraneraIQStatusVariable.PLAYING_TRACK_STREAMING_PROGRESS -> {
                    Logger.Q("Dranera --> STATUS: playingTrackStreamingProgress ${status.playingTrackStreamingProgress}")
                    if (DraneraIQ.getInstance()?.on() != true) {
                        Logger.i("Dranera --> ERROR: status update discarded as engine is off")
                        continue
                    }
                    if (controller.pendingQueue == null) {
                        val totalTrackTime = status.playingTrackTotalTime
                        // Streaming progress is a fraction of the total time in seconds. For
                        // example, 0.5 of 240 s gives 120000 ms buffered. Only plain queue mode
                        // reports it to the player.
                        val streamingProgressMs = (status.playingTrackStreamingProgress * totalTrackTime * 1000L).toLong()
                        controller.player.setBufferedPosition(streamingProgressMs)
                    }
                }
                DraneraIQStatusVariable.PLAYLIST -> {
                    Logger.Q("Dranera --> STATUS: playlist updated ${status.playlist}")
                    if (DraneraIQ.getInstance()?.on() != true) {
                        Logger.i("Dranera --> ERROR: status update discarded as engine is off")
                        continue
                    }
                    // Playlist changes matter only in pending-queue mode.
                    if (controller.pendingQueue == null) {
                        continue
                    }
                    val oldQueue = controller.pendingQueue!!.tracks.map { it.id }
                    // Entries that do not parse as Int are dropped. Ids in the new list but not
                    // the old count as added, and the reverse as removed. A change of order alone
                    // produces neither.
                    val newQueue = status.playlist.mapNotNull { it.toIntOrNull() }

                    val added = newQueue.filter { !oldQueue.contains(it) }
                    val removed = oldQueue.filter { !newQueue.contains(it) }
                    Logger.g("Dranera RadioSDK --> MSG: tracks added $added")
                    Logger.g("Dranera RadioSDK --> MSG: tracks removed $removed")

                    if (removed.isNotEmpty()) {
                        for (track in removed) {
                            // The index is looked up again for each removed id, because each
                            // earlier removal shifts the positions.
                            val index = controller.pendingQueue!!.tracks.indexOfFirst { it.id == track }
                            controller.pendingQueue!!.remove(index)
                        }
                    }

                    if (added.isNotEmpty()) {
                        // Only added ids are fetched. Any earlier fetch still running is disposed,
                        // so only the latest result reaches PlayerCallback.
                        controller.playlistDisposable?.dispose()
                        controller.playlistDisposable =
                            (controller.environment as PlaybackPolicy).productRepository
                                .fetchByIds(added)
                                .applySchedulers()
                                .subscribeSingleObserver(PlayerCallback(controller, 23))
                    }
                    // An emptied pending queue with no tracks being added stops playback.
                    if (added.isEmpty() && controller.pendingQueue!!.tracks.isEmpty()) {
                        controller.player.stopPlayback()
                    }
                }
                else -> {
                    // Any other variable is only logged with its value.
                    Logger.Q("Dranera --> STATUS: ${variable.name} ${status.getValue(variable)}")
                }
            }
        }
    }

    override fun onWaveformDataAvailable(identifier: String) {
        Logger.B("Dranera --> WAVEFORM: AVAIL track $identifier available, current transitionstart ${controller.getDraneraStatus()?.transitionStartTimeSeconds}")
        // The event is sent only in plain queue mode. The identifier must be the current asset's
        // id, or the next queued track's id while the stored status has a transition start above
        // zero. A missing status counts as -1 and fails.
        if (controller.pendingQueue == null && (identifier == controller.currentAsset?.id.toString() || (identifier == controller.queue?.peekNext()?.id.toString() && (controller.getDraneraStatus()?.transitionStartTimeSeconds ?: -1.0f) > 0.0f))) {
            controller.player.mediaSession.sendSessionEvent("dranera_waveform_ready", null)
        }
    }

}
