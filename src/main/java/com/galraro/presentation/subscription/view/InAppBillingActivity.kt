/*
 * Runs the paywall screen: it lists the subscription plans of a RevenueCat offering, tracks which
 * plan is picked, and shows loading, empty and error states. onCreate injects dependencies, makes
 * the activity the presenter's view and router, and wires the buttons and the plan list. showPlans
 * fetches offerings asynchronously, and its callback switches between three panel states that
 * exclude each other: the list, the empty state and the error state. selectedPackage and
 * purchaseInProgress are the state shared with the purchase callbacks: a successful purchase leads
 * to onSubscriptionComplete, which has the presenter verify the selected product.
 * config.hasHomePageButton picks one of two subscribe buttons, and the loading toggles follow the
 * same flag.
 */
package com.galraro.presentation.subscription.view

import android.app.Dialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import app.premium.AppBarOffsetListener
import app.premium.BillingActivityCallback
import app.premium.ClickHandler
import app.premium.PlanAdapter
import app.premium.ScrollInsetsListener
import app.notification2.onClick
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.subscription.PaymentNonFatalException
import com.galraro.data.translation.TranslationStore
import com.galraro.presentation.main.view.LandingActivity
import app.binding.InAppBillingBinding
import app.service.CalendarGridDecoration
import app.ui.dialog.ModalDialog
import app.loader.ImageManager
import javax.inject.Inject
import app.productpicker.ActionIntentHandler
import app.productpicker.DismissListener
import app.base.BaseActivity.Companion.isLandingActivityInStack
import subscription.process.InAppBillingPresenter
import app.work2.ErrorReporter
import app.image.AppImageRepository
import app.resources.ResourceUtils
import adex.config.AppConfig
import app.runner.DispatchTask
import analytics.AnalyticsTracker
import util.actionBarHeight
import app.notification2.dpToPx
import app.notification2.launchActivity
import util.setGone
import util.setInvisible
import app.notification2.setVisible
import app.notification2.showIf
import app.notification2.showToast
import app.notification2.statusBarHeight
import util.tint

class InAppBillingActivity : LifecycleActivity() {

    /**
     * Inflated on first access, which is setContentView(binding.root) in onCreate, so every later
     * view reference uses that same inflation.
     */
    val binding: InAppBillingBinding by lazy { InAppBillingBinding.inflate(layoutInflater) }

    @Inject lateinit var presenter: InAppBillingPresenter
    @Inject lateinit var translations: TranslationStore
    @Inject lateinit var appImages: AppImageRepository
    @Inject lateinit var imageManager: ImageManager
    @Inject lateinit var config: AppConfig
    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * Cleared by onPurchaseError, onPurchaseSuccess and showCancelDialog; onDestroy reports a
     * non-fatal error if it is still true.
     */
    var purchaseInProgress = false

    /**
     * Only selectPackage writes it; onSubscriptionComplete reads its product, and while it is null
     * nothing gets verified.
     */
    var selectedPackage: Package? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (applicationContext as TunedApplication).component.inject(this)

        // Shift the app bar to account for the system bars
        val appBar = binding.iabAppBar
        val params = appBar.layoutParams as FrameLayout.LayoutParams
        params.topMargin = actionBarHeight() + statusBarHeight()
        // The result can be negative: if 16dp is 48px and the status bar is 63px, the bottom
        // margin is -15px.
        params.bottomMargin = resources.dpToPx(16) - statusBarHeight()
        // Reassigning layoutParams makes the view lay itself out again with the changed margins.
        appBar.layoutParams = params

        // View and router are set before the presenter is added to lifecycleComponents further
        // down.
        presenter.view = this
        presenter.router = this
        setSupportActionBar(binding.appBar)
        binding.appBar.navigationIcon?.tint(ContextCompat.getColor(this, 2131100844))

        val appBarThreshold = ResourceUtils.getDimensionPixelSize(2131165404, this)
        val appBarToolbarColor = ContextCompat.getColor(this, 2131099790)
        // An Int is passed by value, so the listener starts from 0, and later changes to this
        // local never reach it.
        var prevOffset = 0
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(prevOffset, appBarThreshold, appBarToolbarColor, this))
        binding.appBarLayout.post(DispatchTask(this, 9))

        binding.planSubtitleTV.text = translations.translate(this, "plans_subtitle")
        binding.planTitleTV.text = translations.translate(this, "plans_title")
        binding.planDetailsTV.text = translations.translate(this, "plans_details")
        binding.tvPlanTitle.setText(if (config.mysteryBoxEnabled) 2131952821 else 2131952261)
        binding.tvFinePrint.text = translations.translate(this, "plans_fineprint_android")
        binding.btnTextSubscribe.setText(translations.translate(this, "upgrade_button"))
        // Only one subscribe button is shown: with the flag set, flSubscribe is hidden and
        // flHPSubButton takes its place.
        if (config.hasHomePageButton) {
            binding.flSubscribe.setGone()
            binding.flHPSubButton.setVisible()
            binding.hpSubscribeButton.setText(translations.translate(this, "paywall_v3_button_android"))
        }
        // The fine print stays hidden when its translation is null, empty or only whitespace.
        binding.tvFinePrint.showIf(!binding.tvFinePrint.text.isNullOrBlank())

        binding.rvPlans.layoutManager = LinearLayoutManager(this)
        binding.rvPlans.addItemDecoration(CalendarGridDecoration(null))
        // The adapter starts with no plans; showPackages fills it in later.
        binding.rvPlans.adapter = PlanAdapter(config, BillingActivityCallback(this, 1))
        binding.rvPlans.isNestedScrollingEnabled = false

        // The three buttons share ClickHandler and differ only in its last argument.
        binding.btnRetry.onClick(
                ClickHandler(this, null, 0)
        )

        binding.flSubscribe.onClick(
                ClickHandler(this, null, 1)
        )

        binding.flHPSubButton.onClick(
                ClickHandler(this, null, 2)
        )

        binding.scrollView.setOnScrollChangeListener(ScrollInsetsListener(this))
        app.utils.AppHelpers.a(onBackPressedDispatcher, BillingActivityCallback(this, 2))
        lifecycleComponents.add(RewardViewWrapper(presenter))
        // A second ScrollInsetsListener instance serves as the inset listener, separate from the
        // scroll listener set above.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ScrollInsetsListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(2131689475, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuItem_close -> {
                navigateBackToLanding()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun navigateBackToLanding() {
        // Landing is launched only when it is not already in the back stack, so closing never adds
        // a second copy; this screen finishes in both cases.
        if (!isLandingActivityInStack()) {
            launchActivity(LandingActivity::class, false, ActionIntentHandler(24))
        }
        finishAfterTransition()
    }

    fun showCancelDialog() {
        // Cleared before the dialog appears, so destroying the screen afterwards is not reported
        // as an interrupted purchase.
        purchaseInProgress = false
        val dialog: Dialog = ModalDialog(this, 4)
        dialog.setOnDismissListener(DismissListener(this, 5))
        dialog.show()
    }

    fun selectPackage(packageToSelect: Package?) {
        val selectedPackageBefore = selectedPackage
        // The event is logged only when the selection changes to a non-null package: for product
        // id "monthly" it is "click_monthly". Picking the same package again logs nothing, and
        // null clears the selection silently.
        if (selectedPackageBefore != packageToSelect && packageToSelect != null) {
            analytics.logAppsFlyerEvent(analytics.context, "click_" + packageToSelect.product.id, emptyMap())
        }
        selectedPackage = packageToSelect
    }

    fun showSubscribeLoading() {
        // The spinner replaces the label of whichever subscribe button onCreate made visible.
        if (!config.hasHomePageButton) {
            binding.btnTextSubscribe.setInvisible()
            binding.pbSubscribe.setVisible()
        } else {
            binding.llHPSubButtonTextContainer.setInvisible()
            binding.pbHPSubButton.setVisible()
        }
    }

    fun hideSubscribeLoading() {
        if (!config.hasHomePageButton) {
            binding.btnTextSubscribe.setVisible()
            binding.pbSubscribe.setInvisible()
        } else {
            binding.llHPSubButtonTextContainer.setVisible()
            binding.pbHPSubButton.setInvisible()
        }
    }

    /**
     * The list must not be empty, because packages[0] becomes the default selection; showPlans
     * calls this only with a non-empty list.
     */
    fun showPackages(packages: List<Package>) {
        binding.rvPlans.setVisible()
        binding.progressBarPlans.setGone()
        binding.tvEmpty.setGone()
        binding.layoutPlansError.setGone()
        binding.llFooter.setVisible()

        // The whole list is replaced, so every row is redrawn.
        with(binding.rvPlans.adapter as PlanAdapter) {
            plans = packages
            notifyDataSetChanged()
        }
        selectPackage(packages[0])
    }

    /**
     * This is the empty state: only tvEmpty is shown, and the footer with the subscribe button is
     * hidden, so nothing can be bought.
     */
    fun showPlansList() {
        binding.rvPlans.setGone()
        binding.progressBarPlans.setGone()
        binding.tvEmpty.setVisible()
        binding.layoutPlansError.setGone()
        binding.llFooter.setGone()
    }

    /**
     * This is the error state, which shows the retry layout; like the other two states, it sets
     * all five views so that exactly one state is visible.
     */
    fun showPlansError() {
        binding.rvPlans.setGone()
        binding.progressBarPlans.setGone()
        binding.tvEmpty.setGone()
        binding.layoutPlansError.setVisible()
        binding.llFooter.setGone()
    }

    /** The plans request ended: its spinner goes away, whatever is shown next. */
    fun hideLoading() {
        binding.progressBarPlans.setGone()
    }

    fun showMessageResource(@StringRes messageRes: Int) {
        showMessage(getString(messageRes))
    }

    /** The billing steps' form: the message by its resource. */
    fun showMessage(@StringRes messageRes: Int) = showMessageResource(messageRes)

    fun showMessage(message: String?) {
        if (message == null) {
            // A null message falls back to a fixed string resource, so a toast always appears.
            showToast(getString(2131952205))
        } else {
            showToast(message)
        }
    }

    override fun onDestroy() {
        // Leaving the screen while the flag is still set is logged and reported as a non-fatal
        // PaymentNonFatalException.
        if (purchaseInProgress) {
            ErrorReporter.getInstance().log("Activity Destroyed during purchase process")
            ErrorReporter.getInstance().report(PaymentNonFatalException())
        }
        super.onDestroy()
    }

    // The store's answers to a purchase and to the plans request.

    /** A failed purchase: the button comes back; a cancel by the user shows nothing more. */
    fun onPurchaseError(error: PurchasesError, userCancelled: Boolean) {
        // The flag is cleared and the button restored before the cancel check, so both happen on
        // every failure.
        purchaseInProgress = false
        hideSubscribeLoading()
        if (!userCancelled) showError(error.message)
    }

    /** A completed purchase is verified with the service, which then tells the user. */
    fun onPurchaseSuccess(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        purchaseInProgress = false
        onSubscriptionComplete()
    }

    /** Verifies the selected plan's purchase again (also the retry after a failed verification). */
    fun onSubscriptionComplete() {
        // The product is passed only when both the package and its product are non-null.
        selectedPackage?.product?.let { presenter.verifyPurchase(it) }
    }

    fun showError(message: String?) = showMessage(message)

    /** Shows the plans of the offering the screen was opened for, or of the current one. */
    fun showPlans() {
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                // If offeringId is null or names no offering in the result, the current offering
                // is used; if that is null too, the list is empty and the empty state is shown.
                val offering = presenter.offeringId?.let { offerings[it] } ?: offerings.current
                val packages = offering?.availablePackages.orEmpty()
                if (packages.isEmpty()) showPlansList() else showPackages(packages)
            }

            // A failed fetch shows both the error panel and a toast with the store's message.
            override fun onError(error: PurchasesError) {
                showPlansError()
                showError(error.message)
            }
        })
    }

    companion object {
        const val defaultState = 0
    }
}
