/*
 * Runs one settings-screen action, chosen by an integer index, when a view is clicked inside a
 * coroutine scope. invoke clamps the index, builds a fresh instance bound to the caller's
 * continuation and runs invokeSuspend straight away, so each click runs on its own instance. Every
 * branch reads shared state from the view's presenter: its router, its user, its repository
 * settings and the view config. Branches reload the user, show a message, launch an activity,
 * compose a support email or open a social link.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import com.galraro.R
import Gb.SuspendLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import bottomsheet.BottomSheetOption
import app.home2.IntentMapperAction
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import app.callbacks.TextHelpers
import app.productpicker.ActionCallbacks
import app.productpicker.TickedOptionsBottomSheet
import app.ui.DispatchRunnable
import app.notification2.ViewUtils
import analytics.ActionDispatcher
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.myprofile.view.DeleteAccountActivity
import com.galraro.presentation.webview.view.PDFWebViewActivity
import support.MiscHelpers
import app.resources.ResourceUtils

// Click handler coroutine for the settings view; actionIndex selects the action to run
class SettingsActionCoroutine(
    val view: SupportSettingsView,
    completion: Continuation<Any?>?,
    val actionIndex: Int
) : SuspendLambda(3, completion),
    Function3<CoroutineScope, View, Continuation<Any?>, Any?> {

    /**
     * The scope and clicked view are ignored; only the stored view, the clamped index and the new
     * continuation are passed on.
     */
    override fun invoke(p1: CoroutineScope, p2: View, p3: Continuation<Any?>): Any? {
        // Indices outside 0..14 become 15, so they reach the else branch; 20 becomes 15 and shows
        // the not-implemented message. Index 6 is in range but has no branch, so it also ends in
        // else.
        val idx = if (actionIndex in 0..14) actionIndex else 15
        return SettingsActionCoroutine(view, p3, idx).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Most branches cast presenter.router to SupportSettingsView, and the cast throws
        // ClassCastException if the router is any other type.
        when (actionIndex) {
            // Indices 0 and 1 do the same thing and only ask the presenter to reload the user.
            0 -> {
                view.presenter.loadUser()
            }
            1 -> {
                view.presenter.loadUser()
            }
            2 -> {
                val settingsView = this.view.presenter.router as SupportSettingsView
                ViewUtils.showMessage(settingsView.context, 6, settingsView.context.getString(R.string.no_internet_activity_is_offline))
            }
            3 -> { // PDFWebViewActivity
                val settingsView = this.view.presenter.router as SupportSettingsView
                ViewUtils.launchActivity(settingsView.context, PDFWebViewActivity::class, false,
                    ActionDispatcher(settingsView, 11))
            }
            4 -> {
                val settingsView = this.view.presenter.router as SupportSettingsView
                ViewUtils.showMessage(settingsView.context, 6, settingsView.context.getString(R.string.model_membership_not_available_common))
            }
            5 -> { // DeleteAccount
                val settingsView = this.view.presenter.router as SupportSettingsView
                ViewUtils.launchActivityWithDefaults(settingsView.context, DeleteAccountActivity::class, null, 4)
            }
            7 -> {
                val settingsView = this.view.presenter.router as SupportSettingsView
                // When offline, only a message is shown and ContentActivity is not started.
                if (settingsView.config.isOffline) {
                    ViewUtils.showMessage(settingsView.context, 6, settingsView.context.getString(R.string.faq_no_internet_loading))
                } else {
                    ViewUtils.launchActivityWithDefaults(settingsView.context, ContentActivity::class, IntentMapperAction(26), 2)
                }
            }
            8 -> {
                val settingsView = this.view.presenter.router as SupportSettingsView
                // The string resource is passed to showMessage as message text, the same way index
                // 14 passes its resource.
                ViewUtils.showMessage(settingsView.context, 6, settingsView.context.getString(R.string.dranera_terms_condition_url))
            }
            9 -> { // Email support
                val main = this.view.presenter
                val router = main.router
                val settings = main.facade.userRepository.settings
                val supportEmail = settings?.supportEmail
                val user = main.user
                val id = user?.userId
                val logins = user?.logins
                // loginsString is null when either the user or the logins are null, and that also
                // drops the logins line from the body.
                val loginsString = if (user != null && logins != null) ViewUtils.formatLogins(logins) else null
                val settingsView = router as SupportSettingsView
                // A null or blank support address makes this branch do nothing, with no message to
                // the user.
                if (supportEmail != null && supportEmail.isNotBlank()) {
                    val intent = Intent("android.intent.action.SENDTO")
                    val subjectPrefix = settingsView.context.getString(R.string.contact_support_email_subject)
                    // With no id, idStr is empty and the subject ends in the prefix plus a
                    // trailing space.
                    val idStr = if (id == null) "" else settingsView.context.getString(R.string.contact_support_email_id, id)
                    val subject = TextHelpers.concatThree(subjectPrefix, " ", idStr)
                    // Login details reach the body only when the config allows it, even if they
                    // were formatted above.
                    val loginsText = if (settingsView.config.includeLoginInfo) loginsString else null
                    val context = settingsView.context
                    val os = MiscHelpers.concatPair("Android ", Build.VERSION.RELEASE)
                    val device = TextHelpers.concatThree(Build.MANUFACTURER, " ", Build.MODEL)
                    // Body order is prompt, blank line, optional id line, optional logins line,
                    // OS, device, version, blank line, signature.
                    val body = StringBuilder()
                        .append(context.getString(R.string.contact_support_email_message_prompt))
                        .append("\n\n")
                    if (id != null) {
                        // The id is converted with toInt() before it is formatted into the id
                        // line.
                        body.append(context.getString(R.string.contact_support_email_message_id, id.toInt()))
                            .append("\n")
                    }
                    if (loginsText != null) {
                        body.append(context.getString(R.string.contact_support_email_message_logins, loginsText))
                            .append("\n")
                    }
                    body.append(context.getString(R.string.contact_support_email_message_os, os))
                        .append("\n")
                        .append(context.getString(R.string.contact_support_email_message_device, device))
                        .append("\n")
                        .append(context.getString(R.string.contact_support_email_message_version, "1.6.3(1196)"))
                        .append("\n\n")
                        .append(context.getString(R.string.contact_support_email_message_signature))
                    val bodyStr = body.toString()
                    // Each part is encoded on its own so spaces, newlines, "?" or "&" in the
                    // values stay inside their field. A space becomes %20 and a newline %0A, so
                    // the body's line breaks survive in the mailto query.
                    val encodedEmail = Uri.encode(supportEmail)
                    val encodedSubject = Uri.encode(subject)
                    val encodedBody = Uri.encode(bodyStr)
                    // Gives the form mailto:address?subject=...&body=..., which SENDTO mail apps
                    // read to fill the recipient, subject and body.
                    intent.data = Uri.parse(MiscHelpers.buildFiveStrings("mailto:", encodedEmail, "?subject=", encodedSubject, "&body=").append(encodedBody).toString())
                    // Wrapping the intent in a chooser lets the user pick the mail app each time.
                    settingsView.context.startActivity(Intent.createChooser(intent, settingsView.context.getString(R.string.contact_support_email_chooser_title)))
                }
            }
            10 -> { // Facebook
                val main = this.view.presenter
                val settings = main.facade.userRepository.settings
                val url = settings?.facebookUrl
                // A missing link URL skips the action silently; indices 12 and 13 handle their
                // URLs the same way.
                if (url != null) {
                    ResourceUtils.openUrl(main.router, url)
                }
            }
            11 -> { // Twitter
                val main = this.view.presenter
                val settings = main.facade.userRepository.settings
                val url = settings?.twitterUrl
                if (url != null) {
                    val settingsView = main.router as SupportSettingsView
                    // Twitter is opened through openUri with a parsed Uri and the router's
                    // context, not through ResourceUtils.openUrl like the other social links.
                    ViewUtils.openUri(settingsView.context, Uri.parse(url), false, false, null, 12)
                }
            }
            12 -> { // Instagram
                val main = this.view.presenter
                val settings = main.facade.userRepository.settings
                val url = settings?.instagramUrl
                if (url != null) {
                    ResourceUtils.openUrl(main.router, url)
                }
            }
            13 -> { // YouTube
                val main = this.view.presenter
                val settings = main.facade.userRepository.settings
                val url = settings?.youtubeUrl
                if (url != null) {
                    ResourceUtils.openUrl(main.router, url)
                }
            }
            14 -> {
                val settingsView = this.view.presenter.router as SupportSettingsView
                ViewUtils.showMessage(settingsView.context, 6, settingsView.context.getString(R.string.dranera_privacy_policy_url))
            }
            else -> {
                val settingsView = this.view.presenter.router as SupportSettingsView
                ViewUtils.showMessage(settingsView.context, 6, settingsView.context.getString(R.string.not_yet_implemented))
            }
        }
        // Every branch runs without suspending, so the coroutine always completes at once with
        // Unit.
        return Unit
    }
}
