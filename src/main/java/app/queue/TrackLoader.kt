package app.queue

import repository.RealmRepository
import io.reactivex.rxjava3.core.Single
import com.galraro.data.terms.CallbackDispatcher
import com.galraro.data.track.TrackRepository
import com.galraro.data.track.model.Track

class TrackLoader(
    val trackRepository: TrackRepository,
    private val realmRepository: RealmRepository
) {

    /**
     * Each doOnError only observes. An error still ends the stream and skips any later flatMap
     * step.
     */
    fun loadTracks(): Single<List<Track>> {
        return realmRepository
            .getTracks()
            .doOnError(QueueAction.loadLogger)
            .flatMap(CallbackDispatcher(this, 6))
            .doOnError(QueueAction.stationStatusAlt)
            .flatMap(UserActionHost(this))
    }

    /** The local store the queue's tracks and sources are read back from (CallbackDispatcher's kind 6). */
    val repository: RealmRepository get() = realmRepository
}
