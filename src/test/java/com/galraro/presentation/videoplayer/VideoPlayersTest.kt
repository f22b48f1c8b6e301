package com.galraro.presentation.videoplayer

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import app.productpicker.PlayerQueueDialog
import com.galraro.presentation.worded
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mapping.TrackRepoHolder
import app.productpicker.VideoOptionsSheet
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.runUntil
import com.galraro.service.music.idleFor
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.tapAt
import kotlin.math.abs

/**
 * A music video of the stand-in (track 122), opened as the artist and recent-plays views open it, plays its stream
 * in the basic player and in the premium one, where the seek bar moves it and the captions button picks a language.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayersTest : SignedInPlayerTest() {

    private fun videoIntent(screen: Class<*>): Intent {
        val video = (app.appComponent.trackRepositoryProvider.get() as TrackRepoHolder).trackRepository.getTrack(122).blockingGet()
        return Intent(app, screen).putExtra("tracks_string", Gson().toJson(listOf(video))).putExtra("start_index", 0)
    }

    private fun describe(view: View) = "${app.resources.getResourceEntryName(view.id)} shown=${view.isShown} " +
        "enabled=${view.isEnabled} clickable=${view.isClickable} ${view.width}x${view.height} at ${IntArray(2).also { view.getLocationInWindow(it) }.toList()}"

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aMusicVideoPlaysInTheBasicPlayer() {
        val screen = Robolectric.buildActivity(BasicVideoPlayerActivity::class.java, videoIntent(BasicVideoPlayerActivity::class.java)).setup().get()
        val player = screen.player!!
        runUntil("the video playing", { "state=${player.playbackState} error=${player.playerError}" }) { player.isPlaying }
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("track-122.wav"))
        // A tap on the video shows its controls: the title and the controls, each with its word, taking a tap where drawn.
        screen.controlsBinding.run {
            runUntil("the video's controls wired") { flPlayerControls.isClickable }
            tapAt(flPlayerControls)
            runUntil("the controls shown") { controlOverlay.isShown && middleControl.isShown }
            assertTrue(tvTitle.isShown && tvTitle.text.isNotEmpty())
            runUntil("the controls taking taps") { moreButton.isClickable }
            // Playing, the player shows pause in place of play; with one video, previous, next and queue show dimmed.
            assertTrue(!exoPlay.isShown)
            listOf(btSkipPrevious, btSkipNext, queueButton).forEach { assertTrue(it.isShown && !it.isEnabled) }
            listOf(closeButton, exoPause, moreButton).forEach { assertTrue(describe(it), reachedByTap(it)) }
            tapAt(exoPause)
            runUntil("the video paused, play shown") { !player.isPlaying && exoPlay.isShown }
            // The time bar, seen whole and fed by the player view's controller, takes a tap at its centre: the video moves to its middle.
            val middle = player.duration / 2
            assertTrue("paused at ${player.currentPosition} of ${player.duration}", abs(player.currentPosition - middle) > player.duration / 10)
            runUntil("the time bar's length") { timeBar.isShown && bottomControl.alpha == 1f && timeBar.isEnabled && timeBar.preferredUpdateDelay < Long.MAX_VALUE }
            tapAt(timeBar)
            runUntil("the video at its middle", { "at ${player.currentPosition} of ${player.duration}" }) { abs(player.currentPosition - middle) < player.duration / 20 }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aVideoPlaysInThePremiumPlayerSeeksAndTakesACaptionsLanguage() {
        // The premium player's service, bound by the screen as Android binds it.
        val video = Robolectric.buildService(PremiumVideoPlayerServiceImpl::class.java).create()
        val intent = Intent(app, PremiumVideoPlayerServiceImpl::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, video.get().onBind(intent))
        val screen = Robolectric.buildActivity(PremiumVideoPlayerActivity::class.java, videoIntent(PremiumVideoPlayerActivity::class.java)).setup().get()
        runUntil("the video playing") { (screen.playerBinding.playerView.player as ExoPlayer?)?.isPlaying == true }
        val player = screen.playerBinding.playerView.player as ExoPlayer
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("track-122.wav"))
        // Its related videos read: their heading, and each tile's light name on its dark card, under its image's word.
        val related = screen.playerBinding.rvRelatedVideos!!
        runUntil("the related videos") { related.childCount > 0 }
        assertTrue(screen.playerBinding.tvRelatedTitle!!.run { isShown && text.toString() == "Related videos" })
        val tile = related.getChildAt(0)
        assertTrue(worded(tile.findViewById(com.galraro.R.id.iv_video_image)))
        assertTrue(Color.luminance(tile.findViewById<TextView>(com.galraro.R.id.title).currentTextColor) > 0.8f && Color.luminance((tile.background as ColorDrawable).color) < 0.1f)

        // The seek bar let go at 2 s moves the video there.
        val seekBar = screen.playerBinding.seekBar!!
        runUntil("the seek bar's length") { seekBar.max > 2000 }
        val drag = shadowOf(seekBar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekBar)
        seekBar.progress = 2000
        drag.onProgressChanged(seekBar, 2000, true)
        drag.onStopTrackingTouch(seekBar)
        runUntil("the video at 2 s") { player.currentPosition >= 2000 }

        // The captions button lists the video's languages ("Off" first); English is picked.
        runUntil("the captions button") { screen.layoutBinding.btnCaptions.visibility == View.VISIBLE }
        // A tap on the video shows its controls: captions and more, each with its word, and the seek bar take a tap where drawn.
        screen.layoutBinding.run {
            // Ready, the player shows its rows and hides them itself 3 s on (the spinner gone: the seek's rebuffer is
            // over); a tap on the video shows them over the dimmed video, the next one on its free part (between the
            // top and middle rows) hides them, and a third shows them again.
            runUntil("the rows hidden by themselves") { !loadingIndicator.isShown && !topControl.isShown && !controlOverlay.isShown && flPlayerControls.isClickable }
            tapAt(flPlayerControls, 0.3f)
            runUntil("the controls shown") { controlOverlay.isShown && topControl.isShown && btnMore.isClickable }
            tapAt(flPlayerControls, 0.3f)
            runUntil("the controls hidden") { !topControl.isShown && !controlOverlay.isShown && flPlayerControls.isClickable }
            tapAt(flPlayerControls, 0.3f)
            runUntil("the controls shown") { controlOverlay.isShown && topControl.isShown && btnMore.isClickable }
            assertTrue(tvControlsTitle!!.isShown && tvControlsTitle!!.text.isNotEmpty())
            val playPause = listOf(exoPlay, exoPause).single { it.isShown }
            // (play or pause first: letting go of the seek bar seeks, and the player rebuffers)
            listOf(playPause, btnCaptions, btnMore, seekBar).forEach { assertTrue(describe(it), reachedByTap(it)) }
        }
        tapAt(screen.layoutBinding.btnCaptions)
        runUntil("the captions sheet") { ShadowDialog.getLatestDialog() is VideoOptionsSheet }
        val sheet = ShadowDialog.getLatestDialog() as VideoOptionsSheet
        val list = sheet.findViewById<RecyclerView>(com.galraro.R.id.recycler1_4)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals(2, list.childCount)
        list.getChildAt(1).performClick()
        runUntil("English captions") { (player.trackSelector as DefaultTrackSelector).parameters.preferredTextLanguages == listOf("en") }
        video.destroy()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theBasicPlayersQueueShowsItsControlsAndRowsWithTheirWords() {
        val videos = listOf(122, 100).map { (app.appComponent.trackRepositoryProvider.get() as TrackRepoHolder).trackRepository.getTrack(it).blockingGet() }
        val screen = Robolectric.buildActivity(BasicVideoPlayerActivity::class.java, Intent(app, BasicVideoPlayerActivity::class.java)
            .putExtra("tracks_string", Gson().toJson(videos)).putExtra("start_index", 0)).setup().get()
        runUntil("the video playing") { screen.player?.isPlaying == true }
        screen.controlsBinding.run {
            runUntil("the video's controls wired") { flPlayerControls.isClickable }
            tapAt(flPlayerControls)
            runUntil("the queue button") { queueButton.isShown && queueButton.isEnabled }
            tapAt(queueButton)
        }
        runUntil("the queue") { (ShadowDialog.getLatestDialog() as? PlayerQueueDialog)?.binding?.ivClose?.isShown == true }
        val queue = ShadowDialog.getLatestDialog() as PlayerQueueDialog
        // Its close, shuffle and repeat, and each row's more (its artist's name uncovered), show their words and take a tap.
        val row = { queue.binding.recyclerView.getChildAt(0) }
        runUntil("the queue's rows") { row()?.findViewById<View>(com.galraro.R.id.btn_more)?.isShown == true }
        idleFor(500)
        val more = row().findViewById<View>(com.galraro.R.id.btn_more)
        queue.binding.run { listOf(ivClose, ivShuffle, ivRepeat, more).forEach { assertTrue("${it.isShown} ${IntArray(2).also(it::getLocationInWindow).toList()}", worded(it) && reachedByTap(it)) } }
        assertEquals(255, (row().findViewById<View>(com.galraro.R.id.surface_view_holder).background as ColorDrawable).alpha)
    }
}
