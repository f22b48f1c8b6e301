/*
 * Persists the tracks or episodes just loaded for one product, choosing the save call by kind, and
 * returns the save result mapped through a follow-up function that also receives the loaded list.
 * Kind 0 saves a station, kind 1 saves a podcast's episode ids, and any other value saves an
 * album's primary release track ids. The podcast and album saves are stamped with the current
 * time.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.ConstantListPairFunction
import com.galraro.data.album.model.Album
import com.galraro.data.artist.ArtistListOperation
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import app.product.ProductRepository as RealmProductRepository

/** Records the loaded tracks or episodes of a product in the local repository. */
class ProductTrackLoader(
    @JvmField val context: ProductTracksRepository,
    @JvmField val product: Product?,
    @JvmField val kind: Int
) : Function<Any, Any> {
    /**
     * Every branch casts the stored repository to the product repository implementation, and the
     * product must match the chosen kind, or the cast fails.
     */
    override fun apply(o: Any): Any {
        return when (kind) {
            // station tracks
            0 -> {
                val tracks = o as List<*>
                val realmRepository = context.realmRepository
                val station = product as Station
                (realmRepository as RealmProductRepository).saveStation(station)
                    .map(ArtistListOperation(7, tracks))
            }
            // podcast episodes
            1 -> {
                val episodes = o as List<Episode>
                val realmRepository = context.realmRepository
                (realmRepository as RealmProductRepository).saveProduct(
                    product!!.id,
                    ProductType.PODCAST.value,
                    episodes.map { it.id },
                    System.currentTimeMillis()
                ).map(ConstantListPairFunction(18, episodes))
            }
            // album tracks
            else -> {
                // The podcast branch saves the ids of the episodes it received, while this branch
                // saves the release's own trackIds rather than ids taken from the loaded list.
                val tracks = o as List<*>
                val realmRepository = context.realmRepository
                val album = product as Album
                (realmRepository as RealmProductRepository).saveProduct(
                    album.primaryRelease.id,
                    ProductType.ALBUM.value,
                    album.primaryRelease.trackIds,
                    System.currentTimeMillis()
                ).map(ArtistListOperation(9, tracks))
            }
        }
    }
}
