package app.product

import com.galraro.data.realm.model.roPlaybackState
import com.galraro.data.station.model.request.PlaybackState
import io.realm.Realm

/**
 * Keeps a play state that could not be posted (offline) in the local store, stamped with [time]
 * (kind 0); the next online post sends the kept states (roPlaybackState.toOfflinePlaybackState).
 */
class PlaybackTickAction(val playbackState: PlaybackState, val time: Long, val kind: Int) : (Realm) -> Any {

    override fun invoke(realm: Realm): Any {
        realm.copyToRealm(roPlaybackState().apply {
            trackId = playbackState.trackId
            state = playbackState.state
            fileSource = playbackState.fileSource
            elapsedSeconds = playbackState.elapsedSeconds
            source = playbackState.source
            sourceId = playbackState.sourceId
            audioQuality = playbackState.audioQuality?.name
            guid = playbackState.guid ?: ""
            timestamp = time
            playerType = playbackState.playerType.name
        })
        return playbackState
    }
}
