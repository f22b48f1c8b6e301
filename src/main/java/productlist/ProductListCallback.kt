/*
 * Handles results for ProductListPresenter, with the type code choosing the case: 0 is a product
 * page, 1 a product error, 2 a tag result and anything else a tag error. Each case first clears
 * the matching source, so onResume does not subscribe to a finished request again. A product page
 * is checked for overlap with the products already held; on overlap the offset moves on, the
 * request is made again and the page is dropped. Otherwise the page is appended and the whole list
 * is shown.
 */
package productlist

import app.notification2.subscribeBy
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.tag.model.Tag
import retrofit2.HttpException

internal class ProductListCallback(private val presenter: ProductListPresenter, private val type: Int) : Function1<Any?, Any?> {
    override operator fun invoke(t: Any?): Any? {
        return when (type) {
            0 -> {
                // Unchecked cast; the result must be a product list.
                val products = t as List<Product>
                presenter.productListSource = null
                val secondaryRequest = presenter.offset > 1
                if (presenter.productType != ProductListType.PLAYLIST_TRACKS && secondaryRequest) {
                    products.size
                }
                // These four types are fetched whole, so they skip the overlap check.
                if (listOf(ProductListType.DISCOVER_BYTAG, ProductListType.ARTIST_TRACKS, ProductListType.ARTIST_LATEST, ProductListType.VIDEO_SIMILAR).contains(presenter.productType)) {

                } else {
                    val existingItemCount = presenter.products.size
                    val incomingItemCount = products.size
                    // Counted by Product equality; the overlap check runs only if the page has no
                    // duplicates of its own.
                    val nonDuplicateItemCount = products.toSet().size
                    if (nonDuplicateItemCount == incomingItemCount) {
                        val existingItemIds = presenter.products.map { it.id }.toMutableList()
                        val incomingItemIds = products.map { it.id }
                        existingItemIds.addAll(incomingItemIds)
                        // Counts incoming ids already held. For example, with 10 held, 10 incoming
                        // and 3 shared, the union has 17 ids, so extra = 20 - 17 = 3.
                        val extraItemCount = existingItemCount + incomingItemCount - existingItemIds.toSet().size
                        if (extraItemCount != 0) {
                            // The offset skips the overlap. requestProducts then builds the new
                            // source, and for paged types it advances the offset again.
                            presenter.offset = presenter.offset + extraItemCount
                            presenter.requestProducts()
                            presenter.productListDisposable = presenter.productListSource?.doOnSubscribe { }?.subscribeBy(
                                    ProductListCallback(presenter, 0), ProductListCallback(presenter, 1))
                            // The overlapping page is dropped, and the new request delivers its
                            // results through fresh callbacks.
                            return Unit
                        }
                    }
                }
                presenter.products.addAll(products)
                when (presenter.productType) {
                    ProductListType.DISCOVER_BYTAG, ProductListType.ARTIST_TRACKS, ProductListType.ARTIST_LATEST, ProductListType.VIDEO_SIMILAR ->
                        presenter.view.showProducts(presenter.products, false)
                    // Only a list requested a page at a time (its offset moved on) pages on; an empty
                    // page ends the paging.
                    else -> presenter.view.showProducts(presenter.products, products.isNotEmpty() && presenter.offset > 1)
                }

            }
            1 -> {
                val error = t as Throwable
                presenter.productListSource = null
                // Any failure other than an HTTP 404 just ends the loading state.
                if (error !is HttpException || error.code() != 404) {
                    return presenter.view.showLoadingComplete()
                }
                // A 404 with products already held marks the end of the list: they are shown with
                // paging off.
                if (presenter.products.isEmpty()) {
                    return presenter.view.showLoadingComplete()
                }
                presenter.view.showProducts(presenter.products, false)
            }
            2 -> {
                // The tag result is not used; only the finished source is cleared.
                t as Tag
                presenter.tagSource = null
                Unit
            }
            else -> {
                t as Throwable
                presenter.tagSource = null
                Unit
            }
        }
    }
}
