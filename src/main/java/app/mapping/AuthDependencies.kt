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
     * profile service takes it), takes the device's token, which is now the profile's, registers this
     * device to the profile and reads the profile's user afresh as the current user (FenriRixSwitcher).
     */
    fun switchProfile(profile: FenriRix): io.reactivex.rxjava3.core.Single<Any> =
        io.reactivex.rxjava3.core.Single.fromPublisher(
            fenriRixRepository.login(profile.id, deviceRepository.uniqueId, deviceRepository.authToken).toFlowable())
            .doOnSuccess(FenriRixSwitcher(this, profile))
            .flatMap { authenticationTokenRepository.loginWithPassword(deviceRepository.uniqueId, deviceRepository.uniqueId, deviceRepository.authToken) }
            .flatMap { token -> userRepository.authenticateDevice(deviceRepository.getDevice()).map { token } }
            .flatMap<Any> { @Suppress("UNCHECKED_CAST") (FenriRixSwitcher(this, profile).apply(it) as io.reactivex.rxjava3.core.Single<Any>) }
}
