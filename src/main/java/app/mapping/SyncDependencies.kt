package app.mapping

import adex.config.AppConfig
import app.cache2.MediaCacheManager
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.station.StationRepository
import com.galraro.data.track.TrackRepository
import app.settings2.PlayerSettings
import provider.ConfigProvider
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import java.util.regex.Pattern

class SyncDependencies(
    stationRepository: StationRepository,
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val trackRepository: TrackRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val settingRepository: PlayerSettings,
    val realmRepository: RealmRepository,
    val cacheRepository: MediaCacheManager,
    val config: AppConfig
): ConfigProvider {

    companion object {
        // Regular expression to match placeholders like {stationId}, {limit}, etc.
        @JvmField
        val PLACEHOLDER_PATTERN: Pattern = Regex("\\{(.*?)\\}").toPattern()
    }

    /** The connectivity these checks last saw: a download refused off Wi-Fi refreshes it, as the other screens' facades do. */
    val network: app.network.NetworkMonitor by lazy { app.network.NetworkMonitor(deviceRepository) }
}
