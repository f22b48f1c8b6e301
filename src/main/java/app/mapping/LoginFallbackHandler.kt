/*
 * Recovers from a failed login step in an RxJava chain. Given the error, it saves any token it
 * holds, then returns a new reactive chain. That chain either logs in again on a freshly created
 * device or registers the current device to the token's user. The two public constructors differ
 * only in argument order, and that order fixes which branch apply takes. Each path composes the
 * app.single.zip wrappers with step objects built from the same LoginDependencies.
 */
package app.mapping

import app.auto.DeviceInfoProvider as DeviceRepositoryImpl
import app.notification2.ViewUtils
import app.steps.MsisdnLoginStep
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.playlist.ErrorFallback
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.LoginType
import retrofit2.HttpException

class LoginFallbackHandler private constructor(
    val kind: Int,
    val authToken: AuthenticationToken?,
    val login: LoginDependencies,
    val device: Device,
    val identifier: String,
    val secret: String
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * Putting device before identifier selects KIND_ERROR (1), the branch that checks for OAuth
     * error code 604.
     */
    constructor(authToken: AuthenticationToken?, login: LoginDependencies, device: Device, identifier: String, secret: String) :
            this(KIND_ERROR, authToken, login, device, identifier, secret)

    /**
     * Putting device last selects KIND_LOGIN (0), the branch that checks for HTTP 404.
     */
    constructor(authToken: AuthenticationToken?, login: LoginDependencies, identifier: String, secret: String, device: Device) :
            this(KIND_LOGIN, authToken, login, device, identifier, secret)

    override fun apply(`object`: Any): Any {
        when (kind) {
            0 -> {
                val t = `object` as Throwable
                val login = this.login
                // Save token
                authToken?.apply {
                    login.authenticationTokenRepository.saveToken(this)
                }
                // Any error other than an HTTP 404, including errors that are not HTTP errors,
                // keeps the current device and needs the user id from the saved token.
                if (t !is HttpException || t.code() != 404) {
                    val userRepository = login.userRepository
                    // With no token, or a token without a user id, apply throws here instead of
                    // returning a chain.
                    val userId = authToken?.userId ?: throw NullPointerException("failed to get userID")
                    val user = com.bumptech.glide.c_2.l(userRepository, userId)
                    val withDevice = ViewUtils.registerDevice(user, device, login.userRepository)
                    val attached = app.single.zip.FlatMapObservable(withDevice, LoginDeviceMapper(login, device, 0), 0)
                    val updated = app.single.zip.DoOnSubscribeObservable(attached, LoginStateUpdater(login, 1), 2)
                    // The original error t is handed to the final step along with login.
                    return app.single.zip.FlatMapObservable(updated, ErrorFallback(25, login, t), 0)
                }
                // On 404, log in again with the Facebook credentials on a new device
                val newDevice = (login.deviceRepository as DeviceRepositoryImpl).createDevice()
                // This path never reads authToken, so it also runs when no token was given; the
                // cast of deviceRepository throws ClassCastException for any other implementation.
                val type = LoginType.FACEBOOK.value
                val userRepository = login.userRepository as UserRepository
                val loginSingle = userRepository.loginWithSocial(type, identifier, secret)
                val withToken = app.single.zip.FlatMapObservable(loginSingle, SocialLoginStep(login, newDevice, identifier, secret, 0), 0)
                val withUser = app.single.zip.FlatMapObservable(withToken, LoginTokenHandler(login, 0), 0)
                val withSession = app.single.zip.DoOnSubscribeObservable(withUser, LoginUserHandler(login, 0), 2)
                val mapped = app.single.zip.DoOnSubscribeObservable(withSession, LoginStateUpdater(login, 0), 0).map(LoginMappers.facebookUser)
                return mapped.e(LoginMappers.facebookResult)
            }
            else -> {
                val t = `object` as Throwable
                val login = this.login
                // Save token
                authToken?.also {
                    login.authenticationTokenRepository.saveToken(it)
                }
                // Handle response error from server
                val oAuthError = ViewUtils.parseOAuthError(t)
                // Error code 604: log in again with the MSISDN on a new device
                if (oAuthError?.errorCode?.toIntOrNull() == 604) {
                    // Reached only when errorCode parses to 604; null, a missing OAuth error or a
                    // non-numeric code such as "abc" fall through to device registration below.
                    val newDevice = (login.deviceRepository as DeviceRepositoryImpl).createDevice()
                    // The new device's own token is the login credential here, not secret; secret
                    // is only passed on to MsisdnLoginStep.
                    val token = newDevice.token
                    val type = LoginType.MSISDN
                    val userRepository = login.userRepository as UserRepository
                    val loginSingle = userRepository.login(identifier, token, type)
                    val withToken = app.single.zip.FlatMapObservable(loginSingle, MsisdnLoginStep(login, newDevice, identifier, secret, 15), 0)
                    val withUser = app.single.zip.FlatMapObservable(withToken, LoginCompletionHandler(login), 0)
                    val mapped = app.single.zip.DoOnSubscribeObservable(withUser, LoginTokenHandler(login, 1), 2).map(LoginMappers.msisdnUser)
                    return mapped.e(LoginMappers.msisdnResult)
                }
                // Any other error follows the same shape as the non-404 path of kind 0, but uses
                // LoginDeviceHandler, LoginCompletionHandler and ErrorMapper, which carries t.
                val userRepository = login.userRepository
                val userId = authToken?.userId ?: throw NullPointerException("failed to get userID")
                val user = com.bumptech.glide.c_2.l(userRepository, userId)
                val withDevice = ViewUtils.registerDevice(user, device, login.userRepository)
                val attached = app.single.zip.FlatMapObservable(withDevice, LoginDeviceHandler(login, device, 1), 0)
                val completed = app.single.zip.DoOnSubscribeObservable(attached, LoginCompletionHandler(login), 2)
                return app.single.zip.FlatMapObservable(completed, ErrorMapper(t, 12), 0)
            }
        }
    }

    companion object {

        /**
         * These values must match the when in apply: 0 takes the 404 branch, and any other value
         * takes the 604 branch.
         */
        private const val KIND_LOGIN = 0
        private const val KIND_ERROR = 1
    }
}
