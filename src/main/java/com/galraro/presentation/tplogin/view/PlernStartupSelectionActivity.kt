/*
 * Lets a first-time user continue as a guest, by mobile number or, when enabled, by Facebook, and
 * then routes onward to the landing screen, onboarding or mobile verification. onCreate builds the
 * binding, pads it for system bars, takes the presenter, config, analytics, Facebook callback
 * manager and image sources from a DI subcomponent, and becomes the presenter's view and router.
 * The loading helpers share isMobileLoginActive, and showGuestLoginError resets every loading
 * state at once. Mobile verification runs through loginLauncher, whose result returns to the
 * presenter.
 */
package com.galraro.presentation.tplogin.view

import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.galraro.presentation.initialisation.view.GenreOnboardingActivity
import com.galraro.presentation.main.view.LandingActivity
import app.notification2.navigateTo
import app.ads.RewardViewWrapper
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import analytics.AnalyticsTracker
import com.galraro.presentation.otp.view.MobileVerifyActivity
import extensions.startForResult
import com.facebook.CallbackManager
import app.ads.LifecycleActivity
import com.galraro.R
import com.galraro.application.TunedApplication
import adex.config.AppConfig
import contracts.ContractFactory
import app.binding.StartupSelectionBinding
import app.di2.AppComponent
import app.image.AppImageRepository
import app.loader.ImageManager
import app.notification2.onClick
import app.login.presenters.StartupSelectionPresenter
import util.afterLayout
import util.getImageFromUrl
import util.getPixel
import util.getScreenWidth
import app.notification2.gone
import app.notification2.invisible
import app.notification2.ViewUtils.showToast as toast
import app.notification2.visible
import app.notification2.visibleIf

class PlernStartupSelectionActivity : LifecycleActivity() {

    lateinit var presenter: StartupSelectionPresenter
    lateinit var config: AppConfig
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var eventTracker: CallbackManager
    lateinit var appConfig4: AppImageRepository
    lateinit var sessionStore: ImageManager

    val subscriber: StartupSelectionBinding by lazy {
        StartupSelectionBinding.inflate(layoutInflater)
    }

    /**
     * Only showMobileLoading raises this flag; both hide helpers and the guest error path clear
     * it.
     */
    var isMobileLoginActive = false

    fun hideFacebookLoading() {
        isMobileLoginActive = false
        subscriber.pbFacebookLogin.gone(null)
        subscriber.llFacebookLogin.visible(null)
    }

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
     * Restores the guest, mobile and Facebook buttons so no progress bar is left spinning, then
     * shows the generic error toast. All three are reset no matter which login was running.
     */
    fun showGuestLoginError() {
        isMobileLoginActive = false
        subscriber.pbGuestLogin.gone(null)
        subscriber.tvGuestLogin.visible(null)
        hideMobileLoading()
        hideFacebookLoading()
        toast(R.string.error_unhandled, this, 0)
    }

    /**
     * This is created during construction because the Activity Result API requires registration
     * before the activity starts. startMobileVerify launches through it, and each result goes to
     * presenter.onLoginResult.
     */
    private val loginLauncher = registerForActivityResult(ContractFactory(3)) { result ->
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
        presenter = subcomponent.startupSelectionPresenterProvider.get()

        val appComponent = subcomponent.componentContext as AppComponent
        config = appComponent.getCache()
        analyticsTracker = appComponent.analytics()
        eventTracker = appComponent.fbLoginManagerProvider.get()
        appConfig4 = appComponent.getPlayerManager()
        sessionStore = appComponent.getDownloadManager()


        // Both roles are assigned before any click listener is set, so a tap never reaches a
        // presenter that lacks its view or router.
        presenter.view = this
        presenter.router = this

        // The header is square: the screen width divided by the tile dimension and truncated, for
        // example 1080 / 3.0 = 360. The image loads after layout at that size.
        val headerImageHeight = (getScreenWidth() / getPixel(R.dimen.tile, this)).toInt()
        subscriber.ivHeaderImage.layoutParams.height = headerImageHeight
        subscriber.ivHeaderImage.afterLayout {
            subscriber.ivHeaderImage.getImageFromUrl(sessionStore, appConfig4.firstScreenImage, headerImageHeight, headerImageHeight)
        }

        // Only the Facebook button's visibility depends on config here; the guest and mobile
        // buttons are not switched in this code.
        subscriber.flFacebookLogin.visibleIf(config.isFacebookLoginEnabled, null, 6)
        subscriber.flGuestLogin.onClick {
            presenter.showProductList()
        }
        subscriber.flMobileLogin.onClick {
            presenter.showMobileLogin()
        }

        subscriber.flFacebookLogin.onClick {
            presenter.facebookLogin()
        }

        // The back arrow goes through onBackPressed to the dispatcher callback registered below,
        // which finishes the screen.
        subscriber.ivBack.onClick { onBackPressed() }

        onBackPressedDispatcher.addCallback { finish() }

        // The presenter is added to lifecycleComponents, wrapped in RewardViewWrapper, after all
        // listeners are set up.
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /** Opens the landing screen once the user is signed in. */
    fun openMainActivity() = navigateTo<LandingActivity>(false)

    /** Opens onboarding: the preferences screen where the build uses it, else the genre screen. */
    fun openGenreOnboarding() =
        if (config.preferencesOnboarding) navigateTo<PreferencesOnboardingActivity>(false) else navigateTo<GenreOnboardingActivity>(false)

    /**
     * Opens the number screen with the app's OTP provider, as the Plern hub does; its verified number
     * comes back to the presenter's onLoginResult.
     */
    fun startMobileVerify() =
        startForResult(MobileVerifyActivity::class, loginLauncher) { arrayOf("otp_provider" to presenter.facade.userRepository.getOtpProvider()) }
}
