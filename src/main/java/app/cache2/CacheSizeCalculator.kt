/*
 * Measures disk use for a Single: on subscribe it sums the byte lengths of everything below four
 * MediaCacheManager directories and emits the total once. Kind 0 measures the kept songs,
 * episodes, chapters and images directories; any other kind measures the matching cache
 * directories plus the image disk cache.
 */
package app.cache2

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class CacheSizeCalculator(@JvmField val cacheManager: MediaCacheManager, @JvmField val kind: Int) : SingleOnSubscribe<Long> {

    override fun subscribe(emitter: SingleEmitter<Long>) {
        // A directory that does not exist adds 0, since listFilesRecursive returns an empty list;
        // the walk runs on whichever thread subscribes.
        when (kind) {
            0 -> {
                // Downloaded media and saved images
                val manager = cacheManager
                emitter.onSuccess(
                    MediaCacheManager.listFilesRecursive(manager.songsFilesDir).sumOf { it.length() } +
                            MediaCacheManager.listFilesRecursive(manager.episodesFilesDir).sumOf { it.length() } +
                            MediaCacheManager.listFilesRecursive(manager.chaptersFilesDir).sumOf { it.length() } +
                            MediaCacheManager.listFilesRecursive(manager.imagesDir).sumOf { it.length() }
                )
            }
            else -> {
                // Cached media and the image disk cache
                val manager = cacheManager
                emitter.onSuccess(
                    MediaCacheManager.listFilesRecursive(manager.songsCacheDir).sumOf { it.length() } +
                            MediaCacheManager.listFilesRecursive(manager.episodesCacheDir).sumOf { it.length() } +
                            MediaCacheManager.listFilesRecursive(manager.chaptersCacheDir).sumOf { it.length() } +
                            MediaCacheManager.listFilesRecursive(manager.imageDiskCacheDir).sumOf { it.length() }
                )
            }
        }
    }
}
