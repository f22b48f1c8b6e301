/*
 * Enumerates two target-time tags, each paired with a fixed string held in value.
 */
package com.galraro.data.tag.model

enum class TargetTimeTag(val value: String) {
  AM("#@TT#AM"),
  PM("#@TT#PM")
}
