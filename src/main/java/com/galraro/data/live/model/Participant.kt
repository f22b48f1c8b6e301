/*
 * Holds one link from a live show, made of a numeric id and a type string, filled from the JSON
 * keys LinkId and LinkIdType. LiveShow parcels each participant inline after writing the list
 * size.
 */
package com.galraro.data.live.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Participant(
    @SerializedName("LinkId")
    var id: Int,
    @SerializedName("LinkIdType")
    var type: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Participant> = Creator()
    }

    class Creator : Parcelable.Creator<Participant> {

        /**
         * Reads the id and then the type, the order writeToParcel uses; a null type string throws
         * at !!.
         */
        override fun createFromParcel(parcel: Parcel) = Participant(
            id = parcel.readInt(),
            type = parcel.readString()!!)

        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(this@Participant.id)
            writeString(type)
        }
    }
}
