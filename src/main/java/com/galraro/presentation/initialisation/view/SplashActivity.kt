package com.galraro.presentation.initialisation.view

import androidx.appcompat.app.AlertDialog
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import adex.config.AppConfig
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.service.appstatus.ApplicationVisibilityReciever
import databinding.SplashBinding
import app.di2.AppComponent
import dialogs.AppAlertDialog
import app.tuned.handlers.InsetsHelper
import app.login.state.SplashPresenter
import routing.SplashRouter
import analytics.AnalyticsTracker
import app.ui.dialog.ModalDialog
import util.startActivity
import util.toggleVisibility

/**
 * SplashActivity This is the first screen the user goes through when opening app.
 * This page renders the logo after which we check the current user and
 * redirect the user based on it
 */
class SplashActivity : LifecycleActivity() {

    val binding by lazy { SplashBinding.inflate(layoutInflater) }

    lateinit var config: AppConfig

    lateinit var analytics: AnalyticsTracker

    lateinit var presenter: SplashPresenter

    var updateDialog: ModalDialog? = null

    var versionDialog: AlertDialog? = null

    var permissionDialog: AppAlertDialog? = null

    var permissionLauncher: ActivityResultLauncher<String>? = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { SplashRouter.launch(this, this) }

    /**
     * With no signed-in user, the link goes to the presenter. Otherwise its URI is passed to the
     * family profile landing screen for sub-profiles, or to the main landing screen. The activity
     * always finishes, even when the intent carries no data.
     */
    fun handleDeepLink() {
        if (intent.data != null) {
            if (presenter.facade.userRepository.currentUser == null) {
                presenter.navigate(intent.data!!.toString())
            } else {
                if (presenter.facade.userRepository.currentUser != null && presenter.facade.userRepository.currentUser!!.isSubProfile()) {
                    // Move to family profile landing activity
                    startActivity(
                        FenriRixLandingActivity::class,
                        false
                    ) {
                        data = this@SplashActivity.intent.data
                    }
                } else
                    startActivity(LandingActivity::class, false) {
                        data = this@SplashActivity.intent.data
                        // The running landing screen is reused and opens the link in onNewIntent.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
            }
        }
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // resolve the dependencies from the application component
        val app = (applicationContext as TunedApplication)
        val component = app.createSubcomponent()

        presenter = component.splashPresenterProvider.get() as SplashPresenter
        val services = component.componentContext as AppComponent
        val appConfig = services.cache
        c_2.c(appConfig)
        config = appConfig
        val tracker = services.session
        c_2.c(tracker)
        analytics = tracker

        // mentioning self as the view to be injected into presenter
        presenter.view = this

        // mentioning self as the router of the presenter
        presenter.router = this

        // suspending InApp notifications of the CleverTap instance
        disableInAppsInAppSettings()

        // The insets are returned unchanged, so they are passed on rather than consumed.
        InsetsHelper.setOnApplyWindowInsetsListener(binding.root) { _, insets -> insets }

        // When this activity is not the root of its task, only the deep link is handled and the
        // activity finishes. Presenter lifecycle registration and normal navigation are skipped.
        if (!isTaskRoot) {
            try {
                // the app is already running, so only the deep link is handled
                handleDeepLink()
                return
            } catch (e: Exception) {
                // If handling the link throws, it is tried once more after 200 ms on the main
                // thread. That retry runs outside this try block.
                Handler(Looper.getMainLooper()).postDelayed({ handleDeepLink() }, 200)
                return
            }
        }

        // forward the lifecycle events to the presenter
        lifecycleComponents += RewardViewWrapper(presenter)

        // savedInstanceState is null only on first creation, so navigation is not repeated when
        // the activity is recreated.
        if (savedInstanceState == null) {
            // An ACTION_VIEW intent with no data neither navigates nor requests permission. Any
            // other action navigates with null.
            if (Intent.ACTION_VIEW == intent?.action) {
                val data = intent.data
                if (data != null) {
                    presenter.navigate(data.toString())
                    presenter.requestNotificationPermission()
                }
            } else {
                presenter.navigate(null)
            }
        }

        // the logo is shown only when the config enables it
        binding.logoImage.toggleVisibility(config.showSplashLogo)

        // The permission request runs again on every resume, not only once.
        onResumeCallback = { presenter.requestNotificationPermission() }

        ApplicationVisibilityReciever.firstRun = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The launcher is released here, which is why it is nullable.
        permissionLauncher = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike onCreate, a new ACTION_VIEW intent requests notification permission even when it
        // has no data.
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            if (data != null) {
                presenter.navigate(data.toString())
            }
            presenter.requestNotificationPermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 12345 restarts the splash routing. Other codes are ignored.
        if (requestCode == 12345) {
            SplashRouter.launch(this, this)
        }
    }

    override fun onPause() {
        // Every dialog is dismissed before super.onPause, so none stays showing once the activity
        // is paused.
        loadingDialog?.dismiss()
        updateDialog?.dismiss()
        versionDialog?.dismiss()
        permissionDialog?.dismiss()
        super.onPause()
    }

    /**
     * Nothing happens when there is no CleverTap instance. An analytics-only instance is logged
     * and left unchanged. This runs before any navigation in onCreate.
     */
    private fun disableInAppsInAppSettings() {
        analytics.cleverTap?.suspendInAppNotifications()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
