/*
 * Parcelable user profile and credentials, mapped by Gson through the listed JSON keys; every
 * field is nullable and defaults to null.
 */
package com.galraro.data.tpauthentication.model.request

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TPUserDetails(
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("password")
        var password: String? = null,
        @SerializedName("oldPassword")
        var currentPassword: String? = null,
        @SerializedName("Country")
        var country: String? = null,
        @SerializedName("firstname")
        var firstName: String? = null,
        @SerializedName("lastname")
        var lastName: String? = null,
        @SerializedName("gender")
        var gender: String? = null,
        @SerializedName("birthdate")
        var birthDate: Int? = null
) : Parcelable
