/*
 * Receives the Facebook SDK's login outcome for one of three login screens and, on success, starts
 * a server login chain on that screen's presenter. The constructor's kind picks the screen: 0
 * means PlernLoginSelectionActivity, 1 means PlernStartupSelectionActivity, and any other value
 * means RichLoginSelectionActivity. The target must be an instance of that class, or the cast
 * throws ClassCastException. Cancel and error restore the Facebook controls and show a toast.
 * Success builds a chain of wrapped steps, caches it, stores it on the presenter as a guard
 * against a second request, and subscribes with two handlers of the matching result-handler class.
 */
package app.callbacks3

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.bumptech.glide.c_2
import app.mapping.LoginAction
import com.galraro.data.playlist.MultiModeCallback
import com.galraro.data.user.model.LoginType
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import app.mapping.DeviceLanguageFlow
import app.ads.LifecycleActivity
import app.login.presenters.LoginSelectionResultHandler as LoginSelectionObserver
import app.login.presenters.RichLoginResultHandler as RichLoginObserver
import app.login.presenters.StartupSelectionResultHandler as StartupSelectionObserver
import app.mapping.LoginResultMappers
import app.mapping.PlernDeviceAction
import app.mapping.PlernDeviceRegistration
import app.mapping.PlernDeviceSync
import app.mapping.PlernFacebookLoginFallback
import app.mapping.PlernLoginAction
import app.mapping.PlernLoginFunction
import app.mapping.RichDeviceAction
import app.mapping.RichFacebookLoginFallback
import app.mapping.RichLoginAction
import app.mapping.RichLoginFunction
import app.mapping.RichLoginMappers
import app.mapping.StartupDeviceAction
import app.mapping.StartupDeviceRegistration
import app.mapping.StartupDeviceSync
import app.mapping.StartupFacebookLoginFallback
import app.mapping.StartupLoginAction
import app.mapping.StartupLoginFunction
import app.notification2.ViewUtils
import app.single.zip.DoOnSubscribeObservable
import app.single.zip.FlatMapObservable

/**
 * All three overrides switch on kind, so kind and the runtime class of target must agree for
 * cancel, error and success alike.
 */
class FacebookLoginCallback(val target:LifecycleActivity, val kind:Int):FacebookCallback<LoginResult> {
    override fun onCancel() {
        // Both Plern screens hide their Facebook loading state, while the Rich screen shows its
        // Facebook button again. All three then show a toast whose resource id differs from the
        // one onError uses.
        when(kind){
            0->{
                (target as PlernLoginSelectionActivity)
                    .apply {
                        (target as PlernLoginSelectionActivity).hideFacebookLoading()
                        ViewUtils.showToast(2131952065, this, 0)
                    }}
            1->{
                (target as PlernStartupSelectionActivity)
                    .apply {
                        (target as PlernStartupSelectionActivity).hideFacebookLoading()
                        ViewUtils.showToast(2131952065, this, 0)
                    }}
            else->{
                (target as RichLoginSelectionActivity)
                    .apply {
                        target.showFacebookButton()
                        ViewUtils.showToast(2131952065, this, 0)
                    }}

        }

    }
    /**
     * Uses the same per-screen handling as onCancel, differing only in the toast resource id
     * passed to ViewUtils.showToast.
     */
    override fun onError(error: FacebookException) {
        when(kind){
            0->{
                (target as PlernLoginSelectionActivity)
                    .apply {
                        (target as PlernLoginSelectionActivity).hideFacebookLoading()
                        ViewUtils.showToast(2131952064, this, 0)
                    }}
            1->{
                (target as PlernStartupSelectionActivity)
                    .apply {
                        (target as PlernStartupSelectionActivity).hideFacebookLoading()
                        ViewUtils.showToast(2131952064, this, 0)
                    }}
            else->{
                (target as RichLoginSelectionActivity)
                    .apply {
                        target.showFacebookButton()
                        ViewUtils.showToast(2131952064, this, 0)
                    }}

        }

    }

    /**
     * Each branch returns without doing anything while the presenter's stored request field is
     * non-null, so repeated success callbacks start at most one chain for as long as that field
     * stays set.
     */
    override fun onSuccess(result: LoginResult) {
        when(kind){
            0->{
                (target as PlernLoginSelectionActivity)
                    .apply {
                        (target as PlernLoginSelectionActivity).apply {
                            val loginPresenter = presenter
                            // The Facebook access token and this string resource are passed
                            // together into the login step and the fallback step.
                            val token = result.accessToken.token
                            val secret = getString(2131952156)
                            // Only one login request at a time
                            if (loginPresenter.tokenSource == null) {
                                val interactor = loginPresenter.facade
                                // Only this branch reads the current stored authentication token,
                                // and it hands it only to the fallback step at the end of the
                                // chain.
                                val authToken = interactor.authenticationTokenRepository.currentToken()
                                val device = interactor.deviceRepository.getDevice()
                                val userRequest = c_2.k(interactor.userRepository, false, 3)
                                val started = DoOnSubscribeObservable(userRequest, PlernLoginAction(interactor, 1), 2)
                                // Each FlatMapObservable takes the step built on the line above as
                                // its source, so the nesting fixes the order: user request, login,
                                // device, registration, user, sync.
                                val loginStep = FlatMapObservable(started, LoginAction(interactor, device, token, secret, 0), 0)
                                val deviceStep = FlatMapObservable(loginStep, PlernDeviceAction(interactor, device, 0), 0)
                                val registrationStep = FlatMapObservable(deviceStep, PlernDeviceRegistration(interactor, device, 0), 0)
                                val userStep = FlatMapObservable(registrationStep, PlernLoginFunction(interactor, 2), 0)
                                val syncStep = FlatMapObservable(userStep, PlernDeviceSync(interactor, device, 0), 0)
                                val mapped = DoOnSubscribeObservable(syncStep, PlernLoginAction(interactor, 2), 2)
                                    .flatMap(LoginResultMappers.PLERN_LOGIN_RESULT)
                                // The fallback step wraps the whole mapped chain and is the only
                                // step given authToken.
                                val loginFlow = FlatMapObservable(mapped, PlernFacebookLoginFallback(authToken, interactor, token, secret, device), 2)
                                // Each emission is cast to Boolean, so a non-Boolean value ends
                                // the stream with ClassCastException. cache() runs the upstream at
                                // most once and replays its result to any later subscriber of the
                                // stored observable.
                                val request = ViewUtils.applySchedulers(loginFlow).map { it as Boolean }.cache()
                                // This is assigned before subscribing, so the null check above
                                // already sees a request even if results arrive synchronously
                                // during subscribe.
                                loginPresenter.tokenSource = request
                                // Handlers 0 and 1 of the same class serve as the two callbacks.
                                // The returned disposable is kept on the presenter next to the
                                // cached source.
                                loginPresenter.tokenDisposable = ViewUtils.subscribe(
                                    request,
                                    LoginSelectionObserver(loginPresenter, 0),
                                    LoginSelectionObserver(loginPresenter, 1)
                                )
                            }
                        }
                    }
            }
            1->{
                (target as PlernStartupSelectionActivity)
                    .apply {
                        (target as PlernStartupSelectionActivity).apply {
                            val loginPresenter = presenter
                            val token = result.accessToken.token
                            val secret = getString(2131952156)
                            // Only one login request at a time
                            if (loginPresenter.tokenSource == null) {
                                val interactor = loginPresenter.facade
                                // Unlike kind 0, this path has no user request or current-token
                                // read. It starts directly from a social login with the device's
                                // unique id and the FACEBOOK login type value.
                                val device = interactor.deviceRepository.getDevice()
                                val uniqueId = device.uniqueId
                                val loginType = LoginType.FACEBOOK.value
                                val login = interactor.authenticationTokenRepository.loginWithSocial(uniqueId, loginType, token, secret)
                                val deviceStep = FlatMapObservable(login, StartupDeviceAction(interactor, device, 1), 0)
                                val registrationStep = FlatMapObservable(deviceStep, StartupDeviceRegistration(interactor, device, 1), 0)
                                val userStep = FlatMapObservable(registrationStep, StartupLoginFunction(interactor, 2), 0)
                                val syncStep = FlatMapObservable(userStep, StartupDeviceSync(interactor, device, 2), 0)
                                val mapped = DoOnSubscribeObservable(syncStep, StartupLoginAction(interactor, 3), 2)
                                    .flatMap(LoginResultMappers.PLERN_STARTUP_RESULT)
                                val loginFlow = FlatMapObservable(mapped, StartupFacebookLoginFallback(interactor, token, secret, 0), 2)
                                val request = ViewUtils.applySchedulers(loginFlow).map { it as Boolean }.cache()
                                loginPresenter.tokenSource = request
                                loginPresenter.tokenDisposable = ViewUtils.subscribe(
                                    request,
                                    StartupSelectionObserver(loginPresenter, 0),
                                    StartupSelectionObserver(loginPresenter, 1)
                                )
                                // This is set only after a request was started and subscribed; the
                                // kind 0 branch never sets this flag.
                                loginPresenter.handledRedirect = true
                            }
                        }
                    }
            }
            else->{
                (target as RichLoginSelectionActivity)
                    .apply {
                        (target as RichLoginSelectionActivity).apply {
                            val loginPresenter = presenter
                            val token = result.accessToken.token
                            val secret = getString(2131952156)
                            // Only one login request at a time
                            if (loginPresenter.source == null) {
                                val interactor = loginPresenter.facade
                                val device = interactor.deviceRepository.getDevice()
                                val uniqueId = device.uniqueId
                                val loginType = LoginType.FACEBOOK.value
                                val login = interactor.authenticationTokenRepository.loginWithSocial(uniqueId, loginType, token, secret)
                                val deviceStep = FlatMapObservable(login, RichDeviceAction(interactor, device, 0), 0)
                                // This chain runs MultiModeCallback built with 27 between the
                                // device and user steps, and DeviceLanguageFlow after the user
                                // step. These take the place of the registration and sync steps
                                // the Plern screens use.
                                val playlistStep = FlatMapObservable(deviceStep, MultiModeCallback(27, interactor, device), 0)
                                val userStep = FlatMapObservable(playlistStep, RichLoginFunction(interactor), 0)
                                val accountStep = FlatMapObservable(userStep, DeviceLanguageFlow(interactor, device, 1), 0)
                                val mapped = DoOnSubscribeObservable(accountStep, RichLoginAction(interactor, 0), 2)
                                    .flatMap(RichLoginMappers.RICH_LOGIN_RESULT)
                                val loginFlow = FlatMapObservable(mapped, RichFacebookLoginFallback(interactor, token, secret, 0), 2)
                                val request = ViewUtils.applySchedulers(loginFlow).map { it as Boolean }.cache()
                                loginPresenter.source = request
                                loginPresenter.disposable = ViewUtils.subscribe(
                                    request,
                                    RichLoginObserver(loginPresenter, 0),
                                    RichLoginObserver(loginPresenter, 1)
                                )
                                // As in kind 1, this is set only once the request has been stored
                                // and subscribed.
                                loginPresenter.handledRedirect = true
                            }
                        }
                    }
            }
        }        
    }
}
