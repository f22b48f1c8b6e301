package app.webview

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.premium.PremiumDialog
import com.galraro.R
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.webview.view.RoutingWebViewActivity
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A link to one of the app's screens, followed in the routing web page over the landing screen,
 * closes the page and goes as the app's DEEPLINK event to ViewUtils.navigateTo, which opens the
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
class RoutingWebViewDeepLinkTest {

    private fun request(link: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun anAppLinkInTheWebPageOpensItsContentPage() {
        ApiServer.ensureStarted()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // The page opens over the landing screen, which stops listening while it is covered.
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().pause().stop()
        val page = Robolectric.buildActivity(RoutingWebViewActivity::class.java,
            Intent().putExtra("url_key", "http://127.0.0.1:18080/help")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        while (app.nextStartedActivity != null) Unit

        val client = shadowOf(page.get().findViewById<WebView>(R.id.web_view)).webViewClient
        // Web links stay in the page; a link of the app's own scheme closes it.
        assertFalse(client.shouldOverrideUrlLoading(null, request("https://127.0.0.1:18080/help/2")))
        assertTrue(client.shouldOverrideUrlLoading(null, request("galraro://contents/faq")))
        assertTrue(page.get().isFinishing)
        // As the page closes, the landing screen comes back before the page is destroyed.
        page.pause()
        landing.restart().resume()
        page.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        val started = app.nextStartedActivity
        assertEquals("com.galraro.presentation.contents.view.ContentActivity", started.component!!.className)
        assertEquals("faq", started.getStringExtra("content_key"))
        assertTrue(started.getBooleanExtra("start_from_deeplink", false))
        // Once: only the screen in front takes the link, so back does not show the same page again.
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun thePremiumOffersWebsiteLoadsInTheRoutingPage() {
        ApiServer.ensureStarted()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        while (app.nextStartedActivity != null) Unit
        // The offer's upgrade (with upgradeViaServer on) opens the subscription website for the loaded user.
        PremiumDialog(landing, false).apply { show() }.openWebUrlForUser(7)
        val started = app.nextStartedActivity
        assertEquals(RoutingWebViewActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(RoutingWebViewActivity::class.java, started).setup().get()
        val loaded = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals(started.data.toString(), loaded)
        assertEquals("7", Uri.parse(loaded).getQueryParameter("userId"))
    }
}
