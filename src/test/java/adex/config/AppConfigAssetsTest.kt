package adex.config

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import com.galraro.application.TunedApplication
import com.galraro.data.adex.AdexRepository
import com.galraro.data.adex.model.AdexRequestParameters
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The configuration TunedApplication's component reads from the assets (environment.properties and
 * adex.properties) and what the app addresses with it.
 */
@RunWith(RobolectricTestRunner::class)
class AppConfigAssetsTest {

    @Test
    fun theComponentsConfigComesFromTheAssetsAndAddressesTheHostsImagesAndAdRequests() {
        ApiServer.ensureStarted()
        val component = ApplicationProvider.getApplicationContext<TunedApplication>().applicationComponent as AppComponent
        val config = component.getCache()
        // Raw calls (users/registerbydevice) go to the services host, oauth2/token to the auth host.
        assertEquals("http://127.0.0.1:18080/", config.baseUrl)
        assertEquals("http://127.0.0.1:18080/", config.baseTokenUrl)
        assertEquals("http://127.0.0.1:18080/", config.metadataUrl)
        assertEquals(1, config.appId)
        // The update dialogs open the store page.
        assertEquals("http://127.0.0.1:18080/update", config.packagesLink)

        // The component's image loader sizes catalogue images on the assets' Thumbor host; a local
        // image, or one with no size asked, loads as it is.
        val image = "http://127.0.0.1:18080/image/album-10"
        assertEquals("http://127.0.0.1:18080/thumbor/unsafe/300x0/$image", component.getImageManager().resize(300).thumborUrl(image))
        assertEquals("file:///cover.png", component.getImageManager().resize(300).thumborUrl("file:///cover.png"))
        assertEquals(image, component.getImageManager().resize(0).thumborUrl(image))

        // The ad exchange's request parameters come from adex.properties.
        val adex = component.adRepository.get() as AdexRepository
        assertEquals("http://127.0.0.1:18080/", adex.config.baseUrl)
        assertEquals(AdexRequestParameters("app", "galraro", "music", "app", null, null, "play", null),
            adex.buildParameters(action = "play"))
    }
}
