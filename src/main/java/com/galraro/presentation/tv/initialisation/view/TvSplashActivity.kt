/*
 * Splash screen for the TV app that injects its dependencies, registers itself with the presenter
 * as listener and error listener, and then either forwards a deep link or lets the presenter carry
 * on initialising. When the activity is not the task root it hands the link off and finishes at
 * once. Otherwise, on a fresh start, an ACTION_VIEW uri goes to the presenter before checkUpdate.
 * Results of installing the security provider arrive through the ProviderInstallListener
 * callbacks, and routeToLanding and routeToWelcome are the exits.
 */
package com.galraro.presentation.tv.initialisation.view

import app.ads.RewardViewWrapper
import app.ads.LifecycleActivity
import adex.config.AppConfig
import initialisation.TvSplashPresenter
import analytics.AnalyticsTracker
import app.login.presenters.openActivity
import navigation.openActivityClearTask
import navigation.runOnError
import app.notification2.show
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.GoogleApiAvailability
import androidx.activity.addCallback
import com.galraro.application.TunedApplication
import com.galraro.presentation.tv.main.view.TvLandingActivity
import com.galraro.service.appstatus.ApplicationVisibilityReciever
import databinding.TvSplashBinding
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.security.ProviderInstaller.ProviderInstallListener
import javax.inject.Inject

class TvSplashActivity : LifecycleActivity(), ProviderInstallListener {

    @Inject
    lateinit var presenter: TvSplashPresenter

    @Inject
    internal lateinit var config: AppConfig

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    val binding: TvSplashBinding by lazy { TvSplashBinding.inflate(layoutInflater) }

    var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (applicationContext as TunedApplication)
            .appComponent()
            .inject(this)

        // Injection above must run first, since presenter is lateinit and reading it before inject
        // would throw.
        presenter.run {
            listener = this@TvSplashActivity
            onPlayServicesErrorListener = this@TvSplashActivity
        }

        analytics.cleverTap?.suspendInAppNotifications()

        binding.loadingIndicatorView.show()

        lifecycleComponents.add(RewardViewWrapper(presenter))

        // Another activity already sits below this one in the task, so the link is handed off and
        // initialisation is skipped; if the first attempt throws, it is tried once more 200 ms
        // later on the main thread.
        if (!isTaskRoot) {
            try {
                handleDeepLink()
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).postDelayed({ handleDeepLink() }, 200)
            }
            return
        }

        // Checked only on a fresh start so that recreation does not resend the same link; the
        // initialising fragment is turned off before checkUpdate runs.
        if (savedInstanceState == null) {
            intent?.takeIf { it.action == Intent.ACTION_VIEW }
                ?.data?.also {
                    with(presenter) {
                        deepLinkUri = it
                        shouldShowInitialisingFragment = false
                        checkUpdate()
                    }
                }
        }

        app.notification2.ViewUtils.showIf(binding.logoImage, config.showSplashLogo)

        // Back always finishes the splash rather than using the default back handling.
        onBackPressedDispatcher.addCallback(this) { finish() }

        ApplicationVisibilityReciever.firstRun = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The install is retried whatever the resultCode is, so a cancelled resolution comes back
        // through onProviderInstallFailed again.
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            com.google.android.gms.security.ProviderInstaller.installIfNeededAsync(this, this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A link delivered to the running instance takes the same presenter path as the
        // fresh-start link in onCreate.
        if (intent.action == Intent.ACTION_VIEW) {
            intent.data?.let {
                with(presenter) {
                    deepLinkUri = it
                    shouldShowInitialisingFragment = false
                    checkUpdate()
                }
            }
        }
    }

    override fun onPause() {
        // Dismissed before pausing so that the dialog does not outlive the activity's window.
        progressDialog?.dismiss()
        super.onPause()
    }

    fun routeToLanding(uriFromDeepLink: Uri?, isFromDeepLink: Boolean) {
        // The LandingRoute carries the deep-link flag and the uri, which may be null, to
        // TvLandingActivity.
        openActivity(TvLandingActivity::class, false) {
            LandingRoute(isFromDeepLink, uriFromDeepLink)
        }
    }

    fun routeToWelcome(uriFromDeepLink: Uri?) {
        // The WelcomeRoute carries the deep-link uri, which may be null, to TvWelcomeActivity.
        openActivityClearTask(TvWelcomeActivity::class) {
            WelcomeRoute(uriFromDeepLink)
        }
    }

    //In case intent is from a deep link
    fun handleDeepLink() {
        // Landing opens only when there is both a uri and a signed-in current user; in every case
        // the splash then finishes.
        if (intent.data != null && presenter.facade.userRepository.currentUser != null) {
            openActivity(TvLandingActivity::class, false) {
                LandingClick(true)
            }
        }
        androidx.core.app.ActivityCompat.finishAfterTransition(this)
    }

    override fun onProviderInstalled() {
        presenter.loadAppData()
    }

    override fun onProviderInstallFailed(status: Int, recoveryIntent: Intent?) {

        //Handle resolving GMS related error by launching the related resolution activity.
        //Wait for the user to resolve it then start the initialisation

        GoogleApiAvailability.getInstance().run {
            // A resolvable status shows a non-cancelable dialog tied to REQUEST_RESOLVE_ERROR, and
            // if getErrorDialog returns null nothing is shown; any other status ends the splash
            // through runOnError.
            when {
                isUserResolvableError(status) -> {
                    getErrorDialog(this@TvSplashActivity, status, REQUEST_RESOLVE_ERROR, null)?.apply {
                        setCancelable(false)
                        show()
                    }
                }
                else -> runOnError { finish() }
            }
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult to recognise the return from the Play services
         * error dialog.
         */
        private const val REQUEST_RESOLVE_ERROR = 12345
    }
}
