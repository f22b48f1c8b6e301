/*
 * Runs caching and download steps for products, with kind choosing the step. As a consumer it
 * marks favourite-save or download completion when the config is enabled, or queues a fetched
 * album's or podcast's tracks and images into the cache and commits them. As a function it loads
 * tracks by id, gates a list on getDownloadableTracks with the list's size, or saves an album and
 * passes its tracks on.
 */
package app.mapping

import app.cacheops.CacheOperations as MediaCacheUpdates
import com.galraro.data.album.model.Album
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.track.model.Track

class CacheUpdateHandler(val owner: ProductTracksRepository, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * Kind 2 and kinds 4 and up fall to the else branch here, so the same kind can mean different
     * steps in accept and apply.
     */
    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                if (owner.config.enabled) {
                    owner.userRepository.trackSaveAsFavouriteDone()
                }
            }
            1 -> {
                val p = arg as Pair<List<Track>, Album>
                val tracks = p.first
                val albumItem = p.second
                val trackIds = tracks.map { it.id }
                for (id in trackIds) {
                    // Every id is queued before the images are promoted, and commit runs once
                    // after both.
                    MediaCacheUpdates.enqueueTrack(owner.cacheRepository, id, 6)
                }

                // The album's primary release image is appended to the tracks' images, and
                // filterNotNull then skips any missing image.
                val imgUrls = tracks.map { it.image }.toMutableList()

                imgUrls.add(albumItem.primaryRelease.image)
                for (i in imgUrls.filterNotNull())
                    owner.cacheRepository.promoteImageToCache(i)

                MediaCacheUpdates.commit(owner.cacheRepository)
            }
            3 -> {
                val p = arg as Pair<io.realm.RealmList<Int?>, Podcast>
                val trackItems = p.first
                val podcast = p.second

                for (tId in trackItems) {
                    // The !! throws NullPointerException on a null id in the Realm list, which
                    // fails this consumer.
                    MediaCacheUpdates.enqueueTrack(owner.cacheRepository, tId!!, 4)
                }

                podcast.image?.let {
                    owner.cacheRepository.promoteImageToCache(it)
                }
                MediaCacheUpdates.commit(owner.cacheRepository)
            }
            else -> {
                if (owner.config.enabled) {
                    owner.userRepository.trackDownloadDone()
                }
            }
        }
    }

    override fun apply(arg: Any): Any {
        when (kind) {
            2 -> {
                val trackIds = arg as List<Int>
                // The ids are copied into a new ArrayList before the query.
                return owner.trackRepository.getTracksByIds(ArrayList(trackIds))
            }
            4 -> {
                val tracks = arg as List<Track>
                // The size only sizes the request, and map swaps its result for the original list:
                // 12 tracks ask for 12, then those 12 tracks are emitted.
                return owner.getDownloadableTracks(tracks.size).map<Any> { tracks }
            }
            5 -> {
                val tracks = arg as List<Track>
                return owner.getDownloadableTracks(tracks.size).map<Any> { tracks }
            }
            6 -> {
                val audiobookChapters = arg as List<*>
                return owner.getDownloadableTracks(audiobookChapters.size).map<Any> { audiobookChapters }
            }
            8 -> {
                val tracks = arg as List<Track>
                return owner.getDownloadableTracks(tracks.size).map<Any> { tracks }
            }
            else -> {
                val p = arg as Pair<Album, List<Track>>
                val albumObj = p.first
                val trackItems = p.second

                return owner.realmRepository.saveAlbum(albumObj).map<Any> { trackItems }
            }
        }
    }
}
