/*
 * Handles the two outcomes of a purchase for the billing activity, chosen by kind: an error with a
 * user-cancelled flag, or a successful transaction with customer info. Failures the user did not
 * cancel get a readable message on screen and are logged to ErrorReporter with a non-fatal
 * exception. Success logs the selected product and hands it to the presenter. Arguments are cast
 * to the types each branch expects.
 */
package app.premium

import app.notification2.ViewUtils
import app.work2.ErrorReporter
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.StoreTransaction
import com.galraro.data.subscription.PaymentNonFatalException
import com.galraro.presentation.subscription.view.InAppBillingActivity

class PaymentResultHandler(
    val activity: InAppBillingActivity,
    val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val error = p1 as PurchasesError
                val userCancelled = p2 as Boolean

                // This runs before the cancel check, so it applies to cancelled purchases as well.
                activity.showSubscribeLoading()
                if (!userCancelled) {
                    // Known error codes map to string resources; any other code falls back to the
                    // library's own description text.
                    val message = when (error.code) {
                        PurchasesErrorCode.ProductAlreadyPurchasedError -> activity.getString(2131952870)
                        PurchasesErrorCode.ProductNotAvailableForPurchaseError -> activity.getString(2131952871)
                        PurchasesErrorCode.PurchaseCancelledError -> activity.getString(2131952872)
                        PurchasesErrorCode.PurchaseNotAllowedError -> activity.getString(2131952874)
                        PurchasesErrorCode.PurchaseInvalidError -> activity.getString(2131952873)
                        PurchasesErrorCode.StoreProblemError -> activity.getString(2131952875)
                        PurchasesErrorCode.UnknownError -> activity.getString(2131952876)
                        PurchasesErrorCode.NetworkError -> activity.getString(2131952869)
                        else -> error.code.description
                    }

                    ViewUtils.showMessage(activity, message)
                    val log = "Payment Error : $message"
                    val crashlyticsLoggerPoint = ErrorReporter.getInstance()
                    crashlyticsLoggerPoint.log(log)
                    // The message goes into the log trail, and a new PaymentNonFatalException is
                    // recorded for each failure.
                    crashlyticsLoggerPoint.recordException(PaymentNonFatalException())
                }

                // Cleared on every error path, whether cancelled or not.
                activity.purchaseInProgress = false
            }
            else -> {
                // Only the selected package is used; the transaction and customer info are cast
                // but not read.
                val purchasedData = p1 as StoreTransaction?
                val customerInfo = p2 as CustomerInfo

                // Safe calls make the log show "null" when no package is selected. The next line's
                // !! throws in that case, so selectedPackage must be set before a purchase
                // succeeds.
                val logMessage = "Payment success, initiate verification : ${activity.selectedPackage?.product?.id}"
                val point = ErrorReporter.getInstance()
                point.log(logMessage)

                activity.presenter.selectProduct(activity.selectedPackage!!.product)
            }
        }
    }
}
