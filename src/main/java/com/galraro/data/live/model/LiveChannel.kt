/*
 * Holds a live channel's metadata as Gson fills it from capitalised JSON keys, and carries it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * agree field by field on order and encoding, because the parcel stores no names. equals, hashCode
 * and toString are written out by hand over all fourteen properties.
 */
package com.galraro.data.live.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.galraro.data.util.DateParceler
import com.galraro.data.util.LocalisedString
import java.util.Date

/**
 * Every property is a var, so reassigning one changes the equals and hashCode results of an
 * instance already held in a hash-based collection.
 */
data class LiveChannel(

		@SerializedName("Id") var id: String,
		@SerializedName("AwsChannelId") var awsChannelId: String,
		@SerializedName("RtmpUrl") var rtmpUrl: String?,
		@SerializedName("MediaUrl") var mediaUrl: String?,
		@SerializedName("TotalShowCount") var showCount: Int,
		@SerializedName("VideoType") var videoType: LiveShowType,
		@SerializedName("Name") var name: List<LocalisedString>,
		@SerializedName("CoverImage") var coverImage: List<LocalisedString>,
		@SerializedName("Description") var description: List<LocalisedString>,
		@SerializedName("IsEnabled") var isEnabled: Boolean,
		@SerializedName("DateLive") var liveDate: Date,
		@SerializedName("DateDead") var deadDate: Date,
		@SerializedName("DateCreated") var createDate: Date,
		@SerializedName("DateUpdated") var updatedDate: Date

) : Parcelable {


	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + awsChannelId.hashCode()
		// rtmpUrl and mediaUrl are nullable, and Kotlin's Any?.hashCode() returns 0 for null
		// instead of throwing.
		result = 31 * result + rtmpUrl.hashCode()
		result = 31 * result + mediaUrl.hashCode()
		result = 31 * result + showCount
		result = 31 * result + videoType.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + coverImage.hashCode()
		result = 31 * result + description.hashCode()
		result = 31 * result + isEnabled.hashCode()
		result = 31 * result + liveDate.hashCode()
		result = 31 * result + deadDate.hashCode()
		result = 31 * result + createDate.hashCode()
		result = 31 * result + updatedDate.hashCode()
		return result
	}

	override fun toString(): String =
			"LiveChannel(id=$id, " +
					"awsChannelId=$awsChannelId, " +
					"rtmpUrl=$rtmpUrl, " +
					"mediaUrl=$mediaUrl, " +
					"showCount=$showCount, " +
					"videoType=$videoType, " +
					"name=$name, " +
					"coverImage=$coverImage, " +
					"description=$description, " +
					"isEnabled=$isEnabled, " +
					"liveDate=$liveDate, " +
					"deadDate=$deadDate, " +
					"createDate=$createDate, " +
					"updatedDate=$updatedDate)"

	//region Parcelable
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			writeString(id)
			writeString(awsChannelId)
			writeString(rtmpUrl)
			writeString(mediaUrl)
			writeInt(showCount)
			// The enum is stored by constant name. createFromParcel reads it with valueOf, which
			// throws IllegalArgumentException when no constant has that name.
			writeString(videoType.name)
			// Lists are written as their size followed by each element
			writeInt(name.size)
			// Each LocalisedString writes itself with the same flags and is read back through
			// LocalisedString.CREATOR.
			name.forEach { it.writeToParcel(parcel, flags) }
			writeInt(coverImage.size)
			coverImage.forEach { it.writeToParcel(parcel, flags) }
			writeInt(description.size)
			description.forEach { it.writeToParcel(parcel, flags) }
			// The boolean is stored as 1 or 0, and reading treats any non-zero int as true.
			writeInt((if (isEnabled) 1 else 0))
			// The four dates go through DateParceler in this order, and DateParceler.create reads
			// them back in the same order.
			with(DateParceler) {
				liveDate.write(parcel, flags)
				deadDate.write(parcel, flags)
				createDate.write(parcel, flags)
				updatedDate.write(parcel, flags)
			}
		}
	}

	/**
	 * Returns zero because, under the Parcelable contract, no file descriptors or other special
	 * objects are flagged.
	 */
	override fun describeContents(): Int = 0

	/**
	 * Compares the same fourteen properties that hashCode combines, so equal channels yield equal
	 * hashes.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LiveChannel) return false

		if (id != other.id) return false
		if (awsChannelId != other.awsChannelId) return false
		if (rtmpUrl != other.rtmpUrl) return false
		if (mediaUrl != other.mediaUrl) return false
		if (showCount != other.showCount) return false
		if (videoType != other.videoType) return false
		if (name != other.name) return false
		if (coverImage != other.coverImage) return false
		if (description != other.description) return false
		if (isEnabled != other.isEnabled) return false
		if (liveDate != other.liveDate) return false
		if (deadDate != other.deadDate) return false
		if (createDate != other.createDate) return false
		if (updatedDate != other.updatedDate) return false

		return true
	}

	companion object CREATOR : Parcelable.Creator<LiveChannel> {


		/**
		 * Reads values in the exact order they were written. The non-null properties use !!, so a
		 * null string for id, awsChannelId or videoType throws NullPointerException. Each list
		 * reads its size first and then builds that many elements; for example, a size of 2 for
		 * name reads two LocalisedStrings before coverImage's size is read.
		 */
		override fun createFromParcel(parcel: Parcel): LiveChannel = LiveChannel(

				id = parcel.readString()!!,
				awsChannelId = parcel.readString()!!,
				rtmpUrl = parcel.readString(),
				mediaUrl = parcel.readString(),
				showCount = parcel.readInt(),
				videoType = LiveShowType.valueOf(parcel.readString()!!),
				name = List(parcel.readInt()) { LocalisedString.CREATOR.createFromParcel(parcel) },
				coverImage = List(parcel.readInt()) { LocalisedString.CREATOR.createFromParcel(parcel) },
				description = List(parcel.readInt()) { LocalisedString.CREATOR.createFromParcel(parcel) },
				isEnabled = parcel.readInt() != 0,
				liveDate = DateParceler.create(parcel),
				deadDate = DateParceler.create(parcel),
				createDate = DateParceler.create(parcel),
				updatedDate = DateParceler.create(parcel)

		)

		override fun newArray(size: Int): Array<LiveChannel?> = arrayOfNulls(size)
	}
	//endregion
}
