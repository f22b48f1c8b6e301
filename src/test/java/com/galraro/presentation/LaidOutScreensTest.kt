package com.galraro.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.download.ProductViewHolder
import com.galraro.R
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.evrino.view.EvriNoActivity
import com.galraro.presentation.landing.ShellScreenTest
import com.galraro.presentation.live.view.LiveShowUpcomingActivity
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.reward.view.RewardActivity
import com.galraro.service.music.runUntil
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A finger put down at the centre of [view], where the laid-out screen draws it, reaches it (it takes the press);
 * the view is shown, with a size.
 */
fun reachedByTap(view: View): Boolean {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    val pressed = view.isPressed
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, x, y, 0))
    return view.isShown && view.width > 0 && view.height > 0 && pressed
}

/**
 * The screens as a phone lays them out (Robolectric's default screen, the window's own layout): each shows its
 * content in reading order, toolbar on top, and each control that its code wires takes a tap where it is drawn.
 */
@RunWith(RobolectricTestRunner::class)
class LaidOutScreensTest : ShellScreenTest() {

    private fun <T : Activity> open(type: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(type, Intent(app, type).apply(extras)).setup().get()

    private fun assertTappable(vararg controls: View) = controls.forEach { control ->
        assertTrue("${app.resources.getResourceEntryName(control.id)} is not reached at its centre", reachedByTap(control))
    }

    private fun assertAbove(upper: View, lower: View) {
        val (a, b) = listOf(upper, lower).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("$a is not above $b", a + upper.height <= b && upper.height > 0)
    }

    @Test
    fun settingsAndProfileScreensShowTheirRowsAndControls() {
        open(PlayerSettingActivity::class.java).binding.run {
            assertAbove(toolbarLayout.firstView, nsvContentContainer)
            assertTappable(llRowAllowAudioQuality, llRowSleepAfter, switchContinuousPlayback)
        }
        open(EditProfileActivity::class.java).binding.run {
            assertAbove(toolbar, nestedScrollView)
            assertTappable(buttonDone, layoutGender)
        }
        open(SetPasscodeActivity::class.java).binding.run {
            assertAbove(toolbar, etPasscode)
            assertTappable(etPasscode, flPasscodeTouch)
        }
        open(MusicLanguagesActivity::class.java).binding.run {
            assertAbove(toolbar, recyclerViewLanguages)
            assertTappable(buttonSave)
        }
        open(RewardActivity::class.java).binding.run { assertAbove(progressState.firstView, rewardView) }
        open(EvriNoActivity::class.java).binding.run { assertTappable(ivCross, button2hours, button4hours, button8hours, llUpgradePremium) }
    }

    @Test
    fun catalogueScreensShowTheirHeadersAndListsUnderTheToolbar() {
        val playlist = open(PlaylistActivity::class.java) { putExtra("playlist_id", 202) }
        runUntil("the playlist's header") { playlist.binding.rvContent.findViewHolderForAdapterPosition(0) is ProductViewHolder && playlist.binding.ivStar.isShown }
        assertTappable(playlist.binding.ivStar, (playlist.binding.rvContent.findViewHolderForAdapterPosition(0) as ProductViewHolder).binding.btnPlay)

        val artist = open(ArtistActivity::class.java) { putExtra("artist_id", 3) }
        runUntil("the artist") { artist.binding.tvArtistName.text.toString() == "Mira Kale" }
        assertAbove(artist.binding.tvArtistName, artist.findViewById(R.id.view_pager))
        // A first visit shows its hint over the page, which a tap anywhere closes.
        artist.binding.hintOverlay.run { assertTappable(this); performClick(); runUntil("the hint closed") { !isShown } }
        assertTappable(artist.binding.ivStar)

        val shows = app.appComponent().liveShowUpcomingPresenterProvider.get().facade.liveRepository.listShows("live-1").blockingGet()
        val upcoming = open(LiveShowUpcomingActivity::class.java) { putExtra("live_show_key", shows.first { it.stringIdField == "show-2" }) }
        runUntil("the show") { upcoming.binding.tvTitle.text.toString() == "Evening Session" }
        assertAbove(upcoming.binding.tvTitle, upcoming.binding.tvDay)
        assertTappable(upcoming.binding.liveShowUpcomingViewMore)
    }

    @Test
    fun theLandingHeadersOpenTheEditProfileAndTheSuggestedUsers() {
        val landing = openLanding()
        assertTappable(landing.titleText!!)
        landing.tabs.getTabAt(2)!!.select()
        val header = { landing.findViewById<View>(R.id.ll_suggested_user_header) }
        runUntil("the connect tab on screen") { header()?.isShown == true && IntArray(2).also { header().getLocationInWindow(it) }[0] == 0 }
        assertTappable(header())
    }
}
