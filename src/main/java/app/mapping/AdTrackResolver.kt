/*
 * Resolves the ad extras for a track of the given source, choosing the work by mode. Mode 0 takes
 * a device id String and calls fetchTritonAd with the ad source type and the source's id. Any
 * other mode takes a User and either returns empty TrackExtras or starts with the device-id
 * lookup.
 */
package app.mapping

import app.queue.PlayerSource
import com.galraro.data.ad.model.AdSourceType
import com.galraro.data.station.model.TrackExtras
import com.galraro.data.user.model.User

class AdTrackResolver(
        val deps: PlaybackPolicy,
        val adSourceType: AdSourceType,
        val adSource: PlayerSource,
        val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val deviceId = o as String
                with(deps) {
                    adRepository
                            .fetchTritonAd(deviceId, adSourceType, adSource.sourceId)
                            .e(StatelessMappers.FREE_AD_EXTRAS)
                }
            }
            else -> {
                val user = o as User
                if (user.hasActiveSub) {
                    // active subscribers skip the ad lookup
                    io.reactivex.rxjava3.core.Single.just(TrackExtras(emptyList(), emptyList()))
                } else {
                    // The device id comes from deviceRepository and goes to a new mode-0 resolver
                    // that has the same dependencies, ad type and source.
                    app.single.zip.FlatMapObservable(deps.deviceRepository.getDeviceId(), AdTrackResolver(deps, adSourceType, adSource, 0), 0)
                }
            }
        }
    }
}
