/*
 * Fills one episode play-history record with the episode id, elapsed time and finished flag, then
 * passes it to realm's O. The constructor takes the elapsed time before the id.
 */
package app.product

import com.galraro.data.realm.model.roEpisodePlayedHistory
import io.realm.Realm

class EpisodePlayedWriter(
        private val elapsedTime: Long,
        private val episodeId: Int,
        private val finished: Boolean
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        roEpisodePlayedHistory().apply {
            this.episodeId = this@EpisodePlayedWriter.episodeId
            this.elapsedTime = this@EpisodePlayedWriter.elapsedTime
            this.isFinished = this@EpisodePlayedWriter.finished
        }.run(realm::O)
    }
}
