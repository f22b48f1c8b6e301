package com.galraro.presentation.landing

import com.galraro.presentation.myprofile.texts
import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.home2.PageAdapter
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.stubs.server.ApiServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A fresh install goes from the splash screen to the landing screen, which opens on its home tab. */
@RunWith(RobolectricTestRunner::class)
class LandingHomeTest {

    @Test
    fun landingOpensOnHomeTabWithStandInContent() {
        ApiServer.ensureStarted()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val intent = checkNotNull(await { shadowOf(app).nextStartedActivity }) { "the splash screen opened nothing" }
        val landing = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().get()

        assertEquals("Home", landing.tabs.getTabAt(landing.tabs.selectedTabPosition)?.text)
        val home = landing.viewPagerAdapter.getPageView(landing.viewpager.currentItem) as HomeView
        // The home content's shelves (catalogue.json, contents "home"): its headings, an album of the
        // new releases and the trending stations.
        // It waits for all that it checks, as the shelves bind one after another.
        val headings = listOf("New releases", "Trending stations", "Aroha Quartet Radio")
        val albums = listOf("Flatland", "Full Throttle", "Harbour Lights", "Quiet Keys")
        val shown = await { texts(home).takeIf { it.containsAll(headings) && it.any(albums::contains) } }.orEmpty()
        assertTrue(shown.toString(), shown.containsAll(headings) && shown.any(albums::contains))
        // The carousel's pages (catalogue.json, pages "carousel").
        val pages = home.binding.pagesList.adapter as PageAdapter
        assertEquals(3, pages.pages.filterNotNull().size)

        // Pulling the tab down clears the carousel (to placeholders), then loads it again.
        val heading = shownText(home, headings[0])
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(home.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(pages.pages.all { it == null })
        assertEquals(3, await { pages.pages.filterNotNull().size.takeIf { it > 0 } })
        assertFalse(home.binding.swipeRefresh.isRefreshing)
        // The home content loads again in the tab, shown anew with its shelves (no other screen opens it).
        val again = await { texts(home).takeIf { shownText(home, headings[0]).let { it != null && it !== heading } && it.containsAll(headings) && it.any(albums::contains) } }
        assertTrue("the home content not shown again: ${texts(home)}", again != null)

        // The station's page (its tileUrl an app path, "/stations/501") opens the station.
        home.binding.pagesList.scrollToPosition(2)
        await { home.binding.pagesList.findViewHolderForAdapterPosition(2) }!!.itemView.performClick()
        val next = await { shadowOf(app).nextStartedActivity }
        assertEquals(StationActivity::class.java.name, next?.component?.className)
    }
}

/** The shown text view inside [view] that reads [text]. */
private fun shownText(view: View, text: String): TextView? = when {
    view is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
    else -> null
}

/** Lets the app work (main looper and clock) until [probe] answers, or the wait ends. */
internal fun <T> await(probe: () -> T?): T? {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        probe()?.let { return it }
        Thread.sleep(20)
    }
    return null
}
