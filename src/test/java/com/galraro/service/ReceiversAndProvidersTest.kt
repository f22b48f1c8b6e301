/*
 * Two Robolectric tests reach providers through the content resolver while running the plain
 * Application. The first reads metadataApiURL from the environment.properties asset and builds a
 * TrackApi over it with Retrofit, Gson and RxJava 3. It fetches English captions for track 100,
 * maps them with ClosedCaptionsCombiner.captionsMapper into a content URI, and reads back the
 * bytes served there. The second checks that the Android Auto provider refuses a URI that is not
 * registered, and a registered one whose image_token does not match.
 */
package com.galraro.service

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.videoplayer.ClosedCaptionsCombiner
import com.galraro.service.auto.misc.AndroidAutoLocalUriContentProvider
import com.galraro.data.track.TrackApi
import com.galraro.stubs.server.ApiServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.FileNotFoundException
import java.util.Properties

/**
 * The stand-alone receivers and providers that the manifest declares, reached as Android reaches
 * them: broadcasts through the system and content URIs through the content resolver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiversAndProvidersTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun closedCaptionsFetchedForATrackAreServedAtTheirContentUri() {
        ApiServer.ensureStarted()
        val metadataUrl = Properties().apply { context.assets.open("environment.properties").use { load(it) } }
            .getProperty("metadataApiURL")
        val trackApi = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(OkHttpClient())
            .baseUrl(metadataUrl)
            .build()
            .create(TrackApi::class.java)
        // blockingGet waits for the call on the test thread, and an error from the call is thrown
        // here.
        val captions = trackApi.getClosedCaptions(100, "en").blockingGet()

        // single() requires that the one language passed in yields exactly one language and URI
        // pair.
        val (language, uri) = ClosedCaptionsCombiner.captionsMapper.apply(arrayOf(Pair("en", captions))).single()

        assertEquals("en", language)
        val served = context.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }
        // The provider must serve the caption text byte for byte as it was fetched.
        assertEquals(captions.raw, served)
        assertTrue(served.startsWith("WEBVTT") && "Harbour Lights" in served)
    }

    @Test
    fun androidAutoImagesAreServedOnlyForRegisteredUrisWithTheProcessToken() {
        val unregistered = Uri.parse("content://com.galraro.auto.localuri/image/1")
        // A URI that is not in the provider's map cannot be opened, and the open fails with
        // FileNotFoundException.
        assertThrows(FileNotFoundException::class.java) { context.contentResolver.openFileDescriptor(unregistered, "r") }

        val guessedToken = Uri.parse("content://com.galraro.auto.localuri/image/2?image_token=guess")
        // The URI is registered first, so the SecurityException that follows comes from the token
        // check and not from a missing entry.
        AndroidAutoLocalUriContentProvider.uriMap[guessedToken] = Uri.parse("http://127.0.0.1:18080/images/2.png")
        assertThrows(SecurityException::class.java) { context.contentResolver.openFileDescriptor(guessedToken, "r") }
    }
}
