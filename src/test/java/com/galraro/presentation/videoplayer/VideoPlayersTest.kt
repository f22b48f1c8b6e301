package com.galraro.presentation.videoplayer

import android.content.Intent
import app.mapping.TrackRepoHolder
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.runUntil
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A music video of the stand-in (track 122), opened as the artist and recent-plays views open it, plays its stream. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayersTest : SignedInPlayerTest() {

    private fun videoIntent(screen: Class<*>): Intent {
        val video = (app.appComponent.trackRepositoryProvider.get() as TrackRepoHolder).trackRepository.getTrack(122).blockingGet()
        return Intent(app, screen).putExtra("tracks_string", Gson().toJson(listOf(video))).putExtra("start_index", 0)
    }

    @Test
    fun aMusicVideoPlaysInTheBasicPlayer() {
        val screen = Robolectric.buildActivity(BasicVideoPlayerActivity::class.java, videoIntent(BasicVideoPlayerActivity::class.java)).setup().get()
        val player = screen.player!!
        runUntil("the video playing", { "state=${player.playbackState} error=${player.playerError}" }) { player.isPlaying }
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("track-122.wav"))
    }
}
