package app.mapping

import analytics.AnalyticsTracker
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserSessionManager
import adex.config.AppConfig
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

/**
 * Only stores these seven collaborators. The class declares no behaviour; the logout handler reads
 * the config, analytics and realm store.
 */
class LogoutDependencies(
    val config: AppConfig,
    val analytics: AnalyticsTracker,
    private val authenticationTokenRepository: AuthenticationManager,
    private val logoutManager: UserSessionManager,
    val deviceRepository: DeviceRepository,
    val realmRepository: RealmRepository,
    private val userRepository: UserRepository
)
{
    /**
     * Makes the signed-in (device) user an account: [email] and [password] become its e-mail login
     * (users/login adds a login to the signed-in user, as the number's login on a new device and the
     * Facebook login do), then the user is read from the server again. Where this build requires a subscription a user
     * without one goes to the premium offer; otherwise a new account goes through the onboarding
     * where this build has it.
     */
    fun createAccount(email: String, password: String): io.reactivex.rxjava3.core.Single<app.account.status.AccountCreationStatus> =
        userRepository.login(email, password, com.galraro.data.user.model.LoginType.EMAIL)
            .flatMap { userRepository.refreshUser(true, false) }
            .map { user ->
                app.account.status.AccountCreationStatus(when {
                    !user.hasActiveSub && config.subscriptionRequired -> app.account.status.CreateAccountResultState.SUB_REQUIRED
                    config.showsFullOnboarding -> app.account.status.CreateAccountResultState.ONBOARDING_REQUIRED
                    else -> app.account.status.CreateAccountResultState.SUCCESS
                })
            }
}
