/*
 * Tests drive PDFWebViewActivity under Robolectric by building it with an Intent that carries
 * "url_key" and "title_key" extras. They check the action bar title, the WebView's last loaded
 * url, its JavaScript setting and how its WebViewClient routes links. A second test starts from
 * AcceptTermsActivity, reads the url extra of the activity that its terms row starts, and fetches
 * that url over HTTP. The third opens the toolbar's overflow popup, sends a real touch onto the
 * "Close" row and waits for the popup to go before checking that the activity finishes.
 */
package com.galraro.presentation.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.galraro.presentation.login.awaitStarted
import com.galraro.presentation.login.signInAsGuest
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.webview.view.PDFWebViewActivity
import com.galraro.service.music.runUntil
import com.galraro.service.music.startStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The terms page as the settings and sign-up screens open it: the page of its url extra under its title. */
@RunWith(RobolectricTestRunner::class)
class PDFWebViewTest {

    /**
     * Builds a minimal main-frame GET request with a user gesture, so that between calls to
     * shouldOverrideUrlLoading only the url changes.
     */
    private fun request(link: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun thePageOfItsUrlOpensUnderItsTitle() {
        startStandIn()
        // setup() runs create, start and resume, so the binding and WebView exist and the url has
        // already been loaded before the assertions read them.
        val screen = Robolectric.buildActivity(PDFWebViewActivity::class.java,
            Intent().putExtra("url_key", "http://127.0.0.1:18080/terms").putExtra("title_key", "Terms")).setup().get()

        assertEquals("Terms", screen.supportActionBar!!.title)
        // The WebView's shadow exposes the last url it loaded and the client that the activity
        // installed.
        val page = shadowOf(screen.binding.webView)
        assertEquals("http://127.0.0.1:18080/terms", page.lastLoadedUrl)
        assertTrue(screen.binding.webView.settings.javaScriptEnabled)
        // Secure links stay in the page; others go to the device's browser.
        assertFalse(page.webViewClient.shouldOverrideUrlLoading(screen.binding.webView, request("https://127.0.0.1:18080/terms/2")))
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(screen.binding.webView, request("mailto:help@example.com")))
        // nextStartedActivity takes the intent that the client started for the mailto link; if the
        // client started none, this is null and the test fails.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun theTermsScreensLinkOpensTheTermsPage() {
        // The expected link is the server's base followed by "terms", so the base has to end with
        // a slash for the comparison to hold.
        val server = signInAsGuest()
        val terms = Robolectric.buildActivity(AcceptTermsActivity::class.java).setup().get()
        terms.findViewById<android.view.View>(com.galraro.R.id.flTermsConditions).performClick()
        // awaitStarted waits for the click to start PDFWebViewActivity and returns its intent; the
        // test then reads the url extra from that intent.
        val link = awaitStarted(PDFWebViewActivity::class.java)!!.getStringExtra("url_key")!!
        assertEquals("${server.base}terms", link)
        // The link is fetched over real HTTP from the test process, so the check covers the
        // content served at that url as well as the url itself.
        assertTrue(java.net.URL(link).readText().contains("These are the terms of the stand-in service."))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theMenusCloseClosesThePage() {
        startStandIn()
        val screen = Robolectric.buildActivity(PDFWebViewActivity::class.java,
            Intent().putExtra("url_key", "http://127.0.0.1:18080/terms").putExtra("title_key", "Terms")).setup().visible().get()
        // A depth-first search in child order that returns the first TextView whose text equals
        // title, or null when the tree has none.
        fun row(view: View, title: String): View? = when {
            view is TextView && view.text.toString() == title -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), title) }
            else -> null
        }
        // The toolbar's overflow opened, then its row of [title] tapped at its centre.
        fun tapInMenu(title: String) {
            (screen.binding.appBar.toolbar as Toolbar).showOverflowMenu()
            // Idling the main looper runs the work that showOverflowMenu posted, so the popup is
            // showing before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            val popup = shadowOf(screen.application).latestPopupWindow!!
            val list = popup.contentView
            var item = row(list, title)!!
            // Climbs from the matched text to its nearest clickable ancestor, stopping below the
            // list itself, so the touch reaches the view that handles the row's clicks.
            while (!item.isClickable && item.parent != list) item = item.parent as View
            // The item's location is taken in window coordinates, and the events go to the item's
            // root view, so both use the popup window's coordinate space.
            val at = IntArray(2).also { item.getLocationInWindow(it) }
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
                // A DOWN and then an UP at the item's centre. For example, an item at (16, 200)
                // that is 300 by 48 is touched at (166, 224).
                item.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + item.width / 2f, at[1] + item.height / 2f, 0))
            runUntil("the menu closed by its $title") { !popup.isShowing }
        }
        tapInMenu("Close")
        // isFinishing is true only if the row's handler finished the activity.
        assertTrue(screen.isFinishing)
    }
}
