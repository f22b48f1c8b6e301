package com.galraro.data.realm.model

import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.station.model.Rating
import com.galraro.data.track.model.PluginMetadata
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Realm-stored copy of a Track. Most ints default to -1 and the duration to -1L until fromTrack
 * fills them.
 */
open class roTrack : RealmObject() {

    var trackId = -1
    var playlistTrackId = -1
    var songId = -1
    var isrc: String? = null
    var releaseId = -1
    var artists = RealmList<roArtistInfo>()
    var artistTranslations = RealmList<roArtistInfo>()
    var name = ""
    var originalCredit: String? = null
    var isExplicit = false
    var trackNumber = -1
    var trackNumberInVolume = -1
    var volumeNumber = -1
    var releaseArtists = RealmList<roArtistInfo>()
    var sample = ""
    var isOnCompilation = false
    var releaseName = ""
    var allowDownload = false
    var allowStream = false
    var duration = -1L
    var image = ""
    var hasLyrics = false
    var hasChordChart = false
    var video: roTrack? = null
    var isVideo = false
    var isKaraoke = false
    var vote: Boolean? = null
    var pluginMetadata = RealmList<roPluginMetadata>()
    var translations = RealmList<roLocalisedString>()
    var descriptions = RealmList<roLocalisedString>()
    var position = -1
    var cuePoints: String? = null
    var isBlockchain = false
    var hasClosedCaptions = false
    var closedCaptionsLanguages = RealmList<roLocalisedString>()
    var lyricFindId: String? = null

    /**
     * Lists are appended to, never cleared, so calling this twice on one object duplicates their
     * entries. Returns this so it can be chained after the constructor.
     */
    fun fromTrack(track: Track): roTrack {
        this.trackId = track.id
        this.playlistTrackId = track.playlistTrackId
        this.songId = track.songId
        this.isrc = track.isrc
        this.releaseId = track.releaseId
        this.artists.addAll(track.artists.map { roArtistInfo().fromArtistInfo(it) })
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
        // A null image is stored as "" because this field is non-null. toTrack turns any blank
        // value back into null.
        this.image = track.image.orEmpty()
        this.hasLyrics = track.hasLyrics
        this.hasChordChart = track.hasChordChart
        // The nested video goes through the same mapping, so its own video and lists are copied
        // too.
        this.video = track.video?.let { roTrack().fromTrack(it) }
        this.isVideo = track.isVideo
        this.isKaraoke = track.isKaraoke
        // Only the type "Liked" becomes true. Any other type becomes false and reads back as
        // DISLIKED. With no vote the field stays null.
        track.vote?.let {
            this.vote = it.type == "Liked"
        }
        this.pluginMetadata.addAll(track.pluginMetadata.map { roPluginMetadata().fromPluginMetadata(it) })
        // A null list leaves the stored list empty, so toTrack gives back an empty list rather
        // than null.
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
        track.closedCaptionLanguages?.let {
            this.closedCaptionsLanguages.addAll(it.map { roLocalisedString().fromLocalisedString(it) })
        }

        return this
    }

    /**
     * Arguments are positional and must follow the Track constructor's order. The last three are
     * fixed values that are not stored here.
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
                // A null vote maps to a null rating.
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
