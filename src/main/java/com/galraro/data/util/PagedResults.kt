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
) {
  /**
   * The number of the last page, with count as the page size (the count the request asked for);
   * an empty page is the last one.
   */
  fun lastPage(): Int = if (count <= 0) 1 else (total + count - 1) / count
}
