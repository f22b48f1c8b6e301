/*
 * Pairs a text value with a language tag, read by Gson from either capitalised or lower-case JSON
 * keys and passed between Android components as a Parcelable. Parceling writes the language and
 * then the value, and the creator reads them back in that same order.
 */
package com.galraro.data.util

import com.google.gson.annotations.SerializedName
import android.content.res.Resources
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class LocalisedString(
  // Defaults to the device's primary locale, lower-cased
  @Suppress("DEPRECATION")
  @SerializedName(value = "Language", alternate = ["language"])
  var language: String = Resources.getSystem().configuration.let { configuration ->
    val locale: Locale = Locale.getDefault()
    /**
     * From Android N the configuration holds a list of locales, so the first entry is used; older
     * versions only expose a single locale.
     */
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      configuration.locales[0].toString().lowercase(locale)
    } else {
      configuration.locale.toString().lowercase(locale)
    }
  },

  @SerializedName(value = "Value", alternate = ["value"])
  var value: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(language)
    dest.writeString(value)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<LocalisedString> {
      override fun createFromParcel(parcel: Parcel): LocalisedString {
        val language: String? = parcel.readString()
        val value: String? = parcel.readString()
        return LocalisedString(language!!, value)
      }

      override fun newArray(size: Int): Array<LocalisedString?> {
        return arrayOfNulls(size)
      }
    }
  }
}
