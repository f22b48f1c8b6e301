/*
 * Maps a click on a premium dialog to one outcome: kind 0 dismisses the dialog, and any other kind
 * reads dialog.config to choose between refreshing offerings, showing a PaymentDialog or taking
 * the upgrade path. The payment prompt sends its two buttons back to the same dialog through
 * PremiumDialogCallback kinds 10 and 11.
 */
package app.premium

import android.view.View
import app.mapping.ProfileRepoHolder
import app.ui.dialog.PaymentDialog
import kotlinx.coroutines.CoroutineScope

class DialogSuspendAction(val kind: Int, val dialog: PremiumDialog) {
    suspend operator fun invoke(scope: CoroutineScope, view: View) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> when {
                // When the phone check is on, a known msisdn that lacks "251" always refreshes
                // offerings and ignores the payment flags. A null msisdn, or one that contains it,
                // falls through to the same flag chain as the branches below.
                dialog.config.requiresPhoneCheck -> {
                    // This cast throws ClassCastException if repoHolder is not a
                    // ProfileRepoHolder.
                    val msisdn = (dialog.presenter.repoHolder as ProfileRepoHolder).userRepository.getMsisdn()
                    if (msisdn != null && !msisdn.contains("251")) PremiumDialog.refreshOfferings(dialog)
                    else if (dialog.config.showUpgradeOption && dialog.config.allowPayment)
                        PaymentDialog(dialog.context,
                                primaryCallback = PremiumDialogCallback(dialog, 10),
                                secondaryCallback = PremiumDialogCallback(dialog, 11))
                                .show()
                    else if (dialog.config.showUpgradeOption) PremiumDialog.refreshOfferings(dialog)
                    else PremiumDialog.onUpgradeClicked(dialog)
                }
                dialog.config.showUpgradeOption && dialog.config.allowPayment -> PaymentDialog(dialog.context,
                        primaryCallback = PremiumDialogCallback(dialog, 10),
                        secondaryCallback = PremiumDialogCallback(dialog, 11))
                        .show()
                dialog.config.showUpgradeOption -> PremiumDialog.refreshOfferings(dialog)
                else -> PremiumDialog.onUpgradeClicked(dialog)
            }
        }
    }
}
