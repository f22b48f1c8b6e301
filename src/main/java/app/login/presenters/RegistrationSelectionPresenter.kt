package app.login.presenters

import analytics.AnalyticsTracker
import app.base.Presenter
import app.notification2.launchActivity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.galraro.data.user.model.User
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import security.prefs.preferences

/**
 * Presenter for the registration choice screen; router must be assigned before onCreate runs,
 * since the skip path uses it.
 */
class RegistrationSelectionPresenter(val analytics: AnalyticsTracker) : Presenter {
    override fun onCreate(args: Bundle?) {
        // Push to login when asked to skip straight to it
        args?.let {
            // Missing args or a missing flag means no redirect. The redirect does not end
            // onCreate, so the analytics below still run.
            if (it.getBoolean("skip_to_login", false)) {
                router.launchActivity(RichLoginSelectionActivity::class)
            }
        }

        // Notify analytics tool that they're viewing the registration activity
        // receive user instance
        val preferences = analytics.context.preferences("_user_preferences")
        val user: User? = preferences["current_user"]
        // Nothing is logged when no user is stored. When cleverTap is null only the Firebase event
        // is sent.
        user?.let {
            val properties = mapOf("user_id" to it.userId)

            val bundle = bundleOf("user_id" to it.userId)

            analytics.cleverTap?.pushEvent("ViewRegistrationPage", properties)
            analytics.firebaseAnalytics.logEvent("ViewRegistrationPage", bundle)
        }
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    lateinit var router: HPRegistrationSelectionActivity

    /** Register with e-mail: the address screen, which sends the code. */
    fun emailRegisterClick() = router.launchActivity(EmailVerifyActivity::class)

    /** Already registered: the login choices. */
    fun loginClick() = router.launchActivity(RichLoginSelectionActivity::class)
}
