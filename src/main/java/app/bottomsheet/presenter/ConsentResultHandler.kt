/*
 * Finishes a consent request for ConsentPresenter. Both outcomes clear userSource; success closes
 * the dialog and records the choice, and failure puts the dialog back in a state where a choice
 * can be made.
 */
package app.bottomsheet.presenter

import app.notification2.hideView
import app.notification2.showToast
import app.notification2.showView
import com.galraro.data.user.model.User

class ConsentResultHandler(
    private val presenter: ConsentPresenter,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any): Unit = when (kind) {
        // Any kind other than 0 is cast to Throwable, so a handler built with the wrong kind fails
        // with a ClassCastException.
        0 -> onConsentSaved(p1 as User)
        else -> onConsentFailed(p1 as Throwable)
    }

    private fun onConsentSaved(user: User) {
        val owner = presenter
        owner.userSource = null
        val dialog = owner.view
        dialog.dismiss()
        val userRepository = owner.facade.userRepository
        userRepository.preferences.putEncrypted("is_consent_acknowledged_status", java.lang.Boolean.toString(true))
        // Uses the opt-in value returned in the User, not the value that was requested.
        owner.analytics.setConsent(user.optedIn)
    }

    private fun onConsentFailed(it: Throwable) {
        val owner = presenter
        owner.userSource = null
        val dialog = owner.view
        // Restore both buttons so the user can try again
        dialog.dismissed = false
        dialog.binding.tvAccept.showView(null)
        dialog.binding.pbAccept.hideView()
        dialog.binding.tvDecline.showView(null)
        dialog.binding.pbDecline.hideView()
        showToast(2131952205, dialog.context, 0)
    }
}
