/*
 * Handles the answers of every request the subscribe screen's presenter makes, as one callback
 * class whose kind picks the branch. A subscription check's answer (0/1) leads, on success, to an
 * access-token request, whose answer (2/3) shows the result dialog. An account creation's answer
 * (4/5) routes to the next screen by subscription status. Each branch first nulls its request
 * field on the presenter, so onResume does not subscribe to a finished request again and
 * checkSubscription may start a new check.
 */
package subscription.process

import android.content.Intent
import app.status.showStatusDialog
import app.notification2.applySchedulers
import app.util.finishActivity
import app.util.observer
import app.util.parseOAuthError
import util.startActivity
import com.galraro.R
import com.galraro.presentation.initialisation.view.GenreOnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import app.base.BaseActivity
import retrofit2.HttpException
import subscription.state.SubscriptionState
import subscription.state.SubscriptionStatus

// kind picks the callback: 0/1 subscribe result, 2/3 status refresh, 4/5 account routing
class SubscribeProcessHandler(private val presenter: SubscribeProcessPresenter, private val kind: Int) :
        (Any) -> Unit {

    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val responseHandler = presenter

                // Nulling subscribeRequest lets the next poll tick run a fresh check once this one
                // has finished.
                responseHandler.subscribeRequest = null
                responseHandler.analytics.trackSubscriptionPurchase(responseHandler.costId.toString(), null)
                // After a purchase, the access token is requested again for the device's unique
                // id. It is kept in statusRequest so onResume can observe it again after a pause,
                // and its answer comes back to kinds 2 and 3.
                val request = responseHandler.subProcessFacade.let { it.authenticationTokenRepository.getAccessToken(it.deviceRepository.uniqueId, true) }.applySchedulers()
                responseHandler.statusRequest = request
                responseHandler.statusRequestDisposable = request.observer(SubscribeProcessHandler(responseHandler, 2), SubscribeProcessHandler(responseHandler, 3))
            }
            1 -> {
                val error = it as Throwable
                val responseHandler = presenter

                responseHandler.subscribeRequest = null
                // A 404 shows nothing and leaves the poll timer running. Only once startTimeMillis
                // reaches retryDelays[5] does the timer stop and the transaction error dialog
                // appear.
                if ((error as? HttpException)?.code() == 404) {
                    val view = responseHandler.view
                    if (view.startTimeMillis >= SubscribeProcessActivity.retryDelays[5]) {
                        view.pollTimer?.cancel()
                        view.showStatusDialog(BaseRealm.ERROR, view.getString(R.string.transaction_error_content))
                    }
                } else {
                    // Other failures are parsed as OAuth errors. Codes 311 and 304 get their own
                    // error dialog, any other OAuth code returns without one, and a failure that
                    // is not an OAuth error falls through to the plain error dialog.
                    val oauthError = parseOAuthError(error)
                    if (oauthError != null) {
                        val oauthErrorCode = oauthError.errorCode?.toIntOrNull()
                        if (oauthErrorCode == 311) {
                            val view = responseHandler.view
                            view.showStatusDialog(BaseRealm.ERROR, error = 311)
                        }
                        if (oauthErrorCode == 304) {
                            val view = responseHandler.view
                            view.showStatusDialog(BaseRealm.ERROR, error = 304)
                        }
                        return
                    }
                    val view = responseHandler.view
                    view.showStatusDialog(BaseRealm.ERROR)
                }
            }
            // The refreshed token is not used here; the purchase is reported as a success.
            2 -> {

                val responseHandler = presenter
                responseHandler.statusRequest = null
                val view = responseHandler.view
                view.showStatusDialog(BaseRealm.SUCCESS)
            }
            3 -> {
                // A failed token request shows the same success dialog, so the purchase result
                // appears whatever the token request returns.
                it as Throwable
                val responseHandler = presenter
                responseHandler.statusRequest = null
                val view = responseHandler.view
                view.showStatusDialog(BaseRealm.SUCCESS)
            }
            4 -> {
                // Routing after account creation goes by the status returned.
                val subscriptionState = it as SubscriptionState
                val responseHandler = presenter

                responseHandler.routeRequest = null
                when (subscriptionState.status) {
                    SubscriptionStatus.SUCCESS -> {
                        val router = responseHandler.router
                        // CLEAR_TOP with SINGLE_TOP brings an existing LandingActivity to the
                        // front instead of stacking a new one. This screen finishes only when
                        // isLandingActivityInStack reports false.
                        router.startActivity(LandingActivity::class, false) {
                            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                        if (!BaseActivity.isLandingActivityInStack()) {
                            router.finishActivity()
                        }
                    }
                    SubscriptionStatus.SUB_REQUIRED -> {
                        val router = responseHandler.router
                        // A pending delayed deeplink is kept as is; "/pop/premium" is stored only
                        // when none is set, so the landing screen can follow it later.
                        if (router.presenter.subProcessFacade.deviceRepository.getDelayedDeeplink() == null) {
                            router.presenter.subProcessFacade.deviceRepository.setDelayedDeeplink("/pop/premium")
                        }
                        router.startActivity(LandingActivity::class, false) {
                            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                        if (!BaseActivity.isLandingActivityInStack()) {
                            router.finishActivity()
                        }
                    }
                    SubscriptionStatus.ONBOARDING_REQUIRED -> {
                        val router = responseHandler.router
                        // The config flag picks the onboarding screen, and this screen always
                        // finishes after starting it.
                        if (router.config.usePreferencesOnboarding) {
                            router.startActivity(PreferencesOnboardingActivity::class, false) {}
                        } else {
                            router.startActivity(GenreOnboardingActivity::class, false) {}
                        }
                        router.finishActivity()
                    }
                    SubscriptionStatus.SERVICE_NOT_AVAILABLE -> {
                        val view = responseHandler.view
                        // The state's code is passed along so the dialog can show why the service
                        // is unavailable.
                        view.showStatusDialog(BaseRealm.SERVICE_NOT_AVAILABLE, error = subscriptionState.code)
                    }
                }
            }
            else -> {
                val error = it as Throwable
                val responseHandler = presenter

                // A failed account creation clears routeRequest and shows the plain error dialog.
                responseHandler.routeRequest = null
                val view = responseHandler.view
                view.showStatusDialog(BaseRealm.ERROR)
            }
        }
    }
}
