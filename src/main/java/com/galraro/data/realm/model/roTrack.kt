/*
 * Stores a track in Realm and converts it to and from the Track model. Each stored property sends
 * reads and writes through an open realmGet$/realmSet$ pair when the instance is a
 * RealmObjectProxy, and uses its own backing field otherwise. fromTrack fills an instance from a
 * Track. It recurses into the optional video track and turns artists, plugin metadata and
 * localised strings into their Realm counterparts. toTrack walks the same fields back into a new
 * Track. fromTrack appends to the list fields instead of replacing them, so calling it twice on
 * one instance leaves every list entry duplicated.
 */
package com.galraro.data.realm.model

import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.station.model.Rating
import com.galraro.data.track.model.PluginMetadata
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

/**
 * The class is open because the RealmObjectProxy checks below can only be true for a subclass that
 * also implements that interface. Callers create it with roTrack() and fill it through fromTrack,
 * which returns the same object.
 */
open class roTrack : RealmObject() {

    /**
     * The getter and setter choose the storage path on every access. On a RealmObjectProxy they
     * call realmGet$trackId or realmSet$trackId, which that subclass can override. On a plain
     * object they read or write field. Every property below repeats this pattern with its own name
     * and type, and the default of -1 stays until fromTrack writes a value.
     */
    var trackId = -1
        get() = if (this is RealmObjectProxy) `realmGet$trackId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackId`(value) else field = value }
    /**
     * On a plain instance this base pair just goes back through the property, whose accessors then
     * reach the backing field, so both routes end at the same stored value.
     */
    open fun `realmGet$trackId`(): Int = trackId
    open fun `realmSet$trackId`(value: Int) { this.trackId = value }
    var playlistTrackId = -1
        get() = if (this is RealmObjectProxy) `realmGet$playlistTrackId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$playlistTrackId`(value) else field = value }
    open fun `realmGet$playlistTrackId`(): Int = playlistTrackId
    open fun `realmSet$playlistTrackId`(value: Int) { this.playlistTrackId = value }
    var songId = -1
        get() = if (this is RealmObjectProxy) `realmGet$songId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$songId`(value) else field = value }
    open fun `realmGet$songId`(): Int = songId
    open fun `realmSet$songId`(value: Int) { this.songId = value }
    var isrc: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$isrc`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isrc`(value) else field = value }
    open fun `realmGet$isrc`(): String? = isrc
    open fun `realmSet$isrc`(value: String?) { this.isrc = value }
    var releaseId = -1
        get() = if (this is RealmObjectProxy) `realmGet$releaseId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$releaseId`(value) else field = value }
    open fun `realmGet$releaseId`(): Int = releaseId
    open fun `realmSet$releaseId`(value: Int) { this.releaseId = value }
    /**
     * List properties start as empty unmanaged RealmList instances. fromTrack only appends to them
     * and toTrack maps whatever they hold, so an empty list comes back as an empty List.
     */
    var artists = RealmList<roArtistInfo>()
        get() = if (this is RealmObjectProxy) `realmGet$artists`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$artists`(value) else field = value }
    open fun `realmGet$artists`(): RealmList<roArtistInfo> = artists
    open fun `realmSet$artists`(value: RealmList<roArtistInfo>) { this.artists = value }
    var artistTranslations = RealmList<roArtistInfo>()
        get() = if (this is RealmObjectProxy) `realmGet$artistTranslations`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$artistTranslations`(value) else field = value }
    open fun `realmGet$artistTranslations`(): RealmList<roArtistInfo> = artistTranslations
    open fun `realmSet$artistTranslations`(value: RealmList<roArtistInfo>) { this.artistTranslations = value }
    var name = ""
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): String = name
    open fun `realmSet$name`(value: String) { this.name = value }
    var originalCredit: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$originalCredit`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$originalCredit`(value) else field = value }
    open fun `realmGet$originalCredit`(): String? = originalCredit
    open fun `realmSet$originalCredit`(value: String?) { this.originalCredit = value }
    var isExplicit = false
        get() = if (this is RealmObjectProxy) `realmGet$isExplicit`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isExplicit`(value) else field = value }
    open fun `realmGet$isExplicit`(): Boolean = isExplicit
    open fun `realmSet$isExplicit`(value: Boolean) { this.isExplicit = value }
    var trackNumber = -1
        get() = if (this is RealmObjectProxy) `realmGet$trackNumber`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackNumber`(value) else field = value }
    open fun `realmGet$trackNumber`(): Int = trackNumber
    open fun `realmSet$trackNumber`(value: Int) { this.trackNumber = value }
    var trackNumberInVolume = -1
        get() = if (this is RealmObjectProxy) `realmGet$trackNumberInVolume`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackNumberInVolume`(value) else field = value }
    open fun `realmGet$trackNumberInVolume`(): Int = trackNumberInVolume
    open fun `realmSet$trackNumberInVolume`(value: Int) { this.trackNumberInVolume = value }
    var volumeNumber = -1
        get() = if (this is RealmObjectProxy) `realmGet$volumeNumber`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$volumeNumber`(value) else field = value }
    open fun `realmGet$volumeNumber`(): Int = volumeNumber
    open fun `realmSet$volumeNumber`(value: Int) { this.volumeNumber = value }
    var releaseArtists = RealmList<roArtistInfo>()
        get() = if (this is RealmObjectProxy) `realmGet$releaseArtists`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$releaseArtists`(value) else field = value }
    open fun `realmGet$releaseArtists`(): RealmList<roArtistInfo> = releaseArtists
    open fun `realmSet$releaseArtists`(value: RealmList<roArtistInfo>) { this.releaseArtists = value }
    var sample = ""
        get() = if (this is RealmObjectProxy) `realmGet$sample`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$sample`(value) else field = value }
    open fun `realmGet$sample`(): String = sample
    open fun `realmSet$sample`(value: String) { this.sample = value }
    var isOnCompilation = false
        get() = if (this is RealmObjectProxy) `realmGet$isOnCompilation`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isOnCompilation`(value) else field = value }
    open fun `realmGet$isOnCompilation`(): Boolean = isOnCompilation
    open fun `realmSet$isOnCompilation`(value: Boolean) { this.isOnCompilation = value }
    var releaseName = ""
        get() = if (this is RealmObjectProxy) `realmGet$releaseName`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$releaseName`(value) else field = value }
    open fun `realmGet$releaseName`(): String = releaseName
    open fun `realmSet$releaseName`(value: String) { this.releaseName = value }
    var allowDownload = false
        get() = if (this is RealmObjectProxy) `realmGet$allowDownload`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$allowDownload`(value) else field = value }
    open fun `realmGet$allowDownload`(): Boolean = allowDownload
    open fun `realmSet$allowDownload`(value: Boolean) { this.allowDownload = value }
    var allowStream = false
        get() = if (this is RealmObjectProxy) `realmGet$allowStream`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$allowStream`(value) else field = value }
    open fun `realmGet$allowStream`(): Boolean = allowStream
    open fun `realmSet$allowStream`(value: Boolean) { this.allowStream = value }
    /**
     * duration starts at -1L and is copied unchanged in both directions; no conversion here checks
     * its sign.
     */
    var duration = -1L
        get() = if (this is RealmObjectProxy) `realmGet$duration`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$duration`(value) else field = value }
    open fun `realmGet$duration`(): Long = duration
    open fun `realmSet$duration`(value: Long) { this.duration = value }
    /**
     * toTrack turns any blank value back into null, so a stored value of "  " reads back as null,
     * the same as "" does.
     */
    var image = ""
        get() = if (this is RealmObjectProxy) `realmGet$image`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$image`(value) else field = value }
    open fun `realmGet$image`(): String = image
    open fun `realmSet$image`(value: String) { this.image = value }
    var hasLyrics = false
        get() = if (this is RealmObjectProxy) `realmGet$hasLyrics`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hasLyrics`(value) else field = value }
    open fun `realmGet$hasLyrics`(): Boolean = hasLyrics
    open fun `realmSet$hasLyrics`(value: Boolean) { this.hasLyrics = value }
    var hasChordChart = false
        get() = if (this is RealmObjectProxy) `realmGet$hasChordChart`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hasChordChart`(value) else field = value }
    open fun `realmGet$hasChordChart`(): Boolean = hasChordChart
    open fun `realmSet$hasChordChart`(value: Boolean) { this.hasChordChart = value }
    /**
     * video holds a nested object of this same type, so a track and its video each carry the full
     * set of fields. Both conversions recurse into it, and null stays null in both directions.
     */
    var video: roTrack? = null
        get() = if (this is RealmObjectProxy) `realmGet$video`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$video`(value) else field = value }
    open fun `realmGet$video`(): roTrack? = video
    open fun `realmSet$video`(value: roTrack?) { this.video = value }
    var isVideo = false
        get() = if (this is RealmObjectProxy) `realmGet$isVideo`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isVideo`(value) else field = value }
    open fun `realmGet$isVideo`(): Boolean = isVideo
    open fun `realmSet$isVideo`(value: Boolean) { this.isVideo = value }
    var isKaraoke = false
        get() = if (this is RealmObjectProxy) `realmGet$isKaraoke`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isKaraoke`(value) else field = value }
    open fun `realmGet$isKaraoke`(): Boolean = isKaraoke
    open fun `realmSet$isKaraoke`(value: Boolean) { this.isKaraoke = value }
    /**
     * vote has three values: null means no vote was copied, true stands for a vote whose type was
     * "Liked", and false stands for any other vote type.
     */
    var vote: Boolean? = null
        get() = if (this is RealmObjectProxy) `realmGet$vote`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$vote`(value) else field = value }
    open fun `realmGet$vote`(): Boolean? = vote
    open fun `realmSet$vote`(value: Boolean?) { this.vote = value }
    var pluginMetadata = RealmList<roPluginMetadata>()
        get() = if (this is RealmObjectProxy) `realmGet$pluginMetadata`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$pluginMetadata`(value) else field = value }
    open fun `realmGet$pluginMetadata`(): RealmList<roPluginMetadata> = pluginMetadata
    open fun `realmSet$pluginMetadata`(value: RealmList<roPluginMetadata>) { this.pluginMetadata = value }
    var translations = RealmList<roLocalisedString>()
        get() = if (this is RealmObjectProxy) `realmGet$translations`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$translations`(value) else field = value }
    open fun `realmGet$translations`(): RealmList<roLocalisedString> = translations
    open fun `realmSet$translations`(value: RealmList<roLocalisedString>) { this.translations = value }
    var descriptions = RealmList<roLocalisedString>()
        get() = if (this is RealmObjectProxy) `realmGet$descriptions`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$descriptions`(value) else field = value }
    open fun `realmGet$descriptions`(): RealmList<roLocalisedString> = descriptions
    open fun `realmSet$descriptions`(value: RealmList<roLocalisedString>) { this.descriptions = value }
    var position = -1
        get() = if (this is RealmObjectProxy) `realmGet$position`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$position`(value) else field = value }
    open fun `realmGet$position`(): Int = position
    open fun `realmSet$position`(value: Int) { this.position = value }
    var cuePoints: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$cuePoints`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$cuePoints`(value) else field = value }
    open fun `realmGet$cuePoints`(): String? = cuePoints
    open fun `realmSet$cuePoints`(value: String?) { this.cuePoints = value }
    var isBlockchain = false
        get() = if (this is RealmObjectProxy) `realmGet$isBlockchain`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isBlockchain`(value) else field = value }
    open fun `realmGet$isBlockchain`(): Boolean = isBlockchain
    open fun `realmSet$isBlockchain`(value: Boolean) { this.isBlockchain = value }
    var hasClosedCaptions = false
        get() = if (this is RealmObjectProxy) `realmGet$hasClosedCaptions`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hasClosedCaptions`(value) else field = value }
    open fun `realmGet$hasClosedCaptions`(): Boolean = hasClosedCaptions
    open fun `realmSet$hasClosedCaptions`(value: Boolean) { this.hasClosedCaptions = value }
    /**
     * Filled from Track.closedCaptionLanguages, whose name lacks the s after Caption, and handed
     * back positionally in toTrack.
     */
    var closedCaptionsLanguages = RealmList<roLocalisedString>()
        get() = if (this is RealmObjectProxy) `realmGet$closedCaptionsLanguages`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$closedCaptionsLanguages`(value) else field = value }
    open fun `realmGet$closedCaptionsLanguages`(): RealmList<roLocalisedString> = closedCaptionsLanguages
    open fun `realmSet$closedCaptionsLanguages`(value: RealmList<roLocalisedString>) { this.closedCaptionsLanguages = value }
    var lyricFindId: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$lyricFindId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$lyricFindId`(value) else field = value }
    open fun `realmGet$lyricFindId`(): String? = lyricFindId
    open fun `realmSet$lyricFindId`(value: String?) { this.lyricFindId = value }

    /**
     * Copies every field of track into this object and returns this, which lets callers write
     * roTrack().fromTrack(t) as the video line does. Scalar fields are overwritten. The seven list
     * fields are appended to with addAll, so the method assumes they are still empty; on a reused
     * instance the earlier entries stay in front of the new ones.
     */
    fun fromTrack(track: Track): roTrack {
        this.trackId = track.id
        this.playlistTrackId = track.playlistTrackId
        this.songId = track.songId
        this.isrc = track.isrc
        this.releaseId = track.releaseId
        // Each ArtistInfo becomes a new roArtistInfo through fromArtistInfo. map and addAll both
        // keep the source order, so artist order survives storage.
        this.artists.addAll(track.artists.map { roArtistInfo().fromArtistInfo(it) })
        // artistTranslations on Track is nullable. When it is null nothing is added and the list
        // stays empty, so toTrack later returns an empty list rather than null. The same holds for
        // translations, descriptions and closedCaptionLanguages below.
        track.artistTranslations?.let { artistTranslations ->
            this.artistTranslations.addAll(artistTranslations.map { roArtistInfo().fromArtistInfo(it) })
        }
        this.name = track.name
        this.originalCredit = track.originalCredit
        this.isExplicit = track.isExplicit
        this.trackNumber = track.trackNumber
        this.trackNumberInVolume = track.trackNumberInVolume
        this.volumeNumber = track.volumeNumber
        this.releaseArtists.addAll(track.releaseArtists.map { roArtistInfo().fromArtistInfo(it) })
        this.sample = track.sample
        this.isOnCompilation = track.isOnCompilation
        this.releaseName = track.releaseName
        this.allowDownload = track.allowDownload
        this.allowStream = track.allowStream
        this.duration = track.duration
        // orEmpty writes "" for a null image because the field here is a non-null String.
        this.image = track.image.orEmpty()
        this.hasLyrics = track.hasLyrics
        this.hasChordChart = track.hasChordChart
        // A video track goes into a fresh roTrack through this same method. If that video has its
        // own video, the recursion continues until it reaches a null video.
        this.video = track.video?.let { roTrack().fromTrack(it) }
        this.isVideo = track.isVideo
        this.isKaraoke = track.isKaraoke
        // When track.vote is null, this.vote is left alone, so it keeps what it held, which is
        // null on a new instance. Otherwise only the exact type string "Liked" gives true. A type
        // of "Disliked", "liked" or anything else gives false, which toTrack then reports as
        // Rating.DISLIKED.
        track.vote?.let {
            this.vote = it.type == "Liked"
        }
        // pluginMetadata is mapped without a null check, each entry into a new roPluginMetadata.
        this.pluginMetadata.addAll(track.pluginMetadata.map { roPluginMetadata().fromPluginMetadata(it) })
        track.translations?.let { translations ->
            this.translations.addAll(translations.map { roLocalisedString().fromLocalisedString(it) })
        }
        track.descriptions?.let { descriptions ->
            this.descriptions.addAll(descriptions.map { roLocalisedString().fromLocalisedString(it) })
        }
        this.position = track.position
        this.cuePoints = track.cuePoints
        this.isBlockchain = track.isBlockchain
        this.hasClosedCaptions = track.hasClosedCaptions
        this.lyricFindId = track.lyricFindId
        // The inner lambda's it shadows the outer one: inside map, it is a single LocalisedString,
        // not the whole list.
        track.closedCaptionLanguages?.let {
            this.closedCaptionsLanguages.addAll(it.map { roLocalisedString().fromLocalisedString(it) })
        }

        // Returning the same instance is what makes the one-line roTrack().fromTrack(...) form
        // work.
        return this
    }

    /**
     * Builds a new Track from positional arguments, so their order must follow the Track
     * constructor exactly. Neighbours such as trackId, playlistTrackId and songId are all Int, so
     * a swap would compile and mix values silently. Lists are mapped into new plain lists, a blank
     * image becomes null and video recurses. The last three arguments are constants rather than
     * stored fields, so those Track values always come back as false, -1.0f and false, whatever
     * the source Track held.
     */
    fun toTrack(): Track {
        return Track(
            this.trackId,
            this.playlistTrackId,
            this.songId,
            this.isrc,
            this.releaseId,
            this.artists.map { it.toArtistInfo() },
            this.artistTranslations.map { it.toArtistInfo() },
            this.name,
            this.originalCredit,
            this.isExplicit,
            this.trackNumber,
            this.trackNumberInVolume,
            this.volumeNumber,
            this.releaseArtists.map { it.toArtistInfo() },
            this.sample,
            this.isOnCompilation,
            this.releaseName,
            this.allowDownload,
            this.allowStream,
            this.duration,
            this.image.ifBlank { null },
            this.hasLyrics,
            this.hasChordChart,
            this.video?.toTrack(),
            this.isVideo,
            this.isKaraoke,
            this.pluginMetadata.map { it.toPluginMetadata() },
            this.translations.map { it.toLocalisedString() },
            this.descriptions.map { it.toLocalisedString() },
            this.position,
            this.cuePoints,
            this.isBlockchain,
            this.hasClosedCaptions,
            this.lyricFindId,
            this.closedCaptionsLanguages.map { it.toLocalisedString() },
            when (this.vote) {
                // Example: a Track whose vote type was "Liked" is stored as true and comes back
                // here as Rating.LIKED. A track with no vote keeps null and comes back with no
                // rating.
                true -> Rating.LIKED
                false -> Rating.DISLIKED
                else -> null
            },
            false,
            -1.0f,
            false
        )
    }
}
