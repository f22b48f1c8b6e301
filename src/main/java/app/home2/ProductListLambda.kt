package app.home2

import io.reactivex.rxjava3.core.Single
import app.home.RecentProductsCallback
import app.mapping.ProductPairMapper2
import app.notification2.ViewUtils
import app.productlist.adapter.ProductListAdapter
import app.query.ProductQuery
import app.product.ProductRepository
import app.upload.UploadProgressRequestBody
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import app.single.zip.DoOnSubscribeObservable

/**
 * Groups many callbacks, chosen by variant. The receiver's expected type depends on the variant,
 * and a mismatched receiver throws ClassCastException.
 */
class ProductListLambda(
    private val presenter: RecentProductView,
    private val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        // Variants 1, 3, 4, 6, 7, 8 and 9 remove the received product by id. 10 and 13 open it,
        // and 11, 12, 14 and 15 show its menu. 16 and up, or negatives, run the product-state
        // lookup.
        when (variant) {
            0 -> {
                val adapter = receiver as ProductListAdapter
                adapter.swipeable = true
                adapter.explicitAllowed = presenter.presenter.explicitAllowed
                // The adapter's callbacks are also variants of this class, so renumbering a
                // variant breaks these links.
                adapter.labelFormatter = ProductListLambda(presenter, 10)
                adapter.onSecondaryClick = ProductListLambda(presenter, 11)
                adapter.onActionClick = ProductListLambda(presenter, 12)
            }
            1 -> {
                val track = receiver as Product
                val trackId = track.id
                presenter.removeProduct(trackId)
            }
            2 -> {
                // Rebuilds the products source and subscribes to it. The source and the
                // subscription are both stored on the presenter, replacing the earlier references.
                val selection = receiver as Playlist
                val presenter = presenter.presenter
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
                // Long click uses variant 16, which reaches the else branch and starts the state
                // lookup.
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
            else -> {
                val item = receiver as Product
                val presenter = presenter.presenter
                val realmRepository = presenter.interactor.repository
                // Every non-track type is observed under its ProductType value. The cast fails if
                // the repository is not ProductRepository. Tracks go through ProductQuery
                // instead.
                val single = when (item) {
                    is Station -> {
                        (realmRepository as ProductRepository).observeProduct(item.id, ProductType.STATION.value)
                    }
                    is Artist -> {
                        (realmRepository as ProductRepository).observeProduct(item.id, ProductType.ARTIST.value)
                    }
                    is Album -> {
                        (realmRepository as ProductRepository).observeProduct(item.id, ProductType.ALBUM.value)
                    }
                    is Playlist -> {
                        (realmRepository as ProductRepository).observeProduct(item.id, ProductType.PLAYLIST.value)
                    }
                    is Podcast -> {
                        (realmRepository as ProductRepository).observeProduct(item.id, ProductType.PODCAST.value)
                    }
                    is Audiobook -> {
                        (realmRepository as ProductRepository).observeProduct(item.id, ProductType.AUDIOBOOK.value)
                    }
                    is Track -> {
                        ViewUtils.singleOf(ProductQuery(item.id, 16))
                    }
                    else -> {
                        // Any other Product subtype is not looked up. An IllegalArgumentException
                        // with "invalid type" goes to k_2.b instead of being thrown here.
                        Single.error(IllegalArgumentException("invalid type"))
                    }
                }
                // Pairs the product with the lookup result, then subscribes on the app's schedulers.
                val mapped = single.e(ProductPairMapper2(item, 3))
                val withSubscribeAction = DoOnSubscribeObservable(mapped, UploadProgressRequestBody(26, presenter, item, false), 1)
                val source = ViewUtils.applySchedulers(withSubscribeAction)
                // A later lookup overwrites these stored references.
                presenter.productStateSource = source
                presenter.productStateDisposable = ViewUtils.subscribeBy(
                    source,
                    RecentProductsCallback(presenter, 0),
                    RecentProductsCallback(presenter, 1)
                )
            }
        }
    }
}
