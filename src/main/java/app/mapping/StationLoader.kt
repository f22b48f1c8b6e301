package app.mapping

import app.settings2.PlayerSettings
import com.galraro.data.station.StationRepository
import com.galraro.data.station.model.Station
import com.galraro.data.user.UserRepository
import io.reactivex.rxjava3.core.Single

/**
 * The station screen's repositories, and what it asks of them about the station shown: whether
 * it is in the user's collection, and adding it there or taking it out.
 */
class StationLoader(
    val stationRepository: StationRepository,
    val userRepository: UserRepository,
    val settingRepository: PlayerSettings
) {
    fun isFavorite(station: Station): Single<Boolean> = stationRepository.isInCollection(station.id)

    /** A station already in the collection is taken out; any other is added. */
    fun toggleCollected(station: Station): Single<Any> = isFavorite(station).flatMap { inCollection ->
        if (inCollection) stationRepository.deleteStation(station.id)
        else stationRepository.addStationToCollection(station.id)
    }
}
