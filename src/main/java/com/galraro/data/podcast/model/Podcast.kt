/*
 * Models a podcast channel read from the API through Gson field names and passed between Android
 * components as a Parcelable. It also acts as a catalogue Product, whose host and description text
 * comes from string resources. It acts as a PlayerSource too, with mutable source fields that
 * start out pointing at this podcast and that resetPlayerSource restores. Equality, hashing and
 * toString use only the primary-constructor properties, so player state, category and media type
 * never affect them.
 */
package com.galraro.data.podcast.model

import com.google.gson.annotations.SerializedName

import adex.config.AppConfig

import app.queue.PlayerSource

import android.content.Context
import android.os.Parcelable

import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary-constructor properties, so the body fields are rebuilt from
 * their initializers when the object is read back from a Parcel.
 */
@Parcelize
data class Podcast(
    @SerializedName("PodcastChannelId")
    override val id: Int,
    @SerializedName("Title")
    val title: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("Language")
    val language: String,
    @SerializedName("Image")
    val image: String?,
    @SerializedName("IsExplicit")
    val isExplicit: Boolean,
    @SerializedName("Priority")
    val priority: Boolean,
    @SerializedName("SeriesCount")
    val seriesCount: Int,
    @SerializedName("EpisodesCount")
    val episodeCount: Int,
    @SerializedName("TotalDuration")
    val duration: Long,
    @SerializedName("Authors")
    val hosts: List<PodcastHostInfo>,
    @SerializedName("Episodes")
    val episodes: List<Episode>?
) : Parcelable, Product, PlayerSource {

    /**
     * Joins host names with the default ", " separator, for example "A, B"; an empty host list
     * gives an empty string.
     */
    val hostString: String
        get() = hosts.joinToString { it.name }

    // Falls back to a default label when the podcast lists no hosts
    fun getHostString(context: Context): String =
        if (hosts.isNotEmpty()) hostString else context.getString(R.string.product_host_default)

    override fun getProductTitle(context: Context): String = title

    /**
     * The local StringBuilder shadows the description property, so the API description never
     * appears in this text.
     */
    override fun getProductDescription(context: Context, config: AppConfig): String? {
        val description = StringBuilder()

        // The series label and bullet appear only for two or more series; seriesCount 3 with
        // episodeCount 12 gives the series text for 3, then " • ", then the plural text for 12.
        if (seriesCount > 1) {
            description.append(context.getString(R.string.product_description_podcast_series, seriesCount))
            description.append(" \u2022 ")
        }

        // The count is passed twice: once to pick the plural form and once as the format argument.
        description.append(context.resources.getQuantityString(R.plurals.product_episodes, episodeCount, episodeCount))

        return description.toString()
    }

    override fun getProductImage(context: Context): String? = image

    /**
     * These initial values are the same ones resetPlayerSource writes back, so a new podcast and a
     * reset one look alike to the player.
     */
    override var sourceId = id
    /**
     * Wraps the single image URL in a one-entry list under "en"; a null image still makes one
     * entry.
     */
    override var sourceImage: List<LocalisedString> = listOf(LocalisedString("en", image))
    override var sourceType: String = "PODCAST"
    override var sourceAlbum: Album? = null
    override var sourceArtist: Artist? = null
    override var sourceStation: Station? = null
    override var sourcePlaylist: Playlist? = null
    /**
     * Refers back to this object, which is why toString must not print the source fields.
     */
    override var sourcePodcast: Podcast? = this
    override var sourceTrack: Track? = null
    override var sourceAudiobook: Audiobook? = null
    override var sourceAudiobookChapter: AudiobookChapter? = null
    override var sourceEpisode: Episode? = null
    override var isOffline = false
    override var fromSystem = false

    /** The podcast's media type as the API names it ("MediaType"); null when it sends none. */
    @kotlinx.parcelize.IgnoredOnParcel
    @SerializedName("MediaType")
    private var mediaTypeName: String? = null

    /** The media type the author podcasts' mapper reads (its value is [mediaTypeName]). */
    val mediaType: MediaTypeName get() = MediaTypeName(mediaTypeName)

    /** The podcast's category: the author's podcast list keeps its media type here. */
    @kotlinx.parcelize.IgnoredOnParcel
    var category: String? = null

    /** A media type name as the API sends it, null when it sends none. */
    class MediaTypeName(val value: String?)

    /**
     * Restores every source field to its initial value; only the offline and system flags come
     * from the caller.
     */
    override fun resetPlayerSource(offline: Boolean, fromSystem: Boolean) {
        this.isOffline = offline
        this.sourceId = id
        this.sourceImage = listOf(LocalisedString("en", image))
        this.sourceType = "PODCAST"
        this.sourceAlbum = null
        this.sourceArtist = null
        this.sourceStation = null
        this.sourcePlaylist = null
        this.sourcePodcast = this
        this.sourceTrack = null
        this.sourceAudiobook = null
        this.sourceAudiobookChapter = null
        this.sourceEpisode = null
        this.fromSystem = fromSystem
    }

    override val isProductExplicit: Boolean get() = isExplicit

    override val isBrowsableOnAndroidAuto: Boolean get() = true

    /**
     * Compares the twelve constructor properties by hand, leaving out all mutable player fields,
     * category and media type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Podcast) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (language != other.language) return false
        if (image != other.image) return false
        if (isExplicit != other.isExplicit) return false
        if (priority != other.priority) return false
        if (seriesCount != other.seriesCount) return false
        if (episodeCount != other.episodeCount) return false
        if (duration != other.duration) return false
        if (hosts != other.hosts) return false
        if (episodes != other.episodes) return false

        return true
    }

    /**
     * Mixes the same twelve properties as equals with the usual factor of 31, so equal podcasts
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        // 1231 and 1237 are the values Java's Boolean.hashCode uses for true and false.
        result = 31 * result + (if (isExplicit) 1231 else 1237)
        result = 31 * result + (if (priority) 1231 else 1237)
        result = 31 * result + seriesCount
        result = 31 * result + episodeCount
        // Folds the 64-bit duration into 32 bits the way Long.hashCode does, by XOR-ing the high
        // half into the low half.
        result = 31 * result + (duration xor (duration ushr 32)).toInt()
        result = 31 * result + hosts.hashCode()
        result = 31 * result + (episodes?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints only the constructor properties, matching what equals compares.
     */
    override fun toString(): String {
        return "Podcast(id=$id, title=$title, description=$description, language=$language, image=$image, " +
                "isExplicit=$isExplicit, priority=$priority, seriesCount=$seriesCount, episodeCount=$episodeCount, " +
                "duration=$duration, hosts=$hosts, episodes=$episodes)"
    }

}
