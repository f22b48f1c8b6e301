/*
 * Builds one audiobook read-history record from the constructor values and passes it to realm's O
 * when invoked, so an instance can go wherever a (Realm) -> Unit is taken.
 */
package app.product

import com.galraro.data.realm.model.roAudiobookReadHistory
import io.realm.Realm

class AudiobookReadWriter(
        private val totalElapsedTime: Long,
        private val audiobookId: Int,
        private val totalTime: Long,
        private val finished: Boolean
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        roAudiobookReadHistory().apply {
            this.audiobookId = this@AudiobookReadWriter.audiobookId
            this.totalElapsedTime = this@AudiobookReadWriter.totalElapsedTime
            this.totalTime = this@AudiobookReadWriter.totalTime
            this.isFinished = this@AudiobookReadWriter.finished
        }.run(realm::O)
    }
}
