/*
 * Two placements for a carousel's page indicator, INNER and OUTTER.
 */
package com.galraro.data.page.model

enum class CarouselPageIndicatorPosition {
  INNER,
  OUTTER
}
