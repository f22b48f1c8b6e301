/*
 * Records a chapter's listening state, then refreshes the book-level totals. A
 * roAudiobookChapterReadHistory is built from the chapter's ids and duration plus the given
 * elapsed time and played flag, and handed to realm.O. Afterwards every chapter history of the
 * same audiobook is summed into that audiobook's read history.
 */
package app.product

import app.notification2.findAudiobookReadHistory
import app.notification2.findChapterReadHistories
import app.notification2.sumElapsedTime

import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.realm.model.roAudiobookChapterReadHistory

import io.realm.Realm

import java.util.NoSuchElementException

class AudiobookReadHistoryUpdate (
    private val audiobookChapter: AudiobookChapter,
    private val elapsedTime: Long,
    private val played: Boolean,
) : Function1<Realm, Unit> {

    override operator fun invoke(realm: Realm) {
        val chapterReadHistory = roAudiobookChapterReadHistory().apply {
            audiobookId = audiobookChapter.audiobookId
            audiobookChapterId = audiobookChapter.id
            duration = audiobookChapter.duration
            this.elapsedTime = this@AudiobookReadHistoryUpdate.elapsedTime
            isPlayed = this@AudiobookReadHistoryUpdate.played
        }
        realm.O(chapterReadHistory)

        // If these lookups or the sum throw NoSuchElementException, the book-level fields stay as
        // they were, while the chapter record above has already been handed over.
        try {
            val chapterReadHistories = realm.findChapterReadHistories(audiobookChapter.audiobookId).toList()
            val readHistory = realm.findAudiobookReadHistory(audiobookChapter.audiobookId)
            val totalElapsedTime = chapterReadHistories.sumElapsedTime()
            // The book is finished once the summed elapsed time reaches its total time.
            readHistory.isFinished = totalElapsedTime >= readHistory.totalTime
            readHistory.totalElapsedTime = totalElapsedTime
        } catch (e: NoSuchElementException) {
        }
    }
}
