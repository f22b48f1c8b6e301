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
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.page.PageRepository
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.track.TrackApi
import com.galraro.data.user.UserAuthApi
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.request.RegisterByType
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
 * A new device registers and signs in against the API stand-in through the app's interceptor chain
 * and AuthenticationManager, then reads an album with its tracks and a search result back as the
 * app's models.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The hosts the app reads from assets/environment.properties, as ServiceProviderFactory does. */
    private val config = Properties().apply { context.assets.open("environment.properties").use { load(it) } }.let {
        AppConfig(it.getProperty("thumborURL"), it.getProperty("servicesApiURL"), it.getProperty("metadataApiURL"),
            it.getProperty("authApiURL"), it.getProperty("storeId"), it.getProperty("applicationId").toInt(), Uri.parse(it.getProperty("storeUrl")))
    }

    /** This device; only its network state matters to the interceptors. */
    private class Device(var online: Boolean) : DeviceRepository {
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
        AttributionListener.instance().key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")
    }

    @Test
    fun newDeviceSignsInAndReadsAnAlbumWithItsTracksAndASearchResult() {
        ApiServer.ensureStarted()
        val services = retrofit(config.servicesUrl)
        val metadata = retrofit(config.metadataUrl)

        val uniqueId = device.uniqueId
        val deviceToken = device.authToken
        val registration = RegisterByType("Pixel", "Pixel", uniqueId, "Android", "15", "1.6.3", deviceToken,
            "NZ", "en", "Google", 1, 12, "Carrier", "google", LoginType.DEVICE.value, "Mobile")
        val user = services.create(UserAuthApi::class.java).registerByDevice(null, registration).blockingGet()
        val deviceLogin = user.logins.single { it.type == LoginType.DEVICE.value }
        assertEquals(uniqueId, deviceLogin.value)

        // recreateToken signs in with the device login as username and the device token as password.
        val manager = AuthenticationManager(context, services, config)
        val token = manager.recreateToken(uniqueId, deviceToken, user.logins.toMutableList()).blockingGet()
        // The login mappers read the user id and login name from the token itself.
        assertEquals(user.id, token.userId)
        assertEquals(uniqueId, token.uniqueName)
        assertTrue(token.expiration > System.currentTimeMillis())
        assertTrue(shadowOf(context as Application).broadcastIntents.any { it.action == "com.galraro.android.TOKEN_UPDATED" })
        // The token is kept encrypted: the next start restores it and hands it out without a request.
        val restarted = AuthenticationManager(context, services, config)
        assertEquals(token.accessToken, restarted.getAccessToken(uniqueId, false).blockingGet().accessToken)

        val album = metadata.create(AlbumMetadataService::class.java).getAlbum(10).blockingGet()
        assertEquals("Harbour Lights", album.name)
        val tracks = metadata.create(TrackApi::class.java).getTracksByIds(album.primaryRelease.trackIds).blockingGet()
        assertEquals(listOf("Harbour Lights", "Southerly", "Night Ferry"), tracks.map { it.name })
        assertEquals(album.primaryRelease.id, tracks.first().releaseId)

        val found = SearchRepository(context, metadata).searchAll("harbour", false, false, true, false, false, false,
            false, false, false, false, false, false, false).blockingGet()
        assertEquals(listOf(10), found.albums!!.map { it.id })
        assertEquals(10, (found.findTopResult() as AlbumSearchResult).id)
    }

    @Test
    fun aSignedInDeviceThatGoesOfflineFailsFastAndSaysSo() {
        ApiServer.ensureStarted()
        EncryptedPrefs(context, "${context.packageName}_user_preferences").putEncrypted("current_user", "{}")
        device.online = false
        val error = assertThrows(RuntimeException::class.java) {
            retrofit(config.metadataUrl).create(AlbumMetadataService::class.java).getAlbum(10).blockingGet()
        }
        assertTrue(error.cause is ConnectivityInterceptor.NoConnectivityException)
        assertTrue(shadowOf(context as Application).broadcastIntents.any { it.action == "com.galraro.android.LOSS_OF_NETWORK" })
    }

    @Test
    fun theHomeCarouselIsFetchedAndKeptForTheNextStart() {
        ApiServer.ensureStarted()
        assertNull(PageRepository(context, retrofit(config.servicesUrl), Gson()).getCachedCarousel(null))
        val pages = PageRepository(context, retrofit(config.servicesUrl), Gson()).fetchCarousel().blockingGet()
        assertTrue(pages.isNotEmpty())
        // A new repository reads the pages back from the encrypted cache, without a request.
        assertEquals(pages, PageRepository(context, retrofit(config.servicesUrl), Gson()).getCachedCarousel(null))
    }

    @Test
    fun aProfileIsReadThroughTheRepositoryTheAppWiresUp() {
        ApiServer.ensureStarted()
        val client = OkHttpBuilderFactory.createBuilder(AppModule(), context, device, Dispatcher(), config).build()
        // As AppComponent builds them: the metadata Retrofit (id 0), then ProfileRepository on it (id 1).
        val metadata = RetrofitProfileProvider(null, Provider { client }, Provider { config },
            Provider { GsonConverterFactory.create() }, Provider { NullOnEmptyConverterFactory() }, 0).get()
        val repository = RetrofitProfileProvider(null, Provider { context }, Provider { metadata }, Provider { metadata },
            Provider { AnalyticsTracker(context, config) }, 1).get() as ProfileRepository
        val profile = repository.getProfileById(1001).blockingGet()
        assertEquals(1001, profile.id)
        assertEquals("Kiri Curator", profile.name)
    }
}
