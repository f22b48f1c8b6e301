package com.galraro.data.realm.model

import com.galraro.data.playlist.model.PlaylistTrack
import io.realm.RealmObject

/**
 * Realm copy of one PlaylistTrack entry. Both ids stay -1 unless fromPlaylistTrack is called.
 */
open class roPlaylistTrack : RealmObject() {
    /** The id of the item within the playlist. */
    var playlistTrackId = -1

    /** The id of the track. */
    var trackId = -1

    /**
     * Copies both ids and returns this for chaining.
     */
    fun fromPlaylistTrack(playlistTrack: PlaylistTrack): roPlaylistTrack {
        playlistTrackId = playlistTrack.id
        trackId = playlistTrack.trackId
        return this
    }

    fun toPlaylistTrack(): PlaylistTrack {
        return PlaylistTrack(
            id = playlistTrackId,
            trackId = trackId
        )
    }
}
