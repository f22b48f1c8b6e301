/*
 * Performs one of three actions for the Plern login selection screen, chosen by kind. 0 opens
 * mobile verification, 1 starts a Facebook login through the SDK's LoginButton, and any other
 * value triggers back navigation. Both login actions do nothing while the activity reports
 * isMobileLoginActive.
 */
package app.callbacks3

import com.facebook.AccessToken
import com.facebook.login.widget.LoginButton
import app.feed.view.ExtrasInitializer
import app.notification2.ViewUtils
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity

suspend fun facebookLoginSuspendLambda(kind: Int, activity: PlernLoginSelectionActivity) {

    when (kind) {
        // Opens mobile verification
        0 -> {
            if (!activity.isMobileLoginActive) {
                val presenter = activity.presenter
                val router = presenter.router
                val userRepository = presenter.facade.userRepository
                // The OTP provider becomes the extra handed to MobileVerifyActivity through
                // ExtrasInitializer, which is launched via the router's loginLauncher.
                val verifyMode = userRepository.getOtpProvider()
                userRepository.getTerms()
                ViewUtils.launchActivity(
                    router,
                    MobileVerifyActivity::class,
                    router.loginLauncher,
                    ExtrasInitializer(verifyMode, 1),
                    4
                )
            }
        }
                // Facebook login
                 1 -> {
                        if (!activity.isMobileLoginActive) {
                            val view = activity.presenter.view
                            // This flag is what blocks both actions from starting again. This
                            // branch sets it on the presenter's view, while the guard above reads
                            // it from the activity passed in.
                            view.isMobileLoginActive = true
                            // Shows progress and hides the Facebook row. FacebookLoginCallback
                            // with kind 0 calls hideFacebookLoading on cancel or error.
                            ViewUtils.showView(view.binding.pbFacebookLogin, null)
                            ViewUtils.hideView(view.binding.llFacebookLogin)
                            val currentAccessToken = AccessToken.getCurrentAccessToken()
                            if (currentAccessToken != null && !currentAccessToken.isExpired) {
                                // Fails if the login manager has not been injected
                                view.eventTracker
                            }
                            // A new LoginButton is built on each call and clicked programmatically
                            // to start the SDK login. Results go to FacebookLoginCallback with
                            // kind 0, which requires the view to be a PlernLoginSelectionActivity.
                            val button = LoginButton(view)
                            button.setPermissions("email", "public_profile")
                            button.registerCallback(view.eventTracker, FacebookLoginCallback(view, 0))
                            button.performClick()
                        }
                    }
                // Back
                else -> activity.onBackPressedDispatcher.onBackPressed()
            }

}
