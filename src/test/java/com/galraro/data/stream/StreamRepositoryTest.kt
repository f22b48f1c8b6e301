/*
 * Signs a device in against the local ApiServer before each test, then drives StreamRepository
 * over real Retrofit clients. One test asks for a track's stream and checks its location and
 * session. The other posts offline plays kept in Realm and checks which rows remain. The @Before
 * method registers the device, recreates its token and wraps the plain OkHttp client with a bearer
 * header. Both the metadata Retrofit and the repository use that signed-in client, and deviceId
 * comes from the registered user. Both tests use the first track of album 10.
 */
package com.galraro.data.stream

import adex.config.AppConfig
import analytics.AttributionListener
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.auto.DeviceInfoProvider
import app.di3.OkHttpBuilderFactory
import app.interceptors.NullOnEmptyConverterFactory
import app.notification2.openDefaultRealm
import com.galraro.R
import com.galraro.data.album.AlbumMetadataService
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceNotAvailableException
import com.galraro.data.realm.model.roPlaybackState
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.stream.model.StreamType
import com.galraro.data.user.UserAuthApi
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.request.RegisterByType
import com.galraro.stubs.server.ApiServer
import com.google.gson.GsonBuilder
import di.AppModule
import io.realm.Realm
import io.realm.RealmConfiguration
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.RealmRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.util.Properties
import javax.crypto.spec.SecretKeySpec

/**
 * The music service's streams: a signed-in device asks the stand-in for a track's stream and gets
 * its location; the plays kept while offline are posted and leave the local store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Read from the test assets when the class is built. If applicationId is missing or not a
     * number, toInt throws and every test fails before it starts.
     */
    private val config = Properties().apply { context.assets.open("environment.properties").use { load(it) } }.let {
        AppConfig(it.getProperty("thumborURL"), it.getProperty("servicesApiURL"), it.getProperty("metadataApiURL"),
            it.getProperty("authApiURL"), it.getProperty("storeId"), it.getProperty("applicationId").toInt(), Uri.parse(it.getProperty("storeUrl")))
    }

    /** StreamRepository keeps the app's local store but does not call it. */
    private val realmRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RealmRepository::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as RealmRepository

    private lateinit var device: DeviceInfoProvider
    /**
     * Both are set in signInThisDevice, and reading either before that method has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repository: StreamRepository
    private lateinit var metadata: Retrofit
    /**
     * Stays 0 until signInThisDevice copies the id that the server gave to this device's uniqueId,
     * and each repository call in the tests passes it.
     */
    private var deviceId = 0

    /**
     * Retrofit asks converter factories in the order they are added, so
     * NullOnEmptyConverterFactory sees each body before Gson does. The date pattern quotes the Z
     * as a literal, so no zone offset is parsed from it.
     */
    private fun retrofit(baseUrl: String, client: OkHttpClient) = Retrofit.Builder()
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .client(client)
        .baseUrl(baseUrl)
        .build()

    @Before
    fun signInThisDevice() {
        ApiServer.ensureStarted()
        // A fixed 32-byte AES key is put on the AttributionListener instance before any client is
        // built, and again at the start of each test.
        AttributionListener.instance().key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")
        device = DeviceInfoProvider(context, config)
        val plain = OkHttpBuilderFactory.createBuilder(AppModule(), context, device, Dispatcher(), config).build()
        val registration = RegisterByType("Pixel", "Pixel", device.uniqueId, "Android", "15", "1.6.3", device.authToken,
            "NZ", "en", "Google", 1, 12, "Carrier", "google", LoginType.DEVICE.value, "Mobile")
        // Blocks until the registration answers; the user's logins and devices feed the token
        // request and deviceId below.
        val user = retrofit(config.servicesUrl, plain).create(UserAuthApi::class.java).registerByDevice(null, registration).blockingGet()
        val token = AuthenticationManager(context, retrofit(config.servicesUrl, plain), config)
            .recreateToken(device.uniqueId, device.authToken, user.logins.toMutableList()).blockingGet()
        // The token is read once here, so every request in the test carries the same bearer value
        // and nothing refreshes it.
        val signedIn = plain.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${token.accessToken}").build())
        }.build()
        // first throws NoSuchElementException if the returned user lists no device with this
        // uniqueId, which fails setup.
        deviceId = user.devices.first { it.uniqueId == device.uniqueId }.deviceId
        metadata = retrofit(config.metadataUrl, signedIn)
        repository = StreamRepository(context, retrofit(config.servicesUrl, signedIn), realmRepository)
    }

    @Test
    fun aTracksStreamIsItsLocationForThisPlaySession() {
        val trackId = metadata.create(AlbumMetadataService::class.java).getAlbum(10).blockingGet().primaryRelease.trackIds.first()

        val asset = repository.getStream(deviceId, trackId, "session-1", StreamType.Music, StreamProvider.TUNED).blockingGet()

        assertEquals(trackId, asset.id)
        assertTrue(asset.location!!, asset.location!!.endsWith("media/track-$trackId.wav"))
        assertEquals("session-1", asset.sessionId)
        // Without a registered device no request is made.
        val error = repository.getStream(null, trackId, "session-2", StreamType.Music, StreamProvider.TUNED).test().await()
        // await blocks until the Single ends, so the type check sees its terminal error rather
        // than an unfinished observer.
        error.assertError(DeviceNotAvailableException::class.java)
    }

    @Test
    fun offlinePlaysArePostedAndLeaveTheStore() {
        Realm.init(context)
        // Realm.init has to run before the configuration is built. The file name is the
        // data_store_product string plus .realm, at schema version 46.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name(context.getString(R.string.data_store_product) + ".realm").schemaVersion(46L).build())
        val trackId = metadata.create(AlbumMetadataService::class.java).getAlbum(10).blockingGet().primaryRelease.trackIds.first()
        openDefaultRealm().use { realm ->
            realm.executeTransaction {
                // Four plays that differ only in guid and timestamp. The ones at 1000, 2000 and
                // 3000 ms are posted below, and the one at 9000 ms stays behind as the control.
                for (time in listOf(1_000L, 2_000L, 3_000L, 9_000L)) {
                    it.O(roPlaybackState().apply {
                        this.trackId = trackId; state = "Play"; fileSource = "Download"; source = "Album"; sourceId = 10
                        guid = "offline-$time"; timestamp = time; playerType = "MOBILE"
                    })
                }
            }
        }
        // Rows are mapped while the realm is still open. Of the four, the time filter of at most
        // 3000 ms keeps three.
        val stored = openDefaultRealm().use { realm ->
            realm.where(roPlaybackState::class.java).findAll().map { it.toOfflinePlaybackState() }.filter { it.time.time <= 3_000L }
        }

        // blockingGet returns only when the repository's Completable or Single ends, so the read
        // below sees the store afterwards.
        repository.postOfflinePlays(stored, deviceId).blockingGet()

        val left = openDefaultRealm().use { realm -> realm.where(roPlaybackState::class.java).findAll().map { it.timestamp } }
        // Only the unposted 9000 ms row remains, which shows that all three posted plays left the
        // store and no others did.
        assertEquals(listOf(9_000L), left)
    }
}
