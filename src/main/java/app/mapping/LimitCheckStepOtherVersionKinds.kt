// LimitCheckStep's kinds that only other versions of the app built: no constructor call in this
// version hands the class on as a consumer or passes kind 7 or another kind that reached apply's last
// branch (it is built with kinds 1 to 5 and 9 to 14), and these branches reach interactors and
// services that exist nowhere here (track
// cache, download limit and station interactors, UserFlowService, MediaCacheUpdates).
// The lines stand as they were in LimitCheckStep.
package app.mapping

import cacheutil.MediaCacheUpdates
import com.galraro.data.station.model.Station
import com.galraro.presentation.common.LimitReachedException
import userflow.UserFlowService

class LimitCheckStepOtherVersionKinds(val kind: Int, var source: Any?, var context: Any?) :
    io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                val cachedIds = arg as List<Int>
                val track = source as Track
                // Only tracks missing from cachedIds are enqueued, and commit runs only in that
                // case.
                if (cachedIds.contains(track.id).not()) {
                    val interactor = context as TrackCacheInteractor
                    MediaCacheUpdates.enqueueTrack(interactor.mediaCache, track.id, 6)
                    track.image?.let {
                        interactor.mediaCache.promoteImageToCache(it)
                    }
                    MediaCacheUpdates.commit(interactor.mediaCache)
                }
            }
            else -> {
                // For example, 3 queued plus 2 new gives 5; a max of 5 passes and a max of 4
                // throws. Reaching the limit exactly is allowed.
                val newDownloads = arg as Int
                val queued = source as List<*>
                val totalDownloads = queued.size + newDownloads
                // Missing settings or a missing limit count as 0, so any positive total throws.
                val maxDownloads =
                    (context as DownloadLimitInteractor).userRepository.getSettings()?.maxDownloadLimit ?: 0
                if (totalDownloads > maxDownloads) {
                    throw LimitReachedException("Maximum download limit exceeded")
                }
            }
        }
    }

    override fun apply(arg: Any): Any {
        when (kind) {
            7 -> {
                val user = arg as User
                val interactor = source as StationInteractor
                return interactor.stationRepository.getStationForUser((context as Station).id, user.userId)
            }
            else -> {
                val service = source as UserFlowService
                val device = context as Device
                // Only the device language is sent.
                return service.userRepository.updateLanguage(device.language)
            }
        }
    }
}
