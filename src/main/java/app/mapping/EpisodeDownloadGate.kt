/*
 * Checks the download limit for a batch of podcast episodes and then looks up the stored copies of
 * those episodes. It implements both RxJava interfaces for the PodcastEpisodeLoader that owns the
 * repositories.
 */
package app.mapping

import com.galraro.data.artist.ArtistListOperation
import com.galraro.data.podcast.model.Episode
import com.galraro.data.user.UserRepository
import com.galraro.presentation.common.LimitReachedException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.product.ProductRepository

class EpisodeDownloadGate(val episodes: List<Episode>, val downloads: PodcastEpisodeLoader) : Consumer<Int>, Function<List<*>, Any> {

    /**
     * Builds the same gate with the loader passed first.
     */
    constructor(downloads: PodcastEpisodeLoader, episodes: List<Episode>) : this(episodes, downloads)

    override fun accept(currentEpisodesCount: Int) {
        val totalEpisodes = currentEpisodesCount + episodes.size
        // A missing settings object gives a limit of 0, so 0 stored episodes plus a 1-episode
        // batch already gives 1 > 0 and throws.
        val limit = (downloads.userRepository as UserRepository).getSettings()?.maxDownloadLimit ?: 0
        if (totalEpisodes > limit) throw LimitReachedException("Maximum download limit exceeded")
    }

    override fun apply(`object`: List<*>): Any {
        // Stored episodes are queried by this batch's ids, and the incoming list is handed on to
        // ArtistListOperation with code 19 alongside them.
        return (downloads.realmRepository as ProductRepository).queryEpisodes(episodes.map { it.id }).map(ArtistListOperation(19, `object`))
    }
}
