/*
 * Represents one chapter of an audiobook, with its Gson-mapped catalogue fields and local playback
 * state (played, elapsed time, cached, downloaded). It flattens itself into a Parcel field by
 * field, and the nested Creator rebuilds it by reading the same fields in the same order. As a
 * PlayerSource, its source fields start out pointing at the chapter itself, and resetPlayerSource
 * restores that state. It also formats its author names and turns elapsed time into a 0–100
 * progress value.
 */
package com.galraro.data.audiobook.model

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import adex.config.AppConfig
import app.queue.PlayerSource
import java.util.Date

/**
 * Fields without SerializedName (played, elapsed, cached, downloaded, audiobook title/thumbnail,
 * allowStream) get no JSON key mapping and hold per-device or parent-audiobook state.
 */
data class AudiobookChapter(
    @SerializedName("AudiobookChapterId")
    override val id : Int,
    @SerializedName("AudiobookId")
    val audiobookId: Int,

    @SerializedName("Title")
    override var name: String,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("OwnerId")
    val ownerId: Int,
    @SerializedName("Isrc")
    val isrc: String,
    @SerializedName("ChapterNumber")
    val chapterNumber: Int,
    @SerializedName("DurationSecs")
    override var duration: Long,
    @SerializedName("ReleaseDate")
    val releaseDate: Date?,
    @SerializedName("IsExplicit")
    override var isExplicit: Boolean,
    @SerializedName("Image")
    override var image: String?,
    @SerializedName("Authors")
    val authors: List<AudiobookAuthor>,
    var isPlayed: Boolean,
    var elapsedTime: Long,
    var isCached: Boolean,
    var isDownloaded: Boolean,

    var audiobookTitle: String?,
    var audiobookThumbnail: String?,
    var allowStream: Boolean?,
) : Parcelable, TrackProduct, PlayerSource {

    /** isCached and isDownloaded under the names the chapter list sets them by. */
    var cached: Boolean
        get() = isCached
        /**
         * JvmName is needed because the JVM setter of isCached is already called setCached, and
         * this setter would otherwise get the same signature.
         */
        @JvmName("assignCached") set(value) { isCached = value }

    /**
     * Same pattern as cached, wrapping isDownloaded, whose JVM setter is setDownloaded.
     */
    var downloaded: Boolean
        get() = isDownloaded
        @JvmName("assignDownloaded") set(value) { isDownloaded = value }

    /**
     * These initialisers run once at construction from the constructor values, so sourceImage does
     * not follow later changes to image until resetPlayerSource rebuilds it.
     */
    override var sourceId: Int = id
    override var sourceType: String = "AUDIOBOOK_CHAPTER"
    override var sourceImage: List<LocalisedString> = listOf(LocalisedString("en", image))
    override var sourceAlbum: Album? = null
    override var sourceArtist: Artist? = null
    override var sourceStation: Station? = null
    override var sourcePlaylist: Playlist? = null
    override var sourcePodcast: Podcast? = null
    override var sourceTrack: Track? = null
    override var sourceEpisode: Episode? = null
    override var sourceAudiobook: Audiobook? = null
    /**
     * The chapter is its own playable source; every other source slot stays null.
     */
    override var sourceAudiobookChapter: AudiobookChapter? = this
    override var isOffline: Boolean = false
    override var fromSystem: Boolean = false
    override var playerSource: PlayerSource? = null

    /**
     * The write order here must match the argument order in Creator.createFromParcel exactly,
     * because a Parcel is read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(audiobookId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(ownerId)
        parcel.writeString(isrc)
        parcel.writeInt(chapterNumber)
        parcel.writeLong(duration)
        parcel.writeSerializable(releaseDate)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isExplicit) 1 else 0)
        parcel.writeString(image)
        // Authors are written as a count followed by each author's own parcel data
        parcel.writeInt(authors.size)
        for (author in authors) {
            // Each author writes its own fields inline, and the reader rebuilds exactly as many
            // authors as the count written above.
            author.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isPlayed) 1 else 0)
        parcel.writeLong(elapsedTime)
        parcel.writeInt(if (isCached) 1 else 0)
        parcel.writeInt(if (isDownloaded) 1 else 0)
        parcel.writeString(audiobookTitle)
        parcel.writeString(audiobookThumbnail)
        // A presence flag precedes the nullable value
        val allowStream = allowStream
        // Three encodings are possible: null writes 0, true writes 1 then 1, and false writes 1
        // then 0.
        if (allowStream == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (allowStream) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AudiobookChapter> {
        override fun createFromParcel(parcel: Parcel): AudiobookChapter {
            // Arguments are positional and read in write order; name and isrc are forced non-null,
            // so a null string in those positions throws.
            return AudiobookChapter(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readString(),
                List(parcel.readInt()) { parcelableCreator<AudiobookAuthor>().createFromParcel(parcel) },
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<AudiobookChapter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AudiobookChapter> = Creator()
    }

    override fun getProductImage(context: Context): String? {
        return image
    }

    override fun getProductTitle(context: Context): String {
        return name
    }

    override fun getProductDescription(context: Context, config: AppConfig): String? {
        return description
    }

    /**
     * No chapter-specific logic here; the result comes from the TrackProduct default
     * implementation.
     */
    override fun getCreatorString(context: Context, config: AppConfig): String {
        return super.getCreatorString(context, config)
    }

    override fun getDisplayName(context: Context): String {
        return super.getDisplayName(context)
    }

    override val isProductExplicit: Boolean get() {
        return isExplicit
    }

    /**
     * Restores every source field to its initial chapter-only state and records the caller's
     * offline and system flags; the image list is rebuilt from the current image.
     */
    override fun resetPlayerSource(isOffline: Boolean, fromSystem: Boolean) {
        this.sourceId = id
        this.sourceImage = listOf(LocalisedString("en", image))
        this.sourceType = "AUDIOBOOK_CHAPTER"
        this.sourceAlbum = null
        this.sourceArtist = null
        this.sourceStation = null
        this.sourcePlaylist = null
        this.sourcePodcast = null
        this.sourceTrack = null
        this.sourceEpisode = null
        this.sourceAudiobook = null
        this.sourceAudiobookChapter = this
        this.isOffline = isOffline
        this.fromSystem = fromSystem
    }

    /**
     * Chapters are always reported as not browsable in Android Auto.
     */
    override val isBrowsableOnAndroidAuto: Boolean get() = false

    /**
     * Uses joinToString's default ", " separator, so authors A and B give "A, B"; an empty list
     * gives "".
     */
    fun getAuthorString(): String {
        return authors.joinToString { it.name }
    }

    fun getAuthorString(context: Context): String {
        // With no authors, falls back to a string resource instead of returning an empty string.
        return if (authors.isNotEmpty()) getAuthorString() else context.getString(2131953246)
    }

    /**
     * Played chapters report 100 regardless of elapsed time; otherwise the result is the elapsed
     * fraction of duration, truncated. For example, elapsed 30 and duration 120 give 25.
     */
    fun getNumericProgress(): Int {
        return if (isPlayed) 100 else {
            // An elapsed time of -1 gives 0, and any other negative value is clamped to 0; elapsed
            // times beyond the duration are capped there, giving 100. With a duration of 0 the
            // division is 0/0f, which is NaN, and NaN.toInt() is 0.
            if (elapsedTime == -1L) 0 else {
                val tempElapsedTime = if (elapsedTime < 0) 0L else elapsedTime

                (tempElapsedTime.coerceAtMost(duration) / duration.toFloat() * 100).toInt()
            }
        }
    }

    /** The played flag under the name the session callbacks set it by (isPlayed's setter holds setPlayed). */
    var played: Boolean
        get() = isPlayed
        /**
         * JvmName avoids a clash with the setPlayed setter that the JVM generates for isPlayed.
         */
        @JvmName("assignPlayed")
        set(value) {
            isPlayed = value
        }
}
