/*
 * Holds one live show that Gson fills from the JSON keys named in the @SerializedName annotations,
 * and that travels between Android components as a Parcel. The Product overrides read the
 * localised name, description and cover image for the device's locale. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: the id, two strings and the
 * type name, then five lists, then two longs, a float, the enabled flag as an int and two dates.
 */
package com.galraro.data.live.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galraro.data.product.model.Product
import com.galraro.data.util.DateParceler
import com.galraro.data.util.LocalisedString
import adex.config.AppConfig
import com.google.gson.annotations.SerializedName
import localisation.localisedValue
import java.util.Date

/**
 * The Kotlin default for id is STUB_ID (-1) when a constructor call leaves it out, while the
 * server's "Id" value is kept as the string stringIdField.
 */
data class LiveShow(
    override val id: Int = STUB_ID,
    @SerializedName("Id")
    var stringIdField: String,
    @SerializedName("ParentId")
    var parentId: String,
    @SerializedName("VideoType")
    var videoType: LiveShowType,
    @SerializedName("Name")
    var name: List<LocalisedString>,
    @SerializedName("CoverImage")
    var coverImage: List<LocalisedString>,
    @SerializedName("BannerImage")
    var bannerImage: List<LocalisedString>,
    @SerializedName("Description")
    var description: List<LocalisedString>,
    @SerializedName("LiveParticipants")
    var participants: List<Participant>,
    @SerializedName("EpochStart")
    var epochStart: Long,
    @SerializedName("EpochEnd")
    var epochEnd: Long,
    @SerializedName("LocationUtcOffset")
    var utcOffset: Float,
    @SerializedName("IsEnabled")
    var isEnabled: Boolean,
    @SerializedName("DateCreated")
    var createDate: Date,
    @SerializedName("DateUpdated")
    var updatedDate: Date
) : Parcelable, Product {

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LiveShow> = Creator()
        const val STUB_ID = -1

    }

    /**
     * Any field added, removed or moved here must be changed the same way in writeToParcel, or
     * every later read comes from the wrong place in the parcel.
     */
    class Creator : Parcelable.Creator<LiveShow> {

        // Each list is read as its size followed by its items
        override fun createFromParcel(parcel: Parcel) = LiveShow(
            id = parcel.readInt(),
            stringIdField = parcel.readString()!!,
            parentId = parcel.readString()!!,
            videoType = LiveShowType.valueOf(parcel.readString()!!),
            name = List(parcel.readInt()) { LocalisedString.CREATOR.createFromParcel(parcel) },
            coverImage = List(parcel.readInt()) { LocalisedString.CREATOR.createFromParcel(parcel) },
            bannerImage = List(parcel.readInt()) { LocalisedString.CREATOR.createFromParcel(parcel) },
            description = List(parcel.readInt()) { LocalisedString.CREATOR.createFromParcel(parcel) },
            participants = List(parcel.readInt()) { Participant.CREATOR.createFromParcel(parcel) },
            epochStart = parcel.readLong(),
            epochEnd = parcel.readLong(),
            utcOffset = parcel.readFloat(),
            isEnabled = parcel.readInt() != 0,
            createDate = DateParceler.create(parcel),
            updatedDate = DateParceler.create(parcel)
        )

        override fun newArray(size: Int): Array<LiveShow?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A live show is never browsable on Android Auto and is never flagged as explicit.
     */
    override val isBrowsableOnAndroidAuto: Boolean get() = false

    /**
     * Returns an empty string when no localised name is found, while the description and image
     * getters return null in that case.
     */
    override fun getProductTitle(context: Context): String = context.localisedValue(name) ?: ""

    override fun getProductDescription(context: Context, config: AppConfig): String? {
        return context.localisedValue(description)
    }

    override fun getProductImage(context: Context): String? {
        return context.localisedValue(coverImage)
    }

    override val isProductExplicit: Boolean get() = false

    /**
     * Writes the fields in the exact order that Creator.createFromParcel reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(this@LiveShow.id)
            writeString(stringIdField)
            writeString(parentId)
            // Stores the enum constant name, for example "SUB_ONLY" and not the JSON "Sub",
            // because the reader passes it to LiveShowType.valueOf.
            writeString(videoType.name)

            // The count comes before the items so the reader knows how many to rebuild; an empty
            // list writes only 0.
            val length = name.size
            writeInt(length)
            name.forEach { it.writeToParcel(this, flags) }

            val coverLength = coverImage.size
            writeInt(coverLength)
            coverImage.forEach { it.writeToParcel(this, flags) }

            val bannerLength = bannerImage.size
            writeInt(bannerLength)
            bannerImage.forEach { it.writeToParcel(this, flags) }

            val descLength = description.size
            writeInt(descLength)
            description.forEach { it.writeToParcel(this, flags) }

            val participantLength = participants.size
            writeInt(participantLength)
            participants.forEach { it.writeToParcel(this, flags) }

            writeLong(epochStart)
            writeLong(epochEnd)
            writeFloat(utcOffset)
            // compareTo(false) gives 1 for true and 0 for false, and the reader treats any
            // non-zero value as true.
            writeInt(isEnabled.compareTo(false))
            // createDate has to come before updatedDate because the reader calls
            // DateParceler.create in that order.
            DateParceler.write(createDate, this, flags)
            DateParceler.write(updatedDate, this, flags)
        }
    }

    override fun describeContents() = 0
}
