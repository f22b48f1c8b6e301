/*
 * Acts as a callback whose behavior is fixed by the kind passed at construction, with each branch
 * casting p1 to the type it expects. Kind 0 logs consent, kind 1 opens the consent banner's second
 * layer, kind 2 shows an error toast, and kind 3 or any other value fills an alert dialog builder.
 * Kind 1 passes a new kind-0 handler as the banner's result callback, so a response given on the
 * second layer ends in the consent log. A p1 of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.settings

import com.galraro.R
import android.widget.Toast
import app.audiobook.ui.DialogDismissListener
import app.consent.bannerSettings
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.errors.UsercentricsError
import androidx.appcompat.app.AlertDialog.Builder

class ConsentBannerHandler(private val fragment: SettingsView, private val kind: Int) :
        Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val usercentricsConsentUserResponse: UsercentricsConsentUserResponse? = p1 as UsercentricsConsentUserResponse?
                fragment.analytics.logConsent()
            }
            1 -> {
                val usercentricsReadyStatus: UsercentricsReadyStatus? = p1 as UsercentricsReadyStatus
                // The banner is built from the fragment's context on each call, so every ready
                // status opens a fresh banner.
                UsercentricsBanner(fragment.context,
                        fragment.context.bannerSettings(true))
                        .showSecondLayer(ConsentBannerHandler(fragment, 0))
            }
            2 -> {
                val usercentricsError: UsercentricsError? = p1 as UsercentricsError
                // The error's content is not shown; the user always sees the same generic message.
                Toast.makeText(fragment.context, R.string.generic_error_message,
                        Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val alertBuilder: g = p1 as Builder
                with(alertBuilder) {
                    setMessage(R.string.consent_purchase_privatly_message)
                    setTitle(R.string.consent_purchase_privatly_title)
                    // OK goes to SettingsClickListener kind 0 here and kind 1 in the fallback
                    // branch; Cancel uses DialogDismissListener(8) in both.
                    setPositiveButton(R.string.ok, SettingsClickListener(fragment, 0))
                    setNegativeButton(R.string.cancel, DialogDismissListener(8))
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here, and unlike kind 3 it sets no title.
                val alertBuilder1: g = p1 as Builder
                with(alertBuilder1) {
                    setMessage(R.string.consent_privately_message)
                    setPositiveButton(R.string.ok, SettingsClickListener(fragment, 1))
                    setNegativeButton(R.string.cancel, DialogDismissListener(8))
                }
            }
        }
    }
}
