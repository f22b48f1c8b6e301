/*
 * Holds a partial set of user profile fields, serialized by Gson under capitalized JSON keys, and
 * merges them into a User. Every field defaults to null, so a request can carry only the values
 * being changed. updateUserModel then copies the non-null values onto the given User, changing it
 * in place.
 */
package com.galraro.data.user.model.request

import com.google.gson.annotations.SerializedName
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.user.model.User

data class UserDetails(
    @field:SerializedName("FirstName")
    var firstName: String? = null,
    @field:SerializedName("LastName")
    var lastName: String? = null,
    @field:SerializedName("DisplayName")
    var displayName: String? = null,
    @field:SerializedName("Email")
    var email: String? = null,
    @field:SerializedName("Language")
    var language: String? = null,
    @field:SerializedName("BirthYear")
    var birthYear: Int? = null,
    @field:SerializedName("Gender")
    var gender: String? = null,
    @field:SerializedName("AudioQuality")
    var audioQuality: AudioQuality? = null,
    @field:SerializedName("Tags")
    var tags: String? = null,
    @field:SerializedName("UserCentricsControllerId")
    var usercentricsControllerId: String? = null,
    @field:SerializedName("IsVerified")
    var isVerified: Boolean? = null,
    @field:SerializedName("IsPublic")
    var isPublic: Boolean? = null,
    @field:SerializedName("OptedIn")
    var optedIn: Boolean? = null
) {
    /**
     * Null means leave the user's value unchanged, but false or an empty string is still copied:
     * isPublic = false overwrites a true value. The same User instance passed in is returned, not
     * a copy.
     */
    fun updateUserModel(user: User): User {
        firstName?.let { user.firstName = it }
        lastName?.let { user.lastName = it }
        displayName?.let { user.displayName = it }
        // The email value lands in primaryEmail, not in a field named email.
        email?.let { user.primaryEmail = it }
        language?.let { user.language = it }
        birthYear?.let { user.birthYear = it }
        gender?.let { user.gender = it }
        audioQuality?.let { user.audioQuality = it }
        usercentricsControllerId?.let { user.usercentricsControllerId = it }
        isVerified?.let { user.isVerified = it }
        isPublic?.let { user.isPublic = it }
        optedIn?.let { user.optedIn = it }
        return user
    }
}
