/*
 * Three selector kinds, carrying nothing beyond their names and declaration order.
 */
package com.galraro.data.initialisation.model

enum class PreferencesOnboardingSelectorType {
  COUNTRY,
  CATEGORY,
  SUB_CATEGORY
}
