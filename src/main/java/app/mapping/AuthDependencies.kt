package app.mapping

import analytics.AnalyticsTracker
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.fenririx.FenriRixRepository
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.user.UserRepository
import com.galraro.data.user.UserSessionManager
import repository.RealmRepository

/**
 * Holds what the FenriRix edit screen's presenter is handed: the user, device, FenriRix, realm and
 * token repositories, the session manager and analytics, as read-only references.
 */
class AuthDependencies(val userRepository: UserRepository,
                       val deviceRepository: DeviceRepository,
                       val fenriRixRepository: FenriRixRepository,
                       val realmRepository: RealmRepository,
                       val authenticationTokenRepository: AuthenticationManager,
                       val logoutManager: UserSessionManager,
                       val analytics: AnalyticsTracker) {

    /**
     * Signs this device in as [profile] (a device login under the profile's id, as the family
     * profile service takes it), then reads the profile's user afresh as the current user.
     */
    fun switchProfile(profile: FenriRix): io.reactivex.rxjava3.core.Single<Any> =
        io.reactivex.rxjava3.core.Single.fromPublisher(
            fenriRixRepository.login(profile.id, deviceRepository.uniqueId, deviceRepository.authToken).toFlowable())
            .flatMap<Any> { userRepository.refreshUserById(profile.id, false) }
}
