package com.galraro.data.user.model.request

import P6.b_2
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.user.model.User

/**
 * Every field defaults to null, so a caller sets only the values that change.
 */
data class UserDetails(
    @field:b_2("FirstName")
    var firstName: String? = null,
    @field:b_2("LastName")
    var lastName: String? = null,
    @field:b_2("DisplayName")
    var displayName: String? = null,
    @field:b_2("Email")
    var email: String? = null,
    @field:b_2("Language")
    var language: String? = null,
    @field:b_2("BirthYear")
    var birthYear: Int? = null,
    @field:b_2("Gender")
    var gender: String? = null,
    @field:b_2("AudioQuality")
    var audioQuality: AudioQuality? = null,
    @field:b_2("Tags")
    var tags: String? = null,
    @field:b_2("UserCentricsControllerId")
    var usercentricsControllerId: String? = null,
    @field:b_2("IsVerified")
    var isVerified: Boolean? = null,
    @field:b_2("IsPublic")
    var isPublic: Boolean? = null,
    @field:b_2("OptedIn")
    var optedIn: Boolean? = null
) {
    /**
     * Copies only non-null fields onto the given user and returns that same mutated instance. A
     * null field keeps the user's existing value, so this can never clear a field.
     */
    fun updateUserModel(user: User): User {
        firstName?.let { user.firstName = it }
        lastName?.let { user.lastName = it }
        displayName?.let { user.displayName = it }
        // The email value is written to primaryEmail.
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
