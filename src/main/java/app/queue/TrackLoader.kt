package app.queue

import repository.RealmRepository
import io.reactivex.rxjava3.core.Single
import com.galraro.data.terms.CallbackDispatcher
import com.galraro.data.track.TrackRepository
import com.galraro.data.track.model.Track
import com.galraro.data.realm.model.roTrackQueue
import app.notification2.realmQuery
import app.search.actions.flatMap

class TrackLoader(
    val trackRepository: TrackRepository,
    private val realmRepository: RealmRepository
) {

    /**
     * Each doOnError only observes. An error still ends the stream and skips any later flatMap
     * step.
     */
    fun loadTracks(): Single<Any> {
        return realmRepository
            .getTracks()
            .doOnError(QueueAction.loadLogger)
            .flatMap(CallbackDispatcher(this, 6))
            .doOnError(QueueAction.stationStatusAlt)
            .flatMap(UserActionHost(this))
    }

    /** The local store the queue's tracks and sources are read back from (CallbackDispatcher's kind 6). */
    val repository: RealmRepository get() = realmRepository

    /** The queue kept for resuming (saved under the fixed id -11), or an error when there is none. */
    private fun RealmRepository.getTracks(): Single<Any> = realmQuery { realm ->
        val saved = realm.where(roTrackQueue::class.java).equalTo("queueId", -11).findFirst()
            ?: throw NoSuchElementException("No saved queue")
        realm.copyFromRealm(saved)
    }
}
