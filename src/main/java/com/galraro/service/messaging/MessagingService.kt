/*
 * Handles Firebase push messages and token updates. Empty or uninstall-tracking payloads are
 * dropped, and CleverTap payloads go to CleverTap. Any other payload with a message becomes a
 * high-priority notification whose tap opens the app with the action as intent data. Notification
 * ids come from a counter kept in the store and advanced after each post. New tokens go to
 * analytics and, if enabled in config, to AppsFlyer.
 */
package com.galraro.service.messaging

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import analytics.AnalyticsTracker
import channel.NotificationChannelHelper
import com.appsflyer.AppsFlyerLib
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.main.view.LandingActivity
import adex.config.AppConfig
import app.notification2.NotificationFactory
import notification.pendingActivityIntent
import org.koin.android.ext.android.inject
import storage.CompoundStore
import app.dispatch4.Logger

class MessagingService : FirebaseMessagingService() {

    private lateinit var analytics: AnalyticsTracker

    private lateinit var config: AppConfig

    private val store by inject<CompoundStore>()

    /**
     * Fills the lateinit fields from the application component; the message and token callbacks
     * read them afterwards.
     */
    override fun onCreate() {
        val component = (applicationContext as TunedApplication).component

        analytics = component.analyticsHandler
        config = component.configProvider
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        if (data.containsKey("af-uinstall-tracking") || data.isEmpty()) {
            return
        }

        // The data map is copied into a Bundle because the CleverTap calls take one.
        val extras = Bundle()
        data.forEach {
            extras.putString(it.key, it.value)
        }

        if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
            CleverTapAPI.createNotification(applicationContext, extras)
            return
        }

        val action = data["action"]
        // A payload with no message is dropped here, after the CleverTap check but before the
        // analytics event.
        val text = data["message"] ?: return
        val title = data["title"]

        analytics.logEvent("fcm_received") {
            it.putString("action", action)
        }

        // Without an action the notification gets no content intent, so tapping it only dismisses
        // it.
        val url = if (action != null) {
            // Bring the running app to front instead of relaunching it
            val activity = Intent(this, LandingActivity::class.java)
                    .takeIf {
                        // Checks up to 32 running tasks. If one has this package as its base, the
                        // landing activity intent with clear-top and single-top is used; otherwise
                        // the package's launch intent is used.
                        Logger.activityManager(this)
                                .getRunningTasks(32)
                                .any { it.baseActivity?.packageName == packageName }
                    }
                    ?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            (activity ?: packageManager.getLaunchIntentForPackage(packageName))!!
                    .setData(Uri.parse(action))
                    .let { pendingActivityIntent(it) }
        } else {
            null
        }

        // On Android O and later the "message" channel is created and registered on every message
        // before the builder uses its id.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationFactory.createMessageChannel().run {
                apply(NotificationChannelHelper::configure)
                apply(NotificationChannelHelper::finishSetup)
            }.also {
                Logger.notificationManager(this).createNotificationChannel(it)
            }
            NotificationCompat.Builder(this, "message")
        } else {
            @Suppress("DEPRECATION")
            NotificationCompat.Builder(this)
        }

        // Falls back to 10 when no counter is stored yet.
        val notificationId = store["notification_id", 10]
        val notification = builder
                .setContentTitle(title ?: getString(R.string.app_name))
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_tuned_small)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                .setContentIntent(url)
                .setAutoCancel(true)
                .build()

        Logger.notificationManager(this).notify(notificationId, notification)

        // Next id wraps back to the starting value before overflowing
        store["notification_id"] = ((notificationId + 1).takeIf { it != Int.MAX_VALUE } ?: 10).toString()
    }

    /**
     * The token is always reported to analytics; AppsFlyer gets it only when config enables it.
     */
    override fun onNewToken(token: String) {
        analytics.updatePushToken(token)
        if (config.appsFlyerEnabled) {
            AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        }
    }

    companion object {
        private const val defaultId = 0
    }
}
