package com.galraro.data.audiobook.model

import P6.b_2
import android.content.Context
import android.os.Parcelable
import com.galraro.data.product.model.Product
import kotlinx.parcelize.Parcelize
import adex.config.AppConfig

@Parcelize
internal data class AudiobookAuthor(
    @b_2("AuthorId") override val id: Int,
    @b_2("Name") val name: String,
    @b_2("Role") val role: String?,
    @b_2("Image") val image: String?
): Parcelable, Product {

    override fun getProductImage(context: Context) =
        image

    /**
     * Authors carry no description, so this is always null whatever the config.
     */
    override fun getProductDescription(context: Context, config: AppConfig) =
        null

    override fun getProductTitle(context: Context) =
        name

    /**
     * Authors are never marked explicit and never browsable on Android Auto.
     */
    override fun isProductExplicit() =
        false

    override fun isBrowsableOnAndroidAuto() =
        false
}
