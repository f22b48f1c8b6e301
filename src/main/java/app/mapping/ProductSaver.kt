/*
 * Rx function that saves a product to the Realm store along with the tracks it receives. It then
 * maps the save result with an ArtistListOperation that holds the same tracks.
 */
package app.mapping

import com.galraro.data.album.model.Album
import com.galraro.data.artist.ArtistListOperation
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

class ProductSaver(
    val owner: ProductTracksRepository,
    val product: Product,
    val mode: Int
) : Function<List<Track>, Any> {
    override fun apply(
        tracks: List<Track>
    ): Any {
        // Mode 0 saves the product id as a playlist with the track ids and the current time, and
        // mode 1 casts to Podcast. Any other mode casts to Album, so a product of the wrong kind
        // throws ClassCastException.
        return when (mode) {
            0 -> {
                owner.realmRepository
                    .saveProduct(
                        product.id,
                        ProductType.PLAYLIST.value,
                        tracks.map { it.id },
                        System.currentTimeMillis()
                    )
                    .map(ArtistListOperation(8, tracks))
            }
            1 -> {
                owner.realmRepository
                    .savePodcast(product as Podcast)
                    .map(ArtistListOperation(10, tracks))
            }
            else -> {
                owner.realmRepository
                    .saveAlbum(product as Album)
                    .map(ArtistListOperation(12, tracks))
            }
        }
    }
}
