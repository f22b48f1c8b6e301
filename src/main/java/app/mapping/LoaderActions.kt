package app.mapping

import app.dispatch4.Logger
import com.galraro.data.catalogue.model.CatalogueType
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Steps of CollectionLoader's chains: each instance handles one fixed kind. apply is the flatMap
 * step, accept the doOnSuccess step.
 */
class LoaderActions(
    @JvmField val owner: CollectionLoader,
    @JvmField val kind: Int
) : Function<Any, Single<Any>>, Consumer<Any> {

    override fun apply(it: Any): Single<Any> {
        return when (kind) {
            0 -> owner.orderByAdded(ProductType.ALBUM, it as List<Product>)
            3 -> owner.keepInCatalogue(CatalogueType.PODCAST, it as List<Product>)
            4 -> owner.realmRepository.queryPodcasts((it as List<roProduct>).map { product -> product.productId })
            // Each podcast with the number of its stored episodes.
            5 -> Observable.fromIterable(it as List<Product>)
                .concatMapSingle { podcast -> owner.realmRepository.queryEpisodes(podcast.id).map { episodes -> podcast to (episodes as List<*>).size } }
                .toList().map<Any> { pairs -> pairs }
            6 -> owner.keepInCatalogue(CatalogueType.PLAYLIST, it as List<Product>)
            9 -> owner.keepInCatalogue(CatalogueType.MIX, it as List<Product>)
            // The products the user keeps as their own ("user" type).
            11 -> owner.realmRepository.queryProductsByType(ProductType.LOCAL_MIX.value)
            // Stores the songs product without the removed tracks and hands the removed ids on.
            13 -> (it as Pair<List<Int>, roProduct?>).let { (removed, songs) ->
                if (songs == null) Single.just(removed)
                else owner.realmRepository.saveProduct(songs.productId, ProductType.SONGS.value, songs.trackProductIds.filterNot { id -> id in removed }, songs.addedDate)
                    .map<Any> { removed }
            }
            14 -> owner.realmRepository.queryTracks(it as List<Int>)
            // The user's country, or the country the fallback handed on.
            15 -> Single.just(if (it is User) it.country.orEmpty() else it as String)
            else -> throw IllegalArgumentException("No flatMap step for kind $kind")
        }
    }

    override fun accept(it: Any) {
        when (kind) {
            1 -> owner.markSynced(ProductType.AUDIOBOOK, it as List<Product>)
            2 -> Logger.log("library audiobooks loaded: ${(it as List<*>).size}")
            7 -> owner.markSynced(ProductType.PLAYLIST, it as List<Product>)
            8 -> owner.markSynced(ProductType.PODCAST, it as List<Product>)
            10 -> owner.markSynced(ProductType.STATION, it as List<Product>)
            12 -> Logger.log("catalogue synced: ${(it as List<*>).size} tracks")
            else -> throw IllegalArgumentException("No doOnSuccess step for kind $kind")
        }
    }
}
