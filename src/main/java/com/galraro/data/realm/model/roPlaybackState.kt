package com.galraro.data.realm.model

import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.station.model.request.OfflinePlaybackState
import com.galraro.data.station.model.request.PlaybackState
import com.galraro.data.stream.model.PlayerType
import io.realm.RealmObject
import java.util.Date

open class roPlaybackState: RealmObject() {

    var trackId: Int = 0

    var state: String = ""

    var fileSource: String = ""

    var elapsedSeconds: Long = 0

    var source: String = ""

    var sourceId: Int = 0

    var audioQuality: String? = null

    var guid: String = ""

    var timestamp: Long = 0

    var playerType: String = ""

    init {
        trackId = -1
        state = ""
        fileSource = ""
        elapsedSeconds = -1
        source = ""
        sourceId = -1
        timestamp = -1
        guid = ""
        playerType = ""
    }

    /**
     * timestamp is not copied here and must be set separately; otherwise toOfflinePlaybackState
     * builds Date(-1).
     */
    fun fromPlaybackState(playbackState: PlaybackState): roPlaybackState {
        trackId = playbackState.trackId
        state = playbackState.state
        fileSource = playbackState.fileSource
        elapsedSeconds = playbackState.elapsedSeconds
        source = playbackState.source
        sourceId = playbackState.sourceId
        // A null guid is stored as empty and restored as null on read.
        guid = playbackState.guid.orEmpty()
        // Enums are stored by name. Renaming a constant makes valueOf throw
        // IllegalArgumentException when older stored rows are read back.
        audioQuality = playbackState.audioQuality?.name
        playerType = playbackState.playerType.name
        return this
    }

    fun toOfflinePlaybackState(): OfflinePlaybackState {
        val time = Date(timestamp)
        // An empty playerType, such as a row that never had one set, falls back to MOBILE.
        val track = PlaybackState(trackId = trackId, state = state, fileSource = fileSource, elapsedSeconds = elapsedSeconds, source = source, sourceId = sourceId, guid = guid.ifEmpty { null },
                audioQuality = audioQuality?.let { AudioQuality.valueOf(it) }, playerType = PlayerType.valueOf(playerType.ifEmpty { "MOBILE" }))
        return OfflinePlaybackState(time = time, state = track)
    }
}
