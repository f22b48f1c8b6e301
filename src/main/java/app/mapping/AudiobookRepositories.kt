package app.mapping

import com.galraro.data.audiobook.AudiobookRepository
import app.work2.ErrorReporter
import io.reactivex.rxjava3.functions.Consumer
import repository.RealmRepository

/**
 * Plain holder pairing the audiobook and realm repositories.
 */
class AudiobookRepositories(
        val audiobookRepository: AudiobookRepository,
        val realmRepository: RealmRepository
) {
    /** Reports a failed request as a non-fatal error; the screen still shows its own error state. */
    val errorHandler = Consumer<Throwable> { ErrorReporter.getInstance().report(it) }
}
