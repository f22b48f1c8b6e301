/*
 * Rebuilds the player's queue from a track list and starts a social radio session. The track named
 * first in trackIds is moved to the front, and each track's player source is reset and assigned.
 * Any running Dranera engine is then cancelled, playback is stopped, and a fresh full-stream
 * TrackQueue is installed. startRadioSession reports to onSuccess through ResultCallback or to
 * onFailure through DraneraStartErrorHandler, and the connection is unbound straight after the
 * request.
 */
package app.dranera

import android.content.Context
import app.callbacks.ResultCallback
import app.callbacks.addTrackLabel
import app.data.DraneraEngine
import app.dispatch4.Logger
import app.mapping.toTunedTrackModels
import app.media.configurePlayer
import app.lanranex.PlaybackController
import app.queue.PlayerSource
import app.settings.PlayerConfig
import com.galraro.data.track.model.Track
import com.galraro.radio.SocialRadio
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.model.TrackQueue

/**
 * Runs after the player has prepared dranera radio. It rebuilds the player queue from tracks and
 * then starts a radio session.
 */
class DraneraQueueInitializer(
	private val tracks: List<Track>,
	private val trackIds: List<String>?,
	private val player: MusicPlayerServiceImpl,
	private val playerSource: PlayerSource?,
	private val socialRadio: SocialRadio,
	private val context: Context,
	private val connection: DraneraStartConnection,
	private val onSuccess: (Any?) -> Unit,
	private val onFailure: () -> Unit
) : (Any) -> Unit {

	override fun invoke(it: Any) {
		val tracks = this.tracks
		val queue = tracks.toMutableList()
		// Moves the track named first in trackIds to the front of the queue
		val initialTrackId = trackIds?.firstOrNull()?.toIntOrNull()
		// For example, trackIds ["7"] with track ids 3, 7 and 9 gives the queue 7, 3, 9. A null
		// list, a non-numeric id or an id that is not found leaves the order unchanged.
		if (initialTrackId != tracks.firstOrNull()?.id) {
			val track = tracks.firstOrNull { it.id == initialTrackId }
			val selectedIndex = tracks.indexOfFirst { it.id == initialTrackId }
			if (track != null && selectedIndex != -1) {
				queue.removeAt(selectedIndex)
				queue.add(0, track)
			}
		}
		val player = this.player
		val playerSource = this.playerSource
		if (playerSource != null) {
			playerSource.resetPlayerSource()
		}

		queue.forEach {
			it.resetPlayerSource()
			// With no shared source, each track becomes its own player source.
			it.playerSource = playerSource ?: it
		}

		PlaybackController.applyMode(player.getPlaybackController(), player.getPlaybackState().mode, false, false, 6)

		val controller = player.getPlaybackController()
		// An empty track list throws NoSuchElementException here. The !! cannot fail, because
		// every track was just given a source.
		val initialSource = queue.first().playerSource!!
		Logger.debug("Dranera RadioSDK --> ACTION: initDraneraRadioQueue")
		// Any running dranera is cancelled and playback stopped before the old queue is dropped.
		if (controller.isDraneraRunning()) {
			(controller.dranera as DraneraEngine).cancel()
		}
		if (controller.draneraEnabled == true) {
			PlaybackController.stopPlaybackFor(6, controller, true)
		} else {
			controller.stopPlayback(true, true, true)
		}
		// The mode is saved before the old queue is cleared and dropped.
		controller.previousMode = controller.mode
		controller.queue?.clear()
		controller.queue = null
		configurePlayer(controller.player, (controller.config as PlayerConfig).options, 2)
		controller.source = initialSource
		controller.queue = TrackQueue(queue).apply {
			queueType = TrackQueue.Companion.TrackQueueType.FULL_STREAM
		}

		val trackLabels = ArrayList<Any?>(queue.size)
		queue.forEach { addTrackLabel(it, trackLabels) }
		Logger.debug("Dranera RadioSDK --> ACTION: startRadioSession with $trackLabels")

		// An album source takes precedence over a playlist, and a missing source counts as
		// "Queue".
		val playerSourceType = when {
			playerSource?.sourceAlbum != null -> "Album"
			playerSource?.sourcePlaylist != null -> "Playlist"
			else -> "Queue"
		}

		socialRadio.startRadioSession(
			context,
			trackIds ?: queue.map { it.id.toString() },
			toTunedTrackModels(tracks),
			0,
			0.0f,
			true,
			playerSourceType,
			playerSource?.sourceId,
			ResultCallback(onSuccess, 1),
			DraneraStartErrorHandler(onFailure, socialRadio, context)
		)
		context.unbindService(connection)
	}
}
