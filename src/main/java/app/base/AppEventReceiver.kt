/*
 * Broadcast receiver bound to one activity, whose integer kind picks the reaction to every
 * broadcast it gets. Kinds 0 and 2 recreate the activity and flag its intent with
 * is_activity_recreated. Kinds 1 and 4 act only while some stacked entry's name contains
 * LandingActivity. Kind 3 hands the activity's offline state to a PlaybackRunnable on the UI
 * thread, and any other kind settles a running offline reward timer.
 */
package app.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galraro.presentation.subscription.view.InAppBillingActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import security.prefs.EncryptedPrefs
import support.MiscHelpers
import app.tagcache.ResultMapper
import app.notification2.ViewUtils

class AppEventReceiver(
    private val activity: BaseActivity,
    private val kind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val taskStartedActivity = activity.taskStartedActivity
                // A null task-started name also leads to recreation; only a name containing
                // InAppBillingActivity is spared.
                if (taskStartedActivity == null || !taskStartedActivity.contains("InAppBillingActivity")) {
                    activity.intent.putExtra("is_activity_recreated", true)
                    activity.recreate()
                }
            }
            1 -> {
                val shouldOpenDeepLink = BaseActivity.activityStack.any {
                    it.name.contains("LandingActivity")
                }
                if (shouldOpenDeepLink) {
                    // A missing deeplink_destination extra means no navigation.
                    intent.getStringExtra("deeplink_destination")?.let { target ->
                        ViewUtils.navigateTo(activity, 2, target)
                    }
                }
            }
            2 -> {
                // The first broadcast fills in the activity's language from the current app
                // locale, so the comparison below has a baseline.
                if (activity.language == null) {
                    activity.language = ViewUtils.getAppLocale(activity).language
                }
                val prefsName = MiscHelpers.concatStrings(
                    activity.packageName,
                    "_application"
                )
                val encryptedPreferences = EncryptedPrefs(activity, prefsName)
                val currentLanguage = ViewUtils.getAppLocale(activity).language
                // With no stored language the current locale wins: locale fr and nothing stored
                // gives fr, which recreates only if the activity holds something other than fr.
                val restoredLanguage = encryptedPreferences.getDecrypted(
                    "language"
                ) ?: currentLanguage
                if (activity.language != restoredLanguage) {
                    activity.language = restoredLanguage
                    activity.intent.putExtra("is_activity_recreated", true)
                    activity.recreate()
                }
            }
            3 -> {
                // A missing session manager counts as online, so the runnable goes on to show the
                // loading dialog.
                val isOffline = activity.sessionManager?.isOffline ?: false
                activity.runOnUiThread(PlaybackRunnable(isOffline, activity, 0))
            }
            4 -> {
                val shouldCloseActivities = BaseActivity.activityStack.any {
                    it.name.contains("LandingActivity")
                }
                if (shouldCloseActivities) {
                    // A null config or billing flag skips the billing screen.
                    if (activity.appConfig?.billingEnabled == true) {
                        ViewUtils.launchActivity(
                            activity,
                            InAppBillingActivity::class,
                            false,
                            ResultMapper(23)
                        )
                    }
                    // The music service gets its message before both services are stopped.
                    ViewUtils.sendToService(
                        activity,
                        MusicPlayerServiceImpl::class,
                        ResultMapper(24)
                    )
                    ViewUtils.stopService(activity, MusicPlayerServiceImpl::class)
                    ViewUtils.stopService(activity, SyncServiceImpl::class)
                }
            }
            else -> {
                if (activity.getTimeRemaining() > 0L) {
                    activity.checkOfflineReward(true)
                    // Nulling after cancel keeps a later broadcast from cancelling the same timer
                    // again.
                    activity.countDownTimer?.cancel()
                    activity.countDownTimer = null
                }
            }
        }
    }
}

/** The activity's offline reward timer, under the name the receiver stops it by. */
internal var BaseActivity.countDownTimer: android.os.CountDownTimer?
    get() = rewardCountDownTimer
    set(value) { rewardCountDownTimer = value }
