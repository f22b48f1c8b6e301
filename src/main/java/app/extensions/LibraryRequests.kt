package app.extensions

import app.dispatch4.Logger
import app.notification2.realmQuery
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.realm.model.roAudiobookReadHistory
import io.reactivex.rxjava3.core.Single
import repository.RealmRepository

// Steps of the library page's requests (HomePresenter3).

/** Logs a failure of the request as it passes; the subscriber's error callback still gets it. */
fun <T : Any> Single<T>.handleErrors(): Single<T> = doOnError { Logger.logError(it) }

/**
 * Binds the stored audiobooks the request gives to their read records, which the stored copies
 * don't hold: each gets the finished flag, elapsed and total time that the Realm of [repository]
 * keeps for it. An audiobook with no record keeps its unread values.
 */
fun Single<Any>.bindRealm(repository: RealmRepository): Single<Any> = flatMap { audiobooks ->
    realmQuery { realm ->
        (audiobooks as List<*>).filterIsInstance<Audiobook>().onEach { audiobook ->
            realm.where(roAudiobookReadHistory::class.java).equalTo("audiobookId", audiobook.id).findFirst()?.let {
                audiobook.isFinished = it.isFinished
                audiobook.totalElapsedTime = it.totalElapsedTime
                audiobook.totalTime = it.totalTime
            }
        }
    }
}
