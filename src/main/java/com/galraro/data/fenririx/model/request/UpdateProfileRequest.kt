/*
 * Holds a profile's new name and optional birth year, sent under the keys Name and BirthYear.
 */
package com.galraro.data.fenririx.model.request

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(@SerializedName("Name") val name: String,
                                @SerializedName("BirthYear") val birthYear: Int?)
