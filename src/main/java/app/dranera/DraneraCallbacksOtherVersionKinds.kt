// Kinds 0 and 1 of DraneraCallbacks from another version of the app: the radio SDK's track-list
// completion (a tracklist session's metadata cache and completion) and a Dranera error reaching a
// player that keeps a Dranera timestamp. No code in this tree builds either kind (it builds kinds 2,
// 3 and 4; the radio UI listener's picker call has another shape). Left out of the build.
package app.dranera

import app.dispatch4.Logger
import app.mapping.toTunedTrackModels
import app.lanranex.PlaybackController
import app.tracklist.TracklistCompletion
import com.galraro.automixcommon.model.DraneraIQError
import com.galraro.data.track.model.Track

class DraneraCallbacksOtherVersionKinds(
	// Selects which of the callbacks below this instance runs
	private val kind : Int,
	private val target : Any?,
	private val argument : Any?
) : (Any?, Any?) -> Any {

	override fun invoke(first : Any?, second : Any?) : Any {
		when (kind) {
			0 -> {
				// Tracklist presented: keep the requested tracks in id order
				val ids = first as List<Int>
				val matchedTracks = second as List<Track>
				(target as TracklistSession).metadataCache.save(matchedTracks)
				val matchedSeeds = mutableListOf<Track>()
				// Seeds follow the order of ids, not matchedTracks. Unmatched ids are dropped and
				// repeated ids repeat seeds. For example, ids [3, 1] against tracks [1, 2, 3]
				// gives [3, 1].
				ids.forEach { trackId ->
					matchedTracks.firstOrNull { it.id == trackId }?.let { matchedTrack ->
						matchedSeeds.add(matchedTrack)
					}
				}
				val draneraSeeds = toTunedTrackModels(matchedSeeds)
				Logger.info("Dranera RadioSDK --> UI ACTION: presentTracklist completion ${draneraSeeds?.map { it.name }}")
				// Null when no id matched.
				val currentSeed = draneraSeeds?.firstOrNull()?.trackId
				(argument as TracklistCompletion).onComplete(draneraSeeds, "Queue", currentSeed, null)
				return Unit
			}
			1 -> {
				val error = first as DraneraIQError
				val controller = target as PlaybackController
				controller.player.onDraneraError(error)
				// The timestamp is cleared after the error reaches the player. The optional
				// callback runs last.
				controller.draneraTimestamp = 0L
				val function = argument as (() -> Unit)?
				function?.invoke()
				return Unit
			}
		}
		return Unit
	}
}
