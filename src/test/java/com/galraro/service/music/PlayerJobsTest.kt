/*
 * Tests the music service's playback jobs other than plain album play: stations, transport
 * controls, repeat and shuffle, continuous play, resuming episodes and audiobook chapters, the
 * sleep timer and headset buttons. Each test builds on SignedInPlayerTest's signed-in app and
 * created service. It starts playback, sends a command, then runs the main looper with runUntil or
 * idleFor until the session state or queue index matches. A started command reaches the service
 * only when deliverCommands hands it over, so commands are followed by that call.
 */
package com.galraro.service.music

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.di2.AppComponent
import app.mapping.PlaybackPolicy
import com.galraro.service.music.model.TrackQueue
import app.notification2.realmTransaction
import app.product.AudiobookReadHistoryUpdate
import app.product.EpisodePlayedWriter
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.download.model.SortOption
import com.galraro.data.realm.model.roAudiobookChapterReadHistory
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.realm.model.roEpisodePlayedHistory
import app.notification2.openDefaultRealm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The music service's other jobs, each as the app starts it, on an album or episode of the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest : SignedInPlayerTest() {

    /** A command as the player's buttons and the notification send it. */
    private fun command(action: String, extras: Intent.() -> Unit = {}) {
        // Under Robolectric, startService only records the intent; the service's onStartCommand is
        // not called yet.
        app.startService(Intent(app, MusicPlayerServiceImpl::class.java).setAction(action).apply(extras))
        // Hands the recorded intent to the service right away, so callers can assert on its effect
        // without waiting.
        deliverCommands()
    }

    /**
     * Checks both the queue index and the session state, so the test neither passes on the old
     * track still playing nor on the new one still loading.
     */
    private fun playing(index: Int) = service.controller.queue?.currentIndex == index && state() == PlaybackStateCompat.STATE_PLAYING

    @Test
    fun aStationPlaysItsFirstTrackFromTheStandIn() {
        val station = (service.controller.environment as PlaybackPolicy).stationRepository.getStation(500).blockingGet()

        // As the station screen's connection starts it on the bound service.
        service.playStation(station, "station")
        runUntil("the station playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }

        assertEquals("Harbour Lights", title())
        assertEquals(TrackQueue.Companion.TrackQueueType.STATION, service.controller.queue!!.queueType)
    }

    @Test
    fun transportControlsPauseSeekResumeAndGoBack() {
        playAlbum(10)
        val controls = transportControls()

        controls.onSkipToNext()
        // The session callback may also start the service with an intent, so pending commands are
        // delivered after each control.
        deliverCommands()
        runUntil("the second track", ::diagnostics) { playing(1) }

        controls.onPause()
        deliverCommands()
        runUntil("paused", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        assertFalse(service.exoPlayer.isPlaying)

        // While paused, fake time does not move the paced audio head, so the position should stay
        // at exactly 1500 ms.
        controls.onSeekTo(1500)
        deliverCommands()
        // A few looper steps let the seek reach both ExoPlayer and the published playback state.
        idleFor(50)
        assertEquals(1500L, service.exoPlayer.currentPosition)
        assertEquals(1500L, service.mediaSession.controller.playbackState!!.position)

        controls.onPlay()
        deliverCommands()
        runUntil("playing again", ::diagnostics) { playing(1) }

        // Within its first three seconds, previous goes back a track.
        controls.onSkipToPrevious()
        deliverCommands()
        // The previous track is index 0 because the track had played under three seconds after
        // resuming.
        runUntil("the first track", ::diagnostics) { playing(0) }
        assertEquals("Harbour Lights", title())

        // A controller's pick from the session's queue: its third item plays.
        controls.onSkipToQueueItem(service.mediaSession.controller.queue[2].queueId)
        deliverCommands()
        // The queue index is checked right after delivery, before the new item has started
        // playing.
        assertEquals(2, service.controller.queue!!.currentIndex)
        runUntil("the third track", ::diagnostics) { playing(2) }
        assertEquals("Night Ferry", title())

        // A controller's shuffle (MediaControllerCompat sends it as this custom action) shuffles the queue.
        controls.onCustomAction(MediaSessionCompat.ACTION_SET_SHUFFLE_MODE,
            Bundle().apply { putInt(MediaSessionCompat.ACTION_ARGUMENT_SHUFFLE_MODE, PlaybackStateCompat.SHUFFLE_MODE_ALL) })
        deliverCommands()
        assertEquals(PlaybackStateCompat.SHUFFLE_MODE_ALL, service.mediaSession.controller.shuffleMode)
    }

    @Test
    fun repeatAllWrapsTheQueueRoundAndShuffleKeepsThePlayingTrack() {
        playAlbum(10)

        // From the default mode, one toggle is expected to give REPEAT_MODE_ALL.
        command("action_toggle_repeat")
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ALL, service.mediaSession.controller.repeatMode)
        command(MusicPlayerServiceImpl.ACTION_SKIP_TO_QUEUE_ITEM) { putExtra(MusicPlayerServiceImpl.EXTRA_QUEUE_ITEM_INDEX, 2) }
        runUntil("the last track", ::diagnostics) { playing(2) }
        // With repeat all on, next from the last index (2) wraps round to index 0.
        command("action_next")
        runUntil("the first track again", ::diagnostics) { playing(0) }
        assertEquals("Harbour Lights", title())

        command("action_toggle_shuffle")
        assertEquals(PlaybackStateCompat.SHUFFLE_MODE_ALL, service.mediaSession.controller.shuffleMode)
        assertEquals("Harbour Lights", title())
        // The play order should start with the current track and keep all three tracks, only
        // reordered.
        val order = service.buildQueueInfo()!!.queueInPlayOrder.map { it.name }
        assertEquals("Harbour Lights", order.first())
        assertEquals(setOf("Harbour Lights", "Southerly", "Night Ferry"), order.toSet())
    }

    @Test
    fun continuousPlayFollowsTheLastTrackWithRecommendedTracks() {
        playAlbum(10)
        command(MusicPlayerServiceImpl.ACTION_SKIP_TO_QUEUE_ITEM) { putExtra(MusicPlayerServiceImpl.EXTRA_QUEUE_ITEM_INDEX, 2) }
        runUntil("the last track", ::diagnostics) { playing(2) }
        // The test waits for the controller to have listeners before it calls prepareNextTrack.
        runUntil("recommended tracks fetched", ::diagnostics) { service.controller.listeners.isNotEmpty() }

        // As the player calls it when the last track ends.
        service.controller.prepareNextTrack()
        // Index 3 is beyond the album's three tracks, so reaching it means a track was appended to
        // the queue.
        runUntil("a recommended track", ::diagnostics) { playing(3) }
        assertTrue(service.controller.queue!!.tracks.size > 3)
    }

    @Test
    fun aPodcastEpisodeResumesWhereItWasLeftAndKeepsItsNewPosition() {
        val episode = ((app.applicationComponent as AppComponent).podcastRepository.get() as PodcastRepository).fetchEpisode(311).blockingGet()
        // Stores 2 as the episode's elapsed time; the assertions read it as seconds, so playback
        // should resume at 2000 ms or later.
        realmTransaction { EpisodePlayedWriter(2L, episode.id, false).invoke(it) }.blockingGet()

        service.playEpisode(episode)
        runUntil("the episode playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Tuesday Brief", title())
        assertTrue("position ${service.exoPlayer.currentPosition}", service.exoPlayer.currentPosition >= 2000L)

        // After 1000 ms of fake play, the pause command makes the service write the position back
        // to Realm.
        idleFor(1000)
        command("action_pause")
        val kept = openDefaultRealm().use { it.where(roEpisodePlayedHistory::class.java).equalTo("episodeId", episode.id).findFirst()!!.elapsedTime }
        // The stored value should not fall below the 2 s playback resumed from.
        assertTrue("kept $kept s", kept >= 2L)
    }

    @Test
    fun anAudiobookChapterResumesWhereItWasLeftAndKeepsItsNewPosition() {
        val books = (app.applicationComponent as AppComponent).audiobookRepository.get() as AudiobookRepository
        val audiobook = books.fetchAudiobook(400).blockingGet()
        val chapters = books.getChapters(400, 1, SortOption.DATE_ASCENDING, ArrayList()).blockingGet()
        // Records 2 s against the second chapter, the one playAudiobook starts with index 1.
        realmTransaction { AudiobookReadHistoryUpdate(chapters[1], 2L, false).invoke(it) }.blockingGet()

        service.playAudiobook(chapters, audiobook, 1)
        runUntil("the chapter playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Chapter Two", title())
        assertTrue("position ${service.exoPlayer.currentPosition}", service.exoPlayer.currentPosition >= 2000L)

        idleFor(1000)
        command("action_pause")
        // The history row is looked up by the chapter's id, so it must be the row that was seeded
        // before playback.
        val kept = openDefaultRealm().use { it.where(roAudiobookChapterReadHistory::class.java).equalTo("audiobookChapterId", chapters[1].id).findFirst()!!.elapsedTime }
        assertTrue("kept $kept s", kept >= 2L)
    }

    @Test
    fun theSleepTimerPausesPlaybackWhenItEnds() {
        playAlbum(10)
        // The player settings' sleep timer, as their sheet stores it and tells the service.
        (service.controller.environment as PlaybackPolicy).settingRepository.setSleepTimerEnd(System.currentTimeMillis(), 1_000L)
        command("action_adjust_sleep_timer")

        // Halfway through the timer, playback must still be running, so a pause happens only after
        // the timer ends.
        idleFor(500)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state())
        runUntil("paused by the timer", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        assertFalse(service.exoPlayer.isPlaying)
    }

    /** A headset's button, as Android broadcasts it to the app's media button receiver. */
    private fun press(code: Int) = app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app, MusicPlayerMediaButtonReceiver::class.java)
        .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, code)))

    @Test
    fun aHeadsetsPlayPauseAndNextChangePlayback() {
        playAlbum(10)
        press(KeyEvent.KEYCODE_HEADSETHOOK)
        // The receiver's work can start the service only after the looper runs, so commands are
        // delivered on every step of the wait.
        runUntil("paused", ::diagnostics) { deliverCommands(); state() == PlaybackStateCompat.STATE_PAUSED }
        press(KeyEvent.KEYCODE_MEDIA_PLAY)
        runUntil("playing again", ::diagnostics) { deliverCommands(); state() == PlaybackStateCompat.STATE_PLAYING }
        // The next index is computed before the press, since the press changes currentIndex.
        val next = service.controller.queue!!.currentIndex + 1
        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        runUntil("the next track", ::diagnostics) { deliverCommands(); playing(next) }
    }
}
