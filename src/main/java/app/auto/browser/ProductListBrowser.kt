/*
 * Loads one product list per browse request and answers it asynchronously. Query parameters of the
 * request URI select the list. A reactive chain trims tracks and maps products to media items.
 * ResultDispatcher case 0 sends those items, and a DispatchingLambda is passed as the second
 * handler.
 */
package app.auto.browser

import android.content.Context
import android.net.Uri
import app.browsing.getProductListBrowserResult
import app.callbacks.DispatchingLambda
import adex.config.AppConfig
import io.reactivex.rxjava3.disposables.Disposable
import app.dispatch4.Logger
import app.notification2.observeOnMain as observeToMain
import app.notification2.subscribeBy
import app.mapping.CatalogRepositoryHub
import app.media.BrowserResult
import app.single.zip.ObservedSource
import app.transforms.TrackListTransform
import com.galraro.data.productlist.model.ProductListType
import app.auto.browser.StatusWrapMapper as BrowserMappers

class ProductListBrowser(val productListFacade: CatalogRepositoryHub, val config: AppConfig) : BaseMediaBrowser() {

    /**
     * Once a subscription has been made, a null value here means the repository returned no
     * source.
     */
    var pendingRequest: Disposable? = null
    /**
     * Holds the chain for the current load; ResultDispatcher case 0 sets it back to null once the
     * items have been sent.
     */
    var productListSubscription: ObservedSource? = null

    companion object {
        /**
         * Results for these list types are never put into UriResponseCache; every other type,
         * including null, is cached by request URI.
         */
        val MUSIC_LIST_TYPES = listOf(
                ProductListType.MY_PLAYLISTS,
                ProductListType.FOLLOWED_ARTISTS,
                ProductListType.FAV_ALBUMS,
                ProductListType.FAV_SONGS,
                ProductListType.FAV_PLAYLISTS,
                ProductListType.FAV_STATIONS,
                ProductListType.FAV_PODCAST,
                ProductListType.FAV_AUDIOBOOKS
        )
    }

    override fun loadChildren(context: Context, requestUri: Uri, result: BrowserResult) {
        val limitTracks = productListFacade.shouldLimitTracks()
        // A missing product_id gives 0. A value that is not an integer throws
        // NumberFormatException, and an unknown product_type name makes valueOf throw.
        val productId = requestUri.getQueryParameter("product_id")?.toInt() ?: 0
        val productType = requestUri.getQueryParameter("product_type")?.let { ProductListType.valueOf(it) }
        val tag = requestUri.getQueryParameter("product_tag")
        // A missing key reads as false. A value of "false" or "0" also reads as false, and any
        // other value reads as true.
        val targetTime = requestUri.getBooleanQueryParameter("target_time", false)
        val sortBy = requestUri.getQueryParameter("sort_by")
        val parentProductId = requestUri.getQueryParameter("parent_product_id")?.toInt()
        val routeToContent = requestUri.getBooleanQueryParameter("route_to_content", false)
        val parentProduct = requestUri.getQueryParameter("parent_product")
        Logger.debug("AndroidAuto --> Landed on $productType's screen or $parentProduct's screen")
        // Every call starts its own load, so each detached result gets its own handler. The
        // success handler (case 0) resets the field to null.
        run {


            // If the repository returns null, every stage is skipped and subscription stays null.
            // Otherwise the stages run in this order: cap tracks using the limit flag and 10,
            // apply LIMIT_TRACKS, map products, unwrap the list, then deliver on the main thread.
            val subscription = productListFacade.getProductListBrowserResult(
                    productId,
                    productType,
                    tag,
                    targetTime,
                    sortBy
            )
                    ?.map(TrackListTransform(limitTracks, 10))
                    ?.map(BrowserMappers.LIMIT_TRACKS)
                    ?.map(MediaItemMapper(productType, context, this, productId, routeToContent, parentProductId, parentProduct))
                    ?.map(BrowserMappers.UNWRAP_LIST)
                    ?.observeToMain()

            productListSubscription = subscription
            // Arguments for case 0: owner is this browser, extra is the list type, extraB is the
            // request URI, and extraC is the result to answer.
            pendingRequest = subscription?.subscribeBy(
                    ResultDispatcher(this, productType, requestUri, result, 0),
                    DispatchingLambda(13, this, result)
            )
        }
        // The result is detached on every path, so it is answered later by the async handler
        // rather than on return; with no source nothing will, so it gets an empty list here.
        result.detach()
        if (pendingRequest == null) result.sendResult(mutableListOf())
    }
}
