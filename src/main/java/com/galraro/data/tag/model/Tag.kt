/*
 * Models a tag deserialised by Gson and parcelable between components, exposed as a Product that
 * is always browsable on Android Auto and never explicit. Its title and image are resolved from
 * localised lists through findTranslation with the context.
 */
package com.galraro.data.tag.model

import android.content.Context
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.galraro.data.product.model.Product
import com.galraro.data.util.LocalisedString

import adex.config.AppConfig

import kotlinx.parcelize.Parcelize

import localisation.findTranslation

@Parcelize
data class Tag(
  @SerializedName("TagId")
  override var id: Int,
  @SerializedName("Name")
  var name: String,
  @SerializedName("Image")
  var image: String?,
  @SerializedName("Images")
  var images: List<LocalisedString>?,
  @SerializedName(value = "DisplayName", alternate = ["DisplayNames"])
  var displayName: List<LocalisedString>,
  @SerializedName("TagType")
  var tagType: TagType?
) : Parcelable, Product {
  override val isBrowsableOnAndroidAuto: Boolean
    get() = true
  override val isProductExplicit: Boolean
    get() = false

  /**
   * Replacing " & " before single spaces matters: "Rock & Roll" becomes "Rock_Roll", whereas the
   * reverse order would give "Rock_&_Roll".
   */
  val key: String
    get() = name.replace(" & ", "_").replace(" ", "_")

  override fun getProductImage(context: Context): String? =
    images?.let { findTranslation(context, it) }

  override fun getProductTitle(context: Context): String {
    // Falls back to the raw name when no translation is found.
    return findTranslation(context, displayName) ?: name
  }

  override fun getProductDescription(context: Context, config: AppConfig): Nothing? = null
}
