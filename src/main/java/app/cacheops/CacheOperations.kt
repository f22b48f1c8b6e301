package app.cacheops

import app.cache2.MediaCacheManager
import java.io.File

/**
 * The cache moves that the download and content pipelines run on MediaCacheManager. A kind code
 * names the media of an id as its callers pass it: 6 for tracks, 4 for podcast episodes and 2 for
 * audiobook chapters.
 */
object CacheOperations {

    private fun isEpisode(kind: Int) = kind == 4

    private fun isChapter(kind: Int) = kind == 2

    /** Moves the kept file of [id] into the cache, where pruning may later remove it. */
    @JvmStatic
    fun promoteTrack(manager: MediaCacheManager, id: Int, kind: Int): Boolean =
        manager.promoteToCache(id, isEpisode(kind), isChapter(kind))

    /** Moves the kept files of the episodes [ids] into the cache. */
    @JvmStatic
    fun cacheEpisodes(manager: MediaCacheManager, ids: List<Int>, kind: Int) =
        ids.forEach { promoteTrack(manager, it, kind) }

    /** Whether [id] is kept as a download (its file is in the kept, not the cache, directory). */
    @JvmStatic
    fun isTrackDownloaded(manager: MediaCacheManager, id: Int, kind: Int): Boolean =
        File(manager.filesDirFor(isEpisode(kind), isChapter(kind)), id.toString()).exists()

    /** Once removed downloads went to the cache, the cache is pruned back under its limit. */
    @JvmStatic
    fun cleanUpDownloads(manager: MediaCacheManager) = manager.pruneCache(emptyList())

    // The same moves under the names the download removal and product caching steps call them by.
    @JvmStatic
    fun enqueueTrack(manager: MediaCacheManager, id: Int, kind: Int) = promoteTrack(manager, id, kind)

    @JvmStatic
    fun cacheProduct(manager: MediaCacheManager, id: Int, kind: Int) = promoteTrack(manager, id, kind)

    @JvmStatic
    fun commit(manager: MediaCacheManager) = cleanUpDownloads(manager)

    @JvmStatic
    fun flushCache(manager: MediaCacheManager) = cleanUpDownloads(manager)

    @JvmStatic
    fun isDownloaded(manager: MediaCacheManager, id: Int, kind: Int) = isTrackDownloaded(manager, id, kind)

    /** The kept or cached file of [id] as a file URI, or null when it is in neither. */
    @JvmStatic
    fun getCachedPath(manager: MediaCacheManager, id: Int, kind: Int): String? =
        manager.getFileUri(id, isEpisode(kind), isChapter(kind))
}
