package com.galraro.data.util

import P6.b_2

/**
 * Single-field wrapper so a bare value can travel as an object.
 */
data class WrappedValue<T>(
  @b_2("Value")
  val value: T
)
