// ProductListLambda's product-state lookup (the variants from 16 up), which nothing here constructs,
// moved here verbatim: it was written against another version's presenter interactor, product
// query and upload request body, which exist nowhere in this tree.
package app.home2

import io.reactivex.rxjava3.core.Single
import app.home.RecentProductsCallback
import app.mapping.ProductPairMapper2
import app.query.ProductQuery
import app.product.ProductRepository
import app.upload.UploadProgressRequestBody
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import app.single.zip.DoOnSubscribeObservable
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import app.notification2.ViewUtils

class ProductListLambdaOtherVersionKinds(
    private val presenter: RecentProductView,
    private val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (variant) {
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
