package facades

import adex.config.AppConfig
import app.account.status.AccountStatus
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.LoginType
import io.reactivex.rxjava3.core.Single

/**
 * What the e-mail login screen's presenter reaches through: the user repository, which logs in
 * with the e-mail address as the user name.
 */
class EmailLoginFacade(val userRepository: UserRepository, val config: AppConfig) {
    /**
     * Logs in, then reads the signed-in user from the server to tell where the login leads. As in
     * AuthStateMapper, a missing subscription comes first and only where the build requires one
     * (NoSubscription); a user who never picked content languages has not been through onboarding
     * (NewUser).
     */
    fun login(email: String, password: String): Single<AccountStatus> =
        userRepository.login(email, password, LoginType.EMAIL)
            .flatMap { userRepository.refreshUser(true, false) }
            .map { user ->
                when {
                    !user.hasActiveSub && config.subscriptionRequired -> AccountStatus.NoSubscription
                    user.contentLanguages.isNullOrEmpty() -> AccountStatus.NewUser
                    else -> AccountStatus.ExistingUser
                }
            }
}
