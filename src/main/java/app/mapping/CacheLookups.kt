package app.mapping

import app.cache2.MediaCacheManager
import app.cacheops.CacheOperations

/*
 * The cache lookups the mapping steps make on MediaCacheManager, with CacheOperations' media kind
 * codes (6 tracks, 4 podcast episodes, 2 audiobook chapters).
 */

/** The kept or cached file of [id] as a file URI, or null when it is in neither. */
internal fun MediaCacheManager.findCached(id: Int, kind: Int): String? = CacheOperations.getCachedPath(this, id, kind)

/** Whether [id] is kept as a download. */
internal fun MediaCacheManager.isDownloaded(id: Int, kind: Int): Boolean = CacheOperations.isDownloaded(this, id, kind)

/** Moves the kept files of [ids] into the cache (CacheOperations.cacheEpisodes), as the sync steps name it. */
internal fun CacheOperations.reportTracks(manager: MediaCacheManager, ids: List<Int>, kind: Int) = cacheEpisodes(manager, ids, kind)

/** Deletes the cached images of these URLs. */
internal fun MediaCacheManager.deleteImages(imageUrls: List<String>): Boolean = deleteImages(ArrayList(imageUrls))
