/*
 * Runs one settings-screen click action selected by type: a presenter call, router navigation, a
 * premium dialog, or opening the help page. The scope and view passed in are never read, so the
 * same instance works for any clickable view.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.notification2.toast
import app.premium.PremiumDialog
import com.galraro.R
import kotlinx.coroutines.CoroutineScope

/** Click handlers of the settings screen, chosen by [type]. */
class NavigationAction(
    private val host: FenriRixSettingsView,
    private val type: Int
) : suspend (CoroutineScope, View) -> Unit {
    /** The form the account screen builds, with the unused continuation slot of a suspend lambda. */
    constructor(host: FenriRixSettingsView, continuation: kotlin.coroutines.Continuation<*>?, type: Int) : this(host, type)

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        // Types 7 and 9 run the same call, and types 8 and 11 differ only in the flag passed to
        // the dialog.
        when (type) {
            0 -> {
                host.presenter.router.requestPasscode(false)
            }
            1 -> {
                host.presenter.subscribeListeningHours()
            }
            2 -> {
                host.presenter.focusPromoCode()
            }
            3 -> {
                host.presenter.router.navToProfile()
            }
            4 -> {
                host.presenter.router.navToReward()
            }
            5 -> {
                host.presenter.logout()
            }
            6 -> {
                host.presenter.router.navToCategories()
            }
            7 -> {
                host.presenter.openLogin()
            }
            8 -> {
                val premiumDialog = PremiumDialog(host.context, true)
                premiumDialog.show()
            }
            9 -> {
                host.presenter.openLogin()
            }
            10 -> {
                host.presenter.router.navToVerify()
            }
            11 -> {
                val premiumDialog = PremiumDialog(host.context, false)
                premiumDialog.show()
            }
            else -> {
                try {
                    val context = host.context
                    val url = host.context.getString(R.string.help_url)
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    toast(R.string.helpurl_error, host.context, 0)
                }
            }
        }
    }

}
