/*
 * Carries a type and value string pair that Gson maps from the "Type" and "Meta" JSON keys and
 * that Android can pass through a Parcel.
 */
package com.galraro.data.track.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PluginMetadata(
    @SerializedName("Type")
    var type: String,
    @SerializedName("Meta")
    var value: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PluginMetadata> {
            // Reads the two strings in the order writeToParcel writes them. A null string throws
            // here.
            override fun createFromParcel(parcel: Parcel) = PluginMetadata(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<PluginMetadata>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
    }
}
