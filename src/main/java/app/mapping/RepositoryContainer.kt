package app.mapping

import app.cache2.MediaCacheManager
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import adex.config.AppConfig
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.station.StationRepository

/**
 * Dependencies passed around as one object. MultiFactory kind 0 casts realmRepository to
 * ProductRepository, so any other implementation fails there.
 */
class RepositoryContainer(val userRepository: UserRepository,
                          val artistRepository: ArtistRepository,
                          val stationRepository: StationRepository,
                          val authenticationTokenRepository: AuthenticationManager,
                          val deviceRepository: DeviceRepository,
                          val realmRepository: RealmRepository,
                          val settingRepository: PlayerSettings,
                          val cacheRepository: MediaCacheManager,
                          val config: AppConfig)
