package app.mapping

import app.dispatch4.Logger
import com.galraro.data.catalogue.model.CatalogueType
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Steps of CollectionLoader's chains: each instance handles one fixed kind. apply is the flatMap
 * step, accept the doOnSuccess step.
 */
class LoaderOperations(
    @JvmField val owner: CollectionLoader,
    @JvmField val kind: Int
) : Function<Any, Single<Any>>, Consumer<Any> {

    override fun apply(it: Any): Single<Any> {
        return when (kind) {
            0 -> owner.queryStored(ProductType.ALBUM, it as List<Int>)
            // Keeps the offline tracks whose media file is in the cache.
            1 -> Single.just((it as List<Track>).filter { track -> owner.cacheRepository.getFileUri(track.id, false, false) != null })
            // Keeps the podcasts that have stored episodes.
            2 -> Single.just((it as List<Pair<Product, Int>>).filter { pair -> pair.second > 0 }.map { pair -> pair.first })
            // Pairs the podcasts with the ids of the podcasts stored as fully downloaded.
            3 -> owner.realmRepository.queryProductsByType(ProductType.PODCAST.value).map<Any> { stored ->
                it to (stored as List<roProduct>).filter { product -> product.isFullyDownloaded }.map { product -> product.productId }
            }
            4 -> owner.queryStored(ProductType.PLAYLIST, it as List<Int>)
            5 -> owner.queryStored(ProductType.STATION, it as List<Int>)
            // After the purchase the user is fetched again, so that it holds the new subscription.
            6 -> owner.userRepository.refreshUser(true, false).map<Any> { user -> user }
            // Pairs the stored tracks with the ids the catalogue still has; no ids, no request.
            7 -> (it as List<Track>).let { tracks ->
                if (tracks.isEmpty()) Single.just(tracks to emptyList<Int>())
                else owner.trackRepository.getTracksInBatches(tracks.map { track -> track.id }).map<Any> { valid -> tracks to valid }
            }
            // The track ids still stored, less the ones removed from the catalogue.
            8 -> owner.realmRepository.getAllProducts().map<Any> { ids -> (ids as List<Int>).filterNot { id -> id in (it as Set<Int>) } }
            else -> throw IllegalArgumentException("No flatMap step for kind $kind")
        }
    }

    override fun accept(it: Any) {
        when (kind) {
            // Stores the tracks fetched for the ids that no stored product held.
            9 -> owner.realmRepository.saveTracks(it as List<Track>).ignoreElement().onErrorComplete().subscribe()
            else -> throw IllegalArgumentException("No doOnSuccess step for kind $kind")
        }
    }
}

/** The stored copies of the given product type, for the given ids. */
internal fun CollectionLoader.queryStored(productType: ProductType, ids: List<Int>): Single<Any> = when (productType) {
    ProductType.ALBUM -> Observable.fromIterable(ids).concatMapSingle { id -> realmRepository.queryAlbum(id) }.toList().map<Any> { it }
    ProductType.PLAYLIST -> realmRepository.queryPlaylists(ids)
    ProductType.STATION -> realmRepository.queryStations(ids)
    ProductType.PODCAST -> realmRepository.queryPodcasts(ids)
    else -> realmRepository.queryAudiobooks(ids)
}

/** The products, most recently added to the library first. */
internal fun CollectionLoader.orderByAdded(productType: ProductType, products: List<Product>): Single<Any> =
    realmRepository.queryProductsByType(productType.value).map<Any> { stored ->
        val added = (stored as List<roProduct>).associate { it.productId to it.addedDate }
        products.sortedByDescending { added[it.id] ?: -1L }
    }

/** The products that the catalogue still holds. */
internal fun CollectionLoader.keepInCatalogue(catalogueType: CatalogueType, products: List<Product>): Single<Any> =
    if (products.isEmpty()) Single.just(products)
    else catalogueRepository.validateIds(catalogueType, products.map { it.id }).map<Any> { valid -> products.filter { it.id in valid } }

/** Marks each stored product as synced now. */
internal fun CollectionLoader.markSynced(productType: ProductType, products: List<Product>) {
    products.forEach { product ->
        realmRepository.updateProduct(product.id, productType.value).ignoreElement()
            .subscribe({ Logger.log("synced ${productType.value} ${product.id}") }, { Logger.logError(it) })
    }
}
