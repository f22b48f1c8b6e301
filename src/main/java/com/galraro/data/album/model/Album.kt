/*
 * Holds an album as Gson reads it from the API and as it travels in a Parcel, and lets it serve as
 * a product and as a player source. Its image, explicit and blockchain flags, track ids, artist
 * line and release year are read from primaryRelease. The player-source fields start out
 * describing this album, and resetPlayerSource puts them back to that state, keeping only the
 * offline and system flags the caller passes.
 */
package com.galraro.data.album.model

import android.content.Context
import android.os.Parcelable
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.product.model.Product
import com.google.gson.annotations.SerializedName
import adex.config.AppConfig
import kotlinx.parcelize.Parcelize
import localisation.findTranslation
import app.queue.PlayerSource
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import kotlinx.parcelize.IgnoredOnParcel

/**
 * An album with its primary release. The constructor order is the one roAlbum.toAlbum and
 * PlaybackServiceConnection pass.
 */
@Parcelize
data class Album(
    @SerializedName("AlbumId") override val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("Artists") val artists: List<ArtistInfo>,
    @SerializedName("ArtistTranslations") val artistTranslations: List<ArtistInfo>?,
    @SerializedName("PrimaryRelease") val primaryRelease: Release,
    @SerializedName("ReleaseIds") val releaseIds: List<String>,
    @SerializedName("Translations") val translations: List<LocalisedString>?
) : Parcelable, Product, PlayerSource {

    /**
     * These four read primaryRelease on every call, and the releases named only in releaseIds play
     * no part, so an album's track ids are those of its primary release alone.
     */
    val image: String get() = primaryRelease.image
    val isExplicit: Boolean get() = primaryRelease.isExplicit
    val isBlockchain: Boolean get() = primaryRelease.isBlockchain
    val trackIds: List<Int> get() = primaryRelease.trackIds

    /**
     * The result is the translation findTranslation picks for the context, or name whenever
     * translations is null or that chain yields null.
     */
    fun getDisplayName(context: Context): String =
        translations?.let { findTranslation(context, it) } ?: name

    /**
     * Built from the primary release's artists and artistTranslations, not from this album's own
     * artists and artistTranslations fields.
     */
    fun getArtistString(context: Context, config: AppConfig): String = primaryRelease.getArtistString(context, config)

    fun releaseYear(): Int? = primaryRelease.releaseYear()

    override val isBrowsableOnAndroidAuto: Boolean get() = true
    override val isProductExplicit: Boolean get() = isExplicit
    override fun getProductTitle(context: Context) = getDisplayName(context)
    override fun getProductDescription(context: Context, config: AppConfig): String? = getArtistString(context, config)
    override fun getProductImage(context: Context): String? = image

    /**
     * Source properties are declared in the body, so they are left out of equals, copy and the
     * parcel, as in Episode.
     */
    @IgnoredOnParcel override var sourceId: Int = id
    /**
     * Wraps the primary release's image as a single entry tagged "en"; primaryRelease is a
     * constructor property, so it is already set when this initializer reads image.
     */
    @IgnoredOnParcel override var sourceImage: List<LocalisedString> = listOf(LocalisedString("en", image))
    @IgnoredOnParcel override var sourceType: String = "ALBUM"
    @IgnoredOnParcel override var sourceTrack: Track? = null
    /**
     * The album is its own sourceAlbum, so an instance made by copy or read from the parcel starts
     * again from these initial values.
     */
    @IgnoredOnParcel override var sourceAlbum: Album? = this
    @IgnoredOnParcel override var sourceArtist: Artist? = null
    @IgnoredOnParcel override var sourceStation: Station? = null
    @IgnoredOnParcel override var sourcePlaylist: Playlist? = null
    @IgnoredOnParcel override var sourceEpisode: Episode? = null
    @IgnoredOnParcel override var sourcePodcast: Podcast? = null
    @IgnoredOnParcel override var sourceAudiobook: Audiobook? = null
    @IgnoredOnParcel override var sourceAudiobookChapter: AudiobookChapter? = null
    @IgnoredOnParcel override var isOffline: Boolean = false
    @IgnoredOnParcel override var fromSystem: Boolean = false

    /**
     * Sets each source field back to its initial value, so a reused album no longer carries a
     * track, station or other source set earlier; only isOffline and fromSystem take the
     * arguments.
     */
    override fun resetPlayerSource(offline: Boolean, fromSystem: Boolean) {
        sourceId = id
        sourceImage = listOf(LocalisedString("en", image))
        sourceType = "ALBUM"
        sourceTrack = null
        sourceAlbum = this
        sourceArtist = null
        sourceStation = null
        sourcePlaylist = null
        sourceEpisode = null
        sourcePodcast = null
        sourceAudiobook = null
        sourceAudiobookChapter = null
        isOffline = offline
        // The this prefix is needed because the parameter fromSystem shadows the property, and a
        // Kotlin parameter cannot be assigned.
        this.fromSystem = fromSystem
    }
}
