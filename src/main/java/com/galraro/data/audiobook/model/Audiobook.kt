/*
 * A Gson-mapped audiobook record that also acts as a player source and a displayable product. The
 * JSON fields arrive through SerializedName, while isFinished, totalElapsedTime and totalTime are
 * mutable listening-progress state. The PlayerSource properties start out pointing at this
 * audiobook, and resetPlayerSource puts them back to that state. Parcelling is written by hand, so
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order, with
 * authors stored as a count followed by each author.
 */
package com.galraro.data.audiobook.model

import kotlinx.parcelize.parcelableCreator
import adex.config.AppConfig
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.queue.PlayerSource
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Audiobook(
        @SerializedName("AudiobookId")
        override val id: Int,

        @SerializedName("Title")
        val title: String,

        @SerializedName("Description")
        val description: String?,

        @SerializedName("OwnerId")
        val ownerId: Int,

        @SerializedName("Upc")
        val upc: String,

        @SerializedName("totalChapters")
        val totalChapters: Int,

        @SerializedName("ContentLanguage")
        val contentLanguage: String?,

        @SerializedName("ReleaseDate")
        val releaseDate: Date?,

        @SerializedName("IsExplicit")
        val isExplicit: Boolean,

        @SerializedName("Image")
        val image: String?,

        @SerializedName("Authors")
        val authors: List<AudiobookAuthor>,

        @SerializedName("Duration")
        val duration: Long,

        var isFinished: Boolean,

        var totalElapsedTime: Long,

        var totalTime: Long

) : Parcelable, PlayerSource, Product {

    /**
     * Starts as the audiobook id, and resetPlayerSource sets it back to id after any reassignment.
     */
    override var sourceId: Int = id

    override var sourceImage: List<LocalisedString> =
            listOf(LocalisedString("en", image))

    override var sourceType: String = "AUDIOBOOK"

    override var isOffline: Boolean = false

    override var fromSystem: Boolean = false

    override var sourceAlbum: Album? = null

    override var sourceArtist: Artist? = null

    override var sourceStation: Station? = null

    override var sourcePlaylist: Playlist? = null

    override var sourcePodcast: Podcast? = null

    override var sourceTrack: Track? = null

    /**
     * The audiobook is its own source, so this points back at the instance while the other source
     * kinds stay null.
     */
    override var sourceAudiobook: Audiobook? = this

    override var sourceAudiobookChapter: AudiobookChapter? = null

    override var sourceEpisode: Episode? = null

    /**
     * Restores every source property to its initial value, so a source that was repointed
     * elsewhere reverts to this audiobook. Only isOffline and fromSystem take values from the
     * caller.
     */
    override fun resetPlayerSource(offline: Boolean, fromSystem: Boolean) {

        sourceId = id

        sourceImage = listOf(LocalisedString("en", image))

        sourceType = "AUDIOBOOK"

        sourceAlbum = null

        sourceArtist = null

        sourceStation = null

        sourcePlaylist = null

        sourcePodcast = null

        sourceTrack = null

        sourceAudiobook = this

        sourceAudiobookChapter = null

        sourceEpisode = null

        isOffline = offline

        // The qualifier is needed because the parameter shadows the property of the same name.
        this.fromSystem = fromSystem

    }

    override val isBrowsableOnAndroidAuto: Boolean get() {

        return true

    }

    override val isProductExplicit: Boolean get() {

        return isExplicit

    }

    override fun getProductTitle(context: Context) = title

    /**
     * The product description is the author line, not the description field.
     */
    override fun getProductDescription(context: Context, appConfig: AppConfig): String {

        return getAuthorString(context)

    }

    override fun getProductImage(context: Context) = image

    /**
     * The formatter uses GMT, so a stored date prints the same on every device time zone, while
     * the month name follows the default locale, for example "05 Mar 2021". A missing release date
     * gives an empty string.
     */
    fun getReleaseDateString(): String {

        val timeFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        timeFormat.timeZone = TimeZone.getTimeZone("GMT")

        return if (releaseDate != null) {

            timeFormat.format(releaseDate) ?: ""

        } else {

            ""

        }

    }

    /**
     * Uses joinToString's default ", " separator, so authors named A and B give "A, B", and an
     * empty list gives an empty string.
     */
    fun getAuthorString(): String {

        return authors.joinToString { it.name }

    }

    /**
     * Falls back to a string resource when there are no authors, so the UI never shows an empty
     * author line.
     */
    fun getAuthorString(context: Context): String {

        return if (authors.isNotEmpty()) {

            getAuthorString()

        } else {

            context.getString(R.string.manage_with_clear_translator)

        }

    }

    /**
     * Returns a whole percentage from 0 to 100. Finished wins over any stored times, and -1
     * elapsed means 0. For example, 1800 elapsed of 3600 gives 50.
     */
    fun getNumericProgress(): Int {

        return when {

            isFinished -> 100

            totalElapsedTime == -1L -> 0

            else -> {

                // Any other negative elapsed value counts as 0.
                val howlProgress = (if (totalElapsedTime < 0) 0 else totalElapsedTime)

                // Elapsed time is capped at totalTime, so overshooting gives 100. With totalTime
                // 0, the float division is 0/0, which gives NaN, and toInt turns that into 0.
                val percentage = (if (howlProgress > totalTime) totalTime else howlProgress).toFloat() / totalTime * 100f

                (percentage).toInt()

            }

        }

    }

    /**
     * Compares only the constructor properties, so two audiobooks with different PlayerSource
     * state still count as equal.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is Audiobook) return false

        if (id != other.id) return false

        if (title != other.title) return false

        if (description != other.description) return false

        if (ownerId != other.ownerId) return false

        if (upc != other.upc) return false

        if (totalChapters != other.totalChapters) return false

        if (contentLanguage != other.contentLanguage) return false

        if (releaseDate != other.releaseDate) return false

        if (isExplicit != other.isExplicit) return false

        if (image != other.image) return false

        if (authors != other.authors) return false

        if (duration != other.duration) return false

        if (isFinished != other.isFinished) return false

        if (totalElapsedTime != other.totalElapsedTime) return false

        if (totalTime != other.totalTime) return false

        return true

    }


    /**
     * The write order here is the exact read order in createFromParcel, and both sides encode
     * booleans as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(id)

        parcel.writeString(title)

        parcel.writeString(description)

        parcel.writeInt(ownerId)

        parcel.writeString(upc)

        parcel.writeInt(totalChapters)

        parcel.writeString(contentLanguage)

        // Written as Serializable so a null date survives the round trip.
        parcel.writeSerializable(releaseDate)

        parcel.writeInt(if (isExplicit) 1 else 0)

        parcel.writeString(image)

        // Author count followed by each author written in place
        parcel.writeInt(authors.size)

        for (author in authors) {

            // Each author is written inline rather than as a nested Parcelable, so the reader must
            // rebuild each one directly from the same parcel.
            author.writeToParcel(parcel, flags)

        }

        parcel.writeLong(duration)

        parcel.writeInt(if (isFinished) 1 else 0)

        parcel.writeLong(totalElapsedTime)

        parcel.writeLong(totalTime)

    }

    override fun describeContents(): Int {

        return 0

    }

    class Creator : Parcelable.Creator<Audiobook> {

        override fun createFromParcel(parcel: Parcel): Audiobook {

            val id = parcel.readInt()

            val title = parcel.readString()

            val description = parcel.readString()

            val ownerId = parcel.readInt()

            val upc = parcel.readString()

            val totalChapters = parcel.readInt()

            val contentLanguage = parcel.readString()

            // The nullable cast accepts the null written for a missing release date.
            val releaseDated = parcel.readSerializable() as Date?

            val isExplicit = parcel.readInt() != 0

            val image = parcel.readString()

            // The count is read before the list, and the loop reads exactly that many authors,
            // keeping later fields aligned.
            val authorCount = parcel.readInt()

            val authors = ArrayList<AudiobookAuthor>(authorCount)

            var index = 0

            while (index != authorCount) {

                authors.add(parcelableCreator<AudiobookAuthor>().createFromParcel(parcel))

                index++

            }

            val duration = parcel.readLong()

            val isFinished = parcel.readInt() != 0

            val totalElapsedTime = parcel.readLong()

            val totalTime = parcel.readLong()

            // Title and upc are non-null properties, so writeToParcel always stored strings for
            // them and the assertions hold for parcels it produced.
            return Audiobook(id,
                    title!!,
                    description,
                    ownerId,
                    upc!!,
                    totalChapters,
                    contentLanguage,
                    releaseDated,
                    isExplicit,
                    image,
                    authors,
                    duration,
                    isFinished,
                    totalElapsedTime,
                    totalTime)

        }

        /**
         * Android uses this to allocate typed arrays, and the slots start empty.
         */
        override fun newArray(size: Int): Array<Audiobook?> {

            return Array(size) { null }

        }

    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up the creator
         * for a Parcelable class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Audiobook> = Creator()

    }

}
