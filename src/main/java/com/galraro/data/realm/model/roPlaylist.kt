/*
 * Stores a playlist as a Realm object and converts it to and from the Playlist model. Each field
 * is a Kotlin property whose getter and setter check whether the instance is a RealmObjectProxy.
 * If it is, access goes through the open realmGet$ and realmSet$ accessors, which a proxy subclass
 * overrides. Otherwise the property's own backing field is used. fromPlaylist fills a new instance
 * from a Playlist, turning names, descriptions, cover images and track entries into
 * roLocalisedString and roPlaylistTrack objects, and toPlaylist maps them back the other way.
 */
package com.galraro.data.realm.model

import com.galraro.data.playlist.model.Playlist
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import java.util.Date

/**
 * Open so that a proxy subclass can extend it and override the accessors. Int fields start at -1
 * and both dates start at the moment the object is constructed, so an instance not yet filled by
 * fromPlaylist shows -1 counts and its own creation time.
 */
open class roPlaylist : RealmObject() {
    /** The ID associated with this playlist. */
    var playlistId = -1
        get() = if (this is RealmObjectProxy) `realmGet$playlistId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$playlistId`(value) else field = value }
    /**
     * The same getter and setter pattern repeats for every field below. The base accessors read
     * and write the property itself, which on a plain instance reaches the backing field. A
     * RealmObjectProxy subclass therefore has to override both, or its getter and realmGet$ would
     * keep calling each other.
     */
    open fun `realmGet$playlistId`(): Int = playlistId
    open fun `realmSet$playlistId`(value: Int) { this.playlistId = value }

    /** The playlist name. */
    var name: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): RealmList<roLocalisedString> = name
    open fun `realmSet$name`(value: RealmList<roLocalisedString>) { this.name = value }

    /** Description of the playlist. */
    var description: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$description`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$description`(value) else field = value }
    open fun `realmGet$description`(): RealmList<roLocalisedString> = description
    open fun `realmSet$description`(value: RealmList<roLocalisedString>) { this.description = value }

    /** ID of the user that created the playlist. */
    var creatorId = -1
        get() = if (this is RealmObjectProxy) `realmGet$creatorId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$creatorId`(value) else field = value }
    open fun `realmGet$creatorId`(): Int = creatorId
    open fun `realmSet$creatorId`(value: Int) { this.creatorId = value }

    /** The name of the user that created the playlist. */
    var creatorName: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$creatorName`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$creatorName`(value) else field = value }
    open fun `realmGet$creatorName`(): String? = creatorName
    open fun `realmSet$creatorName`(value: String?) { this.creatorName = value }

    /** The image of the user that created the playlist. */
    var creatorImage: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$creatorImage`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$creatorImage`(value) else field = value }
    open fun `realmGet$creatorImage`(): String? = creatorImage
    open fun `realmSet$creatorImage`(value: String?) { this.creatorImage = value }

    /** Number of tracks that comprise the playlist. */
    var trackCount = -1
        get() = if (this is RealmObjectProxy) `realmGet$trackCount`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackCount`(value) else field = value }
    open fun `realmGet$trackCount`(): Int = trackCount
    open fun `realmSet$trackCount`(value: Int) { this.trackCount = value }

    /** Number of tracks that comprise the playlist that are publicly available. */
    var publicTrackCount = -1
        get() = if (this is RealmObjectProxy) `realmGet$publicTrackCount`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$publicTrackCount`(value) else field = value }
    open fun `realmGet$publicTrackCount`(): Int = publicTrackCount
    open fun `realmSet$publicTrackCount`(value: Int) { this.publicTrackCount = value }

    /** Total duration of all of the tracks that comprise the playlist.*/
    var duration = -1
        get() = if (this is RealmObjectProxy) `realmGet$duration`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$duration`(value) else field = value }
    open fun `realmGet$duration`(): Int = duration
    open fun `realmSet$duration`(value: Int) { this.duration = value }

    /** The date the playlist was first created. */
    var createDate: Date = Date()
        get() = if (this is RealmObjectProxy) `realmGet$createDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$createDate`(value) else field = value }
    open fun `realmGet$createDate`(): Date = createDate
    open fun `realmSet$createDate`(value: Date) { this.createDate = value }

    /** The date the playlist was last updated. */
    var updateDate: Date = Date()
        get() = if (this is RealmObjectProxy) `realmGet$updateDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$updateDate`(value) else field = value }
    open fun `realmGet$updateDate`(): Date = updateDate
    open fun `realmSet$updateDate`(value: Date) { this.updateDate = value }

    /** IDs of the tracks in the playlist. */
    var trackIds: RealmList<roPlaylistTrack> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$trackIds`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackIds`(value) else field = value }
    /**
     * Each element is a roPlaylistTrack holding both the entry's own id and the track id, not a
     * bare track id.
     */
    open fun `realmGet$trackIds`(): RealmList<roPlaylistTrack> = trackIds
    open fun `realmSet$trackIds`(value: RealmList<roPlaylistTrack>) { this.trackIds = value }

    /** Cover images of the playlist. */
    var coverImage: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$coverImage`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$coverImage`(value) else field = value }
    open fun `realmGet$coverImage`(): RealmList<roLocalisedString> = coverImage
    open fun `realmSet$coverImage`(value: RealmList<roLocalisedString>) { this.coverImage = value }

    /** Flag indicating if the tracks in the playlist are considered video tracks. */
    var isVideo = false
        get() = if (this is RealmObjectProxy) `realmGet$isVideo`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isVideo`(value) else field = value }
    open fun `realmGet$isVideo`(): Boolean = isVideo
    open fun `realmSet$isVideo`(value: Boolean) { this.isVideo = value }

    /** Flag indicating if a playlist is public. */
    var isPublic = false
        get() = if (this is RealmObjectProxy) `realmGet$isPublic`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isPublic`(value) else field = value }
    open fun `realmGet$isPublic`(): Boolean = isPublic
    open fun `realmSet$isPublic`(value: Boolean) { this.isPublic = value }

    /** Flag indicating if a playlist is dynamic. */
    var isDynamic = false
        get() = if (this is RealmObjectProxy) `realmGet$isDynamic`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isDynamic`(value) else field = value }
    open fun `realmGet$isDynamic`(): Boolean = isDynamic
    open fun `realmSet$isDynamic`(value: Boolean) { this.isDynamic = value }

    /** The content tier that a playlist belongs to. */
    var contentTier = -1
        get() = if (this is RealmObjectProxy) `realmGet$contentTier`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$contentTier`(value) else field = value }
    open fun `realmGet$contentTier`(): Int = contentTier
    open fun `realmSet$contentTier`(value: Int) { this.contentTier = value }

    /**
     * Copies every field of playlist into this instance and returns this, so it can be chained as
     * roPlaylist().fromPlaylist(p). The list fields are appended to with addAll rather than
     * replaced, so it expects the empty lists of a new instance. Calling it twice with a playlist
     * holding 2 names leaves 4 entries in name.
     */
    fun fromPlaylist(playlist: Playlist): roPlaylist {
        playlistId = playlist.id
        // Each localised string becomes a new roLocalisedString; description and coverImage below
        // use the same mapping.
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
        // A null publicTrackCount is stored as 0, not the -1 default, so after a round trip
        // through toPlaylist it comes back as 0 rather than null.
        publicTrackCount =
            playlist.publicTrackCount ?: 0
        duration = playlist.duration
        createDate = playlist.createDate
        updateDate = playlist.updateDate
        // Each PlaylistTrack becomes a new roPlaylistTrack carrying its entry id and track id.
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
        // contentTier is likewise stored as 0 when it is null, and it also returns from toPlaylist
        // as 0.
        contentTier = playlist.contentTier ?: 0
        return this
    }

    /**
     * Builds a new Playlist from the stored fields. Each Realm list is mapped element by element
     * into a new mutable list, so the result holds no RealmList taken from this object.
     */
    fun toPlaylist(): Playlist {
        // The bare null fills the constructor parameter that sits between isDynamic and
        // contentTier. Kotlin accepts this positional argument among named ones only because it
        // stands in its own position.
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
