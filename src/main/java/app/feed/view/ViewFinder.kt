package app.feed.view

import com.galraro.data.station.StationRepository
import com.galraro.data.station.model.Station
import io.reactivex.rxjava3.core.Single

/** Looks up what a browsed media item names, for the Android Auto player. */
object ViewFinder {

    /** The station with [stationId], with its details, as the player starts it. */
    @JvmStatic
    fun loadStation(stationRepository: StationRepository, stationId: Int): Single<Station> =
        stationRepository.fetchStationInfo(stationId)
}
