/*
 * Checks a download request against the user's limit, and fills in each chapter's cache, download
 * and play state. As a consumer it rejects a batch that would pass the limit. As a function it
 * changes the chapter objects it was built with, using the read history for play state.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.realm.model.roAudiobookChapterReadHistory
import com.galraro.presentation.common.LimitReachedException

class ChapterStatusMapper(val chapters: List<AudiobookChapter>, val owner: AudiobookUseCases) : Consumer<Any>, Function<Any, Any> {
    override fun accept(count: Any) {
        val numerator = this.chapters.size + (count as Int)
        // With no settings the limit is 0, so any request with chapters throws. For example, 3
        // chapters plus a count of 8 against a limit of 10 gives 11 and throws, while a total of
        // exactly 10 passes.
        val downloads = this.owner.userRepository.getSettings()?.maxDownloadLimit ?: 0
        val l = numerator > downloads
        if (l) {
            throw LimitReachedException("Maximum download limit exceeded")
        }
    }

    override fun apply(history: Any): Any {
        (history as List<roAudiobookChapterReadHistory>).let { h ->
            chapters.map { chapterItm ->
                h.find { it.getAudiobookChapterId() == chapterItm.id }.let {
                    chapterItm.cached =
                        owner.cacheRepository.findCached(chapterItm.id, 2) != null
                    chapterItm.downloaded =
                        owner.cacheRepository.isDownloaded(chapterItm.id, 2)
                    chapterItm.played = it?.isPlayed ?: false
                    // A chapter with no history entry is marked unplayed, with an elapsed time of
                    // -1.
                    chapterItm.elapsedTime = it?.getElapsedTime() ?: -1L
                    chapterItm
                }
            }
        }
        // The chapters are updated in place, so the original list is returned.
        return chapters
    }
}
