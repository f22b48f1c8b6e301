/*
 * Plays two RxJava roles, chosen by kind. As a consumer it records a downloaded batch in the cache
 * repository. It registers each item id, promotes the related images to the cache, and only then
 * calls finishCacheBatch, so the batch closes after all of its entries and images are recorded. As
 * a function it loads stored tracks, audiobooks, podcasts, local mixes or songs for the next step.
 */
package app.mapping

import app.notification2.ListTransform
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.Track
import io.realm.RealmList
import com.galraro.data.product.model.Product
import io.reactivex.rxjava3.core.Single

class CacheSyncHandler(val owner: CatalogRepositoryHub, val kind: Int) :
    Consumer<Any>, Function<Any, Single<Any>> {
    override fun accept(p0: Any) {
        when (kind) {
            // Kind 6 expects a (chapter ids, audiobook) pair. Each id is registered under type 2,
            // and a null id throws at the !! assertion before the batch is finished.
            6 -> {
                val v = p0 as Pair<*, *>
                val ids = v.first as RealmList<Int?>
                val b = v.second as Audiobook
                for (chId in ids) {
                    this.owner.cacheRepository.trackCacheEntry(chId!!, 2)
                }
                val imgB = b.image
                if (imgB != null) owner.cacheRepository.promoteImageToCache(imgB)
                this.owner.cacheRepository.finishCacheBatch()
            }
            else -> {
                val v = p0 as Pair<*, *>
                val t = v.first as List<Track>
                val a = v.second as Album
                val trackIds = t.map { it.id }
                trackIds.forEach { this.owner.cacheRepository.trackCacheEntry(it, 6) }
                // The album's release image goes after the track images, and nulls are then
                // dropped. For example, three tracks with one missing image plus a release image
                // promote three images.
                val images = t.map { it.image }.toMutableList().apply { add(a.primaryRelease.image) }.filterNotNull()
                images.forEach { this.owner.cacheRepository.promoteImageToCache(it) }
                this.owner.cacheRepository.finishCacheBatch()
            }
        }
    }

    override fun apply(p0: Any): Single<Any> = when (kind) {
        0 -> owner.realmRepository.queryTracks((p0 as roProduct).trackProductIds)
        1 -> (p0 as List<Pair<Number, *>>).let { addDateList ->
            owner.realmRepository.queryAudiobooks(addDateList.map { it.first.toInt() })
                .map { audiobooks -> byAddDate(audiobooks, addDateList) }
        }
        2 -> (p0 as List<Pair<Number, *>>).let { addDateList ->
            owner.realmRepository.queryPodcasts(addDateList.map { it.first.toInt() })
                .map { podcasts -> byAddDate(podcasts, addDateList) }
        }
        // Kind 3 passes a mutable copy of the incoming list to ListTransform, together with the
        // stored local mixes.
        3 -> (p0 as List<*>).let { roProducts ->
            owner.realmRepository.queryProductsByType(ProductType.LOCAL_MIX.value).map(ListTransform(24, roProducts.toMutableList()))
        }
        // Kind 4 leaves the list unchanged and only wraps it, so this branch returns the same
        // Single type as the others.
        4 -> Single.just(p0 as List<*>)
        else -> (p0 as roProduct).let { product ->
            owner.realmRepository.querySongs().map(UnsyncedTrackFilter(product, 2))
        }
    }

    // The stored products in the order of their (id, added date) pairs, newest first
    private fun byAddDate(products: Any, addDateList: List<Pair<Number, *>>): Any =
        CatalogRepositoryHub.pairProducts(products as List<Product>, addDateList as List<Pair<Number, Number>>, null)
}
