/*
 * One callback type whose constructor variant chooses the behaviour. It takes an untyped argument
 * that each branch casts to the type it expects. Variants 0 and 5 set up a ProductListAdapter and
 * install new instances of this class as its handlers, so one RecentProductView drives every
 * handler. Variant 2 rebuilds the presenter's products source and subscribes to it again.
 * ProductPickerSheetLambda uses the removal variants as its status-change handlers.
 */
package app.home2

import app.home.RecentProductsCallback
import app.notification2.ViewUtils
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product

class ProductListLambda(
    private val presenter: RecentProductView,
    private val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        // Variants 1, 3, 4, 6, 7, 8 and 9 remove the received product by id. 10 and 13 open it,
        // and 11, 12, 14 and 15 show its menu.
        when (variant) {
            0 -> {
                val adapter = receiver as ProductListAdapter
                // Unlike variant 5, this setup installs no long-click handler. Both copy
                // explicitAllowed from the presenter at the moment of setup.
                adapter.swipeable = true
                adapter.explicitAllowed = presenter.presenter.explicitAllowed
                adapter.labelFormatter = ProductListLambda(presenter, 10)
                adapter.onSecondaryClick = ProductListLambda(presenter, 11)
                adapter.onActionClick = ProductListLambda(presenter, 12)
            }
            1 -> {
                val track = receiver as Product
                val trackId = track.id
                // Removal uses only the id, so the product's other fields play no part.
                presenter.removeProduct(trackId)
            }
            2 -> {
                val selection = receiver as Playlist
                val presenter = presenter.presenter
                // The new source is stored on the presenter before subscribing. The result of
                // subscribeBy, given RecentProductsCallback variants 4 and 5 as its two handlers,
                // is stored in productsSubscription.
                val source = presenter.createProductsSource()
                presenter.productsSource = source
                presenter.productsSubscription = ViewUtils.subscribeBy(
                    source,
                    RecentProductsCallback(presenter, 4),
                    RecentProductsCallback(presenter, 5)
                )
            }
            3 -> {
                val track = receiver as Product
                val trackId = track.id
                presenter.removeProduct(trackId)
            }
            4 -> {
                val audiobook = receiver as Product
                val itemId = audiobook.id
                presenter.removeProduct(itemId)
            }
            5 -> {
                val adapter = receiver as ProductListAdapter
                adapter.swipeable = true
                adapter.explicitAllowed = presenter.presenter.explicitAllowed
                adapter.labelFormatter = ProductListLambda(presenter, 13)
                adapter.onSecondaryClick = ProductListLambda(presenter, 14)
                adapter.onActionClick = ProductListLambda(presenter, 15)
                adapter.onItemLongClick = ProductListLambda(presenter, 16)
            }
            6 -> {
                val artist = receiver as Product
                val trackId = artist.id
                presenter.removeProduct(trackId)
            }
            7 -> {
                val mix = receiver as Product
                val trackId = mix.id
                presenter.removeProduct(trackId)
            }
            8 -> {
                val album = receiver as Product
                val itemId = album.id
                presenter.removeProduct(itemId)
            }
            9 -> {
                val product = receiver as Product
                val trackId = product.id
                presenter.removeProduct(trackId)
            }
            10 -> {
                val track = receiver as Product
                presenter.presenter.openProduct(track)
            }
            11 -> {
                val track = receiver as Product
                presenter.showProductMenu(track)
            }
            12 -> {
                val track = receiver as Product
                presenter.showProductMenu(track)
            }
            13 -> {
                val track = receiver as Product
                presenter.presenter.openProduct(track)
            }
            14 -> {
                val track = receiver as Product
                presenter.showProductMenu(track)
            }
            15 -> {
                val track = receiver as Product
                presenter.showProductMenu(track)
            }
        }
    }
}
