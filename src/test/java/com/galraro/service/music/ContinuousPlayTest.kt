package com.galraro.service.music

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.support.v4.media.session.PlaybackStateCompat
import app.di2.AppComponent
import app.mapping.PlaybackPolicy
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import okhttp3.Dispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Continuous play's rules at the end of album 10 of the API stand-in (which recommends the tracks
 * that share a tag with the queue's, the album's own among them), and the check that a stream may
 * be played now.
 */
@RunWith(RobolectricTestRunner::class)
class ContinuousPlayTest : SignedInPlayerTest() {

    /** The queue's command to play its last track, as the service receives it (the main looper does not run meanwhile). */
    private fun skipToLastTrack() {
        service.onStartCommand(Intent(app, MusicPlayerServiceImpl::class.java).setAction(MusicPlayerServiceImpl.ACTION_SKIP_TO_QUEUE_ITEM)
            .putExtra(MusicPlayerServiceImpl.EXTRA_QUEUE_ITEM_INDEX, 2), 0, 1)
    }

    private fun playing(index: Int) = service.controller.queue?.currentIndex == index && state() == PlaybackStateCompat.STATE_PLAYING

    @Test
    fun recommendedTracksAlreadyQueuedAreNotAppendedAgain() {
        playAlbum(10)
        skipToLastTrack()
        runUntil("the last track", ::diagnostics) { playing(2) }
        runUntil("recommended tracks fetched", ::diagnostics) { service.controller.listeners.isNotEmpty() }

        // As the player calls it when the last track ends.
        service.controller.prepareNextTrack()
        runUntil("a recommended track", ::diagnostics) { playing(3) }
        val tracks = service.controller.queue!!.tracks
        val ids = tracks.map { it.id }
        assertEquals(listOf(100, 101, 102), ids.take(3))
        assertEquals(ids.distinct(), ids)
        // Appended by the app itself, so that the stored queue keeps them when it drops the user's own.
        assertTrue(tracks.drop(3).all { (it as Track).fromSystem })
    }

    @Test
    fun anotherQueueDropsTheRecommendationsFetchedForTheLastOne() {
        playAlbum(10)
        skipToLastTrack()
        runUntil("recommended tracks fetched", ::diagnostics) { playing(2) && service.controller.listeners.isNotEmpty() }

        val next = openAlbum(12)
        next.playTracks(next.presenter.album!!, next.presenter.tracks!!, 0)
        runUntil("album 12 queued", ::diagnostics) { service.controller.queue?.tracks?.first()?.id == 120 }
        assertTrue(service.controller.listeners.isEmpty())
    }

    @Test
    fun anotherQueueDropsTheRecommendationsStillBeingFetchedForTheLastOne() {
        playAlbum(10)
        val next = openAlbum(12)
        // The last track's stream request goes out at once; continuous play's fetch for album 10,
        // asked for once that stream is known, is held until album 12 has been queued.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            skipToLastTrack()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        val held = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { held }
        try {
            runUntil("the last track's stream", ::diagnostics) { service.controller.queue?.currentIndex == 2 && service.controller.lastRequestedId == null }
            next.playTracks(next.presenter.album!!, next.presenter.tracks!!, 0)
            runUntil("album 12 queued", ::diagnostics) { service.controller.queue?.tracks?.first()?.id == 120 }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        held.triggerActions()
        runUntil("album 12 playing", ::diagnostics) { playing(0) }
        val calls = (app.applicationComponent as AppComponent).dispatcherProvider.get() as Dispatcher
        val deadline = System.nanoTime() + 15_000_000_000L
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.nanoTime() < deadline) Thread.sleep(5)
        idleFor(200)
        assertTrue(service.controller.listeners.isEmpty())
    }

    @Test
    fun aFailedRecommendationFetchLeavesNothingToAppendAndPlaybackStopsAtTheEnd() {
        playAlbum(10)
        // The last track's stream request goes out at once (subscribed on this thread) and is
        // answered; the device then loses its connection before that answer reaches the main
        // looper, where continuous play asks for recommendations.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            skipToLastTrack()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        val calls = (app.applicationComponent as AppComponent).dispatcherProvider.get() as Dispatcher
        val deadline = System.nanoTime() + 15_000_000_000L
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.nanoTime() < deadline) Thread.sleep(5)
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setDefaultNetworkActive(false)
        runUntil("the last track", ::diagnostics) { playing(2) }
        idleFor(200)
        connectivity.setDefaultNetworkActive(true)
        assertTrue(service.controller.listeners.isEmpty())

        service.controller.prepareNextTrack()
        runUntil("stopped at the end", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        assertEquals(3, service.controller.queue!!.tracks.size)
        assertEquals(2, service.controller.queue!!.currentIndex)
    }

    @Test
    fun aRemoteStreamDoesNotPlayWhereStreamingIsNotAllowed() {
        // Mobile data streaming off, as the settings screen stores it; the device is on mobile data, not Wi-Fi.
        (service.controller.environment as PlaybackPolicy).settingRepository.prefs.putEncrypted("allow_mobile_data_streaming", "false")
        val screen = openAlbum(10)
        screen.playTracks(screen.presenter.album!!, screen.presenter.tracks!!, 0)

        runUntil("the data alert", ::diagnostics) { state() == PlaybackStateCompat.STATE_ERROR }
        assertEquals(PlaybackStateCompat.ERROR_CODE_NOT_AVAILABLE_IN_REGION, service.mediaSession.controller.playbackState!!.errorCode)
        idleFor(200)
        assertFalse(service.exoPlayer.isPlaying)
        assertEquals(null, service.exoPlayer.currentMediaItem)
    }
}
