/*
 * Tests call MessagingService.onMessageReceived with RemoteMessages built from data maps and
 * inspect the shadow NotificationManager afterwards. Notification ids come from a
 * "notification_id" entry in the CompoundStore held by Koin's GlobalContext. In a fresh app the
 * first id is 10, a message without a "message" entry posts nothing, and the counter goes back to
 * 10 instead of overflowing. The tap test launches the splash screen, waits for the landing
 * screen, fakes a running task, and follows the notification's content intent through
 * LandingActivity to the album screen. The last test checks that SwitchedCallback(7) returns a
 * delivery event's protobuf bytes.
 */
package com.galraro.service.messaging

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.galraro.stubs.server.ApiServer
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.reporting.MessagingClientEvent
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import app.adapters.SwitchedCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.CompoundStore

/**
 * Push messages reach the app's MessagingService under TunedApplication, which hands the service its store
 * (the next notification id) through Koin.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The shadow lists posted notifications and looks them up by id.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Every message has the same sender; only its data map varies.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun eachMessageIsShownUnderTheNextNotificationId() {
        ApiServer.ensureStarted()
        val service = Robolectric.setupService(MessagingService::class.java)

        service.onMessageReceived(message("title" to "New album", "message" to "Out now"))
        service.onMessageReceived(message("message" to "Second"))
        service.onMessageReceived(message("title" to "No text"))

        // Three messages produce two notifications, because the one with a title and no "message"
        // entry posts none.
        assertEquals(2, notifications.size())
        // Ids 10 and 11 show that successive messages take successive ids, starting from 10.
        assertEquals("New album", notifications.getNotification(10).extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Second", notifications.getNotification(11).extras.getCharSequence(NotificationCompat.EXTRA_TEXT))
        assertNull(notifications.getNotification(12))
    }

    @Test
    fun theIdGoesBackToTenBeforeItOverflows() {
        ApiServer.ensureStarted()
        val service = Robolectric.setupService(MessagingService::class.java)
        // The store keeps the id as a string. Setting it to Int.MAX_VALUE - 1 makes the next
        // message use that id, and the one after it must wrap to 10 rather than overflow.
        GlobalContext.get().get<CompoundStore>()["notification_id"] = (Int.MAX_VALUE - 1).toString()

        service.onMessageReceived(message("message" to "Last"))
        service.onMessageReceived(message("message" to "Wrapped"))

        assertEquals("Last", notifications.getNotification(Int.MAX_VALUE - 1).extras.getCharSequence(NotificationCompat.EXTRA_TEXT))
        assertEquals("Wrapped", notifications.getNotification(10).extras.getCharSequence(NotificationCompat.EXTRA_TEXT))
    }

    @Test
    fun aTapOnAMessageOpensItsActionOverTheLandingScreen() {
        ApiServer.ensureStarted()
        // The permission is granted before the splash screen starts, as on a device where the user
        // has already allowed notifications.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 15_000
        // Polls for up to 15 s of real time, in 100 ms steps of the main looper, for the activity
        // that the splash screen starts.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(context as android.app.Application).nextStartedActivity
        }
        val landing = Robolectric.buildActivity(LandingActivity::class.java, next).setup()
        // The app runs: the device's task list shows its task.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            baseActivity = ComponentName(context, LandingActivity::class.java)
        }))
        // The link's host is read from a string resource by its numeric id.
        val link = "https://${context.getString(2131952931)}/albums/10"
        Robolectric.setupService(MessagingService::class.java)
            .onMessageReceived(message("title" to "New album", "message" to "Out now", "action" to link))

        // savedIntent is the intent wrapped by the notification's PendingIntent, so it is what a
        // tap would deliver.
        val tap = shadowOf(notifications.getNotification(10).contentIntent).savedIntent
        assertEquals(LandingActivity::class.java.name, tap.component!!.className)
        assertEquals(link, tap.dataString)
        // The tap goes to the landing activity that is already running as a new intent, and that
        // activity must turn the link into the album screen.
        landing.newIntent(tap)
        val opened = shadowOf(landing.get()).nextStartedActivity
        assertEquals("com.galraro.presentation.album.view.AlbumActivity", opened.component!!.className)
        // The album id 10 comes from the link's path.
        assertEquals(10, opened.getIntExtra("album_id", -1))
        assertTrue(opened.getBooleanExtra("start_from_deeplink", false))
    }

    @Test
    fun aMessagesDeliveryEventIsEncodedForTheMetricsLog() {
        val event = MessagingClientEventExtension.newBuilder().setMessagingClientEvent(
            MessagingClientEvent.newBuilder().setMessageId("m-1").setPackageName(context.packageName).build()).build()
        // The callback must return exactly the event's protobuf encoding.
        assertArrayEquals(event.toByteArray(), SwitchedCallback(7).apply(event) as ByteArray)
    }
}
