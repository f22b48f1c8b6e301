/*
 * Runs the TV landing's search tab and the TV player at television qualifiers, covering results,
 * no results, playback keys, end of playback and the audio-track choice. The search helper selects
 * the search tab, sends the query through the editor action and opens the SearchActivity that
 * starts. The playing helper taps a result and waits for TvPlayerActivity to play. The press
 * helper sends a key as a down event followed by an up event. runUntil polls a condition, and its
 * optional lambda describes the state when the wait fails.
 */
package com.galraro.presentation.tv

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.galraro.R
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.presentation.landing.ShellScreenTest
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.tapAt
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.tv.main.view.TvLandingActivity
import com.galraro.presentation.tv.player.view.TvPlayerActivity
import com.galraro.service.music.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The TV landing's search tab, and the TV player that plays what it finds with its controls and track choice, on a television. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvSearchPlayerTest : ShellScreenTest() {

    @Test
    fun theSearchTabListsAQuerysMatchesAndTellsWhenThereAreNone() {
        // Landing only: no sign-in flow runs here before the search.
        val landing = Robolectric.buildActivity(TvLandingActivity::class.java).setup().get()
        showing(search(landing, "southerly").binding.searchResults, "Southerly")

        // A second search from the same landing; it opens a new SearchActivity.
        val none = search(landing, "zzqqxx")
        // Polls until the empty-state container shows; on failure it reports the screen's texts.
        runUntil("no results", { texts(none.binding.root).toString() }) { none.binding.noSearchResultsContainer.visibility == View.VISIBLE }
        showing(none.binding.noSearchResultsContainer, app.getString(R.string.search_no_results_content))
        // With no matches, the result list is gone, not just empty.
        assertEquals(View.GONE, none.binding.searchResults.visibility)
    }

    @Test
    fun aPickedSongPlaysInTheTvPlayerWithItsControlsAndThePlayPauseKeyPausesAndResumesIt() {
        val screen = playing("southerly", "Southerly")
        // The player fragment's view holds the title, artist and play/pause controls checked
        // below.
        val controls = screen.playerFragment!!.requireView()
        showing(controls, "Southerly", "Aroha Quartet", "Pause")

        // The first press pauses; runUntil then waits for both the player and the label to change.
        press(screen, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        runUntil("paused", { texts(controls).toString() }) { screen.player?.isPlaying == false && "Play" in texts(controls) }
        press(screen, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        // The second press must resume playback and bring back the Pause label.
        runUntil("playing again", { texts(controls).toString() }) { screen.player?.isPlaying == true && "Pause" in texts(controls) }
        // The position follows the player, against the stand-in track's 5 s.
        runUntil("the position moving", { texts(controls).toString() }) { texts(controls).any { it.endsWith(" / 00:05") && !it.startsWith("00:00") } }
    }

    @Test
    fun aPickedSongPlayedToItsEndTellsPlaybackEndedWhoseOkClosesThePlayer() {
        val screen = playing("pit stop", "Pit Stop")
        // The stand-in's Pit Stop lasts 3 s; at its end the one-song queue has no next track.
        var ended: AlertDialog? = null
        // Each poll reassigns ended, so the dialog found on the last poll is kept after the wait.
        runUntil("the playback-ended dialog", { "player state=${screen.player?.playbackState}" }) {
            // Only a showing AlertDialog with the playback-ended text counts; an older or
            // dismissed dialog does not.
            ended = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && "Playback has ended" in texts(it.window!!.decorView) }
            ended != null
        }
        val ok = ended!!.getButton(AlertDialog.BUTTON_POSITIVE)
        // Waits until a tap at the OK button's position reaches it, not a view drawn over it.
        runUntil("OK reached by a tap") { reachedByTap(ok) }
        tapAt(ok)
        // OK closes the player, so the activity is finishing.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theTrackChoiceListsThePlayingSongsAudioTrackAndSelectsIt() {
        // Album 12's first song (catalogue.json, track 120) queued in the music service; a song plays on the audio player.
        @Suppress("UNCHECKED_CAST")
        val tracks = app.appComponent.getAlbumFacadeProvider().get().albumRepository
            .getReleaseTracks(12, TrackRequestType.ALL).blockingGet() as List<Track>
        // index 0 starts the queue at the album's first song, track 120, with repeat on.
        service.loadTracks(tracks, index = 0, isRepeat = true)
        val screen = Robolectric.buildActivity(TvPlayerActivity::class.java).setup().get()
        runUntil("the TV player playing", ::diagnostics) { screen.player?.isPlaying == true }
        // A song, not a video, so the screen's player must be its audio player instance.
        assertSame(screen.audioPlayer, screen.player)

        // The tracks button opens the choice dialog, read below as the latest dialog.
        screen.findViewById<View>(R.id.btn_tv_player_tracks).performClick()
        val choice = ShadowDialog.getLatestDialog()
        // The stand-in's stream has one mono audio track.
        showing(choice.window!!.decorView, "Mono, 0.13 Mbps")
        // The dialog's content holds one ListView as its first child, one row per audio track.
        val list = choice.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Clicks the first row as a user would; position 0 and id 0 are that row's values.
        list.performItemClick(list.getChildAt(0), 0, 0)
        // Renderer 1's override must name group 0, the only audio group.
        assertEquals(0, screen.trackSelector.parameters.getSelectionOverride(1, screen.trackSelector.mappedTracks!!.getTrackGroups(1))?.groupIndex)
        // Picking a track closes the dialog.
        assertFalse(choice.isShowing)
    }

    /** Searches [query] from a new TV landing and picks the result [title]: the TV player it opens, once playing. */
    private fun playing(query: String, title: String): TvPlayerActivity {
        // A new landing for each call, so the search tab starts out empty.
        val search = search(Robolectric.buildActivity(TvLandingActivity::class.java).setup().get(), query)
        showing(search.binding.searchResults, title)
        tap(search.binding.searchResults, title)
        val screen = opened(TvPlayerActivity::class.java)
        // Returns only after the player reports that it is playing, so callers can check the
        // controls straight away.
        runUntil("the TV player playing", ::diagnostics) { screen.player?.isPlaying == true }
        return screen
    }

    /** Sends [query] from the landing's search tab, and opens the search screen it starts. */
    private fun search(landing: TvLandingActivity, query: String): SearchActivity {
        // Tab 1 is the search tab; selecting it adds the search container.
        landing.binding.tabLayout.getTabAt(1)!!.select()
        val field = landing.findViewById<ViewGroup>(R.id.container_search).getChildAt(0) as EditText
        field.setText(query)
        // The search action starts SearchActivity, which opened builds from the started intent.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return opened(SearchActivity::class.java)
    }

    /**
     * Sends a key down and then up, the pair a remote's single press sends.
     */
    private fun press(screen: TvPlayerActivity, key: Int) {
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
    }
}
