package com.galraro.service.music

import android.support.v4.media.session.PlaybackStateCompat
import app.mapping.PlaybackPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A station's queue as the station screen starts it on the bound service: its failures and its refill. */
@RunWith(RobolectricTestRunner::class)
class StationQueueTest : SignedInPlayerTest() {

    private val stations get() = (service.controller.environment as PlaybackPolicy).stationRepository

    private fun playing(index: Int) = service.controller.queue?.currentIndex == index && state() == PlaybackStateCompat.STATE_PLAYING

    @Test
    fun aStationTheApiNoLongerHasStopsKeepingTheQueueAndARefusedOneShowsTheGenericError() {
        playAlbum(10)
        val albumQueue = service.controller.queue

        // Station 599 is not in the stand-in's catalogue: its tracks answer 404.
        service.playStation(stations.getStation(500).blockingGet().copy(id = 599), "station")
        runUntil("playback stopped", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        assertSame(albumQueue, service.controller.queue)
        assertNull(service.controller.source)

        // The subscribers-only station refuses the unsubscribed user (403).
        service.playStation(stations.getStation(503).blockingGet(), "station")
        runUntil("the generic error", ::diagnostics) { state() == PlaybackStateCompat.STATE_ERROR }
        assertEquals(PlaybackStateCompat.ERROR_CODE_APP_ERROR, service.mediaSession.controller.playbackState!!.errorCode)
        assertNull(service.controller.source)
    }

    @Test
    fun aStationWhoseQueueRunsOutAppendsItsNextBatchAndPlaysOn() {
        service.playStation(stations.getStation(500).blockingGet(), "station")
        runUntil("the station playing", ::diagnostics) { playing(0) }
        val batch = service.controller.queue!!.tracks.map { it.id }

        service.controller.skipToIndex(batch.size - 1)
        runUntil("the batch's last track", ::diagnostics) { playing(batch.size - 1) }
        // As the player calls it when the last track ends.
        service.controller.prepareNextTrack()
        runUntil("the next batch playing", ::diagnostics) { playing(batch.size) }

        // The stand-in serves a station the same batch each time.
        assertEquals(batch, service.controller.queue!!.tracks.drop(batch.size).take(batch.size).map { it.id })
    }
}
