/*
 * Presenter for a TV product list, holding the list's type, id, tag, paging offset and the
 * products gathered so far. requestProducts picks by type ordinal between loadPage and
 * loadNextPage. loadPage is used for the types fetched whole, loadNextPage for the rest, and each
 * stores a Single in productListSource without subscribing to it. onResume or loadMore subscribes
 * to it later. Mode 0 (two-argument constructor) sends results through ProductListCallback to the
 * view, while mode 1 only clears the sources. attach must run before onCreate, because unknown
 * types call the lateinit view.
 */
package productlist

import android.os.Bundle
import app.base.Presenter
import adex.config.AppConfig
import app.mapping.CatalogRepositoryHub
import app.mapping.ProductCollector
import app.notification2.applySchedulers
import app.notification2.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.presentation.tv.productlist.view.TvProductListActivity

class ProductListPresenter : Presenter {

    val facade: CatalogRepositoryHub
    lateinit var productType: ProductListType
    var productId = 0
    var tag: String? = null
    /**
     * Starts at 1; paged fetches add 10 after building their request, and ProductListCallback adds
     * any overlap count. A value above 1 means a paged request has gone out.
     */
    var offset = 1
    /**
     * Collects products across pages; only retryInitialProductsLoad clears it.
     */
    val products = ArrayList<Product>()
    /**
     * Set by loadPage or loadNextPage and nulled by ProductListCallback when the request finishes.
     */
    var productListSource: Single<*>? = null
    var productListDisposable: Disposable? = null
    var tagSource: Single<*>? = null
    var tagDisposable: Disposable? = null
    /**
     * Fixed by the constructor: 0 for the two-argument one, 1 for the three-argument one.
     */
    private val mode: Int

    /** The TV list that shows the products, and the screen that routes on (the same activity). */
    lateinit var view: TvProductListActivity
    lateinit var router: TvProductListActivity

    /** How many cards fill the grid's visible rows, and how many rows the list form shows. */
    var pageSize = 0
    var listPageSize = 0

    fun attach(view: TvProductListActivity, router: TvProductListActivity) {
        this.view = view
        this.router = router
    }

    /** The list's request: the types fetched whole at once (loadPage), the others a page at a time. */
    fun requestProducts() = if (productType.ordinal in listOf(58, 59, 37, 60, 39)) loadPage() else loadNextPage()

    /** The list's next page (the grid's last row shown), subscribed as onResume subscribes. */
    fun loadMore() {
        // Unlike onCreate, this subscribes at once instead of waiting for onResume.
        requestProducts()
        productListDisposable = productListSource?.subscribeBy(ProductListCallback(this, 0), ProductListCallback(this, 1))
    }

    /** The error row's retry: the list starts again from its first page. */
    fun retryInitialProductsLoad(activity: TvProductListActivity) {
        products.clear()
        // Together with clearing the products, this makes the next paged request start at the
        // beginning.
        offset = 1
        loadMore()
    }

    constructor(facade: CatalogRepositoryHub, config: AppConfig) {

        this.mode = 0
        this.facade = facade
    }

    constructor(facade: CatalogRepositoryHub, recentProductFacade: ProductCollector, config: AppConfig) {

        this.mode = 1
        this.facade = facade
    }

    private fun initViews() {
    }


    private fun initListeners() {
    }


    override fun onDestroy() {}

    /**
     * For any type not listed, this shows loading complete and leaves productListSource as it was.
     */
    fun loadPage() {
        // branches are ProductListType ordinals
        when (productType.ordinal) {
            58 -> productListSource = facade.getStation(productId).applySchedulers()

            59 -> productListSource = facade.popularTracks(productId).applySchedulers()

            // Throws if tag is null; a restore in onCreate sets it to a non-null value.
            37 -> productListSource = facade.getProductsByTags(tag!!).applySchedulers()

            60 -> productListSource = facade.trackRepository.getSimilar(productId, TrackRequestType.VIDEO).applySchedulers()

            39 -> {
                productListSource = facade.playlistRepository.getTracksPage(productId, offset, 0).applySchedulers()
                offset += 0
            }
            else -> view.showLoadingComplete()
        }
    }

    fun loadNextPage() {
        // branches are ProductListType ordinals
        when (productType.ordinal) {
            0 -> {
                // Requests 10 items from the current offset, then advances it; for example, offset
                // 1 fetches from 1 and leaves 11.
                productListSource = facade.fetchStationPage(offset, 10).applySchedulers()
                offset += 10
            }
            26 -> {
                // A productId of 0 counts as no id and is passed as null.
                productListSource = facade.fetchAlbumPage(offset, 10, if (productId != 0) productId else null).applySchedulers()
                offset += 10
            }
            // Single-shot types like this one leave the offset where it is.
            41 -> productListSource = facade.fetchStationById(productId).applySchedulers()

            44 -> productListSource = facade.fetchProductList(productId).applySchedulers()

            31 -> {
                productListSource = facade.fetchMixes(offset, 10).applySchedulers()
                offset += 10
            }
            32 -> {
                productListSource = facade.fetchStationTracks(offset, 10).applySchedulers()
                offset += 10
            }
            22 -> productListSource = facade.fetchFeatured().applySchedulers()

            65 -> productListSource = facade.fetchRecentlyPlayed().applySchedulers()

            15 -> {
                productListSource = facade.fetchTaggedItems(offset, 10, tag!!).applySchedulers()
                offset += 10
            }
            else -> view.showLoadingComplete()
        }
    }

    /**
     * Without saved state, productType must already be set before this runs, since it is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            0 -> if (savedInstanceState != null) {
                // A missing name falls back to UNSUPPORTED, but an unknown name makes valueOf
                // throw.
                productType = savedInstanceState.getString("product_list_type")?.let { ProductListType.valueOf(it) } ?: ProductListType.UNSUPPORTED
                productId = savedInstanceState.getInt("product_list_id")
                // After a restore, tag is never null, so the tag request below is built whenever
                // there is no activity_name key.
                tag = savedInstanceState.getString("product_list_tag") ?: ""
                savedInstanceState.getBoolean("is_grid", true)
                savedInstanceState.getBoolean("include_additional_tag_content", false)
                // An activity_name key skips the tag request.
                if (savedInstanceState.containsKey("activity_name")) {

                } else {
                    tag?.let { tagSource = facade.tagRepository.getTag(it).applySchedulers() }
                }


                // With restored state, mode 0 routes by type; with none, it goes straight to
                // loadPage.
                requestProducts()
            } else {
                loadPage()
            }
            else -> {
                if (savedInstanceState != null) {
                    productType = savedInstanceState.getString("product_list_type")?.let { ProductListType.valueOf(it) } ?: ProductListType.UNSUPPORTED
                    productId = savedInstanceState.getInt("product_list_id")
                    tag = savedInstanceState.getString("product_list_tag") ?: ""
                    if (savedInstanceState.containsKey("activity_name")) {

                    } else {
                        tag?.let { tagSource = facade.tagRepository.getTag(it).applySchedulers() }
                    }
                }
                // Mode 1 calls loadNextPage whether or not there was saved state.
                loadNextPage()
            }
        }
    }


    override fun onPause() {
        when (mode) {
            0 -> {
                // The sources are kept, so onResume can subscribe to the same requests again.
                productListDisposable?.dispose()
                tagDisposable?.dispose()
            }
            else -> {
                productListDisposable?.dispose()
                tagDisposable?.dispose()
            }
        }
    }

    override fun onResume() {
        when (mode) {
            0 -> {
                // Mode 0 sends results to ProductListCallback, which updates the products and the
                // view.
                productListDisposable = productListSource?.doOnSubscribe { }?.subscribeBy(
                        ProductListCallback(this, 0), ProductListCallback(this, 1))
                tagDisposable = tagSource?.subscribeBy(ProductListCallback(this, 2), ProductListCallback(this, 3))
            }
            else -> {
                // Mode 1 only clears the sources on either outcome; no result reaches the view.
                productListDisposable = productListSource?.doOnSubscribe { }?.subscribeBy(
                        { productListSource = null }, { productListSource = null })
                tagDisposable = tagSource?.subscribeBy({ tagSource = null }, { tagSource = null })
            }
        }
    }
}
