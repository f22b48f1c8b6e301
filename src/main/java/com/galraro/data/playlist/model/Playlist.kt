package com.galraro.data.playlist.model

import android.content.Context
import android.os.Parcelable
import com.galraro.data.product.model.Product
import com.galraro.data.tag.model.TypedTag
import com.google.gson.annotations.SerializedName
import adex.config.AppConfig
import kotlinx.parcelize.Parcelize
import localisation.findTranslation
import java.text.DateFormat
import java.util.Date
import app.queue.PlayerSource
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import kotlinx.parcelize.IgnoredOnParcel

/**
 * A playlist with the ids of its tracks. The constructor order is the one roPlaylist.toPlaylist
 * passes.
 */
@Parcelize
data class Playlist(
    @SerializedName("PlaylistId") override val id: Int,
    @SerializedName("Name") var name: MutableList<LocalisedString>,
    @SerializedName("Description") var description: MutableList<LocalisedString>,
    @SerializedName("CreatorId") val creatorId: Int,
    @SerializedName("CreatorName") val creatorName: String?,
    @SerializedName("CreatorImage") val creatorImage: String?,
    @SerializedName("TrackCount") var trackCount: Int,
    @SerializedName("PublicTrackCount") var publicTrackCount: Int?,
    @SerializedName("Duration") var duration: Int,
    @SerializedName("CreateDate") val createDate: Date,
    @SerializedName("UpdateDate") var updateDate: Date,
    @SerializedName("TrackIds") var trackIds: MutableList<PlaylistTrack>,
    @SerializedName("CoverImage") var coverImage: MutableList<LocalisedString>,
    @SerializedName("IsVideo") val isVideo: Boolean,
    @SerializedName("IsPublic") var isPublic: Boolean,
    @SerializedName("IsDynamic") val isDynamic: Boolean,
    @SerializedName("TypedTags") val typedTags: List<TypedTag>?,
    @SerializedName("ContentTier") val contentTier: Int?,
    @SerializedName("IsCollaborative") val isCollaborative: Boolean = false,
    var isTierLocked: Boolean = false,
    var isOwner: Boolean = false
) : Parcelable, Product, PlayerSource {

    /**
     * The count screens show; lists update it while tracks are added or removed. Until then it is the playlist's own
     * count: Gson builds playlists without running initialisers, so no copy of the count is kept before a change.
     */
    @IgnoredOnParcel @Transient private var changedTrackCount: Int? = null
    var playlistTrackCount: Int
        get() = changedTrackCount ?: trackCount
        set(value) { changedTrackCount = value }

    /** Locked when the playlist's tier is above the user's (a missing tier counts as 0). */
    fun initIsTierLocked(tier: Int?) {
        isTierLocked = (contentTier ?: 0) > (tier ?: 0)
    }

    @JvmName("updateOwner")
    fun setOwner(owner: Boolean) {
        isOwner = owner
    }

    /** isOwner under the name the list mappers set it by. */
    var owner: Boolean
        get() = isOwner
        @JvmName("assignOwner") set(value) { isOwner = value }

    fun getCreateDateString(): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(createDate)

    fun getDisplayName(context: Context): String = findTranslation(context, name).orEmpty()

    override val isBrowsableOnAndroidAuto: Boolean get() = true
    override val isProductExplicit: Boolean get() = false
    override fun getProductTitle(context: Context) = getDisplayName(context)
    override fun getProductDescription(context: Context, config: AppConfig): String? = creatorName
    override fun getProductImage(context: Context): String? = findTranslation(context, coverImage)

    /**
     * Source properties are declared in the body, so they are left out of equals, copy and the
     * parcel, as in Episode.
     */
    @IgnoredOnParcel override var sourceId: Int = id
    @IgnoredOnParcel override var sourceImage: List<LocalisedString> = coverImage
    @IgnoredOnParcel override var sourceType: String = "PLAYLIST"
    @IgnoredOnParcel override var sourceTrack: Track? = null
    @IgnoredOnParcel override var sourceAlbum: Album? = null
    @IgnoredOnParcel override var sourceArtist: Artist? = null
    @IgnoredOnParcel override var sourceStation: Station? = null
    @IgnoredOnParcel override var sourcePlaylist: Playlist? = this
    @IgnoredOnParcel override var sourceEpisode: Episode? = null
    @IgnoredOnParcel override var sourcePodcast: Podcast? = null
    @IgnoredOnParcel override var sourceAudiobook: Audiobook? = null
    @IgnoredOnParcel override var sourceAudiobookChapter: AudiobookChapter? = null
    @IgnoredOnParcel override var isOffline: Boolean = false
    @IgnoredOnParcel override var fromSystem: Boolean = false

    override fun resetPlayerSource(offline: Boolean, fromSystem: Boolean) {
        sourceId = id
        sourceImage = coverImage
        sourceType = "PLAYLIST"
        sourceTrack = null
        sourceAlbum = null
        sourceArtist = null
        sourceStation = null
        sourcePlaylist = this
        sourceEpisode = null
        sourcePodcast = null
        sourceAudiobook = null
        sourceAudiobookChapter = null
        isOffline = offline
        this.fromSystem = fromSystem
    }
}
