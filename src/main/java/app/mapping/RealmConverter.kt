package app.mapping

import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.functions.Function

/**
 * Offline track loading of the product picker (kind 0, an album's stored product): the stored
 * tracks that the stored product holds.
 */
class RealmConverter(val owner: ProductTracksRepository, val kind: Int) : Function<Any, Any> {
    override fun apply(product: Any): Any = owner.realmRepository.queryTracks((product as roProduct).trackProductIds)
}
