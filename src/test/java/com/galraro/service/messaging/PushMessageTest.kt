package com.galraro.service.messaging

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.galraro.stubs.server.ApiServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun eachMessageIsShownUnderTheNextNotificationId() {
        ApiServer.ensureStarted()
        val service = Robolectric.setupService(MessagingService::class.java)

        service.onMessageReceived(message("title" to "New album", "message" to "Out now"))
        service.onMessageReceived(message("message" to "Second"))
        service.onMessageReceived(message("title" to "No text"))

        assertEquals(2, notifications.size())
        assertEquals("New album", notifications.getNotification(10).extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Second", notifications.getNotification(11).extras.getCharSequence(NotificationCompat.EXTRA_TEXT))
        assertNull(notifications.getNotification(12))
    }

    @Test
    fun theIdGoesBackToTenBeforeItOverflows() {
        ApiServer.ensureStarted()
        val service = Robolectric.setupService(MessagingService::class.java)
        GlobalContext.get().get<CompoundStore>()["notification_id"] = (Int.MAX_VALUE - 1).toString()

        service.onMessageReceived(message("message" to "Last"))
        service.onMessageReceived(message("message" to "Wrapped"))

        assertEquals("Last", notifications.getNotification(Int.MAX_VALUE - 1).extras.getCharSequence(NotificationCompat.EXTRA_TEXT))
        assertEquals("Wrapped", notifications.getNotification(10).extras.getCharSequence(NotificationCompat.EXTRA_TEXT))
    }
}
