/*
 * StationQueueLoader is the callback for loading a station's tracks. Kind 0 gets the loaded track
 * list, and any other kind gets the failure. On success, it tags each track with the player's
 * current source and reports analytics. It then replaces the player's queue with a station queue
 * that has shuffle turned off, broadcasts the change and restarts the countdown. After that it
 * either starts loading tracks or prepares the next track. On failure, it clears the player's
 * source and then either finishes the queue or reports the error.
 */
package app.lanranex

import app.dispatch4.Logger
import app.mapping.PlaybackPolicy as EnvironmentImpl
import app.work2.ErrorReporter
import com.galraro.data.player.StreamLocationNonFatalException
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.service.music.model.TrackQueue
import retrofit2.HttpException

class StationQueueLoader(
        val player: PlaybackController,
        val station: Station,
        val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // When kind is 0, p1 must be a List, or the cast throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val tracks = p1 as List<Track>
                tracks.onEach { it.playerSource = player.source }
                Logger.debug("--------> Loaded ${tracks.size} tracks to Station Queue")

                // The first localised name that has a value is reported
                val name = station.name.first { it.value != null }.value!!
                player.analytics.trackStationPlay(name, station.id)

                if (player.config.analyticsEnabled) {
                    with((player.environment as EnvironmentImpl).userRepository) {
                        val eventName = "track_station_play_done"
                        // The stored key marks the profile push as done, so later loads skip it.
                        // With no current user nothing is stored, and a later load tries again.
                        if (!preferences.containsKey(eventName)) {
                            val user = currentUser
                            if (user != null) {
                                analytics.cleverTap?.pushProfile(hashMapOf<String, Any>(
                                        "Identity" to user.userId,
                                        "Play a song on Curated Station / Artist Programmatic Station" to "Y"
                                ))
                                preferences.putEncrypted(eventName, true.toString())
                            }
                        }
                    }
                }

                // Replaces any existing queue outright, so this callback owns player.queue from
                // here on.
                player.queue = TrackQueue(tracks).apply {
                    queueType = TrackQueue.Companion.TrackQueueType.STATION
                    disableShuffle()
                    repeatMode = 0
                }
                player.applyExplicitSetting()
                Logger.debug("--------> Station Queue has ${player.queue!!.tracks.size} tracks")

                player.broadcastQueueChange(false)
                player.restartCountdown()
                if ((player.environment as EnvironmentImpl).canPlayTrack()) {
                    // The index is moved forward and autoAdvance is set before loadTracks, so
                    // loadTracks sees both.
                    player.queue!!.run { currentIndex += 1 }
                    player.autoAdvance = true
                    player.loadTracks(null)
                } else player.prepareNextTrack()
            }
            else -> {
                // Any kind other than 0 expects a Throwable in p1.
                val error = p1 as Throwable
                Logger.debug("--------> No more tracks for Station Queue")
                // The source is cleared before either branch, so both the 404 path and the
                // reported-error path leave it null.
                player.source = null
                // An HTTP 404 ends the station quietly: the queue is finished without a reset, and
                // nothing is logged or shown.
                if (error is HttpException && error.code() == 404) {
                    player.finishQueue(resetQueue = false)
                } else {
                    ErrorReporter.getInstance().log("ExoPlayer enqueueStation Exception id ${station.id}")
                    ErrorReporter.getInstance().recordException(StreamLocationNonFatalException("ExoPlayer enqueueStation Exception", error))
                    player.player.showGenericError()
                }
            }
        }
    }
}
