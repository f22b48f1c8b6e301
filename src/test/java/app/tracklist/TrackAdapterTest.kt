/*
 * Builds tracks from JSON with Gson, shows them through TrackAdapter in a RecyclerView that is
 * laid out by hand, and taps rows. It checks which taps reach the play callback, recording the
 * track id and position. A track with AllowStream false shows the blocked toast instead. The
 * explicit track plays only after setHideExplicit(true).
 */
package app.tracklist

import adex.config.AppConfig
import android.app.Application
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galraro.R
import com.galraro.data.track.model.Track
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A track list plays the tapped track at its position and refuses tracks it may not play. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackAdapterTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val config = AppConfig("", "", "", "", "", 1, Uri.EMPTY)

    /**
     * Gson fills only the fields given here; the three empty arrays give those list fields empty
     * values rather than null.
     */
    private fun track(id: Int, allowStream: Boolean, explicit: Boolean = false): Track = Gson().fromJson(
        """{"TrackId":$id,"Name":"Track $id","AllowStream":$allowStream,"IsExplicit":$explicit,"Duration":200,
           "Artists":[],"ReleaseArtists":[],"PluginMetadata":[]}""",
        Track::class.java
    )

    @Test
    fun tapPlaysStreamableTracksOnlyAndExplicitOnesWhileAllowed() {
        val played = mutableListOf<Pair<Int, Int>>()
        // Each play callback is recorded as the track id paired with its adapter position.
        val adapter = TrackAdapter(context, config, true, true, { track, position -> played += track.id to position }, null, { })
        adapter.setTracks(listOf(track(1, true), track(2, false), track(3, true, explicit = true)))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Laying out again after each setHideExplicit call lets the list apply the adapter's
        // change before the next tap.
        fun relayout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        relayout()
        fun tap(position: Int) {
            // The row must be laid out, or the !! fails. Idling the looper then runs the click
            // work and any toast it posts.
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
        }

        tap(0)
        assertEquals(listOf(1 to 0), played)

        // Track 2 has AllowStream false, so nothing new is played and the blocked message is
        // shown.
        tap(1)
        assertEquals(listOf(1 to 0), played)
        assertEquals(context.getString(R.string.track_blocked_message), ShadowToast.getTextOfLatestToast())

        adapter.setHideExplicit(false)
        relayout()
        tap(2)
        // With setHideExplicit(false), the explicit track 3 still does not play.
        assertEquals(listOf(1 to 0), played)

        adapter.setHideExplicit(true)
        relayout()
        tap(2)
        // With setHideExplicit(true), track 3 plays at position 2.
        assertEquals(listOf(1 to 0, 3 to 2), played)
    }
}
