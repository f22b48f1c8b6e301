package com.galraro.data.util

import com.google.gson.annotations.SerializedName

/**
 * One page of results; offset, count and total are kept as given, never checked against the
 * results size.
 */
data class PagedResults<T>(
  @SerializedName("Offset")
  var offset : Int,

  @SerializedName("Count")
  var count: Int,

  @SerializedName("Total")
  var total: Int,

  @SerializedName("Results")
  var results: List<T>
)
