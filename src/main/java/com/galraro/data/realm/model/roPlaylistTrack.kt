/*
 * Stores one playlist entry as a Realm object, pairing the entry's own id with the id of its
 * track, and copies both to and from PlaylistTrack. Its properties use the same proxy-or-field
 * accessor pattern as the other Realm models.
 */
package com.galraro.data.realm.model

import com.galraro.data.playlist.model.PlaylistTrack
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roPlaylistTrack : RealmObject() {
    /** The id of the item within the playlist. */
    var playlistTrackId = -1
        get() = if (this is RealmObjectProxy) `realmGet$playlistTrackId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$playlistTrackId`(value) else field = value }
    open fun `realmGet$playlistTrackId`(): Int = playlistTrackId
    open fun `realmSet$playlistTrackId`(value: Int) { this.playlistTrackId = value }

    /** The id of the track. */
    var trackId = -1
        get() = if (this is RealmObjectProxy) `realmGet$trackId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackId`(value) else field = value }
    open fun `realmGet$trackId`(): Int = trackId
    open fun `realmSet$trackId`(value: Int) { this.trackId = value }

    /**
     * Copies both ids into this instance and returns it for chaining, as roPlaylist.fromPlaylist
     * does for each track entry.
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
