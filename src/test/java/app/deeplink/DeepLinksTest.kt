/*
 * Builds links with DeepLinks and checks their query parameters, then follows such links to the
 * screens they open. The first route goes through ViewUtils.navigateTo on a plain activity. The
 * second goes through the real splash and landing flow, both on a cold start and with the app
 * already running. The host is always read back from a built link, so the tests do not depend on
 * its value.
 */
package app.deeplink

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.notification2.ViewUtils
import com.galraro.application.TunedApplication
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.myprofile.nextStarted
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.tour.view.TourActivity
import com.galraro.service.music.startStandIn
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
        // The album link carries the screen name, the id as a string and is_root_tab set to false.
        // For contentLink, the third argument sets is_root_tab, here to true.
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
        // Taking the host from a built link puts the https link below on the app's own host, so
        // its path alone, albums/42, picks the album screen.
        val host = Uri.parse(DeepLinks.albumLink(42, context)).host
        assertTrue(ViewUtils.navigateTo(activity, 2, "https://$host/albums/42"))
        assertEquals("com.galraro.presentation.album.view.AlbumActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(application = TunedApplication::class)
    fun anAppLinkFromTheBrowserOpensItsScreenOnAColdStartAndWithTheAppRunning() {
        startStandIn()
        val app = ApplicationProvider.getApplicationContext<TunedApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val host = Uri.parse(DeepLinks.albumLink(11, app)).host
        // Each link is aimed explicitly at SplashActivity, so it starts the splash instead of
        // resolving through intent filters.
        fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://$host/$path")).setClass(app, SplashActivity::class.java)
        // A fresh install started by the link: the landing screen opens it once the tour is skipped.
        Robolectric.buildActivity(SplashActivity::class.java, link("albums/11")).setup()
        // Each step takes the activity the previous one started, in order: the splash starts the
        // landing screen, the landing screen starts the tour, and the tour's result leads to the
        // album.
        val landing = Robolectric.buildActivity(LandingActivity::class.java, nextStarted(app, "the landing screen", LandingActivity::class.java)).setup()
        // A cancelled tour result counts as skipping it. Only after that does the landing screen
        // open the pending link, whose album_id is 11.
        shadowOf(landing.get()).receiveResult(nextStarted(app, "the tour", TourActivity::class.java), Activity.RESULT_CANCELED, null)
        assertEquals(11, nextStarted(app, "the album", AlbumActivity::class.java).getIntExtra("album_id", -1))

        // With the app running, the link's splash hands it to the landing screen, which Android brings back with it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link("playlists/201"))
        // This is set before setup, so the splash already counts as a later launch into a running
        // task when it is created.
        shadowOf(splash.get()).setIsTaskRoot(false)
        splash.setup()
        val again = nextStarted(app, "the landing screen again", LandingActivity::class.java)
        // Android hands such an intent to the running landing screen rather than starting another one.
        val reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Masking keeps only the two reuse flags, so other flags on the intent do not affect the
        // check.
        assertEquals(reuse, again.flags and reuse)
        // Robolectric does not route the intent to the existing landing activity by itself, so the
        // test delivers it with newIntent. The landing screen then opens playlist 201.
        landing.newIntent(again)
        assertEquals(201, nextStarted(app, "the playlist", PlaylistActivity::class.java).getIntExtra("playlist_id", -1))
    }
}
