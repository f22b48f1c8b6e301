/*
 * Enumerates a single user tag, DJ, paired with a fixed string in value.
 */
package com.galraro.data.tag.model

enum class UserTag(val value: String) {
  DJ("#@US#DJ")
}
