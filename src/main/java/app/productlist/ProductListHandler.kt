/*
 * Handles the results of the presenter's tag and product-page requests, first clearing the
 * matching source field on the presenter. A loaded page is merged into the presenter's product
 * list and shown through the view, with a call and flag chosen by the product type. For types
 * outside a fixed list, a page whose ids overlap the list is not merged; the offset is moved and a
 * new request is subscribed with fresh handlers for modes 2 and 3, so this class handles its own
 * retries. A failed page separates HTTP 404 from other errors.
 */
package app.productlist

import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.productlist.model.ProductListType.*
import com.galraro.data.tag.model.Tag
import productlist.ProductListPresenter
import producttypes.notFoundListTypes
import retrofit2.HttpException
import rx.subscribeWithHandlers

/**
 * Result callback for the presenter's requests. [mode] selects the handled result:
 * 0 tag loaded, 1 tag failed, 2 product page loaded, any other value product page failed.
 */
class ProductListHandler constructor(
    @JvmField val viewModel: ProductListPresenter,
    @JvmField val mode: Int
) : Function1<Any, Unit> {

    /**
     * p1 is cast to the type the mode expects, so a value of another type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val tag = p1 as Tag
                // tagSource is cleared on both success and failure, so a later tag request is not
                // blocked by a finished one.
                viewModel.tagSource = null
                viewModel.view.showTag(tag)
            }

            1 -> {
                viewModel.tagSource = null
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val products = p1 as List<Product>
                viewModel.productListSource = null
                if (viewModel.offset > 1) {
                    products.size
                }
                // Product types in this list skip the overlap check and always merge the page as
                // received.
                val checkDuplication = listOf(
                    ProductListType.TRENDING_STATIONS, ProductListType.DISCOVER_BYTAG,
                    ProductListType.STATION_FEATURE_ARTIST, ProductListType.STATION_SIMILAR,
                    ProductListType.ARTIST_STATION, ProductListType.ARTIST_APPEAR_ON,
                    ProductListType.ARTIST_SIMILAR, ProductListType.ARTIST_TRACKS, ProductListType.ARTIST_LATEST,
                    ProductListType.VIDEO_SIMILAR, ProductListType.TAGGED_USERS, ProductListType.PODCAST_SIMILAR,
                    ProductListType.LIVEBROADCAST_LIVE, ProductListType.LIVEBROADCAST_UPCOMING, ProductListType.RECENT_STATION
                ).contains(viewModel.productType)
                val mergeList = viewModel.products
                if (!checkDuplication) {
                    val sizeMergeList = mergeList.size
                    val newSize = products.size
                    // The set uses Product equality, so the id check below runs only when the new
                    // page has no equal items of its own; a page with repeated items is merged
                    // without checking.
                    val uniqueList = products.toSet()
                    if (uniqueList.size == newSize) {
                        val allIds = (mergeList.map { it.id }).toMutableList()
                        allIds.addAll(products.map { it.id })
                        val uniqueIds = allIds.toSet()
                        // Counts ids that collapse in the set, whether repeated between the list
                        // and the page or within either. Example: 20 items in the list, 10 in the
                        // page, 3 of them already present gives 20 + 10 - 27 = 3.
                        val lostItemsCount = sizeMergeList + newSize - uniqueIds.size
                        if (lostItemsCount != 0) {
                            // Duplicates were dropped: step the offset back and reload the page
                            viewModel.offset -= 10
                            // The net change is lostItemsCount minus 10; with offset 30 and 3 lost
                            // items the offset becomes 23.
                            viewModel.offset += lostItemsCount
                            viewModel.loadNextPage()
                            // The safe calls mean nothing is subscribed if loadNextPage leaves
                            // productListSource null; productPreAction runs when the new
                            // subscription starts.
                            viewModel.productListDisposable = viewModel.productListSource?.doOnSubscribe { viewModel.productPreAction() }?.subscribeWithHandlers(
                                ProductListHandler(viewModel, 2), ProductListHandler(viewModel, 3)
                            )
                            // Returning here skips the merge and display, so the overlapping page
                            // is never added.
                            return
                        }
                    }
                }

                // mergeList is the presenter's own list, so this adds the page to
                // viewModel.products in place and later pages are checked against it.
                mergeList.addAll(products)
                // The type picks the boolean passed with the merged list; the types listed here
                // get false, the first group and every other type get true.
                when (viewModel.productType) {
                    TRENDING_STATIONS, DISCOVER_BYTAG, TAGGED_USERS, ARTIST_LATEST, RECENT_STATION -> {
                        viewModel.view.showProduct(mergeList, true)
                    }

                    UAP_INTERACTION, UAP_ISSUE_INC, UAP_ISSUE_IND, UAP_ISSUE_INC_GROUP, STATION_FEATURE_ARTIST,
                    STATION_SIMILAR, ARTIST_STATION, ARTIST_APPEAR_ON, ARTIST_SIMILAR, ARTIST_TRACKS,
                    VIDEO_SIMILAR, LIVEBROADCAST_LIVE, LIVEBROADCAST_UPCOMING, AUDIOBOOK_SIMILAR, PODCAST_SIMILAR -> {
                        viewModel.view.showProduct(mergeList, false)
                    }

                    SEARCH_PODCAST, PODCAST_BYTAG, PODCAST_LATEST -> {
                        // The empty check looks at the new page, not the merged list, so the error
                        // is shown even when earlier pages exist, and the list is still shown
                        // after it.
                        if (products.isEmpty()) {
                            viewModel.view.showPodcastLatestError()
                        }
                        viewModel.view.showProduct(mergeList, true)
                    }

                    SEARCH_LIVEBROADCAST -> {
                        if (products.isEmpty()) {
                            viewModel.view.showLiveBroadcastSearchError()
                        }
                        viewModel.view.showProduct(mergeList, true)
                    }

                    SEARCH_AUDIOBOOK -> {
                        if (products.isEmpty()) {
                            viewModel.view.showAudioBookSearchError()
                        }
                        viewModel.view.showProduct(mergeList, true)
                    }

                    SEARCH_TALK -> {
                        if (products.isEmpty()) {
                            viewModel.view.showTalksSearchError()
                        }
                        viewModel.view.showProduct(mergeList, true)
                    }

                    SEARCH_MUSIC -> {
                        if (products.isEmpty()) {
                            viewModel.view.showMusicSearchError()
                        }
                        viewModel.view.showProduct(mergeList, true)
                    }

                    PROGRAMS -> {
                        if (products.isEmpty()) {
                            viewModel.view.showLiveBroadcastSearchError()
                        }
                        viewModel.view.showProduct(mergeList, true)
                    }

                    AUDIOBOOK_LATEST -> {
                        if (products.isEmpty()) {
                            viewModel.view.showAudioBookLatestError()
                        }
                        viewModel.view.showProduct(mergeList, true)
                    }

                    else -> {
                        viewModel.view.showProduct(mergeList, true)
                    }
                }
            }

            else -> {
                val error = p1 as Throwable
                viewModel.productListSource = null
                // A 404 is treated as the end of the data: loaded products stay shown with false,
                // an empty list is shown for the types in notFoundListTypes, and any other type
                // gets the not-found view.
                if (error !is HttpException || error.code() != 404) {
                    viewModel.view.showError(error)
                } else if (viewModel.products.isNotEmpty()) {
                    viewModel.view.showProduct(viewModel.products, false)
                } else if (notFoundListTypes.contains(viewModel.productType)) {
                    viewModel.view.showEmptyList()
                } else {
                    viewModel.view.showNotFound()
                }
            }
        }
    }
}
