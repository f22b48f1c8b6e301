package facades

import adex.config.AppConfig
import app.account.status.AccountStatus
import app.notification2.applySchedulers
import com.galraro.application.TunedApplication
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository
import io.reactivex.rxjava3.core.Single

/**
 * What the e-mail login screen's presenter reaches through: the user repository, and the app's
 * token store, which signs this device in with the e-mail address as the user name.
 */
class EmailLoginFacade(val userRepository: UserRepository, val config: AppConfig) {
    /**
     * Asks a token for the address and password (a wrong pair fails with the server's OAuth
     * error), registers this device to the user, then reads the signed-in user from the server to
     * tell where the login leads. As in
     * AuthStateMapper, a missing subscription comes first and only where the build requires one
     * (NoSubscription); a user who never picked content languages has not been through onboarding
     * (NewUser).
     */
    fun login(email: String, password: String): Single<AccountStatus> {
        val services = (userRepository.context.applicationContext as TunedApplication).createSubcomponent()
        val device = (services.managerProviders2.get() as DeviceRepository).getDevice()
        return (services.managerProviders1.get() as AuthenticationManager).loginWithPassword(device.uniqueId, email, password)
            .flatMap { token -> userRepository.authenticateDevice(device).flatMap { userRepository.refreshUserById(token.userId!!, false) } }
            .map { user ->
                when {
                    !user.hasActiveSub && config.subscriptionRequired -> AccountStatus.NoSubscription
                    user.contentLanguages.isNullOrEmpty() -> AccountStatus.NewUser
                    else -> AccountStatus.ExistingUser
                }
            }
            // The screen's handlers run on the main thread.
            .applySchedulers()
    }
}
