/*
 * Applies one of five lookups to its untyped input, chosen by the kind fixed at construction. Kind
 * 0 fetches an album's audio release tracks and pairs them with the album. Kinds 1 to 3 load
 * stored albums, playlists or stations for a list of (id, added date) pairs and order them by
 * those pairs. Any other kind filters the stored songs against a product. Each branch casts the
 * input to the shape it expects, so a mismatched input fails at the cast or when its elements are
 * read.
 */
package app.mapping

import app.product.ProductRepository
import com.galraro.data.product.model.Product
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.model.Album
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.request.TrackRequestType

class AlbumDownloadMapper(val owner: CatalogRepositoryHub, val kind: Int) :
    Function<Any, Single<Any>> {
    override fun apply(p0: Any): Single<Any> = when (kind) {
        0 -> (p0 as Album).let { album ->
            owner.albumRepository.getReleaseTracks(
                album.primaryRelease.id, TrackRequestType.AUDIO
            ).map(AlbumPairer(album, 2))
        }

        // Ids are read from each pair's first element as a Number and narrowed with toInt, so any
        // numeric id type is accepted. Only this branch casts the realm repository to
        // ProductRepository.
        1 -> (p0 as List<Pair<Number, *>>).let { addDateList ->
            val releaseIds = addDateList.map { it.first.toInt() }
            (owner.realmRepository as ProductRepository).queryAlbums(releaseIds).map { albums -> byAddDate(albums, addDateList) }
        }

        2 -> (p0 as List<Pair<Number, *>>).let { addDateList ->
            owner.realmRepository.queryPlaylists(addDateList.map { it.first.toInt() })
                .map { playlists -> byAddDate(playlists, addDateList) }
        }

        3 -> (p0 as List<Pair<Number, *>>).let { addDateList ->
            owner.realmRepository.queryStations(addDateList.map { it.first.toInt() })
                .map { stations -> byAddDate(stations, addDateList) }
        }

        else -> (p0 as roProduct).let { product ->
            owner.realmRepository.querySongs().map(UnsyncedTrackFilter(product, 1))
        }
    }

    // The stored products in the order of their (id, added date) pairs, newest first
    private fun byAddDate(products: Any, addDateList: List<Pair<Number, *>>): Any =
        CatalogRepositoryHub.pairProducts(products as List<Product>, addDateList as List<Pair<Number, Number>>, null)
}
