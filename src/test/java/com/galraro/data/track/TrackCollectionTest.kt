/*
 * Registers a fixed device with the local ApiServer, signs it in, and adds the first track of
 * album 10 to its collection through TrackRepository. The result is then checked in three places:
 * the audio count rose by one, the first collection page lists the track, and the app was told
 * through a broadcast and through a start of the music player service. The device object supplies
 * the same ids to the OkHttp builder and to the registration. The bearer header goes on a copy of
 * the plain client that both the services and the metadata Retrofit instances use.
 */
package com.galraro.data.track

import adex.config.AppConfig
import analytics.AttributionListener
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di3.OkHttpBuilderFactory
import app.interceptors.NullOnEmptyConverterFactory
import com.galraro.data.album.AlbumMetadataService
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.UserAuthApi
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.request.RegisterByType
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.stubs.server.ApiServer
import com.google.gson.GsonBuilder
import di.AppModule
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Properties
import javax.crypto.spec.SecretKeySpec

/**
 * A signed-in device adds a track to its collection through TrackRepository: the stand-in keeps
 * it, the audio count goes up, and the app is told (count broadcast, player service notified).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackCollectionTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Loaded when the test class is built. A missing or non-numeric applicationId fails the test
     * before it runs.
     */
    private val config = Properties().apply { context.assets.open("environment.properties").use { load(it) } }.let {
        AppConfig(it.getProperty("thumborURL"), it.getProperty("servicesApiURL"), it.getProperty("metadataApiURL"),
            it.getProperty("authApiURL"), it.getProperty("storeId"), it.getProperty("applicationId").toInt(), Uri.parse(it.getProperty("storeUrl")))
    }

    /**
     * Fixed answers for the device. The same uniqueId and authToken go into the OkHttp builder,
     * the registration and recreateToken, so all three refer to one device.
     */
    private object Device : DeviceRepository {
        override val uniqueId = "track-collection-device"
        override val authToken = "track-collection-token"
        override fun isOnline() = true
        /**
         * error throws IllegalStateException, so any path that asks for the device fails the test
         * with the message unused.
         */
        override fun getDevice() = error("unused")
        override fun getDelayedDeeplink(): String? = null
        override fun setDelayedDeeplink(string: String?) {}
        override fun isEmulator() = true
        override fun isOnWifi() = true
        override fun isFirstLaunchDone() = true
        override fun setFirstLaunchDone() {}
        override fun wasBackgroundRestrictedPopupShown(): Boolean? = null
        override fun markBackgroundRestrictedPopupShown(shown: String) {}
    }

    /**
     * NullOnEmptyConverterFactory is added before Gson, and Retrofit tries converter factories in
     * that order.
     */
    private fun retrofit(baseUrl: String, client: OkHttpClient) = Retrofit.Builder()
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .client(client)
        .baseUrl(baseUrl)
        .build()

    @Test
    fun aTrackAddedToTheCollectionIsKeptCountedAndAnnounced() {
        ApiServer.ensureStarted()
        // A fixed 32-byte AES key is set on the AttributionListener instance before the OkHttp
        // builder is created.
        AttributionListener.instance().key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")
        val plain = OkHttpBuilderFactory.createBuilder(AppModule(), context, Device, Dispatcher(), config).build()
        val registration = RegisterByType("Pixel", "Pixel", Device.uniqueId, "Android", "15", "1.6.3", Device.authToken,
            "NZ", "en", "Google", 1, 12, "Carrier", "google", LoginType.DEVICE.value, "Mobile")
        val user = retrofit(config.servicesUrl, plain).create(UserAuthApi::class.java).registerByDevice(null, registration).blockingGet()
        val token = AuthenticationManager(context, retrofit(config.servicesUrl, plain), config)
            .recreateToken(Device.uniqueId, Device.authToken, user.logins.toMutableList()).blockingGet()
        // TokenRefreshInterceptor (not yet in the build) puts the signed-in token on each request.
        val signedIn = plain.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${token.accessToken}").build())
        }.build()
        val metadata = retrofit(config.metadataUrl, signedIn)
        // TrackRepository gets the signed-in services client and the metadata Retrofit, and both
        // carry the bearer header.
        val repository = TrackRepository(context, retrofit(config.servicesUrl, signedIn), metadata)
        val trackId = metadata.create(AlbumMetadataService::class.java).getAlbum(10).blockingGet().primaryRelease.trackIds.first()

        // A fresh user has no songs: the stand-in answers the count's page with 404, which the Library reads as 0.
        val before = repository.getAudioTracks().onErrorReturn { if ((it as? HttpException)?.code() == 404) 0 else throw it }.blockingGet()
        // Any error other than a 404 was rethrown above, so before is 0 only for an empty library.
        // In that case the count after the add must read 1.
        repository.addTrackToCollection(trackId, false, true).blockingGet()

        assertEquals(before + 1, repository.getAudioTracks().blockingGet())
        // Asks for page 0 with up to 10 audio tracks, and the added track must be among them.
        assertTrue(repository.getCollectionTracks(0, 10, TrackRequestType.AUDIO).blockingGet().any { it.id == trackId })
        // last takes the most recent broadcast with this action, so an earlier count update in the
        // run cannot stand in for this one.
        val update = shadowOf(context as Application).broadcastIntents.last { it.action == "com.galraro.android.UPDATE_COUNT_INTENT" }
        assertEquals("TRACK", update.getStringExtra("update_count_type"))
        assertTrue(update.getBooleanExtra("is_add_count", false))
        // nextStartedService takes the earliest start not yet consumed, so the assertion holds
        // only if the player service is the first start recorded.
        val service = shadowOf(context).nextStartedService
        assertEquals(MusicPlayerServiceImpl::class.java.name, service.component!!.className)
        assertTrue(service.getBooleanExtra("is_add_count", false))
    }
}
