/*
 * Turns the outcomes of the presenter's user refreshes, purchases and verifications into view and
 * router calls on the InAppBillingPresenter it wraps. Plan loading runs through
 * syncWithRevenueCat, which lines up the RevenueCat user with the refreshed user before it shows
 * plans. A subscribe tap runs through initPayment, which starts a RevenueCat purchase whose result
 * goes to the router. Failures are logged through ErrorReporter and shown as a generic error.
 */
package subscription.process

import app.billing.CustomerInfoCallbackImpl
import app.notification2.ViewUtils
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.purchaseWith
import com.galraro.R
import com.galraro.data.subscription.PaymentNonFatalException
import com.galraro.data.user.model.User
import app.work2.ErrorReporter

class BillingCallback(
  private val presenter: InAppBillingPresenter,
) {
  fun initPayment(user: User) {
    // A user who already holds a subscription is not charged again: the purchase is skipped and
    // the cancel dialog is shown.
    if (user.hasActiveSub) {
      presenter.view.showSubscribeLoading()
      presenter.view.showMessage(R.string.subscribe_already)
      presenter.router.showCancelDialog()
    } else {
      // Trial eligibility is the inverse of hadTrial, so a user who never had a trial is marked
      // eligible.
      presenter.isTrialEligible = !user.hadTrial
      val router = presenter.router
      // The flag is raised before the purchase starts. A package must already be selected here,
      // because the !! throws otherwise.
      router.purchaseInProgress = true
      ErrorReporter.instance().a("Initiate Payment : ${router.selectedPackage?.product?.id}")
      val params = PurchaseParams.Builder(router, router.selectedPackage!!).build()
      // Both outcomes go to the router, which receives the error with its cancel flag or the
      // transaction with its customer info.
      Purchases.sharedInstance.purchaseWith(
        params,
        { error, userCancelled -> router.onPurchaseError(error, userCancelled) },
        { transaction, customerInfo -> router.onPurchaseSuccess(transaction, customerInfo) },
      )
    }
  }

  fun showRestoreError(throwable: Throwable) {
    presenter.view.showSubscribeLoading()
    presenter.view.showError(null)
  }

  fun syncWithRevenueCat(user: User) {
    // TunedApplication starts RevenueCat only where the build turns it on (revenueCatEnabled): with
    // it off there are no plans to sync, and the load ends on its error path.
    if (!presenter.config.revenueCatEnabled) return loadPlansError(IllegalStateException("RevenueCat is off"))
    // An anonymous RevenueCat user ends this pass on the plans error state and is then logged in
    // as the refreshed user, so no plans are shown here.
    if (Purchases.sharedInstance.isAnonymous) {
      presenter.view.showPlansError()
      presenter.view.showMessage(2131953087)
      Purchases.sharedInstance.logIn(user.userId.toString())
    } else if (Purchases.sharedInstance.appUserID != user.userId.toString()) {
      presenter.view.showPlansError()
      presenter.view.showMessage(2131953087)
      // Switch the RevenueCat user to the logged in user
      Purchases.sharedInstance.logOut(
        CustomerInfoCallbackImpl { Purchases.sharedInstance.logIn(user.userId.toString()) },
      )
    } else {
      // Only an unsubscribed user fetches customer info. Success shows the plans, and failure
      // shows the plans error and a generic error.
      if (!user.hasActiveSub) {
        Purchases.sharedInstance.getCustomerInfo(
          object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
              presenter.view.showPlans()
            }

            override fun onError(error: PurchasesError) {
              presenter.view.showPlansError()
              presenter.view.showError(null)
            }
          },
        )
      } else {
        presenter.view.showMessage(R.string.subscribe_already)
        presenter.router.showCancelDialog()
      }
    }
  }

  fun loadPlansError(throwable: Throwable) {
    presenter.view.showPlansError()
    presenter.view.showError(null)
  }

  fun verificationError(throwable: Throwable) {
    ErrorReporter
      .instance()
      .a("Verification failed, show retry: ${throwable.javaClass.name} ${throwable.localizedMessage}")
    ErrorReporter.instance().b(PaymentNonFatalException())
    presenter.view.showSubscribeLoading()
    val view = presenter.view
    ViewUtils.showRetryDialog(
      view,
      view::onSubscriptionComplete,
    )
  }

  /**
   * The restore result is ignored, and any success is treated as an existing subscription.
   */
  fun syncComplete(result: Any) {
    ErrorReporter.instance().a("Restore success")
    presenter.view.showMessage(R.string.subscribe_already)
    presenter.router.showCancelDialog()
  }

  fun syncError(throwable: Throwable) {
    ErrorReporter.instance().a("Restore failed: ${throwable.javaClass.name} ${throwable.localizedMessage}")
    ErrorReporter.instance().b(PaymentNonFatalException())
    presenter.view.showPlansError()
    presenter.view.showError(null)
  }
}
