package app.mapping

import com.galraro.data.podcast.model.Episode
import com.galraro.data.realm.model.roEpisodePlayedHistory
import io.reactivex.rxjava3.functions.Function
import java.io.File

/**
 * The given [episodes] with their local state: downloaded when a stored copy and its kept file
 * exist, cached when the cache holds its file, and the stored progress (elapsed time, played).
 */
class EpisodeDownloadsMapper(val episodes: List<Episode>, val owner: PodcastEpisodeLoader) : Function<Any, Any> {

    override fun apply(storedAndHistory: Any): Any {
        val (stored, history) = storedAndHistory as Pair<*, *>
        val storedIds = (stored as List<*>).map { (it as Episode).id }.toSet()
        val played = (history as List<*>).map { it as roEpisodePlayedHistory }.associateBy { it.episodeId }
        val cache = owner.cacheRepository
        return episodes.onEach { episode ->
            episode.isDownloaded = episode.id in storedIds && File(cache.filesDirFor(true, false), episode.id.toString()).exists()
            episode.isCached = File(cache.cacheDirFor(true, false), episode.id.toString()).exists()
            played[episode.id]?.let {
                episode.elapsedTime = it.elapsedTime
                episode.isPlayed = it.isFinished
            }
        }
    }
}
