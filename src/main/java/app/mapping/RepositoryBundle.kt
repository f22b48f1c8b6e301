/*
 * Groups the user, device, tag, track, authentication, session, Realm, player setting and stream
 * dependencies into one holder, so they can be passed together. Each dependency is a read-only
 * property.
 */
package app.mapping

import analytics.AnalyticsTracker
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.stream.StreamRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserSessionManager

class RepositoryBundle(
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val tagRepository: TagRepository,
    val trackRepository: TrackRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val logoutManager: UserSessionManager,
    val realmRepository: RealmRepository,
    val settingRepository: PlayerSettings,
    val streamRepository: StreamRepository,
    analytics: AnalyticsTracker
)
