/*
 * Checks two start-up helpers outside the app's own Application. The first is the encrypted
 * preferences, whose reads depend on the key held by the shared AttributionListener instance. The
 * second is the font loader, tried for each FontWeight.
 */
package com.galraro.application

import analytics.AttributionListener
import analytics.FontLoader
import analytics.FontWeight
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import security.prefs.EncryptedPrefs
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupPiecesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun encryptedPrefsKeepValuesUnderTheStartupKeyOnly() {
        // The key is set on the shared instance, not handed to EncryptedPrefs; the key swap
        // further down shows that the same prefs object uses whatever key the instance holds when
        // it reads.
        val crypto = AttributionListener.instance()
        crypto.key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")
        val prefs = EncryptedPrefs(context, "${context.packageName}_application")
        prefs.putEncrypted("language", "th")

        assertEquals("th", prefs.getDecrypted("language"))
        // No raw SharedPreferences value equals the plain text, so the value is kept only in
        // encrypted form.
        assertFalse(prefs.prefs.all.values.any { it == "th" })

        // Another install's key can't read the value: it reads as missing.
        crypto.key = SecretKeySpec(ByteArray(32) { 7 }, "AES")
        assertNull(prefs.getDecrypted("language"))
    }

    @Test
    fun everyFontWeightLoads() {
        // The entry's name is the assertion message, so a failure names the weight whose font came
        // back null.
        FontWeight.entries.forEach { assertNotNull(it.name, FontLoader.loadFont(context, it)) }
    }
}
