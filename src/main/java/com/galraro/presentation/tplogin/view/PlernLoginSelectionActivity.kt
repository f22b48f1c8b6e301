/*
 * Offers login by mobile number or, when the config enables it, by Facebook, and sends the
 * signed-in user to the landing screen. onCreate inflates the binding, pads it for system bars,
 * takes the presenter, config, analytics, Facebook callback manager and image sources from a DI
 * subcomponent, and becomes the presenter's view and router. The presenter then drives the loading
 * helpers, which share isMobileLoginActive and toggle the buttons' progress bars, and it receives
 * login results through loginLauncher. The class is open so openMainActivity can be overridden.
 */
package com.galraro.presentation.tplogin.view

import com.galraro.presentation.main.view.LandingActivity
import app.notification2.navigateTo
import app.ads.RewardViewWrapper
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import analytics.AnalyticsTracker
import com.facebook.CallbackManager
import app.ads.LifecycleActivity
import com.galraro.R
import com.galraro.application.TunedApplication
import adex.config.AppConfig
import contracts.ContractFactory
import app.binding.LoginSelectionBinding as SubscriberFactory
import app.di2.AppComponent
import app.image.AppImageRepository
import app.loader.ImageManager
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.login.presenters.LoginSelectionPresenter
import app.premium.PremiumDialog
import util.afterLayout
import util.getImageFromUrl
import util.getPixel
import util.getScreenWidth
import app.notification2.gone
import app.notification2.invisible
import app.notification2.visible
import app.notification2.visibleIf

open class PlernLoginSelectionActivity :
    LifecycleActivity() {

    lateinit var presenter: LoginSelectionPresenter

    lateinit var config: AppConfig
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var eventTracker: CallbackManager
    lateinit var appConfig3: AppImageRepository
    lateinit var sessionStore: ImageManager

    private val subscriber: SubscriberFactory by lazy {
        SubscriberFactory.inflate(layoutInflater)
    }

    /**
     * Set by showMobileLoading and cleared by both hide helpers, so it reads false after any
     * loading state is dismissed.
     */
    var isMobileLoginActive = false

    /**
     * Swaps the Facebook progress bar back for the button content and clears the shared flag.
     */
    fun hideFacebookLoading() {
        isMobileLoginActive = false
        subscriber.pbFacebookLogin.gone(null)
        subscriber.llFacebookLogin.visible(null)
    }

    /**
     * Shows the mobile progress bar in place of the label until hideMobileLoading is called.
     */
    fun showMobileLoading() {
        isMobileLoginActive = true
        subscriber.pbMobileLogin.visible(null)
        subscriber.tvMobileLogin.invisible()
    }

    fun hideMobileLoading() {
        isMobileLoginActive = false
        subscriber.pbMobileLogin.gone(null)
        subscriber.tvMobileLogin.visible(null)
    }

    /**
     * This is registered as a property initializer, so it exists before onCreate, because the
     * Activity Result API requires registration before the activity starts. Each result goes
     * straight to the presenter.
     */
    val loginLauncher = registerForActivityResult(ContractFactory(3)) { result ->
        presenter.onLoginResult(result)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are not forwarded; only the injected config is read.
        config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(subscriber.root)
        ViewCompat.setOnApplyWindowInsetsListener(subscriber.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val subcomponent = (applicationContext as TunedApplication).createSubcomponent()
        presenter = subcomponent.loginSelectionPresenterProvider.get()

        val appComponent = subcomponent.componentContext as AppComponent
        config = appComponent.getCache()
        analyticsTracker = appComponent.analytics()
        eventTracker = appComponent.fbLoginManagerProvider.get()
        appConfig3 = appComponent.getPlayerManager()
        sessionStore = appComponent.getDownloadManager()

        presenter.view = this
        presenter.router = this

        // Uses the same square header sizing as the registration screen: the screen width over the
        // tile dimension, with the fraction dropped.
        val headerImageHeight = (getScreenWidth() / getPixel(R.dimen.tile, this)).toInt()
        subscriber.ivHeaderImage.layoutParams.height = headerImageHeight
        subscriber.ivHeaderImage.afterLayout {
            subscriber.ivHeaderImage.getImageFromUrl(sessionStore, appConfig3.firstScreenImage, headerImageHeight, headerImageHeight)
        }

        // The "or" divider and the Facebook button get the same condition and arguments, so both
        // show or hide together.
        subscriber.tvOr.visibleIf(config.isFacebookLoginEnabled, null, 6)
        subscriber.flFacebookLogin.visibleIf(config.isFacebookLoginEnabled, null, 6)

        subscriber.flMobileLogin.onClick {
            presenter.loadMobileLoginScreens()
        }

        subscriber.flFacebookLogin.onClick {
            presenter.facebookLogin()
        }
        // Close goes through onBackPressed to the dispatcher callback below, which finishes the
        // screen.
        subscriber.btnClose.onClick { onBackPressed() }

        onBackPressedDispatcher.addCallback { finish() }

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /** The screen's views, under the name its presenter reads them by. */
    val binding: SubscriberFactory get() = subscriber

    /**
     * Opens the landing screen and closes this one. Opened from the upgrade dialog, or with a deep
     * link waiting, the landing screen already below is brought back (it takes up the deep link)
     * rather than stacked again.
     */
    open fun openMainActivity(fromUpgradeDialog: Boolean, haveDeeplink: Boolean) {
        navigateTo<LandingActivity>(true) { intent ->
            if (fromUpgradeDialog || haveDeeplink) {
                // CLEAR_TOP with SINGLE_TOP removes any activities above an existing landing
                // instance and delivers this intent to it through onNewIntent, instead of creating
                // a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
    }

    /** A failed login goes back to the upgrade dialog this screen was opened from. */
    fun showUpgradeDialog() = PremiumDialog(this, false).show()
}
