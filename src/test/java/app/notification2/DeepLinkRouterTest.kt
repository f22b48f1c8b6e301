/*
 * Calls ViewUtils.navigateTo on a plain activity with links and checks the result. For a link it
 * accepts, the test checks the started activity's class and extras; for one it rejects, it checks
 * that false is returned and nothing starts. The host comes from a string resource, so the links
 * match what the app counts as its own host.
 */
package app.notification2

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An app link, as the DEEPLINK broadcast hands it to ViewUtils.navigateTo, opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRouterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = activity.getString(2131952931)

    @Test
    fun appLinkOpensItsScreenWithTheId() {
        // For albums/42 the id is parsed from the path into album_id, and start_from_deeplink is
        // set.
        assertTrue(ViewUtils.navigateTo(activity, 2, "https://$host/albums/42"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.galraro.presentation.album.view.AlbumActivity", started.component!!.className)
        assertEquals(42, started.getIntExtra("album_id", -1))
        assertTrue(started.getBooleanExtra("start_from_deeplink", false))

        // Another scheme stands for the app's own host; a profile link may carry a username.
        assertTrue(ViewUtils.navigateTo(activity, 2, "galraro://profiles/jane"))
        // The profile path segment is passed on as a string rather than parsed as a number.
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals("com.galraro.presentation.profile.view.ProfileActivity", profile.component!!.className)
        assertEquals("jane", profile.getStringExtra("profile_username"))
    }

    @Test
    fun linksTheAppDoesNotOwnOpenNothing() {
        // These three cases are a foreign host, a non-numeric album id and an unknown path. The
        // final null check proves none of them started anything.
        assertFalse(ViewUtils.navigateTo(activity, 2, "https://other.example/albums/42"))
        assertFalse(ViewUtils.navigateTo(activity, 2, "/albums/abc"))
        assertFalse(ViewUtils.navigateTo(activity, 2, "/unknown/1"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
