/*
 * Turns each step's value into the next one, and each instance takes one step by its fixed kind.
 * Most steps trim product lists to what the catalogue still holds, save audiobooks or podcasts,
 * order products by when they were added, read stored copies, fetch tracks from the server, or
 * turn a country into a Locale. accept marks products as synced or writes a log line. A kind that
 * has no branch throws IllegalArgumentException.
 */
package app.mapping

import app.dispatch4.Logger
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.catalogue.model.CatalogueType
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

/**
 * Steps of CollectionLoader's chains: each instance handles one fixed kind. apply is the flatMap
 * step, accept the doOnSuccess step.
 */
class LoaderCallbacks(
    @JvmField val owner: CollectionLoader,
    @JvmField val kind: Int
) : Function<Any, Single<Any>>, Consumer<Any> {

    /**
     * Only kinds 2, 3, 5 to 8 and 10 to 14 are handled here. Each branch casts its input to the
     * type it needs, so the wrong value fails with ClassCastException.
     */
    override fun apply(it: Any): Single<Any> {
        return when (kind) {
            2 -> owner.keepInCatalogue(CatalogueType.AUDIOBOOKS, it as List<Product>)
            // The list handed on is the one that came in, not what the save returns; the save
            // result only marks that the save is done.
            3 -> (it as List<Audiobook>).let { audiobooks -> owner.realmRepository.saveAudiobooks(audiobooks).map<Any> { audiobooks } }
            5 -> (it as List<Podcast>).let { podcasts -> owner.realmRepository.savePodcasts(podcasts).map<Any> { podcasts } }
            6 -> owner.orderByAdded(ProductType.PLAYLIST, it as List<Product>)
            // This goes through queryStored, which reads podcasts with queryPodcasts.
            7 -> owner.queryStored(ProductType.PODCAST, it as List<Int>)
            8 -> owner.orderByAdded(ProductType.STATION, it as List<Product>)
            // Fresh copies of the tracks from the server.
            10 -> fetchTracks((it as List<Track>).map { track -> track.id })
            11 -> owner.realmRepository.queryTracks(it as List<Int>)
            // The stored playlists that the user created.
            12 -> (it as User).let { user ->
                owner.realmRepository.queryProductsByType(ProductType.PLAYLIST.value)
                    .flatMap { stored -> owner.realmRepository.queryPlaylists((stored as List<roProduct>).map { product -> product.productId }) }
                    .map<Any> { playlists -> (playlists as List<Playlist>).filter { playlist -> playlist.creatorId == user.id } }
            }
            // The tracks that no stored product holds, fetched from the server.
            13 -> fetchTracks(it as List<Int>)
            // The region of the user's country.
            14 -> Single.just(Locale("", it as String))
            else -> throw IllegalArgumentException("No flatMap step for kind $kind")
        }
    }

    /**
     * Only kinds 1, 4 and 9 are handled here, so an instance used for apply's kinds throws if it
     * is used as a consumer.
     */
    override fun accept(it: Any) {
        when (kind) {
            // markSynced starts one update per product and does not wait for it; a failed update
            // is only logged and the chain carries on.
            1 -> owner.markSynced(ProductType.ALBUM, it as List<Product>)
            4 -> owner.markSynced(ProductType.PODCAST, it as List<Product>)
            9 -> Logger.log("in-app product purchase posted")
            else -> throw IllegalArgumentException("No doOnSuccess step for kind $kind")
        }
    }

    /** No ids, no request. */
    private fun fetchTracks(ids: List<Int>): Single<Any> =
        if (ids.isEmpty()) Single.just(emptyList<Track>())
        else owner.trackRepository.getTracksByIds(ArrayList(ids)).map<Any> { tracks -> tracks }
}
