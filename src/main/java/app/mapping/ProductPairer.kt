/*
 * Holds the catalog repositories and pairs products with numeric values taken from (id, value)
 * responses. pairProducts matches each product to a response by id, converts the value to Long,
 * sorts with OrderComparator(9) and trims to size; pairProductsNoCallback is the same call without
 * a per-product callback. contentTier reads the current user's tier.
 */
package app.mapping

import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.product.model.Product
import com.galraro.data.station.StationRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import app.settings2.PlayerSettings
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

class ProductPairer(
    val stationRepository: StationRepository,
    val playlistRepository: PlaylistRepository,
    val albumRepository: AlbumRepository,
    val artistRepository: ArtistRepository,
    val trackRepository: TrackRepository,
    val userRepository: UserRepository,
    val podcastRepository: PodcastRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val settingRepository: PlayerSettings,
    val realmRepository: RealmRepository,
    val audiobookRepository: AudiobookRepository
) {

    /**
     * Gives 0 both when no user is logged in and when the user has no tier.
     */
    fun contentTier() = (userRepository as UserRepositoryImpl).currentUser?.contentTier ?: 0

    // Pairs each product with the value of its matching response, sorts the pairs and keeps at most [size].
    fun pairProducts(
        products: List<Product>,
        responses: List<kotlin.Pair<Any, Any>>,
        size: Int,
        block: ((Product) -> Unit)?
    ): List<kotlin.Pair<Product, Long>> {
        val sorted = products.map { product ->
            block?.invoke(product)
            kotlin.Pair(
                product,
                (responses.first {
                    (it.first as Number).toInt() == product.id
                }.second as Number).toLong()
            )
        }
            .sortedWith(comparator = OrderComparator(9))
        // With 12 pairs and size 10, the first 10 sorted pairs are kept; size 0 gives an empty
        // list, and a negative size makes subList throw.
        return if (sorted.size > size) sorted.subList(0, size) else sorted
    }

    fun pairProductsNoCallback(products: List<Product>, responses: List<kotlin.Pair<Any, Any>>, size: Int) =
        pairProducts(products, responses, size, null)

}
