/*
 * Models a radio station as the API sends it: Gson fills the annotated fields, and the localised
 * name, description and cover lists are resolved for the current context through findTranslation
 * when the station is shown as a Product. The same object is its own PlayerSource, so queueing a
 * station needs no separate source object; the source fields start out pointing at the station,
 * and resetPlayerSource puts them back. isTierLocked is false after parsing and only
 * initIsTierLocked sets it from the user's tier, so call that before showing a lock.
 */
package com.galraro.data.station.model

import android.content.Context
import android.os.Parcelable
import com.galraro.data.product.model.Product
import com.google.gson.annotations.SerializedName
import adex.config.AppConfig
import kotlinx.parcelize.Parcelize
import localisation.findTranslation
import app.queue.PlayerSource
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import kotlinx.parcelize.IgnoredOnParcel

/**
 * A radio station. The constructor order is the one roStation.toStation passes.
 */
@Parcelize
data class Station(
    @SerializedName("StationId") override val id: Int,
    @SerializedName("Type") val type: StationType,
    @SerializedName("Name") val name: MutableList<LocalisedString>,
    @SerializedName("Description") val description: MutableList<LocalisedString>,
    @SerializedName("CoverImage") val coverImage: MutableList<LocalisedString>,
    @SerializedName("BannerImage") val bannerImage: MutableList<LocalisedString>,
    @SerializedName("AlternateImage") val alternateImage: MutableList<LocalisedString>?,
    @SerializedName("BannerURL") val bannerURL: String?,
    @SerializedName("IsActive") val isActive: Boolean,
    @SerializedName("PlayURL") val playURL: String?,
    @SerializedName("ContentTier") val contentTier: Int?,
    var isTierLocked: Boolean = false,
    // Set by the repository when it reads a page of stations (a collection page: its total).
    val totalTracks: Int = 0
) : Parcelable, Product, PlayerSource {

    /** value is the name the API sends in Type. */
    enum class StationType(val value: String) {
        /**
         * Gson reads Type through these annotations and matches the names exactly; fromString is
         * the lenient path for names that arrive as plain strings.
         */
        @SerializedName("Music") MUSIC("Music"),
        @SerializedName("Global") GLOBAL("Global"),
        @SerializedName("TV") TV("TV"),
        @SerializedName("Artist") ARTIST("Artist"),
        @SerializedName("SingleArtist") SINGLE_ARTIST("SingleArtist"),
        @SerializedName("Editorial") EDITORIAL("Editorial"),
        @SerializedName("External") EXTERNAL("External"),
        @SerializedName("Personal") PERSONAL("Personal"),
        @SerializedName("Taste") TASTE("Taste"),
        @SerializedName("User") USER("User");

        /**
         * fromString("tv") gives TV through the case-insensitive compare; fromString(null) and
         * fromString("Radio") match nothing and give MUSIC.
         */
        companion object {
            /** An unknown name reads as MUSIC. */
            fun fromString(value: String?): StationType =
                values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: MUSIC
        }
    }

    /** Locked when the station's tier is above the user's (a missing tier counts as 0). */
    fun initIsTierLocked(tier: Int?) {
        // Worked: contentTier 2 with tier 1 gives 2 > 1, so locked; contentTier null with tier
        // null gives 0 > 0, so unlocked. isTierLocked is a constructor property, so unlike the
        // source fields it takes part in equals, copy and the parcel.
        isTierLocked = (contentTier ?: 0) > (tier ?: 0)
    }

    /**
     * A null from findTranslation becomes an empty string here, so the title is never null, while
     * the description and image below stay nullable.
     */
    fun getDisplayName(context: Context): String = findTranslation(context, name).orEmpty()

    /**
     * Stations are never browsable in Android Auto nor marked explicit, whatever their data says.
     */
    override val isBrowsableOnAndroidAuto: Boolean get() = false
    override val isProductExplicit: Boolean get() = false
    override fun getProductTitle(context: Context) = getDisplayName(context)
    override fun getProductDescription(context: Context, config: AppConfig): String? = findTranslation(context, description)
    override fun getProductImage(context: Context): String? = findTranslation(context, coverImage)

    /**
     * Source properties are declared in the body, so they are left out of equals, copy and the
     * parcel, as in Episode.
     */
    @IgnoredOnParcel override var sourceId: Int = id
    /**
     * A plain assignment: sourceImage is the coverImage list itself, not a copy of it.
     */
    @IgnoredOnParcel override var sourceImage: List<LocalisedString> = coverImage
    @IgnoredOnParcel override var sourceType: String = "STATION"
    @IgnoredOnParcel override var sourceTrack: Track? = null
    @IgnoredOnParcel override var sourceAlbum: Album? = null
    @IgnoredOnParcel override var sourceArtist: Artist? = null
    /**
     * Pointing at itself does not make toString or hashCode recurse, since the generated ones use
     * only constructor properties.
     */
    @IgnoredOnParcel override var sourceStation: Station? = this
    @IgnoredOnParcel override var sourcePlaylist: Playlist? = null
    @IgnoredOnParcel override var sourceEpisode: Episode? = null
    @IgnoredOnParcel override var sourcePodcast: Podcast? = null
    @IgnoredOnParcel override var sourceAudiobook: Audiobook? = null
    @IgnoredOnParcel override var sourceAudiobookChapter: AudiobookChapter? = null
    @IgnoredOnParcel override var isOffline: Boolean = false
    @IgnoredOnParcel override var fromSystem: Boolean = false

    /**
     * Returns every source field except the two flags to its initializer value, so a station that
     * served as another item's source starts clean; blocked is left as it is.
     */
    override fun resetPlayerSource(offline: Boolean, fromSystem: Boolean) {
        sourceId = id
        sourceImage = coverImage
        sourceType = "STATION"
        sourceTrack = null
        sourceAlbum = null
        sourceArtist = null
        sourceStation = this
        sourcePlaylist = null
        sourceEpisode = null
        sourcePodcast = null
        sourceAudiobook = null
        sourceAudiobookChapter = null
        isOffline = offline
        // The this is needed because the parameter shadows the property, and a parameter cannot be
        // assigned.
        this.fromSystem = fromSystem
    }

    /** Whether the user has blocked this station; null until the server or the user says. */
    @IgnoredOnParcel @SerializedName("IsBlocked") var blocked: Boolean? = null
}
