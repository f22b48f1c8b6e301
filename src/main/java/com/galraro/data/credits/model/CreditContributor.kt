/*
 * Parcelable credit entry with id, name and role, which Gson reads from the capitalised JSON keys
 * Id, Name and Role.
 */
package com.galraro.data.credits.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditContributor(@SerializedName("Id") val id: Int,
                             @SerializedName("Name") val name: String,
                             @SerializedName("Role") val role: String) : Parcelable
