package app.auto.browser

import app.cacheops.CacheOperations
import app.mapping.ProductTracksRepository
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Consumer

/**
 * The last step of a downloaded song's removal (ProductFetchStep kind 9), run on the stored songs
 * product read again: once it no longer keeps [trackId], the song's kept file and its image go to
 * the cache, which is then pruned, as the album, playlist and station removals end.
 */
class TrackLimitCheck(val trackId: Int, val repository: ProductTracksRepository, val track: Track) : Consumer<Any> {

    override fun accept(songs: Any) {
        if ((songs as roProduct).trackProductIds.contains(trackId)) return
        val cache = repository.cacheRepository
        CacheOperations.promoteTrack(cache, trackId, 6)
        track.image?.let { cache.promoteImageToCache(it) }
        CacheOperations.cleanUpDownloads(cache)
    }
}
