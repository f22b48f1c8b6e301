package com.galraro.data.profile.model

import adex.config.AppConfig
import android.content.Context
import com.galraro.data.product.model.Product
import com.google.gson.annotations.SerializedName

/** A user as others see it: the public profile that users/{id}/profile returns. */
data class Profile(
    @SerializedName("UserId") override val id: Int,
    @SerializedName("DisplayName") val name: String,
    /** The user's handle; a shared profile link names the profile by it when it has one. */
    @SerializedName("Username") val username: String? = null,
    @SerializedName("Image") val image: String?,
    /** How many users follow this one (OrderComparator sorts by it, most followed first). */
    @SerializedName("FollowerCount") val followerCount: Int = 0
) : Product {
    /** Set on the profiles of a tag's verified list (TagResultMapper). */
    var verified: Boolean = false

    /** Whether the signed-in user follows this one, as a tag's verified users come (FollowUserCallback). */
    @SerializedName("IsFollowing") var isFollowing: Boolean = false

    // A profile is listed on shelves and shared like the other products: its name and picture.
    override val isBrowsableOnAndroidAuto: Boolean get() = false
    override val isProductExplicit: Boolean get() = false
    override fun getProductTitle(context: Context) = name
    override fun getProductDescription(context: Context, config: AppConfig): String? = null
    override fun getProductImage(context: Context): String? = image
}
