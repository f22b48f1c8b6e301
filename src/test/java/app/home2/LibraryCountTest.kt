/*
 * Opens the landing screen against the stub server, switches its pager to the library tab and
 * reads the song count. It then adds a track through the app's own repository and checks that the
 * tab shows one more. Each step the app finishes asynchronously is waited for with await, which is
 * given a description of what it waits for.
 */
package app.home2

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import com.galraro.application.TunedApplication
import com.galraro.data.track.TrackRepository
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import com.galraro.service.appstatus.await
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen's runtime receiver: the library tab counts a song as the app adds it to the user's collection. */
@RunWith(RobolectricTestRunner::class)
class LibraryCountTest {

    private val app = ApplicationProvider.getApplicationContext<TunedApplication>()

    @Test
    fun theLibraryTabCountsASongAddedToTheCollection() {
        ApiServer.ensureStarted()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next: Intent = await("the landing screen") { shadowOf(app).nextStartedActivity }
        val landing = Robolectric.buildActivity(LandingActivity::class.java, next).setup().get()
        // The library tab is found by its page's view class rather than a fixed index; first
        // throws if no page holds the library.
        val tab = (0 until landing.viewPagerAdapter.itemCount).first { landing.viewPagerAdapter.pages[it].view == LibraryView::class }
        landing.viewpager.currentItem = tab
        val library = await("the library tab") { landing.viewPagerAdapter.getPageView(tab) as LibraryView? }
        val songs = library.binding.tvFavouritedSongCount
        // The count text fills in only after the tab has loaded, so this waits until it is
        // non-empty.
        val before = await("the song count") { songs.text.toString().takeIf { it.isNotEmpty() } }

        val trackRepository = (app.applicationComponent as AppComponent).trackRepositoryProvider.get() as TrackRepository
        // blockingGet waits for the add to complete, and the looper idle then delivers the change
        // to the tab.
        trackRepository.addTrackToCollection(100, false, true).blockingGet()
        shadowOf(Looper.getMainLooper()).idle()

        // The count is shown in parentheses: "(3)" trims to 3, so the expected text becomes "(4)".
        val count = before.trim('(', ')').toInt()
        assertEquals("(${count + 1})", songs.text.toString())
    }
}
