/*
 * Drives the RevenueCat subscription screen. onCreate picks the offering, starts plan loading and
 * logs a page view, and a subscribe tap refreshes the user before purchasing. Each async step is
 * subscribed through ViewUtils with BillingCallback methods as its handlers, and those handlers
 * call back into this presenter's view, router and config.
 */
package subscription.process

import android.os.Bundle
import app.base.Presenter
import app.collections.MapUtils
import app.mapping.UserSubscriptionRepos
import app.notification2.ViewUtils
import adex.config.AppConfig
import analytics.AnalyticsTracker
import com.revenuecat.purchases.models.StoreProduct
import com.galraro.R
import com.galraro.data.user.model.User
import com.galraro.presentation.subscription.view.InAppBillingActivity
import io.realm.c0_2
import security.prefs.EncryptedPrefs
import app.work2.ErrorReporter
import app.resources.ResourceUtils

/**
 * Purchase via RevenueCat
 */
class InAppBillingPresenter(
  val inAppBillingFacade: UserSubscriptionRepos,
  val config: AppConfig,
  val analytics: AnalyticsTracker,
) : Presenter {
  /**
   * View and router share the activity type and are both read by BillingCallback, so each lateinit
   * must be set before onCreate or a tap.
   */
  lateinit var view: InAppBillingActivity
  lateinit var router: InAppBillingActivity
  var offeringId: String? = null
  private val billingCallback = BillingCallback(this)
  /**
   * Written by initPayment before each purchase starts.
   */
  var isTrialEligible: Boolean = false

  /**
   * Show plans loading and refresh the user, then sync with RevenueCat
   */
  fun loadPlans() {
    with(view) {
      ViewUtils.hide(binding.rvPlans, null)
      ViewUtils.show(binding.progressBarPlans, null)
      ViewUtils.hide(binding.tvEmpty, null)
      ViewUtils.hide(binding.layoutPlansError, null)
      ViewUtils.hide(binding.llFooter, null)
      // The user is refreshed first. Its result feeds syncWithRevenueCat, and a failed refresh
      // goes to loadPlansError.
      ViewUtils.subscribe(
        ViewUtils.applySchedulers(inAppBillingFacade.userRepository.refreshUser(true, false)),
        billingCallback::syncWithRevenueCat,
        billingCallback::loadPlansError,
      )
    }
  }

  /**
   * The user comes from the encrypted current_user entry in the per-package user preferences, and
   * no event is sent when that entry is absent or yields no user. CleverTap gets the event only
   * when its client exists, while Firebase always does.
   */
  private fun trackUserEvent(eventName: String) {
    val context = analytics.context
    val sharedPrefs = EncryptedPrefs(context, "${context.packageName}_user_preferences")
    val user = sharedPrefs.getDecrypted("current_user")?.let {
      c0_2.h(sharedPrefs.gson, User::class.java, it)
    }
    if (user != null) {
      val params = user.userId
      val clevTapBundle = MapUtils.mapOf(Pair("user_id", params))
      val firebaseBundle = ResourceUtils.bundleOf(Pair("user_id", params))
      analytics.cleverTap?.pushEvent(eventName, clevTapBundle)
      analytics.firebaseAnalytics.logEvent(eventName, firebaseBundle)
    }
  }

  /**
   * Button click - refresh the user, then start the purchase
   */
  fun trackSubscribeTap() {
    if (config.analyticsEnabled) {
      trackUserEvent("TapSubscribeButton")
    }
    // Refresh the user to check for an existing subscription
    ViewUtils.subscribe(
      ViewUtils.applySchedulers(inAppBillingFacade.userRepository.refreshUser(false, false)),
      billingCallback::initPayment,
      billingCallback::showRestoreError,
    )
  }

  override fun onCreate(args: Bundle?) {
    if (args != null) {
      val campaignOffering =
        if (args.getBoolean("use_campaign_offering", false)) {
          inAppBillingFacade.userRepository.preferences.getDecrypted("campaign_key")
        } else {
          null
        }
      // An explicit offering_id wins. The stored campaign key is used only when that argument is
      // missing and use_campaign_offering is true, and null args leave offeringId as it was.
      offeringId = args.getString("offering_id") ?: campaignOffering
    }
    loadPlans()
    if (config.analyticsEnabled) {
      trackUserEvent("ViewSubscribePage")
    }
  }

  // Verify the purchased product on the backend
  fun verifyPurchase(product: StoreProduct) {
    // The log line is written when the verification is subscribed to, not when the call is built.
    val verification = inAppBillingFacade.subscriptionRepository.purchaseInAppProduct(product.id)
      .doOnSubscribe { ErrorReporter.instance().a("Verify payment : ${product.id}") }
    ViewUtils.subscribe(
      ViewUtils.applySchedulers(verification),
      {
        // A verified purchase ends the same way as an already held subscription: the message, then
        // the cancel dialog.
        view.showSubscribeLoading()
        view.showMessage(R.string.subscribe_already)
        router.showCancelDialog()
      },
      billingCallback::verificationError,
    )
  }

  /** A purchased product is picked for verification: the name the purchase result handler calls it by. */
  fun selectProduct(product: StoreProduct) = verifyPurchase(product)

  /**
   * Pause, resume and destroy do no work, because loading is driven by onCreate and by taps.
   */
  override fun onPause() {
    // Do nothing
  }

  override fun onResume() {
    // Do nothing
  }

  /**
   * Presenter destroyed
   */
  override fun onDestroy() {
    // Do nothing
  }
}
