/*
 * Base screen that subclasses inherit for the app language, system bar styling, app-wide
 * broadcasts, a shared record of open screens and the offline reward countdown. attachBaseContext
 * applies the stored language first. onCreate then styles the system bars, reads config, settings
 * and the user repository from the application component, registers receivers and adds this screen
 * to the companion's activityStack. onPause drops the network callback, the four pausable
 * receivers and the countdown, and onResume restores them. The receiversRegistered flag keeps each
 * of those registered once. The language and content tier receivers stay registered from onCreate
 * until onDestroy.
 */
package app.base

import adex.config.AppConfig
import app.lanranex.UiCountDownTimer
import app.callbacks3.PremiumLoginLambda
import app.constraints.NetworkCallbackAdapter
import app.di2.AppComponent
import app.dispatch4.Logger
import app.notification2.ViewUtils
import app.productpicker.DismissListener
import app.settings2.PlayerSettings
import app.ui.AdapterAction
import app.ui.DelayedAction
import app.ui.EdgeToEdgeImpl
import app.ui.FieldAttribute
import app.ui.QueuedWaveformExecution
import app.ui.SystemBarStyle
import app.ui.dialog.ModalDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.widget.Toast
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import androidx.appcompat.app.AppCompatActivity
import com.galraro.data.user.UserRepository
import security.prefs.EncryptedPrefs

abstract class BaseActivity : AppCompatActivity() {
  private var receiversRegistered = false  // Track registration state of the network callback and global receivers

  var onResumeCallback: (() -> Unit)? = null

  /**
   * Set once at construction and used as the uniqueId of this screen's stack entry, so onDestroy
   * can rebuild the same entry to remove it.
   */
  private val createdAtMs: Long = System.currentTimeMillis()
  /**
   * Set in onCreate to the last dot-separated segment of localClassName; while it is null,
   * onDestroy removes no stack entry.
   */
  internal var currentActivityName: String? = null
  internal var taskStartedActivity: String? = null
  /** The language the activity was created in; a LANGUAGE_CHANGE to another one recreates it. */
  internal var language: String? = null
  internal var appConfig: AppConfig? = null
  var sessionManager: PlayerSettings? = null
  var userRepository: UserRepository? = null
  private var countDownTimer: CountDownTimer? = null
  /** The offline reward's timer, which the event receiver stops (a screen may hold its own countDownTimer). */
  internal var rewardCountDownTimer: CountDownTimer?
    get() = countDownTimer
    set(value) { countDownTimer = value }
  /**
   * Offline-reward dialog; checkOfflineReward creates one only while this is null, so a second
   * call on the same screen shows nothing new.
   */
  var dialog: Dialog? = null
  /**
   * Kept so showLoadingDialog reuses one ModalDialog per screen instead of building another.
   */
  var loadingDialog: ModalDialog? = null

  // The index selects which broadcast each receiver handles
  private val lossOfNetworkReceiver: BroadcastReceiver = AppEventReceiver(this, 3)

  /**
   * Registered and unregistered together with the four pausable receivers, under the same
   * receiversRegistered flag.
   */
  private val networkCallback = NetworkCallbackAdapter(this, 3)

  private val showPaywallReceiver: BroadcastReceiver = AppEventReceiver(this, 4)

  private val languageChangeReceiver: BroadcastReceiver = AppEventReceiver(this, 2)

  private val contentTierReceiver: BroadcastReceiver = AppEventReceiver(this, 0)

  private val deeplinkReceiver: BroadcastReceiver = AppEventReceiver(this, 1)

  private val timeDiffReceiver: BroadcastReceiver = AppEventReceiver(this, 5)

  /**
   * Example: stack [Splash, Landing, Detail, Album] gives landingIndex 1 and filtered size 4, and
   * 4 - 1 = 3 > 2, so the result is true unless appConfig is null or has interstitials disabled.
   * Stack [Landing, SearchActivity, Detail] gives index 0 and filtered size 2, and 2 - 0 is not >
   * 2, so the result is false.
   */
  fun canShowInterstitial(): Boolean {
    var showInterstitial = false
    // Matching is by substring, so FenriRixLandingActivity also counts as a landing entry.
    // The index comes from the full stack, while the size comes from the search-filtered stack.
    val landingIndex = activityStack.indexOfLast { it.name.contains("LandingActivity") }
    val testStack = activityStack.filterNot { searchActivityNames.contains(it.name) }
    if (landingIndex != -1 && testStack.size - landingIndex > 2) {
      showInterstitial = appConfig != null && appConfig?.interstitialsDisabled == false
    }
    return showInterstitial
  }

  /**
   * An active subscription returns 0 and also clears the stored reward as a side effect. Otherwise
   * the result is the stored remaining time, or 0 when sessionManager is null.
   */
  fun getTimeRemaining(): Long {
    var countDownTime: Long
    val customer = userRepository?.currentUser
    if (customer?.hasActiveSub == true) {
      countDownTime = 0L
      sessionManager?.clearEvriNo()
    } else {
      countDownTime = sessionManager?.evriNoRemaining ?: 0L
    }
    return countDownTime
  }

  /**
   * Looks at the entry below the newest one. For [Landing, SearchActivity, Album] this is true,
   * and with fewer than two entries it is false.
   */
  fun isSearchOnTop(): Boolean {
    return activityStack.size >= 2 && (activityStack[activityStack.size - 2].name.contains("SearchActivity") || activityStack[activityStack.size - 2].name.contains(
      "SearchCategoryActivity"
    ))
  }

  /**
   * Logout takes precedence over fenriRix. Its session state is cleared before Splash is
   * launched.
   */
  fun navigateToRootScreen(logout: Boolean, fenriRix: Boolean) {
    // Every branch passes finish = false, so this screen is not finished by the call itself.
    when {
      logout -> {
        sessionManager?.clearSessionState()
        ViewUtils.launchActivity(this@BaseActivity, SplashActivity::class, finish = false) { }
      }
      fenriRix -> {
        ViewUtils.launchActivity(this@BaseActivity, FenriRixLandingActivity::class, finish = false) { }
      }
      else -> {
        ViewUtils.launchActivity(this@BaseActivity, LandingActivity::class, finish = false) { }
      }
    }
  }

  fun registerNetworkCallbacks() {
    // A network with any one of these transports satisfies the request.
    val request = NetworkRequest.Builder()
      .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
      .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
      .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
      .build()
    Logger.connectivityManager(this).registerNetworkCallback(request, networkCallback)
  }

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(newBase)
    // The stored language wins over the system locale, which is used only when nothing decrypts
    // for "language".
    val preferences =
      EncryptedPrefs(newBase, "${newBase.packageName}_application")
    val localeSystem = ViewUtils.getAppLocale(newBase).language
    val localeFromStorage = preferences.getDecrypted("language") ?: localeSystem
    val config = ViewUtils.createLocalizedContext(newBase, localeFromStorage)
      .resources.configuration
    // Must run here, before any resources are read, because Android rejects an override
    // configuration once the resources have been created.
    applyOverrideConfiguration(config)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Light status/navigation bar attributes of the theme select light or dark system bar styles
    val typedValue = TypedValue()
    val activityTheme = theme
    activityTheme.resolveAttribute(android.R.attr.windowLightStatusBar, typedValue, true)
    val statusBarStyle = if (typedValue.data != 0) {
      SystemBarStyle(0, 0, 1, AdapterAction.d)
    } else {
      SystemBarStyle(0, 0, 2, AdapterAction.c)
    }
    // On O_MR1 and later the theme decides; O gets a fixed style; older versions pass the parsed
    // scrim color as both color arguments.
    val navigationBarStyle = when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 -> {
        // Reuses typedValue, overwriting the status bar result, which was already turned into
        // statusBarStyle.
        activityTheme.resolveAttribute(android.R.attr.windowLightNavigationBar, typedValue, false)
        if (typedValue.data != 0) {
          SystemBarStyle(0, 0, 1, AdapterAction.d)
        } else {
          SystemBarStyle(0, 0, 2, AdapterAction.c)
        }
      }
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> SystemBarStyle(0, 0, 0, AdapterAction.b)
      else -> {
        val scrim = Color.parseColor("#55000000")
        SystemBarStyle(scrim, scrim, 0, AdapterAction.b)
      }
    }
    val windowDecorView = window.decorView

    val detectDarkModeA = statusBarStyle.detectDarkMode(windowDecorView.resources)
    val detectDarkModeB = navigationBarStyle.detectDarkMode(windowDecorView.resources)

    // The implementation is picked by API level: Q and later, O to P, or anything older.
    val controller: EdgeToEdgeImpl =
      when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> QueuedWaveformExecution()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> FieldAttribute()

        else -> DelayedAction()
      }
    controller.configure(
      statusBarStyle,
      navigationBarStyle,
      window,
      windowDecorView,
      detectDarkModeA,
      detectDarkModeB
    )
    // System bars are set up before super.onCreate. The fields below are filled after it, so a
    // subclass can use appConfig, sessionManager and userRepository once its own super.onCreate
    // call returns.
    super.onCreate(savedInstanceState)

    // The cast throws if the application object is not a TunedApplication.
    val appComponent = (applicationContext as TunedApplication).applicationComponent as AppComponent
    appConfig = appComponent.cache
    sessionManager = appComponent.libraryRepository.get() as PlayerSettings?
    userRepository = appComponent.dataStore
    // The flag stops a second registration, which Android rejects for the network callback.
    if (!receiversRegistered) {
      registerNetworkCallbacks()
      ViewUtils.registerAppReceiver(
        this@BaseActivity,
        lossOfNetworkReceiver,
        IntentFilter("com.galraro.android.LOSS_OF_NETWORK")
      )
      ViewUtils.registerAppReceiver(
        this,
        showPaywallReceiver,
        IntentFilter("com.galraro.android.SHOW_PAYWALL")
      )
      ViewUtils.registerAppReceiver(
        this@BaseActivity,
        deeplinkReceiver,
        IntentFilter("com.galraro.android.DEEPLINK")
      )
      ViewUtils.registerAppReceiver(
        this@BaseActivity,
        timeDiffReceiver,
        IntentFilter("com.galraro.android.TIME_DIFF_CHANGED")
      )
      receiversRegistered = true
    }
    // Registered on every onCreate without the flag, matching the unconditional unregister in
    // onDestroy, so these also fire while the screen is paused.
    ViewUtils.registerAppReceiver(
      this,
      languageChangeReceiver,
      IntentFilter("com.galraro.android.LANGUAGE_CHANGE")
    )

    ViewUtils.registerAppReceiver(
      this,
      contentTierReceiver,
      IntentFilter("com.galraro.android.CONTENT_TIER_CHANGE")
    )

    // localClassName is relative to the package, so "presentation.main.view.LandingActivity"
    // becomes "LandingActivity".
    currentActivityName = localClassName.split(".").last()
    currentActivityName?.let {
      val activity = ActivityStackEntry(
        uniqueId = createdAtMs,
        name = it
      )
      // Entries are appended in creation order and shared by all screens, so the list reflects
      // creation, not which screen has focus.
      activityStack.add(activity)
      Logger.log("Current Stack + : ")
      activityStack.forEach { ie ->
        Logger.log(ie.toString())
      }
    }
  }

  override fun onDestroy() {
    // Android throws when a receiver that is not registered is unregistered, so this block and the
    // one in onPause both check the flag.
    if (receiversRegistered) {
      Logger.connectivityManager(this).unregisterNetworkCallback(networkCallback)
      unregisterReceiver(lossOfNetworkReceiver)
      unregisterReceiver(showPaywallReceiver)
      unregisterReceiver(deeplinkReceiver)
      unregisterReceiver(timeDiffReceiver)
      receiversRegistered = false
    }
    unregisterReceiver(languageChangeReceiver)
    unregisterReceiver(contentTierReceiver)

    currentActivityName?.let {
      val activity = ActivityStackEntry(
        uniqueId = createdAtMs,
        name = it
      )
      // Removes by an entry rebuilt from the same createdAtMs and name as the one added in
      // onCreate.
      activityStack.remove(activity)
      Logger.log("Current Stack - : ")
      activityStack.forEach { ie ->
        Logger.log(ie.toString())
      }
    }
    super.onDestroy()
  }

  override fun onPause() {
    if (receiversRegistered) {
      Logger.connectivityManager(this).unregisterNetworkCallback(networkCallback)
      unregisterReceiver(lossOfNetworkReceiver)
      unregisterReceiver(showPaywallReceiver)
      unregisterReceiver(deeplinkReceiver)
      unregisterReceiver(timeDiffReceiver)
      receiversRegistered = false
    }
    // The timer is dropped on pause, and onResume starts a new one from the stored remaining time.
    countDownTimer?.cancel()
    countDownTimer = null
    super.onPause()
  }

  override fun onResume() {
    super.onResume()

    // Re-register after potential onPause deregistration
    if (!receiversRegistered) {
      registerNetworkCallbacks()
      ViewUtils.registerAppReceiver(
        this,
        lossOfNetworkReceiver,
        IntentFilter("com.galraro.android.LOSS_OF_NETWORK")
      )
      ViewUtils.registerAppReceiver(
        this,
        showPaywallReceiver,
        IntentFilter("com.galraro.android.SHOW_PAYWALL")
      )
      ViewUtils.registerAppReceiver(
        this,
        deeplinkReceiver,
        IntentFilter("com.galraro.android.DEEPLINK")
      )
      ViewUtils.registerAppReceiver(
        this,
        timeDiffReceiver,
        IntentFilter("com.galraro.android.TIME_DIFF_CHANGED")
      )
      receiversRegistered = true
    }
    // hasReward is read before getTimeRemaining, which may clear the reward. With an active
    // subscription, hasReward stays true, the remaining time is 0, and checkOfflineReward(false)
    // runs. With no reward nothing happens. With a reward and 90000 ms left, a fresh 90000 ms
    // timer starts.
    val hasReward = sessionManager?.hasEvriNo ?: false
    val hasTimeRemaining = getTimeRemaining() > 0L
    when {
      !hasReward -> Unit
      !hasTimeRemaining -> checkOfflineReward(false)
      else -> {
        val remaining = getTimeRemaining()
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = UiCountDownTimer(remaining, this, 6).start()
      }
    }
  }

  /**
   * Does nothing on the splash screen. If a downloads screen is on the stack and no dialog exists
   * yet, it shows a dialog, clears the reward and forces online when offline. With no downloads
   * screen it only clears the reward. With a downloads screen and a dialog already present, the
   * reward is left as is. isMessage adds the toast and broadcast.
   */
  internal fun checkOfflineReward(isMessage: Boolean) {
    val className = localClassName.split(".").last()
    val isSplash = className.contains("SplashActivity")
    if (!isSplash) {
      // Substring matches against the shared stack, so any screen, not just this one, counts.
      val offlineActivities = activityStack.any { it.name.contains("MyDownloadsActivity") }
      val isFenriRix = activityStack.any { it.name.contains("FenriRixLandingActivity") }
      val offline = sessionManager?.isOffline ?: false
      when {
        offlineActivities && dialog == null -> {
          // Picks the ModalDialog with two presenter variants when the config asks for it, and the
          // plain alert otherwise.
          val useModalDialog = appConfig != null && (appConfig?.useModalDialog == true)
          dialog = when {
            useModalDialog -> {
              ModalDialog(
                this@BaseActivity,
                AccountPresenter(this@BaseActivity, offline, isFenriRix, 0),
                AccountPresenter(this@BaseActivity, offline, isFenriRix, 1)
              ).also {
                // Skips show() while the screen is finishing or the dialog is already visible.
                if (!this@BaseActivity.isFinishing && !it.isShowing) {
                  it.show()
                }
              }
            }
            else -> ViewUtils.showAlert(
              this@BaseActivity,
              PremiumLoginLambda(this@BaseActivity, offline, isFenriRix)
            )
          }
          // Cleared whether or not a message is shown.
          sessionManager?.clearEvriNo()
          if (isMessage) {
            ViewUtils.showToast(R.string.rewardExpired, this@BaseActivity, Toast.LENGTH_LONG)
            ViewUtils.sendBroadcastIntent(
              this@BaseActivity,
              Intent("com.galraro.android.REWARD_OFFLINE_CLEARED_DUE_TO_BREACH")
            )
            if (offline) {
              ViewUtils.launchService(this@BaseActivity, MusicPlayerServiceImpl::class) { }
            }
          }
          // Stored as the string "true" through the encrypted preferences that sessionManager
          // exposes.
          if (offline) {
            sessionManager?.let { it.prefs.putEncrypted("force_online", true.toString()) }
          }
        }
        !offlineActivities -> {
          sessionManager?.clearEvriNo()
          if (isMessage) {
            ViewUtils.sendBroadcastIntent(
              this@BaseActivity,
              Intent("com.galraro.android.REWARD_OFFLINE_CLEARED_DUE_TO_BREACH")
            )
            ViewUtils.showToast(R.string.rewardExpired, this@BaseActivity, Toast.LENGTH_LONG)
          }
        }
      }
    }
  }

  companion object {
    internal val authActivityNames = listOf("MyProfileActivity", "InAppBillingActivity",
      "EvriNoActivity", "TourActivity",
      "RichLoginSelectionActivity", "PlernLoginSelectionActivity",
      "PlernStartupSelectionActivity", "HPRegistrationSelectionActivity",
      "MobileVerifyActivity", "MobileOtpActivity",
      "EmailVerifyActivity", "EmailOtpActivity",
      "CreateAccountActivity", "OnboardingActivity",
      "GenreOnboardingActivity", "PreferencesOnboardingActivity",
      "PreferencesOnboardingSelectorActivity")

    /**
     * Matched by exact name through List.contains, unlike the substring checks used elsewhere.
     */
    internal val searchActivityNames = listOf(
      "SearchActivity",
      "SearchCategoryActivity", "BasicVideoPlayerActivity", "PremiumVideoPlayerActivity"
    )

    /**
     * Process-wide list shared by every BaseActivity; onCreate adds to it and onDestroy removes
     * from it.
     */
    internal val activityStack: MutableList<ActivityStackEntry> = mutableListOf()

    /**
     * The substring match means FenriRixLandingActivity also satisfies this.
     */
    fun isLandingActivityInStack(): Boolean {
      return activityStack.lastOrNull { it.name.contains("LandingActivity") } != null
    }

    /**
     * Creates the dialog only if the activity has none, attaches a DismissListener, and posts a
     * DialogTask to the main looper to run after 1000 ms.
     */
    fun showLoadingDialog(activity: BaseActivity) {
      val loadingDialog = activity.loadingDialog ?: ModalDialog(activity)
      activity.loadingDialog = loadingDialog
      loadingDialog.setOnDismissListener(DismissListener(activity, 11))
      Handler(Looper.getMainLooper()).postDelayed(DialogTask(activity, 0), 1000L)
    }
  }

  /** Whether this screen is deep enough above the landing screen for the extras it may show (canShowInterstitial). */
  val showInterstitial: Boolean get() = canShowInterstitial()
}
