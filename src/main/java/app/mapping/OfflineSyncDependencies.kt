package app.mapping

import analytics.AnalyticsTracker
import app.settings2.PlayerSettings
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.user.UserSessionManager
import repository.RealmRepository

/**
 * What the offline sync steps reach through; AuthPresenter's kind 3 builds it.
 */
class OfflineSyncDependencies(
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val tagRepository: TagRepository,
    val trackRepository: TrackRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val logoutManager: UserSessionManager,
    val realmRepository: RealmRepository,
    val settingRepository: PlayerSettings,
    val streamRepository: StreamRepository,
    val analytics: AnalyticsTracker
)
