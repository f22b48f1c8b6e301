package tasks

import app.notification2.openDefaultRealm
import com.galraro.data.realm.model.roArtist
import com.galraro.data.realm.model.roAudiobookChapter
import com.galraro.data.realm.model.roEpisode

/**
 * Blocking reads of one stored item by its id, picked by [kind], for a saved queue's restore:
 * 11 the artist of an artist shuffle, 13 an audiobook chapter, 14 a podcast episode. An id with no
 * stored row fails the read.
 */
class IdCallable(private val id: Int, private val kind: Int) : () -> Any {
    override fun invoke(): Any = openDefaultRealm().use { realm ->
        when (kind) {
            11 -> realm.where(roArtist::class.java).equalTo("artistId", id).findFirst()?.toArtist()
            13 -> realm.where(roAudiobookChapter::class.java).equalTo("audiobookChapterId", id).findFirst()?.toAudiobookChapter()
            14 -> realm.where(roEpisode::class.java).equalTo("episodeId", id).findFirst()?.toEpisode()
            else -> throw IllegalArgumentException("kind $kind")
        } ?: throw NoSuchElementException("Nothing stored under id $id (kind $kind)")
    }
}
