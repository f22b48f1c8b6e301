package app.mapping

import app.single.zip.DoOnSubscribeObservable
import app.single.zip.FlatMapObservable
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.user.model.LoginType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException

/**
 * The login selection's Facebook chain when it fails (FacebookLoginCallback kind 0): the token held
 * before this login is saved back, then a 404 (no account for this device) logs in with the Facebook
 * credentials again on a new device through the same steps; any other failure is passed on, and the
 * device the login started on is left as it was.
 */
class PlernFacebookLoginFallback(
    private val authToken: AuthenticationToken?,
    private val deps: LoginDependencies,
    private val token: String,
    private val secret: String,
    private val device: Device
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val error = value as Throwable
        authToken?.let { deps.authenticationTokenRepository.saveToken(it) }
        if (error !is HttpException || error.code() != 404) return Single.error<Any>(error)
        val newDevice = deps.deviceRepository.createDevice()
        val login = deps.authenticationTokenRepository.loginWithSocial(newDevice.uniqueId, LoginType.FACEBOOK.value, token, secret)
        val deviceStep = FlatMapObservable(login, PlernDeviceAction(deps, newDevice, 0), 0)
        val registrationStep = FlatMapObservable(deviceStep, PlernDeviceRegistration(deps, newDevice, 0), 0)
        val userStep = FlatMapObservable(registrationStep, PlernLoginFunction(deps, 2), 0)
        val syncStep = FlatMapObservable(userStep, PlernDeviceSync(deps, newDevice, 0), 0)
        return DoOnSubscribeObservable(syncStep, PlernLoginAction(deps, 2), 2).flatMap(LoginResultMappers.PLERN_LOGIN_RESULT)
    }
}
