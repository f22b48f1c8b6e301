package com.galraro.data.user.model

import com.galraro.data.packages.model.response.PackageCost
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.util.LocalisedString
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The signed-in user (or a sub-profile of one) as users/registerbydevice, users/{id}/profile and
 * the login calls return it.
 */
data class User(
    @SerializedName("UserId") val userId: Int,
    @SerializedName("FirstName") var firstName: String?,
    @SerializedName("LastName") var lastName: String?,
    @SerializedName("DisplayName") var displayName: String?,
    @SerializedName("Username") val username: String?,
    @SerializedName("PrimaryEmail") var primaryEmail: String?,
    @SerializedName("IsPrimaryEmailValidated") val isPrimaryEmailValidated: Boolean,
    @SerializedName("Image") var image: String?,
    @SerializedName("BackgroundImage") var backgroundImage: String?,
    @SerializedName("Gender") var gender: String?,
    @SerializedName("BirthYear") var birthYear: Int?,
    @SerializedName("Country") var country: String?,
    @SerializedName("Language") var language: String?,
    @SerializedName("ContentLanguages") var contentLanguages: List<String>?,
    @SerializedName("ContentTier") val contentTier: Int?,
    @SerializedName("AudioQuality") var audioQuality: AudioQuality?,
    @SerializedName("OptedIn") var optedIn: Boolean,
    @SerializedName("IsPublic") var isPublic: Boolean,
    @SerializedName("IsVerified") var isVerified: Boolean,
    @SerializedName("Logins") val logins: MutableList<Login>,
    @SerializedName("Devices") val devices: List<AssociatedDevice>,
    @SerializedName("Subscriptions") val subscriptions: List<Subscription>,
    @SerializedName("HadTrial") val hadTrial: Boolean,
    @SerializedName("PrimaryUserId") val primaryUserId: Int?,
    @SerializedName("UsercentricsControllerId") var usercentricsControllerId: String?,
    @SerializedName("Password") val password: String? = null,
    @SerializedName("Circle") val circle: String? = null,
    @SerializedName("DateCreated") val dateCreated: Date? = null
) {

    /** A subscription of the user: its package name, end date and renewal. */
    data class Subscription(
        @SerializedName("Name") val name: List<LocalisedString>,
        @SerializedName("StartDate") val startDate: Date?,
        @SerializedName("EndDate") val endDate: Date,
        @SerializedName("IsAutoRenew") val isAutoRenew: Boolean,
        @SerializedName("PackageCost") val packageCost: PackageCost?,
        @SerializedName("RenewalCostTitle") val renewalCostTitle: String?
    ) {
        /** The cost id of the subscribed package (the content pages match it against their packages). */
        val packageCostId: Int? get() = packageCost?.costId

        /** Only a subscription that renews by itself has anything to manage (its renewal to stop). */
        fun allowManageSubscription(): Boolean = isAutoRenew
    }

    val id: Int get() = userId

    @JvmName("userIdValue")
    fun getUserId(): Int = userId

    /** The first subscription that has not ended or renews by itself. */
    val activeSubscription: Subscription?
        get() = subscriptions.firstOrNull { it.endDate.after(Date()) || it.isAutoRenew }

    val hasActiveSub: Boolean get() = activeSubscription != null

    /** A sub-profile belongs to another (primary) user. */
    val isSubProfile: Boolean get() = primaryUserId != null && primaryUserId != userId

    @JvmName("checkSubProfile")
    fun isSubProfile(): Boolean = isSubProfile

    /** A guest has only device logins. */
    val isGuestUser: Boolean get() = logins.all { it.type == LoginType.DEVICE.value }

    @JvmName("checkGuestUser")
    fun isGuestUser(): Boolean = isGuestUser

    val isFacebookUser: Boolean get() = logins.any { it.type == LoginType.FACEBOOK.value }

    val isTwitterUser: Boolean get() = logins.any { it.type == LoginType.TWITTER.value }

    /** The years since the birth year, or null without one. */
    val age: Int? get() = birthYear?.let { java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - it }

    /** Set by the server for a user on the free tier with limited features. */
    @SerializedName("IsFreemiumUser") val isFreemiumUser: Boolean = false
}
