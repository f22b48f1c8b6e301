/*
 * Acts as an RxJava step for a ProductTracksRepository: accept() checks a count against the user's
 * download limit, and apply() turns the incoming value into a follow-up store or service call
 * chosen by kind. Each kind casts its input to its own type (User, id list, roProduct or Track),
 * so a step must only receive the value its kind expects, or the cast throws. trackId is the id
 * that the chosen call reads or removes.
 */
package app.mapping

import app.auto.browser.TrackLimitCheck
import com.galraro.data.album.ConstantListPairFunction
import com.galraro.data.artist.ArtistListOperation
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserRepository as UserRepo
import com.galraro.data.user.model.User
import com.galraro.presentation.common.LimitReachedException
import extensions.TrackListMapper
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.product.ProductRepository

// kind selects the step that apply() performs; accept() checks the download limit
class ProductFetchStep(val trackId: Int, val context: ProductTracksRepository, val kind: Int) : Consumer<Any>, Function<Any, Any> {

    /**
     * Takes the context first and passes the same three values on to the primary constructor.
     */
    constructor(context: ProductTracksRepository, trackId: Int, kind: Int) : this(trackId, context, kind)

    override fun accept(t: Any) {
        val i = t as Int
        // The incoming value is a count, and trackId is added to it here: 3 + 2 = 5 against a
        // limit of 4 throws.
        val limit = i + trackId
        // With no user settings the limit counts as 0, so any sum above 0 throws.
        if (limit > ((context.userRepository as UserRepo).settings?.maxDownloadLimit ?: 0))
            throw LimitReachedException("Maximum download limit exceeded")
    }
    /**
     * Kind 0 has no branch here and would fall to else. A kind 0 step is built only for its
     * accept().
     */
    override fun apply(t: Any): Any = when(kind) {
        // Expects the signed-in User and clears the vote on trackId for that user's id.
        2 -> {
            val user = t as User
            val userId = user.userId
            context.stationRepository.clearTrackVote(trackId, userId)
        }
        // Kinds 3 and 4 read the stored album or audiobook trackId and map it together with the
        // incoming id list.
        3 -> {
            val pName = t as List<Int>
            (context.realmRepository as ProductRepository).queryAlbum(trackId)
            .map(ConstantListPairFunction(15, pName))

        }
        4 -> {
            val pName = t as List<Int>
            (context.realmRepository as ProductRepository).queryAudiobook(trackId)
            .map(ArtistListOperation(6, pName))

        }
        5 -> {
            val product = t as roProduct
            // Works on a copy, so the product's own id list stays unchanged. Kotlin's
            // remove(element) drops only the first match of trackId, not an index.
            val trackIds = product.trackProductIds.toMutableList()
            trackIds.remove(trackId)
            (context.realmRepository as ProductRepository).observeProductTracks(
                    -22,
                    ProductType.SONGS.value,
                    trackIds
            )
        }
        // Kinds 6 to 8 take a stored product and read the episode, audiobook or track trackId.
        6 -> {
            val pName = t as roProduct

            (context.realmRepository as ProductRepository).queryEpisode(trackId)
            .map(TrackIdFilter(pName, 0))

        }
        7 -> {
            val pName = t as roProduct

            (context.realmRepository as ProductRepository).queryAudiobook(trackId)
            .map(ProductTracksMapper2(pName, 2))

        }
        8 -> {
            val pName = t as roProduct
            (context.realmRepository as ProductRepository).getTrack(trackId)
        }
        10 -> {
            // An album's removal: the tracks that no single download keeps go with the stored
            // album to the cache step, and the stored album goes.
            val tracks = t as List<*>
            val store = context.realmRepository as ProductRepository
            // downgrade runs inside map, so it only happens after the album lookup has emitted.
            store.queryAlbum(trackId).map { album ->
                store.downgrade(ProductType.ALBUM.value, trackId)
                ConstantListPairFunction(14, tracks).apply(album)
            }
        }
        // The stored songs pass on unchanged, and TrackLimitCheck runs on them as a side effect.
        9 -> {
            val track = t as Track
            (context.realmRepository as ProductRepository).querySongs()
            .doOnSuccess(TrackLimitCheck(trackId, context, track))

        }
        else -> {
            // Every other kind, 0 and 1 included, lands here and needs a list of ids.
            val idList = t as List<Int>
            (context.realmRepository as ProductRepository).queryPlaylist(trackId)
            .map(TrackListMapper(7, idList))
        }
    }
}
