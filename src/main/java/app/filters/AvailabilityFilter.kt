package app.filters

import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/**
 * Offline, a browse section keeps only the tracks, episodes and chapters stored on the device;
 * other products (albums, playlists, artists) stay, as they open onto their stored tracks. Online,
 * or for a value that is no list, everything passes. [kind] names the section that filters.
 */
class AvailabilityFilter<T : Any>(private val offlineOnly: Boolean, val kind: Int) : Function<T, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): T {
        if (!offlineOnly || value !is List<*>) return value
        return value.filter { item ->
            when (item) {
                is Track -> item.isDownloaded
                is Episode -> item.isDownloaded
                is AudiobookChapter -> item.isDownloaded
                else -> true
            }
        } as T
    }
}
