/*
 * Gson model of a two-level category tree, with localised titles and a tag name at each level.
 */
package com.galraro.data.initialisation.model

import com.google.gson.annotations.SerializedName
import com.galraro.data.util.LocalisedString

data class Category(
  @field:SerializedName("Title") val title: List<LocalisedString>,
  @field:SerializedName("SubCategories") val subCategories: List<SubCategory>,
  @field:SerializedName("TagName") val tagName: String
) {

  /**
   * Subcategories have no children of their own.
   */
  data class SubCategory(
      @field:SerializedName("Title") val title: List<LocalisedString>,
      @field:SerializedName("TagName") val tagName: String
  )
}
