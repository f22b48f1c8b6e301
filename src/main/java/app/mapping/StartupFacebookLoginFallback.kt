package app.mapping

import app.single.zip.DoOnSubscribeObservable
import app.single.zip.FlatMapObservable
import com.galraro.data.user.model.LoginType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException

/**
 * The startup screen's Facebook chain when it fails (FacebookLoginCallback kind 1, which builds kind 0),
 * as the rich screen's fallback (LoginErrorHandler 0) handles it: a 404 signs out and logs in with the
 * Facebook credentials again on a new device through the same steps; any other failure logs out and is
 * passed on.
 */
class StartupFacebookLoginFallback(
    private val deps: SessionDependencies5,
    private val token: String,
    private val secret: String,
    private val kind: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val error = value as Throwable
        if (error !is HttpException || error.code() != 404) {
            deps.logoutManager.logout()
            return Single.error<Any>(error)
        }
        deps.logoutManager.signOut()
        val newDevice = deps.deviceRepository.createDevice()
        val login = deps.authenticationTokenRepository.loginWithSocial(newDevice.uniqueId, LoginType.FACEBOOK.value, token, secret)
        val deviceStep = FlatMapObservable(login, StartupDeviceAction(deps, newDevice, 1), 0)
        val registrationStep = FlatMapObservable(deviceStep, StartupDeviceRegistration(deps, newDevice, 1), 0)
        val userStep = FlatMapObservable(registrationStep, StartupLoginFunction(deps, 2), 0)
        val syncStep = FlatMapObservable(userStep, StartupDeviceSync(deps, newDevice, 2), 0)
        return DoOnSubscribeObservable(syncStep, StartupLoginAction(deps, 3), 2).flatMap(LoginResultMappers.PLERN_STARTUP_RESULT)
    }
}
