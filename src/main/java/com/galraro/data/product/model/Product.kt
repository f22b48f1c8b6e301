/*
 * Contract every catalogue item meets: an int id, two flags, a Context-resolved title, and an
 * optional description and image.
 */
package com.galraro.data.product.model

import android.content.Context
import adex.config.AppConfig

interface Product {
    val id: Int
    val isBrowsableOnAndroidAuto: Boolean
    val isProductExplicit: Boolean
    fun getProductTitle(context: Context): String
    fun getProductDescription(context: Context, config: AppConfig): String?
    fun getProductImage(context: Context): String?
}
