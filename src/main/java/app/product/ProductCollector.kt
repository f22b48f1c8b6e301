/*
 * Adds playlist or podcast products to ProductRepository's track-id chains. The kind given at
 * construction picks which product type is read, and the incoming value must be of the type that
 * kind expects, or the cast throws.
 */
package app.product

import app.notification2.ListTransform
import com.galraro.data.playlist.PlaylistOwnerMarker
import com.galraro.data.realm.model.ProductType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ProductCollector(
    private val repository: ProductRepository,
    private val type: Int
) : Function<Any, Single<Any>> {
    override fun apply(p1: Any): Single<Any> {
        when (type) {
            // Kind 1 expects the track-id list built so far and hands it to ListTransform with the
            // playlists' flattened ids. Any other kind reads podcasts and expects an Int.
            1 -> {
                return (p1 as MutableList<Any?>).let { allTracks ->
                    repository
                        .queryProductsByType(ProductType.PLAYLIST.value)
                        .map(ProductMapper.playlistTracks)
                        .map(ListTransform(5, allTracks))
                }
            }
            else -> {
                return repository.queryProductsByType(ProductType.PODCAST.value)
                    .map(ProductMapper.podcastTracks)
                    .map(PlaylistOwnerMarker(p1 as Int, 1))
            }
        }
    }
}
