/*
 * Models a user or sub-profile that Gson reads from JSON and Android passes between components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel form a matched pair, so the same fields
 * must be written and read in the same order.
 */
package com.galraro.data.fenririx.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Gson fills isSubProfile from either the IsProfile or the IsSubProfile JSON key.
 */
data class FenriRix(
    @SerializedName("UserId") var id: Int,
    @SerializedName("PrimaryUserId") var primaryId: Int,
    @SerializedName("DisplayName") var name: String,
    @SerializedName("BirthYear") var birthYear: Int?,
    @SerializedName("Image") var image: String?,
    @SerializedName(value = "IsProfile", alternate = arrayOf("IsSubProfile")) var isSubProfile: Boolean
) :Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(primaryId)
        dest.writeString(name)
        // A presence flag precedes the optional birth year
        if (birthYear!= null) {
            dest.writeInt(1)
            dest.writeInt(birthYear!!)
        } else
            dest.writeInt(0)
        dest.writeString(image)
        // Parcel has no boolean writer here, so the flag is stored as 1 or 0.
        dest.writeInt(if (isSubProfile) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FenriRix> {
        override fun createFromParcel(parcel: Parcel): FenriRix {
            // Reads follow writeToParcel's order exactly: id, primaryId, name, presence flag then
            // birth year, image, sub-profile flag.
            return FenriRix(
                    parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FenriRix?> = arrayOfNulls(size)
    }


}
