package com.galraro

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.notification2.NotificationFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {

    @Test
    fun channelsAreCreatedUnderTheAppsManifestAndResources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("com.galraro", context.packageName)
        assertEquals(context.getString(R.string.app_name), context.applicationInfo.loadLabel(context.packageManager))

        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationFactory.createAvailabilityChannel("Availability"))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, NotificationFactory.getAvailabilityChannel(manager).importance)
    }
}
