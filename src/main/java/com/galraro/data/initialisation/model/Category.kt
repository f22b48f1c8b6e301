package com.galraro.data.initialisation.model

import P6.b_2
import com.galraro.data.util.LocalisedString

data class Category(
  @field:b_2("Title") val title: List<LocalisedString>,
  @field:b_2("SubCategories") val subCategories: List<SubCategory>,
  @field:b_2("TagName") val tagName: String
) {

  /**
   * SubCategory has no SubCategories field, so the category tree is two levels deep.
   */
  data class SubCategory(
      @field:b_2("Title") val title: List<LocalisedString>,
      @field:b_2("TagName") val tagName: String
  )
}
