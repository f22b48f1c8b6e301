/*
 * Picks one field out of a network response: modes 0, 2, 3 and 4 return a PagedResults page's
 * results, mode 1 its total, and any other mode an AlbumContext's isFavourited flag. Input of the
 * wrong type fails with ClassCastException.
 */
package com.galraro.data.album

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.model.response.AlbumContext
import com.galraro.data.util.PagedResults

class PagedResultsExtractor(val mode: Int) : Function<Any, Any> {
  override fun apply(t: Any): Any {
    return when (mode) {
      0 -> (t as PagedResults<*>).results
      1 -> (t as PagedResults<*>).total
      2 -> (t as PagedResults<*>).results
      3 -> (t as PagedResults<*>).results
      4 -> (t as PagedResults<*>).results
      else -> (t as AlbumContext).isFavourited
    }
  }

  /**
   * Instances hold only their mode, so one shared instance per mode is reused across calls.
   */
  companion object {

    @JvmField
    val ALBUMS_OF_PAGE = PagedResultsExtractor(0)

    @JvmField
    val TOTAL_OF_PAGE = PagedResultsExtractor(1)

    @JvmField
    val TRACKS_OF_PAGE = PagedResultsExtractor(2)

    @JvmField
    val RELEASES_OF_PAGE = PagedResultsExtractor(3)

    @JvmField
    val ITEMS_OF_PAGE = PagedResultsExtractor(4)

    @JvmField
    val IS_FAVOURITED_OF_CONTEXT = PagedResultsExtractor(5)

  }
}
