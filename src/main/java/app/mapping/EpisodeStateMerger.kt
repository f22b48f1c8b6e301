/*
 * Serves as one RxJava mapping step with two modes, chosen by which public constructor is used.
 * Mode 0 takes a Boolean and, when true, chains the stored-track query to an EpisodeDownloadGate
 * for the same episodes. Mode 1 takes a pair of stored episodes and play histories and copies
 * cache, download, playback and stream state onto the episodes held by this object.
 */
package app.mapping

import app.cacheops.CacheOperations as CacheLookups
import com.galraro.data.podcast.model.Episode
import com.galraro.data.realm.model.roEpisodePlayedHistory
import io.reactivex.rxjava3.functions.Function
import app.callbacks.TextHelpers
import app.single.zip.DoOnSubscribeObservable
import app.product.ProductRepository

/**
 * Any mode other than 0 falls through to the merge branch.
 */
class EpisodeStateMerger private constructor(val mode: Int, val episodes: List<Episode>, val downloads: PodcastEpisodeLoader) : Function<Any, Any> {

    // Merges cached, downloaded and playback state into the episodes.
    constructor(episodes: List<Episode>, downloads: PodcastEpisodeLoader) : this(1, episodes, downloads)

    // Checks the download limit once downloading is requested.
    constructor(downloads: PodcastEpisodeLoader, episodes: List<Episode>) : this(0, episodes, downloads)

    override fun apply(o: Any): Any {
        when (mode) {
            0 -> {
                val aBoolean = o as Boolean
                // A false flag gives an empty result and skips the stored-track query entirely.
                return if (!aBoolean) TextHelpers.createEmptyBean("just(...)") else {
                    val currentDownloadsCount = (downloads.realmRepository as ProductRepository).queryAllTracks()
                    // Mode 2 is passed through to DoOnSubscribeObservable together with the
                    // stored-track query and the gate.
                    DoOnSubscribeObservable(currentDownloadsCount, EpisodeDownloadGate(episodes, downloads), 2)
                }
            }
            else -> {
                // The cast is unchecked; a Pair holding other types fails only later, when an
                // element is read.
                val (storedEpisodes, histories) = o as Pair<List<Episode>, List<roEpisodePlayedHistory>>
                // Returns this object's episodes, not the stored ones. Each lookup below scans its
                // whole list, so the cost grows with episodes times histories.
                return episodes.map { episode ->
                    episode.isCached = CacheLookups.getCachedPath(downloads.cacheRepository, episode.id, 4) != null
                    episode.isDownloaded = CacheLookups.isDownloaded(downloads.cacheRepository, episode.id, 4)
                    val history = histories.firstOrNull { it.episodeId == episode.id }
                    episode.isPlayed = if (history != null) history.isFinished else false
                    // When no history entry exists, isPlayed is false and elapsedTime is -1.
                    episode.elapsedTime = if (history != null) history.elapsedTime else -1L
                    val downloaded = storedEpisodes.firstOrNull { it.id == episode.id }
                    // An episode with no stored copy gets a null allowStream rather than false.
                    episode.allowStream = if (downloaded != null) downloaded.allowStream else null
                    episode
                }
            }
        }
    }
}
