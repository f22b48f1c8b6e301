package app.mapping

import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * flatMap steps of CollectionLoader's chains: each instance handles one fixed kind.
 */
class LoaderTransforms(
    @JvmField val owner: CollectionLoader,
    @JvmField val kind: Int
) : Function<Any, Single<Any>> {

    override fun apply(it: Any): Single<Any> {
        return when (kind) {
            0 -> owner.queryStored(ProductType.AUDIOBOOK, it as List<Int>)
            1 -> owner.orderByAdded(ProductType.AUDIOBOOK, it as List<Product>)
            // The stored copies again, as saved, in the same order.
            2 -> owner.realmRepository.queryAudiobooks((it as List<Audiobook>).map { audiobook -> audiobook.id })
            // Most recently added first.
            3 -> Single.just((it as List<roProduct>).sortedByDescending { product -> product.addedDate })
            4 -> owner.realmRepository.savePlaylists(it as List<Playlist>).map<Any> { playlists -> playlists }
            5 -> owner.orderByAdded(ProductType.PODCAST, it as List<Product>)
            6 -> (it as List<Station>).let { stations -> owner.realmRepository.saveStations(stations).map<Any> { stations } }
            // The user as stored by the refresh before.
            7 -> com.bumptech.glide.c_2.k(owner.userRepository, false, 3).map<Any> { user -> user }
            // Prunes the media cache, keeping the given tracks.
            8 -> (it as List<Track>).let { tracks -> Single.fromCallable<Any> { owner.cacheRepository.pruneCache(tracks); tracks } }
            9 -> (it as List<Track>).let { tracks -> owner.realmRepository.saveTracks(tracks).map<Any> { tracks } }
            // The removed ids with the stored songs product, when there is one.
            10 -> owner.realmRepository.querySongs().map<Any> { songs -> it to (songs as? roProduct) }
            11 -> owner.userRepository.refreshUser(true, false).map<Any> { user -> user }
            else -> throw IllegalArgumentException("No flatMap step for kind $kind")
        }
    }
}
