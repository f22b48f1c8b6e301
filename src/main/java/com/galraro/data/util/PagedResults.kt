package com.galraro.data.util

import P6.b_2

/**
 * One page of results; offset, count and total are kept as given, never checked against the
 * results size.
 */
data class PagedResults<T>(
  @b_2("Offset")
  var offset : Int,

  @b_2("Count")
  var count: Int,

  @b_2("Total")
  var total: Int,

  @b_2("Results")
  var results: List<T>
)
