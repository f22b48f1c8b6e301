package settingsdata

import app.cache2.MediaCacheManager
import java.util.concurrent.Callable

/**
 * Measures the media store in bytes for the settings screen: kind 0 the downloads (songs, episodes
 * and chapters kept under filesDir), any other kind the playback cache.
 */
class SettingsTask(private val store: MediaCacheManager, private val kind: Int) : Callable<Long> {
    override fun call(): Long = when (kind) {
        0 -> listOf(store.songsFilesDir, store.episodesFilesDir, store.chaptersFilesDir)
            .sumOf { dir -> MediaCacheManager.listFilesRecursive(dir).sumOf { it.length() } }
        else -> store.getCacheSize()
    }
}
