/*
 * Holds an artist's id, name and localised names, filled from JSON by the Gson field names and
 * passed between Android components as a Parcelable. The display name comes from the translations
 * when there are any, otherwise from the plain name. mergeWith folds a second record for the same
 * artist into this one. writeToParcel and CREATOR must read and write the fields in the same
 * order.
 */
package com.galraro.data.artist.model

import com.google.gson.annotations.SerializedName
import localisation.findTranslation
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galraro.data.util.LocalisedString

data class ArtistInfo(
        @SerializedName("ArtistId") var id: Int,
        @SerializedName("Name") var name: String?,
        @SerializedName("Translations") var translations: List<LocalisedString>?
) : Parcelable {

    /**
     * With no translations the plain name is used, and an empty string if that is null too.
     */
    fun getDisplayName(context: Context) = translations?.let { findTranslation(context, it) } ?: name.orEmpty()

    /**
     * Does nothing for a different id. The name is only filled in when missing. Translations are
     * joined and deduplicated by language with this object's entries first, so they win: this
     * [en:A] and other [en:B, fr:C] give [en:A, fr:C]. Null lists on both sides give an empty
     * list, not null.
     */
    fun mergeWith(other: ArtistInfo) {
        if (id != other.id) return
        if (name == null) name = other.name

        val translations: MutableList<LocalisedString> = ArrayList()
        this.translations?.let { translations.addAll(it) }
        other.translations?.let { translations.addAll(it) }
        this.translations = translations.distinctBy { it.language }
    }

    override fun toString(): String {
        return "ArtistInfo(id=$id, name=$name, translations=$translations)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        val list = translations
        // A 0 flag stands for a null list, and a 1 flag is followed by the size and the items.
        // This lets the reader tell null apart from empty.
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtistInfo> {
            override fun createFromParcel(parcel: Parcel): ArtistInfo {
                val id = parcel.readInt()
                val name = parcel.readString()
                // This reads the flag, size and items in the order writeToParcel wrote them.
                val translations = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<LocalisedString>(size)
                    for (i in 0 until size) {
                        list.add(LocalisedString.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                return ArtistInfo(id, name, translations)
            }

            override fun newArray(size: Int): Array<ArtistInfo?> = arrayOfNulls(size)
        }
    }

}
