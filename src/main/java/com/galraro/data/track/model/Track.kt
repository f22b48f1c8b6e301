/*
 * Maps one catalogue track from the API's JSON through Gson and carries it between screens as a
 * Parcelable, with three local flags after the sent fields. The same object also serves the player
 * as a PlayerSource: its body properties say what queued the track, and they start out pointing at
 * the track itself. resetPlayerSource puts them back to that start, and setPlayerSource(station)
 * clears them the same way before pointing them at a station. getArtistString builds the artist
 * line that also serves as the track's product description.
 */
package com.galraro.data.track.model

import android.content.Context
import android.os.Parcelable
import app.queue.PlayerSource
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.station.model.Rating
import com.galraro.data.station.model.Station
import com.galraro.data.util.LocalisedString
import com.google.gson.annotations.SerializedName
import adex.config.AppConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A song or video of the catalogue. The constructor order is the one roTrack.toTrack passes; the
 * last three values are local state that the API does not send.
 */
@Parcelize
data class Track(
    @SerializedName("TrackId") override var id: Int,
    @SerializedName("PlaylistTrackId") var playlistTrackId: Int,
    @SerializedName("SongId") var songId: Int,
    @SerializedName("ISRC") var isrc: String?,
    @SerializedName("ReleaseId") var releaseId: Int,
    @SerializedName("Artists") var artists: List<ArtistInfo>,
    @SerializedName("ArtistTranslations") var artistTranslations: List<ArtistInfo>?,
    @SerializedName("Name") override var name: String,
    @SerializedName("OriginalCredit") var originalCredit: String?,
    @SerializedName("IsExplicit") override var isExplicit: Boolean,
    @SerializedName("TrackNumber") var trackNumber: Int,
    @SerializedName("TrackNumberInVolume") var trackNumberInVolume: Int,
    @SerializedName("VolumeNumber") var volumeNumber: Int,
    @SerializedName("ReleaseArtists") var releaseArtists: List<ArtistInfo>,
    @SerializedName("Sample") var sample: String,
    @SerializedName("IsOnCompilation") var isOnCompilation: Boolean,
    @SerializedName("ReleaseName") var releaseName: String,
    @SerializedName("AllowDownload") var allowDownload: Boolean,
    @SerializedName("AllowStream") var allowStream: Boolean,
    @SerializedName("Duration") override var duration: Long,
    @SerializedName("Image") override var image: String?,
    @SerializedName("HasLyrics") var hasLyrics: Boolean,
    @SerializedName("HasChordChart") var hasChordChart: Boolean,
    @SerializedName("Video") var video: Track?,
    @SerializedName("IsVideo") var isVideo: Boolean,
    @SerializedName("IsKaraoke") var isKaraoke: Boolean,
    @SerializedName("PluginMetadata") var pluginMetadata: List<PluginMetadata>,
    @SerializedName("Translations") var translations: List<LocalisedString>?,
    @SerializedName("Descriptions") var descriptions: List<LocalisedString>?,
    @SerializedName("Position") var position: Int,
    @SerializedName("CuePoints") var cuePoints: String?,
    @SerializedName("IsBlockchain") var isBlockchain: Boolean,
    @SerializedName("HasClosedCaptions") var hasClosedCaptions: Boolean,
    @SerializedName("LyricFindId") var lyricFindId: String?,
    @SerializedName("ClosedCaptionLanguages") var closedCaptionLanguages: List<LocalisedString>?,
    @SerializedName("Vote") var vote: Rating?,
    var isDownloaded: Boolean = false,
    var downloadProgress: Float = -1.0f,
    var isCached: Boolean = false
) : Parcelable, TrackProduct, PlayerSource, media.MediaItem {

    /** The artists a screen lists and opens, in the order the API gives them. */
    val artistInfoList: List<ArtistInfo> get() = artistTranslations?.takeIf { it.isNotEmpty() } ?: artists

    /** Artist names (translated where a translation is given) joined with ", ". */
    fun getArtistString(context: Context, config: AppConfig): String =
        if (artists.isNotEmpty()) {
            // Keeps the order and count of artists and swaps in the translation whose id matches.
            // So the order of the translations list does not matter, and a translation with no
            // matching artist is ignored: artists [A(1), B(2)] with translations [B'(2)] give "A,
            // B'". artistInfoList instead replaces the whole list whenever translations are
            // non-empty.
            artists.joinToString { artist ->
                (artistTranslations?.firstOrNull { it.id == artist.id } ?: artist).getDisplayName(context)
            }
        } else context.getString(R.string.unknown_artist)

    override fun getProductTitle(context: Context) = getDisplayName(context)
    override fun getProductImage(context: Context) = image
    // An empty artists list gives the unknown-artist string here, never null, though the override
    // allows null.
    override fun getProductDescription(context: Context, config: AppConfig): String? = getArtistString(context, config)
    // A track never offers itself for browsing on Android Auto.
    override val isBrowsableOnAndroidAuto: Boolean get() = false
    override val isProductExplicit: Boolean get() = isExplicit

    /**
     * Source properties are declared in the body, so they are left out of equals, copy and the
     * parcel, as in Episode.
     */
    @IgnoredOnParcel override var playerSource: PlayerSource? = null
    // These initialisers run in the constructor, so each new, copied or unparcelled track starts
    // as its own source with its own id and image.
    @IgnoredOnParcel override var sourceId: Int = id
    // The image is read once here; a later change to image shows in sourceImage only after
    // resetPlayerSource.
    @IgnoredOnParcel override var sourceImage: List<LocalisedString> = listOf(LocalisedString("en", image))
    @IgnoredOnParcel override var sourceType: String = "TRACK"
    // This self-reference cannot recurse through equals, hashCode or toString, as a data class
    // uses only its constructor properties there.
    @IgnoredOnParcel override var sourceTrack: Track? = this
    @IgnoredOnParcel override var sourceAlbum: Album? = null
    @IgnoredOnParcel override var sourceArtist: Artist? = null
    @IgnoredOnParcel override var sourceStation: Station? = null
    @IgnoredOnParcel override var sourcePlaylist: Playlist? = null
    @IgnoredOnParcel override var sourceEpisode: Episode? = null
    @IgnoredOnParcel override var sourcePodcast: Podcast? = null
    @IgnoredOnParcel override var sourceAudiobook: Audiobook? = null
    @IgnoredOnParcel override var sourceAudiobookChapter: AudiobookChapter? = null
    // These two flags are the only source fields that setPlayerSource keeps; resetPlayerSource
    // sets them from its arguments.
    @IgnoredOnParcel override var isOffline: Boolean = false
    @IgnoredOnParcel override var fromSystem: Boolean = false

    // Sets each source field but playerSource back to its initialiser's value, whatever an earlier
    // setPlayerSource left, and takes the two flags from the arguments.
    override fun resetPlayerSource(offline: Boolean, fromSystem: Boolean) {
        sourceId = id
        sourceImage = listOf(LocalisedString("en", image))
        sourceType = "TRACK"
        sourceTrack = this
        sourceAlbum = null
        sourceArtist = null
        sourceStation = null
        sourcePlaylist = null
        sourceEpisode = null
        sourcePodcast = null
        sourceAudiobook = null
        sourceAudiobookChapter = null
        isOffline = offline
        // The this. is needed because the parameter of the same name shadows the property.
        this.fromSystem = fromSystem
    }

    /** Points the source at the station that queued this track. */
    fun setPlayerSource(station: Station): Track {
        // Resets first, passing the current flags, so an album, playlist or other source left by
        // an earlier call does not survive beside the station.
        resetPlayerSource(isOffline, fromSystem)
        sourceId = station.id
        sourceImage = station.coverImage
        sourceType = "STATION"
        // The station, not the track, is now the source, so sourceTrack is cleared.
        sourceTrack = null
        sourceStation = station
        // Returning the track lets a caller set the source and use the track in one expression.
        return this
    }

}
