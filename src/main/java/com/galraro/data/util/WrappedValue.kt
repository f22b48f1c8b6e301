/*
 * Wraps a single value under a JSON "Value" key for Gson.
 */
package com.galraro.data.util

import com.google.gson.annotations.SerializedName

data class WrappedValue<T>(
  @SerializedName("Value")
  val value: T
)
