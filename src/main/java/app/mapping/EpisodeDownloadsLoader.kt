package app.mapping

import app.notification2.realmQuery
import com.galraro.data.podcast.model.Episode
import com.galraro.data.realm.model.roEpisodePlayedHistory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * After the stored copies of [episodes] are read: the stored play history of the same episodes
 * (how far each was played, whether it was finished), handed on with the stored copies.
 */
class EpisodeDownloadsLoader(val owner: PodcastEpisodeLoader, val episodes: List<Episode>) : Function<Any, Single<Any>> {

    override fun apply(stored: Any): Single<Any> {
        val ids = episodes.map { it.id }.toTypedArray()
        return realmQuery { realm ->
            if (ids.isEmpty()) emptyList<roEpisodePlayedHistory>()
            else realm.copyFromRealm(realm.where(roEpisodePlayedHistory::class.java).`in`("episodeId", ids).findAll())
        }.map { history -> Pair(stored, history) }
    }
}
