package com.galraro.service.auto

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.galraro.service.auto.misc.AndroidAutoLocalUriContentProvider
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.FileInputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The car host loads artwork through the app's local-URI provider, which TunedApplication hands the app's
 * ImageManager (through Koin): the image comes from the image host that the config names.
 */
@RunWith(RobolectricTestRunner::class)
class CarArtworkTest {

    @Test
    fun artworkIsServedThroughTheAppsImageLoader() {
        ApiServer.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val uri = AndroidAutoLocalUriContentProvider.resolveArtUri(Uri.parse("http://127.0.0.1:18080/image/album-1.png"), false)

        // The provider blocks its caller while the loader delivers on the main thread, as the car host's binder thread would.
        val served = Executors.newSingleThreadExecutor().submit<ByteArray> {
            context.contentResolver.openFileDescriptor(uri, "r")!!.use { FileInputStream(it.fileDescriptor).readBytes() }
        }
        while (!served.isDone) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)

        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        assertArrayEquals(png, served.get().copyOf(4))
    }
}
