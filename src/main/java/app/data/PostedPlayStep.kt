package app.data

import app.notification2.realmQuery
import com.galraro.data.realm.model.roPlaybackState
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.Sort

/**
 * After a play is posted online (kind 14): the plays kept while the app was offline are posted for
 * the same device, oldest first (StreamRepository drops each posted batch from the store).
 */
class PostedPlayStep(val kind: Int, val useCase: PlaybackUseCase, val deviceId: Int?) : Function<Any, Single<Any>> {

    override fun apply(posted: Any): Single<Any> =
        realmQuery { realm ->
            realm.where(roPlaybackState::class.java).sort("timestamp", Sort.ASCENDING).findAll().map { it.toOfflinePlaybackState() }
        }.flatMap { kept ->
            val plays = kept as List<com.galraro.data.station.model.request.OfflinePlaybackState>
            if (plays.isEmpty()) Single.just(posted)
            else useCase.streamRepository.postOfflinePlays(plays, deviceId).map { posted }
        }
}
