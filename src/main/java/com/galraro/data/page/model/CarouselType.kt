/*
 * Lists carousel layout styles and answers layout questions about each one. extendsUnderToolbar
 * builds on usesSecondaryLayout and an AppConfig flag.
 */
package com.galraro.data.page.model

import adex.config.AppConfig

enum class CarouselType {
  SQUARE_PADDED,
  WIDE,
  WIDE_PADDED,
  WIDE_PADDED_EDGE_PREVIEW,
  FULL_SCREEN,
  SECONDARY_LAYOUT_PADDED,
  SECONDARY_LAYOUT_PADDED_EDGE_PREVIEW,
  SECONDARY_LAYOUT_WIDE;

  fun enablesEdgePreview(): Boolean {
    return this == CarouselType.WIDE_PADDED_EDGE_PREVIEW || this == CarouselType.SECONDARY_LAYOUT_PADDED_EDGE_PREVIEW
  }

  /**
   * Because && binds tighter than ||, FULL_SCREEN always returns true, and the other
   * secondary-layout types return true only when secondaryLayoutUnderToolbar is set.
   */
  fun extendsUnderToolbar(configuration: AppConfig): Boolean {
    return this == CarouselType.FULL_SCREEN || this.usesSecondaryLayout() && configuration.secondaryLayoutUnderToolbar
  }

  /**
   * FULL_SCREEN counts as a secondary layout here too.
   */
  fun usesSecondaryLayout() = this == CarouselType.FULL_SCREEN || this == CarouselType.SECONDARY_LAYOUT_PADDED || this == CarouselType.SECONDARY_LAYOUT_PADDED_EDGE_PREVIEW || this == CarouselType.SECONDARY_LAYOUT_WIDE

}
