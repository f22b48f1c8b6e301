package com.galraro.data.realm.model

import com.galraro.data.playlist.model.Playlist
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

/**
 * Realm copy of Playlist. Numeric fields start at -1 and dates at construction time; those
 * defaults remain only if fromPlaylist is never called.
 */
open class roPlaylist : RealmObject() {
    /** The ID associated with this playlist. */
    var playlistId = -1

    /** The playlist name. */
    var name: RealmList<roLocalisedString> = RealmList()

    /** Description of the playlist. */
    var description: RealmList<roLocalisedString> = RealmList()

    /** ID of the user that created the playlist. */
    var creatorId = -1

    /** The name of the user that created the playlist. */
    var creatorName: String? = null

    /** The image of the user that created the playlist. */
    var creatorImage: String? = null

    /** Number of tracks that comprise the playlist. */
    var trackCount = -1

    /** Number of tracks that comprise the playlist that are publicly available. */
    var publicTrackCount = -1

    /** Total duration of all of the tracks that comprise the playlist.*/
    var duration = -1

    /** The date the playlist was first created. */
    var createDate: Date = Date()

    /** The date the playlist was last updated. */
    var updateDate: Date = Date()

    /** IDs of the tracks in the playlist. */
    var trackIds: RealmList<roPlaylistTrack> = RealmList()

    /** Cover images of the playlist. */
    var coverImage: RealmList<roLocalisedString> = RealmList()

    /** Flag indicating if the tracks in the playlist are considered video tracks. */
    var isVideo = false

    /** Flag indicating if a playlist is public. */
    var isPublic = false

    /** Flag indicating if a playlist is dynamic. */
    var isDynamic = false

    /** The content tier that a playlist belongs to. */
    var contentTier = -1

    /**
     * Fills this object and returns it, so roPlaylist().fromPlaylist(p) builds a copy in one
     * expression. The lists are appended to, not replaced, so calling it twice on one object
     * duplicates every name, description, track and image.
     */
    fun fromPlaylist(playlist: Playlist): roPlaylist {
        playlistId = playlist.id
        name.addAll(playlist.name.map { localisedString ->
            roLocalisedString().fromLocalisedString(localisedString)
        })
        description.addAll(playlist.description.map { localisedString ->
            roLocalisedString().fromLocalisedString(localisedString)
        })
        creatorId = playlist.creatorId
        creatorName = playlist.creatorName
        creatorImage = playlist.creatorImage
        trackCount = playlist.trackCount
        // A null count is stored as 0, so after a round trip toPlaylist gives 0, not null.
        publicTrackCount =
            playlist.publicTrackCount ?: 0
        duration = playlist.duration
        createDate = playlist.createDate
        updateDate = playlist.updateDate
        trackIds.addAll(playlist.trackIds.map { playlistTrack ->
            roPlaylistTrack().fromPlaylistTrack(
                playlistTrack
            )
        })
        coverImage.addAll(playlist.coverImage.map { localisedString ->
            roLocalisedString().fromLocalisedString(localisedString)
        })
        isVideo = playlist.isVideo
        isPublic = playlist.isPublic
        isDynamic = playlist.isDynamic
        // Null is stored as 0 here too, so the null is lost on a round trip.
        contentTier = playlist.contentTier ?: 0
        return this
    }

    /**
     * Each RealmList is copied into a new MutableList, so the returned Playlist does not hold this
     * object's lists.
     */
    fun toPlaylist(): Playlist {
        // The positional null fills the parameter that follows isDynamic. That value is not stored
        // here, so it is always null after a round trip.
        return Playlist(
            id = playlistId,
            name = name.map { realmLocalisedString -> realmLocalisedString.toLocalisedString() }.toMutableList(),
            description = description.map { realmLocalisedString -> realmLocalisedString.toLocalisedString() }.toMutableList(),
            creatorId = creatorId,
            creatorName = creatorName,
            creatorImage = creatorImage,
            trackCount = trackCount,
            publicTrackCount = publicTrackCount,
            duration = duration,
            createDate = createDate,
            updateDate = updateDate,
            trackIds = trackIds.map { id -> id.toPlaylistTrack() }.toMutableList(),
            coverImage = coverImage.map { id -> id.toLocalisedString() }.toMutableList(),
            isVideo = isVideo,
            isPublic = isPublic,
            isDynamic = isDynamic,
            null,
            contentTier = contentTier
        )
    }
}
