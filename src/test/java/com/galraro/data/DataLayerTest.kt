package com.galraro.data

import adex.config.AppConfig
import analytics.AttributionListener
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsTracker
import app.di3.OkHttpBuilderFactory
import app.di3.RetrofitProfileProvider
import app.interceptors.ConnectivityInterceptor
import app.interceptors.NullOnEmptyConverterFactory
import com.galraro.data.album.AlbumMetadataService
import com.galraro.data.device.DeviceRepository
import com.galraro.data.page.PageRepository
import com.galraro.data.profile.ProfileRepository
import com.galraro.stubs.server.ApiServer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import di.AppModule
import okhttp3.Dispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Properties
import javax.crypto.spec.SecretKeySpec
import javax.inject.Provider
import security.prefs.EncryptedPrefs

/**
 * The data layer's rules that AppComponentDataTest's sign-in path does not take: an offline device
 * failing fast in the interceptor chain, the cached home carousel, and a profile read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The hosts the app reads from assets/environment.properties, as ServiceProviderFactory does. */
    private val config = Properties().apply { context.assets.open("environment.properties").use { load(it) } }.let {
        // AppConfig takes its seven values by position, so this order must follow its constructor;
        // applicationId is parsed to an Int and storeUrl to a Uri here.
        AppConfig(it.getProperty("thumborURL"), it.getProperty("servicesApiURL"), it.getProperty("metadataApiURL"),
            it.getProperty("authApiURL"), it.getProperty("storeId"), it.getProperty("applicationId").toInt(), Uri.parse(it.getProperty("storeUrl")))
    }

    /** This device; only its network state matters to the interceptors. */
    private class Device(var online: Boolean) : DeviceRepository {
        /**
         * Only isOnline and isOnWifi follow the online flag; getDevice throws, so any path that
         * asks for the full device info fails the test at once.
         */
        override val uniqueId = "device-under-test"
        override val authToken = "device-token"
        override fun isOnline() = online
        override fun getDevice() = error("unused")
        override fun getDelayedDeeplink(): String? = null
        override fun setDelayedDeeplink(string: String?) {}
        override fun isEmulator() = true
        override fun isOnWifi() = online
        override fun isFirstLaunchDone() = true
        override fun setFirstLaunchDone() {}
        override fun wasBackgroundRestrictedPopupShown(): Boolean? = null
        override fun markBackgroundRestrictedPopupShown(shown: String) {}
    }

    /**
     * JUnit makes a new test instance for each test, so turning the device offline in one test
     * does not carry into another.
     */
    private val device = Device(online = true)

    /** The client every API call of the app goes through: OkHttpBuilderFactory's interceptor chain. */
    private fun retrofit(baseUrl: String) = Retrofit.Builder()
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .client(OkHttpBuilderFactory.createBuilder(AppModule(), context, device, Dispatcher(), config).build())
        .baseUrl(baseUrl)
        .build()

    /** The key TunedApplication's crypto setup gives the encrypted preferences at start. */
    @Before
    fun cryptoKey() {
        // The same 32-byte key before every test lets a repository read what an earlier one wrote
        // in the same test.
        AttributionListener.instance().key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")
    }

    @Test
    fun aSignedInDeviceThatGoesOfflineFailsFastAndSaysSo() {
        ApiServer.ensureStarted()
        // An encrypted current_user entry makes this a signed-in device; its value is an empty
        // JSON object.
        EncryptedPrefs(context, "${context.packageName}_user_preferences").putEncrypted("current_user", "{}")
        device.online = false
        // blockingGet wraps a checked failure in a RuntimeException, which is why the
        // interceptor's exception is looked for as the cause.
        val error = assertThrows(RuntimeException::class.java) {
            retrofit(config.metadataUrl).create(AlbumMetadataService::class.java).getAlbum(10).blockingGet()
        }
        assertTrue(error.cause is ConnectivityInterceptor.NoConnectivityException)
        // Besides failing the call, the chain sends a LOSS_OF_NETWORK broadcast, which Robolectric
        // records on the application's shadow.
        assertTrue(shadowOf(context as Application).broadcastIntents.any { it.action == "com.galraro.android.LOSS_OF_NETWORK" })
    }

    @Test
    fun theHomeCarouselIsFetchedAndKeptForTheNextStart() {
        ApiServer.ensureStarted()
        // Nothing has been fetched yet, so a fresh repository finds no cached carousel and returns
        // null.
        assertNull(PageRepository(context, retrofit(config.servicesUrl), Gson()).getCachedCarousel(null))
        // Each PageRepository here is a new instance with its own Retrofit, so only the cache kept
        // through the Context can carry pages from one instance to the next.
        val pages = PageRepository(context, retrofit(config.servicesUrl), Gson()).fetchCarousel().blockingGet()
        assertTrue(pages.isNotEmpty())
        // A new repository reads the pages back from the encrypted cache, without a request.
        assertEquals(pages, PageRepository(context, retrofit(config.servicesUrl), Gson()).getCachedCarousel(null))
    }

    @Test
    fun aProfileIsReadThroughTheRepositoryTheAppWiresUp() {
        ApiServer.ensureStarted()
        // This is the same client the retrofit helper builds; it is made directly because
        // RetrofitProfileProvider takes it through a Provider.
        val client = OkHttpBuilderFactory.createBuilder(AppModule(), context, device, Dispatcher(), config).build()
        // As AppComponent builds them: the metadata Retrofit (id 0), then ProfileRepository on it (id 1).
        val metadata = RetrofitProfileProvider(null, Provider { client }, Provider { config },
            Provider { GsonConverterFactory.create() }, Provider { NullOnEmptyConverterFactory() }, 0).get()
        // Both Retrofit slots get the metadata Retrofit built above. get returns an untyped value,
        // so it is cast to ProfileRepository.
        val repository = RetrofitProfileProvider(null, Provider { context }, Provider { metadata }, Provider { metadata },
            Provider { AnalyticsTracker(context, config) }, 1).get() as ProfileRepository
        val profile = repository.getProfileById(1001).blockingGet()
        assertEquals(1001, profile.id)
        assertEquals("Kiri Curator", profile.name)
    }
}
