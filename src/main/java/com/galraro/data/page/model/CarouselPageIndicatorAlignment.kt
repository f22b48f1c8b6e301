/*
 * Horizontal alignment options for a carousel's page indicator.
 */
package com.galraro.data.page.model

enum class CarouselPageIndicatorAlignment {
  LEFT,
  CENTER,
  RIGHT
}
