package app.mapping

import com.galraro.data.station.StationRepository
import com.galraro.data.user.UserRepository

/**
 * Keeps station and user repositories private and declares no members using them.
 */
class StationUserHolder(
    private val stationRepository: StationRepository,
    private val userRepository: UserRepository
)
