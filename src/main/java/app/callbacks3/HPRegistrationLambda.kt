/*
 * Runs a click on the registration selection screen, chosen by the mode fixed at construction: it
 * either goes back or asks the presenter's router to open a target screen. The register path then
 * reads the stored current user from encrypted preferences and, only when one is found, logs a tap
 * event with that user's id to both analytics services.
 */
package app.callbacks3

import android.view.View
import com.galraro.data.user.model.User
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import app.notification2.ViewUtils
import support.MiscHelpers
import security.prefs.EncryptedPrefs
import io.realm.c0_2
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope

/**
 * Three clicks handled by HPRegistrationSelectionActivity:
 *   - 0: close button
 *   - 1: register (opens EmailVerifyActivity and logs the tap with the current user's id)
 *   - 2: opens RichLoginSelectionActivity
 */
class HPRegistrationLambda(
    private val whichLambda: Int,
    private val activity: HPRegistrationSelectionActivity
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        // Any mode other than 0 and 1 takes the else branch, so an unexpected value opens the rich
        // login screen instead of failing.
        when (whichLambda) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val presenter = activity.presenter
                val router = presenter.router
                // The screen is started before the user lookup, so when no user is stored only the
                // event is skipped, not the navigation.
                ViewUtils.startActivity(router, EmailVerifyActivity::class, null, 6)

                // Analytics: read the stored current user and log the tap with its id.
                val analytics = presenter.analytics
                val context = analytics.context
                val prefs = EncryptedPrefs(
                    context, MiscHelpers.concatStrings(context.packageName, "_user_preferences"))
                val userJson = prefs.getDecrypted("current_user")
                val user = if (userJson != null) {
                    c0_2.h(prefs.gson, User::class.java, userJson) as User?
                } else null
                // When nothing is stored under "current_user", or parsing yields null, neither
                // tracker gets an event.
                if (user != null) {
                    val props = mapOf("user_id" to user.userId)
                    val fbParams = bundleOf("user_id" to user.userId)
                    // The CleverTap instance may be null, and then only the Firebase event is
                    // logged; both use the same event name and user_id key.
                    analytics.cleverTap?.pushEvent("TapRegisterButton", props)
                    analytics.firebaseAnalytics.logEvent("TapRegisterButton", fbParams)
                }
            }
            else -> {
                val presenter = activity.presenter
                val router = presenter.router
                ViewUtils.startActivity(router, RichLoginSelectionActivity::class, null, 4)
            }
        }
    }
}
