package com.galraro.data

import adex.config.AppConfig
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.interceptors.NullOnEmptyConverterFactory
import app.interceptors.UserAgentInterceptor
import com.galraro.data.album.AlbumMetadataService
import com.galraro.data.authentication.AuthTokenMapper
import com.galraro.data.authentication.AuthenticationService
import com.galraro.data.search.SearchApi
import com.galraro.data.track.TrackApi
import com.galraro.data.user.UserAuthApi
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.request.RegisterByType
import com.galraro.stubs.server.ApiServer
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Properties

/**
 * A new device registers and signs in against the API stand-in, then reads an album with its
 * tracks and a search result back as the app's models, over the app's Retrofit interfaces.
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

    private fun retrofit(baseUrl: String) = Retrofit.Builder()
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor(UserAgentInterceptor(context)).build())
        .baseUrl(baseUrl)
        .build()

    @Test
    fun newDeviceSignsInAndReadsAnAlbumWithItsTracksAndASearchResult() {
        ApiServer.ensureStarted()
        val services = retrofit(config.servicesUrl)
        val metadata = retrofit(config.metadataUrl)

        val uniqueId = "device-under-test"
        val deviceToken = "device-token"
        val registration = RegisterByType("Pixel", "Pixel", uniqueId, "Android", "15", "1.6.3", deviceToken,
            "NZ", "en", "Google", 1, 12, "Carrier", "google", LoginType.DEVICE.value, "Mobile")
        val user = services.create(UserAuthApi::class.java).registerByDevice(null, registration).blockingGet()
        val deviceLogin = user.logins.single { it.type == LoginType.DEVICE.value }
        assertEquals(uniqueId, deviceLogin.value)

        // The device login is the username and the device token the password, as recreateToken sends them.
        val accessToken = services.create(AuthenticationService::class.java).loginWithPassword(
            "${config.baseTokenUrl}oauth2/token", "password", deviceLogin.value, deviceToken, uniqueId, config.appId
        ).blockingGet()
        val token = AuthTokenMapper.FROM_ACCESS_TOKEN.apply(accessToken)
        assertTrue(token.accessToken!!.isNotEmpty())
        // The login mappers read the user id and login name from the token itself.
        assertEquals(user.id, token.userId)
        assertEquals(uniqueId, token.uniqueName)
        assertTrue(token.expiration > System.currentTimeMillis())

        val album = metadata.create(AlbumMetadataService::class.java).getAlbum(10).blockingGet()
        assertEquals("Harbour Lights", album.name)
        val tracks = metadata.create(TrackApi::class.java).getTracksByIds(album.primaryRelease.trackIds).blockingGet()
        assertEquals(listOf("Harbour Lights", "Southerly", "Night Ferry"), tracks.map { it.name })
        assertEquals(album.primaryRelease.id, tracks.first().releaseId)

        val found = metadata.create(SearchApi::class.java).searchAlbums("harbour", 0, 10).blockingGet()
        assertEquals(listOf(10), found.single().results.hits.hits.map { it.source.id })
    }
}
