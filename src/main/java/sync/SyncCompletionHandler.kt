package sync

import app.cacheops.CacheOperations
import app.mapping.DownloadManager
import com.galraro.data.album.model.Album
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ends a download chain of the album screen on its [DownloadManager]. Kind 22 ends an album's
 * removal as the product sheet's does (CacheUpdateHandler kind 1): the freed tracks' files and the
 * track and album images go to the cache, then the downloads are cleaned up.
 */
class SyncCompletionHandler(val facade: DownloadManager, val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        val (tracks, album) = value as Pair<List<Track>, Album>
        val cache = facade.cacheRepository
        for (track in tracks) {
            CacheOperations.enqueueTrack(cache, track.id, 6)
        }
        val images = tracks.map { it.image }.toMutableList()
        images.add(album.primaryRelease.image)
        for (image in images.filterNotNull()) {
            cache.promoteImageToCache(image)
        }
        CacheOperations.commit(cache)
    }
}
