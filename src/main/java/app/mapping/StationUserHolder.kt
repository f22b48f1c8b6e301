package app.mapping

import com.galraro.data.station.StationRepository
import com.galraro.data.station.model.LikedTrack
import com.galraro.data.station.model.Rating
import com.galraro.data.station.model.Station
import com.galraro.data.user.UserRepository
import io.reactivex.rxjava3.core.Single

/**
 * The station votes screen's facade: the signed-in user's votes in a station.
 */
class StationUserHolder(
    private val stationRepository: StationRepository,
    private val userRepository: UserRepository
) {
    /** The tracks the signed-in user liked in this station. */
    fun getLikedTracks(station: Station): Single<List<LikedTrack>> =
        userRepository.isValid().flatMap { user -> stationRepository.getLikedTracks(station.id, user.userId, "Like") }

    /** The tracks the signed-in user voted on in this station with the given rating. */
    fun getVotedTracks(station: Station, rating: Rating): Single<List<LikedTrack>> =
        userRepository.isValid().flatMap { user ->
            stationRepository.getLikedTracks(station.id, user.userId, if (rating == Rating.LIKED) "Like" else "Dislike")
        }
}
