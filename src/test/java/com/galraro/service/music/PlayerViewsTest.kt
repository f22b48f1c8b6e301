/*
 * Robolectric tests of the player sheet over a playing album. The first finds the PlayerView in
 * the screen's view tree and slides it collapsed and then expanded. It then checks that the
 * playing track's title is among the texts each content view shows, and again after a next command
 * reaches the service. The second feeds a timed lyric text through MultiModeDispatcher and checks
 * the start times and contents it maps.
 */
package com.galraro.service.music

import android.content.Intent
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dispatch3.MultiModeDispatcher
import app.player.callbacks.LoopingTrackProductAdapter
import com.galraro.data.track.model.LyricContentType
import com.galraro.data.track.model.LyricRow
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player sheet of a screen shows what the music service plays, collapsed and expanded. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewsTest : SignedInPlayerTest() {

    /** Every text the [view] shows. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first list of the view and all its descendants, the view itself first. It is used to
     * find the PlayerView anywhere under the window's decor view.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun theCollapsedAndExpandedPlayersShowTheTrackThatPlays() {
        val screen = playAlbum(10)
        val sheet = views(screen.window.decorView).filterIsInstance<PlayerView>().first()

        // The sheet in its collapsed band, then the screen comes back to the front.
        sheet.onSlide(0f, false)
        // Runs the main looper's queued tasks, so any work the slide posted to the main thread has
        // run before the content views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val collapsed = sheet.contentViewsOf.filterIsInstance<CollapsedPlayerContentView>().single()
        sheet.resumeContentViews()
        // The cast throws if the list's adapter is of another type. Waiting for products means the
        // list has data before it is laid out.
        runUntil("the collapsed player's track list") { (collapsed.collapsedBinding!!.trackList.adapter as LoopingTrackProductAdapter).products.isNotEmpty() }
        val list = collapsed.collapsedBinding!!.trackList
        // The list is measured and laid out by hand at exactly 1080 by 200 px, so it creates child
        // rows. texts only walks existing children, so without this no row text would be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        // The message is the whole list of texts found, so a failure shows what the collapsed view
        // did show.
        assertTrue(texts(collapsed).toString(), "Harbour Lights" in texts(collapsed))

        // Expanded.
        sheet.onSlide(1f, false)
        shadowOf(Looper.getMainLooper()).idle()
        val expanded = sheet.contentViewsOf.filterIsInstance<ExpandedPlayerContentView>().single()
        assertTrue(texts(expanded).toString(), "Harbour Lights" in texts(expanded))

        // Sends action_next straight to the service controller as a start command with start id 1,
        // rather than through the session.
        music.withIntent(Intent(app, MusicPlayerServiceImpl::class.java).setAction("action_next")).startCommand(0, 1)
        runUntil("the second track playing", ::diagnostics) { title() == "Southerly" && state() == PlaybackStateCompat.STATE_PLAYING }
        // The title and state can change before the expanded view's posted update has run. Idling
        // the looper lets it catch up before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(expanded).toString(), "Southerly" in texts(expanded))
    }

    @Test
    fun theExpandedPlayersLyricsTakeTimesWithAndWithoutAFraction() {
        // The expanded player's lyrics as ExpandedPlayerPresenter maps the served text.
        @Suppress("UNCHECKED_CAST")
        val rows = MultiModeDispatcher(false, null, 15).apply("[00:05]la la la\n[01:02.5]la") as List<LyricRow>
        // "[00:05]" gives 5 s, so 5000 ms, and "[01:02.5]" gives 62.5 s, so 62500 ms. The fraction
        // is read as a fraction of a second. The next assertion maps every row, so the text must
        // yield exactly these two rows.
        assertEquals(listOf(5000L, 62500L), rows.filter { it.type == LyricContentType.LYRIC }.map { it.startTime })
        assertEquals(listOf("la la la", "la"), rows.map { it.content })
    }
}
