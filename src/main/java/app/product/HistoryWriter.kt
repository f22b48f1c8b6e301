/*
 * Turns a list of track, episode or chapter ids into play-history records that all share one
 * last-played date. It then hands the whole list to realm's P in one call, so an empty list
 * reaches P empty.
 */
package app.product

import com.galraro.data.realm.model.roTrackProductHistory
import io.realm.Realm

class HistoryWriter(
        private val elements: List<Int>,
        private val repository: ProductRepository,
        private val date: Long,
        private val type: Int
) : (Realm) -> Unit {
    companion object {
        const val TYPE_TRACK = 0
        const val TYPE_EPISODE = 1
        const val TYPE_AUDIOBOOK_CHAPTERS = 2
    }

    override fun invoke(realm: Realm) {
        val list = elements.map {
            roTrackProductHistory().apply {
                hash = with(repository) {
                    // Type 0 hashes as a non-episode track and type 1 as an episode, while any
                    // other type takes the chapter hash. For example, id 7 with type 2 hashes the
                    // text id=7,isAudiobookChapter=true.
                    when (type) {
                        TYPE_TRACK -> episodeHash(it, false)
                        TYPE_EPISODE -> episodeHash(it, true)
                        else -> audioBookHash(it, true)
                    }
                }
                trackProductId = it
                lastPlayedDate = date
                if (type == TYPE_EPISODE) this.isEpisode = true
                if (type == TYPE_AUDIOBOOK_CHAPTERS) this.isAudiobookChapter = true
            }
        }
        realm.P(list)
    }
}
