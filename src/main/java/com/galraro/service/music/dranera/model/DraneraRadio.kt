package com.galraro.service.music.dranera.model

import adex.config.AppConfig
import android.content.Context
import com.galraro.data.product.model.Product

/**
 * A mixtape of the Dranera radio SDK as a product of the home shelf: [stringIdField] is the SDK's
 * mix id, which joining the radio passes back; title, description and author image may be absent.
 */
data class DraneraRadio(
    val stringIdField: String,
    val radioTitle: String?,
    val radioMixDescription: String?,
    val radioAuthorImageUrl: String?,
) : Product {
    /** The mix id is text; the product id the lists compare is taken from it. */
    override val id: Int get() = stringIdField.hashCode()
    override val isBrowsableOnAndroidAuto: Boolean get() = false
    override val isProductExplicit: Boolean get() = false
    val title: String? get() = radioTitle
    val image: String? get() = radioAuthorImageUrl

    override fun getProductTitle(context: Context): String = radioTitle ?: ""
    override fun getProductDescription(context: Context, config: AppConfig): String? = radioMixDescription
    override fun getProductImage(context: Context): String? = radioAuthorImageUrl
}
