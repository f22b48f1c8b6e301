package app.deeplink

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.notification2.ViewUtils
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's own links name the screen they open and carry the product's id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinksTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun productLinksNameTheirScreenAndProduct() {
        val album = Uri.parse(DeepLinks.albumLink(42, context))
        assertEquals("album", album.getQueryParameter("product_screen"))
        assertEquals("42", album.getQueryParameter("product_id"))
        assertEquals("false", album.getQueryParameter("is_root_tab"))

        val content = Uri.parse(DeepLinks.contentLink(context, "home", true))
        assertEquals("content", content.getQueryParameter("product_screen"))
        assertEquals("home", content.getQueryParameter("content_screen_key"))
        assertEquals("true", content.getQueryParameter("is_root_tab"))
    }

    @Test
    fun aLinkOnTheHostOfTheAppsLinksOpensItsScreen() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val host = Uri.parse(DeepLinks.albumLink(42, context)).host
        assertTrue(ViewUtils.navigateTo(activity, 2, "https://$host/albums/42"))
        assertEquals("com.galraro.presentation.album.view.AlbumActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
