package app.queue

import app.mapping.ArtistSyncHandler
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/**
 * Function holding one [value], with [kind] choosing what each call does. Kind 5 (the audiobook
 * stage of ProductRepository.queryTotalTrackCount) adds the size of the list it is given to the
 * count held in value; for example 3 ids and a count of 4 give 7. Kind 23 (the artist page's
 * latest tracks) marks the cached tracks through the ArtistSyncHandler held in value. Kind 25 (a
 * content page's TaggedUsers shelf) hands on the tag's verified profiles, which the shelf's
 * adapter shows as its products.
 */
class IdSubscribeHandler(val value: Any?, val kind: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(any: Any): Any = when (kind) {
        23 -> (value as ArtistSyncHandler).markCachedTracks(any as List<Track>)
        25 -> any
        else -> (any as List<*>).size + value as Int
    }
}
