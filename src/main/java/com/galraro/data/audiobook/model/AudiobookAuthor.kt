/*
 * Describes an audiobook author parsed from the JSON keys AuthorId, Name, Role and Image, which
 * can be parcelled and shown wherever a Product is expected.
 */
package com.galraro.data.audiobook.model

import com.google.gson.annotations.SerializedName
import android.content.Context
import android.os.Parcelable
import com.galraro.data.product.model.Product
import kotlinx.parcelize.Parcelize
import adex.config.AppConfig

@Parcelize
data class AudiobookAuthor(
    @SerializedName("AuthorId") override val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("Role") val role: String?,
    @SerializedName("Image") val image: String?
): Parcelable, Product {

    override fun getProductImage(context: Context) =
        image

    /**
     * An author has no description, so this returns null whatever the context or config.
     */
    override fun getProductDescription(context: Context, config: AppConfig) =
        null

    override fun getProductTitle(context: Context) =
        name

    override val isProductExplicit get() =
        false

    override val isBrowsableOnAndroidAuto get() =
        false
}
