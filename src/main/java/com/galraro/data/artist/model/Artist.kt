/*
 * Holds an artist as lists and screens show it, readable by Gson, carried in a Parcel, and usable
 * as a product and as a player source. content is a constructor property, so unlike the source
 * fields it takes part in equals, copy and the parcel, and being a var it can be set after the
 * artist is built. The source fields start out naming this artist, and resetPlayerSource restores
 * that state with the offline and system flags given.
 */
package com.galraro.data.artist.model

import android.content.Context
import android.os.Parcelable
import com.galraro.data.page.model.Content
import com.galraro.data.product.model.Product
import com.google.gson.annotations.SerializedName
import adex.config.AppConfig
import kotlinx.parcelize.Parcelize
import localisation.findTranslation
import app.queue.PlayerSource
import com.galraro.data.album.model.Album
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
 * An artist as lists and the artist screen show it; content is the artist page that
 * ArtistRepository reads from a JSON string.
 */
@Parcelize
data class Artist(
    @SerializedName("ArtistId") override val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("Image") val image: String?,
    @SerializedName("Translations") val translations: List<LocalisedString>?,
    var content: Content?
) : Parcelable, Product, PlayerSource {

    /**
     * The result is name whenever translations is null or the findTranslation chain yields null.
     */
    fun getDisplayName(context: Context): String =
        translations?.let { findTranslation(context, it) } ?: name

    override val isBrowsableOnAndroidAuto: Boolean get() = true
    /**
     * An artist is never marked explicit and has no description, so as a product it gives only its
     * translated name and an image that may be null.
     */
    override val isProductExplicit: Boolean get() = false
    override fun getProductTitle(context: Context) = getDisplayName(context)
    override fun getProductDescription(context: Context, config: AppConfig): String? = null
    override fun getProductImage(context: Context): String? = image

    /**
     * Source properties are declared in the body, so they are left out of equals, copy and the
     * parcel, as in Episode.
     */
    @IgnoredOnParcel override var sourceId: Int = id
    /**
     * image is nullable, so this single "en" entry holds null when the artist has no image.
     */
    @IgnoredOnParcel override var sourceImage: List<LocalisedString> = listOf(LocalisedString("en", image))
    @IgnoredOnParcel override var sourceType: String = "ARTIST"
    @IgnoredOnParcel override var sourceTrack: Track? = null
    @IgnoredOnParcel override var sourceAlbum: Album? = null
    /**
     * The artist is its own sourceArtist, and the other kind-specific source fields stay null.
     */
    @IgnoredOnParcel override var sourceArtist: Artist? = this
    @IgnoredOnParcel override var sourceStation: Station? = null
    @IgnoredOnParcel override var sourcePlaylist: Playlist? = null
    @IgnoredOnParcel override var sourceEpisode: Episode? = null
    @IgnoredOnParcel override var sourcePodcast: Podcast? = null
    @IgnoredOnParcel override var sourceAudiobook: Audiobook? = null
    @IgnoredOnParcel override var sourceAudiobookChapter: AudiobookChapter? = null
    @IgnoredOnParcel override var isOffline: Boolean = false
    @IgnoredOnParcel override var fromSystem: Boolean = false

    /**
     * Restores each source field to its initial value, keeping only the given offline and system
     * flags, so a track, album or other source set earlier no longer lingers.
     */
    override fun resetPlayerSource(offline: Boolean, fromSystem: Boolean) {
        sourceId = id
        sourceImage = listOf(LocalisedString("en", image))
        sourceType = "ARTIST"
        sourceTrack = null
        sourceAlbum = null
        sourceArtist = this
        sourceStation = null
        sourcePlaylist = null
        sourceEpisode = null
        sourcePodcast = null
        sourceAudiobook = null
        sourceAudiobookChapter = null
        isOffline = offline
        // The this prefix is required because the parameter shadows the property and a Kotlin
        // parameter cannot be assigned.
        this.fromSystem = fromSystem
    }
}
