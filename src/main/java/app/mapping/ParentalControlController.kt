/*
 * Implements AccountFacade over injected repositories. It provides the reactive source that loads
 * the user state and persists the parental-control flag, and it exposes the other constructor
 * properties to readers of the facade.
 */
package app.mapping

import account.AccountFacade
import analytics.AnalyticsTracker
import com.bumptech.glide.c_2
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.fenririx.FenriRixRepository as FenriRixRepositoryImpl
import com.galraro.data.terms.CallbackDispatcher
import com.galraro.data.user.UserSessionManager
import adex.config.AppConfig
import app.auto.DeviceInfoProvider as DeviceRepositoryImpl
import com.galraro.data.device.DeviceRepository
import domain.FenriRixRepository as FamilyProfileRepository
import repository.RealmRepository
import repository.RewardRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import app.single.zip.FlatMapObservable

class ParentalControlController(
val deviceRepository: DeviceRepository,
val authenticationTokenRepository: AuthenticationManager,
override val userRepository: UserRepository,
searchRepository: SearchRepository,
override val rewardRepository: RewardRepository,
val realmRepository: RealmRepository,
override val fenriRixRepository: FamilyProfileRepository,
val settingRepository: PlayerSettings,
override val logoutManager: UserSessionManager,
config: AppConfig,
analytics: AnalyticsTracker
): AccountFacade {
    // Either fetches a token for this device first and continues from it, or loads the user directly.
    override fun loadUserState(skipRewards: Boolean) = if (skipRewards) {
        // Needs deviceRepository to be a DeviceInfoProvider, or the cast throws
        // ClassCastException. Its uniqueId and true request the access token, and a
        // CallbackDispatcher built with this controller and 27 continues from it.
        FlatMapObservable(
            authenticationTokenRepository.getAccessToken((deviceRepository as DeviceRepositoryImpl).uniqueId, true),
            CallbackDispatcher(args_ = this, m__ = 27),
            0
        )
    } else {
        c_2.k(userRepository, false, 3)
    }

    /**
     * Stores "true" or "false" under the key parental_control_enabled through putEncrypted.
     * fenriRixRepository must be the com.galraro FenriRixRepository, or the cast throws.
     */
    override fun setParentalControlEnabled(enabled: Boolean) {
        (fenriRixRepository as FenriRixRepositoryImpl).preferences.putEncrypted("parental_control_enabled", enabled.toString())
    }

}
