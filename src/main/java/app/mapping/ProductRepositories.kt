/*
 * Bundles the repositories that the product library code reads, and pairs products with their add
 * dates to give a sorted, capped list. pairProducts finds each product's add date by id, runs an
 * optional step on each product first, sorts with OrderComparator(8) and keeps at most 20 entries.
 * The playlist overload only adapts types and forwards to the first overload.
 */
package app.mapping

import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager as AuthenticationTokenRepository
import com.galraro.data.product.model.Product
import com.galraro.data.track.TrackRepository
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings as SettingRepository
import kotlin.Pair
import kotlin.jvm.functions.Function1

class ProductRepositories(
    @JvmField val artistRepository: ArtistRepository,
    @JvmField val trackRepository: TrackRepository,
    @JvmField val playlistRepository: PlaylistRepository,
    @JvmField val albumRepository: AlbumRepository,
    @JvmField val userRepository: UserRepository,
    @JvmField val authenticationTokenRepository: AuthenticationTokenRepository,
    @JvmField val settingRepository: SettingRepository,
    @JvmField val realmRepository: RealmRepository
) {
    /** The token holder under the name the library shelves' playlist creation reads it by. */
    val authenticationRepository get() = authenticationTokenRepository

    companion object {
        @JvmStatic
        fun pairProducts(
            products: List<Product>,
            albumIds: List<Pair<Int, Long>>,
            injectedUseCase: Function1<Product, Unit>?
        ): List<Pair<Product, Long>> {
            // Every product needs a matching id in albumIds, because first throws
            // NoSuchElementException when none matches; with duplicate ids the earliest pair wins.
            val paired = products.map { product ->
                injectedUseCase?.invoke(product)
                Pair(
                    product,
                    albumIds.first { productAddDate -> productAddDate.first == product.id }.second
                )
            }
            return paired.sortedWith(OrderComparator(8)).let {
                // Example: 25 sorted pairs give the first 20 as a subList view, and 7 pairs are
                // returned whole.
                if (it.size > 20) it.subList(0, 20) else it
            }
        }

        /** pairProducts for the playlists of the library list, each updated for the user before pairing. */
        @JvmStatic
        fun pairProducts(playlists: List<*>, addDates: List<*>, updater: PlaylistUpdater): List<Pair<Product, Long>> =
            pairProducts(playlists as List<Product>, addDates as List<Pair<Int, Long>>, object : Function1<Product, Unit> {
                // The cast throws ClassCastException for any product that is not a Playlist.
                override fun invoke(product: Product) = updater(product as com.galraro.data.playlist.model.Playlist)
            })
    }
}
