/*
 * Holds the filters for an advanced song search so Android can pass them between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle fields in exactly the same
 * order, because a Parcel is read back sequentially. CREATOR is what the framework calls to
 * rebuild an instance through that constructor.
 */
package com.galraro.data.search.model

import android.os.Parcel
import android.os.Parcelable

data class AdvancedSongSearchQuery(
    var songName: String? = null,
    var artistName: String? = null,
    var thematic: String? = null,
    var genres: List<String> = emptyList(),
    var decades: String? = null,
    var isNewReleases: Boolean = false,
    var bpmMin: Int? = null,
    var bpmMax: Int? = null
) : Parcelable {
    // parcelable
    constructor(parcel: Parcel) : this(
        songName = parcel.readString(),
        artistName = parcel.readString(),
        thematic = parcel.readString(),
        genres = parcel.createStringArrayList(),
        decades = parcel.readString(),
        isNewReleases = parcel.readInt() != 0,
        bpmMin = if(parcel.readInt() != 0) parcel.readInt() else null,
        bpmMax = if(parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(songName)
        parcel.writeString(artistName)
        parcel.writeString(thematic)
        parcel.writeStringList(genres)
        parcel.writeString(decades)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the constructor treats
        // any non-zero value as true.
        parcel.writeInt(if(isNewReleases) 1 else 0)
        // Each nullable Int is written as a presence flag followed by the value only when present:
        // bpmMin = 120 writes 1 then 120, while null writes just 0. The constructor reads the flag
        // first to decide whether a value follows.
        if(bpmMin == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(bpmMin!!)
        }
        if(bpmMax == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(bpmMax!!)
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<AdvancedSongSearchQuery> {
        override fun createFromParcel(parcel: Parcel): AdvancedSongSearchQuery {
            return AdvancedSongSearchQuery(parcel)
        }

        override fun newArray(size: Int): Array<AdvancedSongSearchQuery?> {
            return arrayOfNulls(size)
        }
    }
}
