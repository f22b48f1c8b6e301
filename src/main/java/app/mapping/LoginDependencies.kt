package app.mapping

import adex.config.AppConfig
import analytics.AnalyticsTracker
import com.facebook.CallbackManager
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserSessionManager

/**
 * The login fallback casts deviceRepository to DeviceRepositoryImpl and userRepository to the
 * data UserRepository. config is not kept as a property.
 */
class LoginDependencies(
        val userRepository: UserRepository,
        val authenticationTokenRepository: AuthenticationManager,
        val realmRepository: RealmRepository,
        val deviceRepository: DeviceRepository,
        val fbLoginManager: CallbackManager,
        val logoutManager: UserSessionManager,
        config: AppConfig,
        val analytics: AnalyticsTracker
 ) {

    /**
     * Signs this device in with the verified phone number and its token (through the app's OTP
     * provider), then loads the signed-in user, restores their stored library, registers this
     * device to them and keeps them with their settings (current_user_settings). Emits true.
     */
    fun loginWithMsisdn(msisdn: String, token: String): io.reactivex.rxjava3.core.Single<Boolean> {
        val device = deviceRepository.createDevice()
        val session = UserSessionHandler3(this)
        val signedIn = authenticationTokenRepository.loginWithOtp(device.uniqueId, msisdn, token, userRepository.getOtpProvider())
        val user = app.single.zip.FlatMapObservable(signedIn, session, 0)
        // The device is registered to the user (as the start's DeviceAuthFlow does), and the user, with the device and its
        // settings, is loaded again and kept.
        return app.single.zip.DoOnSubscribeObservable(user, session, 2).flatMap { signedInUser ->
            userRepository.authenticateDevice(device).flatMap {
                userRepository.refreshUserById((signedInUser as com.galraro.data.user.model.User).userId, true) }
        }.map { true }
    }
}
