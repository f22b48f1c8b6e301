/*
 * Models one podcast episode whose fields are filled from JSON by Gson under the serialized names.
 * It serves as a track product (title, image, release-date description) and as a player source
 * that points back to itself. getEpisodeInfoText builds a styled line from the release date and
 * either the time left or a played label with a tick icon. writeToParcel and CREATOR must handle
 * the fields in the same order, so a change to one needs the same change in the other.
 */
package com.galraro.data.podcast.model

import com.galraro.R
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import androidx.core.content.ContextCompat
import adex.config.AppConfig
import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import app.notification2.ViewUtils
import app.queue.PlayerSource
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Episode(
        @SerializedName("PodcastEpisodeId") override var id: Int,
        @SerializedName("PodcastChannelId") var podcastId: Int,
        @SerializedName("Title") override var name: String,
        @SerializedName("Description") var description: String,
        @SerializedName("Duration") override var duration: Long,
        @SerializedName("Series") var series: Int,
        @SerializedName("EpisodeNumber") var episideNumber: Int,
        @SerializedName("IsExplicit") override var isExplicit: Boolean,
        @SerializedName("ReleaseDate") val releaseDate: Date?,
        @SerializedName("Image") override var image: String?,
        @SerializedName("Authors") var hosts: List<PodcastHostInfo>,
        var isDownloaded: Boolean,
        var isCached: Boolean,
        var isPlayed: Boolean,
        var elapsedTime: Long,
        var allowStream: Boolean?
) : Parcelable, TrackProduct, PlayerSource {
    override fun getProductTitle(context: Context) = getDisplayName(context)
    override fun getProductImage(context: Context) = image
    /**
     * Formats the release date as day, short month and two-digit year. Returns null when there is
     * no release date, so callers get no description rather than an empty string.
     */
    override fun getProductDescription(context: Context, config: AppConfig): String? {
        releaseDate?.let {
            val format: DateFormat = SimpleDateFormat("dd MMM yy", Locale.getDefault())
            // Formatting in GMT keeps the shown calendar day from shifting with the device's time
            // zone.
            format.timeZone = TimeZone.getTimeZone("GMT")
            return format.format(releaseDate)
        }
        return null
    }

    override var playerSource: PlayerSource? = null
    /**
     * The source fields describe an "EPISODE" source that refers to this episode. sourceId and
     * sourceImage are copied from id and image at construction, so later edits to those fields
     * show up here only after resetPlayerSource.
     */
    override var sourceId: Int = id
    override var sourceImage: List<LocalisedString> = listOf(LocalisedString("en", image))
    override var sourceType: String = "EPISODE"
    override var sourceTrack: Track? = null
    override var sourceAlbum: Album? = null
    override var sourceArtist: Artist? = null
    override var sourceStation: Station? = null
    override var sourcePlaylist: Playlist? = null
    override var sourceEpisode: Episode? = this
    override var sourcePodcast: Podcast? = null
    override var sourceAudiobook: Audiobook? = null
    override var sourceAudiobookChapter: AudiobookChapter? = null
    override var isOffline: Boolean = false
    override var fromSystem: Boolean = false

    /**
     * Uses joinToString's default ", " separator and gives an empty string when hosts is empty.
     */
    val hostString: String get() = hosts.joinToString { it.name }

    /**
     * Uses the no-information string instead of an empty host list.
     */
    fun getHostString(context: Context) =
            if (hosts.isNotEmpty()) hostString
            else context.getString(R.string.no_information_empty)

    /**
     * Starts with the release date when one exists. textView is needed only to size and tint the
     * tick icon in the played case.
     */
    fun getEpisodeInfoText(context: Context, textView: TextView): Spanned {
        val spannable = SpannableStringBuilder()
        val format: DateFormat = SimpleDateFormat("dd MMM yy", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("GMT")
        releaseDate?.let {
            spannable.append(format.format(releaseDate))
        }

        // An unplayed episode with a negative elapsedTime gets nothing past the date, so the
        // result can be empty when there is also no release date.
        if (isPlayed || elapsedTime >= 0) {
            if (spannable.isNotEmpty()) {
                // Adds the bullet separator only when a date came before it, so the line never
                // starts with a bullet.
                spannable.append(" \u2022 ")
            }

            if (!isPlayed) {
                // duration and elapsedTime are handled as seconds and scaled to milliseconds for
                // formatDuration. For example, a duration of 1800 and an elapsed time of 600 leave
                // 1200, which is passed as 1,200,000.
                val timeRemaining = duration - elapsedTime
                val str = context.getString(R.string.mins, ViewUtils.formatDuration(timeRemaining * 1000, context, false, 28))
                val strTransformed = str.uppercase(Locale.getDefault())
                spannable.append(strTransformed)
            } else {
                // start marks the first of the two spaces, which is the character the tick span
                // covers.
                val start = spannable.length
                // the first of these characters is covered by the tick icon below
                spannable.append("  ")

                val durationString = context.getString(R.string.played)
                val durationTransformed = durationString.uppercase(Locale.getDefault())
                spannable.append(durationTransformed)

                val textBounds = Rect()
                // The icon is made a square as tall as the uppercased played label's text bounds,
                // so it scales with the TextView's font.
                textView.paint.getTextBounds(durationTransformed, 0, durationTransformed.length, textBounds)
                val textHeight = textBounds.height()
                ContextCompat.getDrawable(context, R.drawable.ic_audio_tick)?.let {
                    it.setBounds(0, 0, textHeight, textHeight)
                    it.setTint(textView.currentTextColor)
                    // The span covers exactly one character. If the drawable cannot be loaded,
                    // both spaces stay as plain text before the label.
                    spannable.setSpan(ImageSpan(it, ImageSpan.ALIGN_BASELINE), start, start + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }

        return spannable
    }

    /**
     * Episodes never report themselves as browsable on Android Auto.
     */
    override val isBrowsableOnAndroidAuto: Boolean get() = false
    override val isProductExplicit: Boolean get() = isExplicit

    /**
     * Booleans are written as 1 or 0 ints. Hosts are written as a count followed by each host's
     * own parcel data, which CREATOR reads back in the same shape.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(podcastId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeLong(duration)
        parcel.writeInt(series)
        parcel.writeInt(episideNumber)
        parcel.writeInt(if (isExplicit) 1 else 0)
        // Written as Serializable so a null release date survives the round trip.
        parcel.writeSerializable(releaseDate)
        parcel.writeString(image)
        parcel.writeInt(hosts.size)
        for (host in hosts) {
            host.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isDownloaded) 1 else 0)
        parcel.writeInt(if (isCached) 1 else 0)
        parcel.writeInt(if (isPlayed) 1 else 0)
        parcel.writeLong(elapsedTime)
        // presence flag, then the value when present
        if (allowStream == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowStream!!) 1 else 0)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Restores the same source values the initialisers set, re-reading id and image so the source
     * matches the current episode. It also records the offline and system flags passed in.
     */
    override fun resetPlayerSource(offline: Boolean, isFromSystem: Boolean) {
        sourceId = id
        sourceImage = listOf(LocalisedString("en", image))
        sourceType = "EPISODE"
        sourceTrack = null
        sourceAlbum = null
        sourceArtist = null
        sourceStation = null
        sourcePlaylist = null
        sourceEpisode = this
        sourcePodcast = null
        sourceAudiobook = null
        sourceAudiobookChapter = null
        isOffline = offline
        fromSystem = isFromSystem
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Episode> = object : Parcelable.Creator<Episode> {
            override fun createFromParcel(source: Parcel): Episode {
                return Episode(
                        id = source.readInt(),
                        podcastId = source.readInt(),
                        name = source.readString()!!,
                        description = source.readString()!!,
                        duration = source.readLong(),
                        series = source.readInt(),
                        episideNumber = source.readInt(),
                        isExplicit = source.readInt() != 0,
                        releaseDate = source.readSerializable() as Date?,
                        image = source.readString(),
                        hosts = run {
                            // The count written by writeToParcel is read first. It presizes the
                            // list and sets how many host entries the creator then reads.
                            val size = source.readInt()
                            val list = ArrayList<PodcastHostInfo>(size)
                            for (i in 0 until size) {
                                list.add(parcelableCreator<PodcastHostInfo>().createFromParcel(source))
                            }
                            list
                        },
                        isDownloaded = source.readInt() != 0,
                        isCached = source.readInt() != 0,
                        isPlayed = source.readInt() != 0,
                        elapsedTime = source.readLong(),
                        allowStream = if (source.readInt() == 0) null else source.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<Episode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** When this episode came out, in epoch milliseconds; -1 without a release date. */
    val updated_at: Long get() = releaseDate?.time ?: -1L

    /** The played flag under the name the session callbacks set it by (isPlayed's setter holds setPlayed). */
    var played: Boolean
        get() = isPlayed
        @JvmName("assignPlayed")
        set(value) {
            // Writes through to isPlayed, so both names share one stored value.
            isPlayed = value
        }
}
