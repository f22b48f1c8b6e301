package facades

import app.settings2.PlayerSettings
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.station.StationRepository
import com.galraro.data.user.UserRepository
import repository.RealmRepository

/**
 * The repositories the station overview screen (StationOverviewPresenter) reads: the station and
 * its tier, the user's rights and settings, and the stored copy for sync.
 */
class OverviewFacade(
    val stationRepository: StationRepository,
    val artistRepository: ArtistRepository,
    val userRepository: UserRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val settingRepository: PlayerSettings,
    val realmRepository: RealmRepository
)
