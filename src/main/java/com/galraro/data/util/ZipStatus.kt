/*
 * Pairs data with an optional Throwable that defaults to null.
 */
package com.galraro.data.util

data class ZipStatus<T>(
  val data: T,
  val exception: Throwable? = null
)
