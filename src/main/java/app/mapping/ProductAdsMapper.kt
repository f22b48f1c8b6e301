/*
 * Maps one emitted value by mode: a product becomes its episode query joined with
 * ProductTracksMapper2, and a Boolean becomes removing or adding the podcast at trackIndex.
 */
package app.mapping

import app.product.ProductRepository
import app.single.zip.DoOnSubscribeObservable
import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.functions.Function

class ProductAdsMapper(
    val owner: PodcastEpisodeLoader,
    val trackIndex: Int,
    val mode: Int
) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return when (mode) {
            // The product goes to ProductTracksMapper2 with mode 3 for the episode result.
            0 -> {
                (owner.realmRepository as ProductRepository).queryEpisode(trackIndex)
                    .flatMap(ProductTracksMapper2(it as roProduct, 3) as Function<Any, io.reactivex.rxjava3.core.Single<Any>>)
            }
            else -> {
                // true removes the podcast at trackIndex; false adds it, wrapped in
                // DoOnSubscribeObservable with a PlaylistSyncHandler for the same owner.
                val addExclusive = if (it as Boolean) owner.podcastRepository.removeFromCollection(trackIndex)
                else DoOnSubscribeObservable(owner.podcastRepository.addToCollection(trackIndex), PlaylistSyncHandler(owner), 2)
                addExclusive
            }
        }
    }
}
