package app.queue

import app.mapping.SyncDependencies
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/**
 * A step of the expanded player's track download, picked by [kind]. Kind 29 keeps the fetched
 * track in the local store, so that it plays offline once the sync service has its file; the next
 * step gets what the store hands back.
 */
class ShowEmptyStateRunnable(val dependencies: SyncDependencies, val kind: Int) : Function<Any, Any> {

    override fun apply(track: Any): Any = dependencies.realmRepository.saveTrack(track as Track)
}
