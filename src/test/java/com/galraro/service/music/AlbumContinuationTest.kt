package com.galraro.service.music

import android.support.v4.media.session.PlaybackStateCompat
import app.player4.PlaybackControls
import com.galraro.data.album.model.Album
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An album played from a page's list of albums (the artist page hands the service its albums): at
 * the end of the album, the next one of the list loads from the stand-in and plays
 * (AlbumTracksCallback kind 1).
 */
@RunWith(RobolectricTestRunner::class)
class AlbumContinuationTest : SignedInPlayerTest() {

    @Test
    fun theNextAlbumOfThePagePlaysWhenTheAlbumEnds() {
        val first = openAlbum(10)
        val next = openAlbum(12).presenter.album!!
        val album = first.presenter.album!!
        PlaybackControls.playTracks(service, first.presenter.tracks!!, album, source = listOf(album, next), sourcePosition = 0)
        runUntil("playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        service.controller.skipToIndex(2)
        runUntil("the last track", ::diagnostics) { service.controller.queue?.currentIndex == 2 && state() == PlaybackStateCompat.STATE_PLAYING }

        // As the player calls it when the last track ends.
        service.controller.prepareNextTrack()
        runUntil("the next album playing", ::diagnostics) {
            (service.controller.source as? Album)?.id == 12 && state() == PlaybackStateCompat.STATE_PLAYING
        }
        assertEquals(1, service.controller.getAlbumIndex())
        assertEquals(0, service.controller.queue!!.currentIndex)
        val nextTracks = service.controller.queue!!.tracks
        assertEquals(nextTracks[0].id.toString(), service.exoPlayer.currentMediaItem!!.mediaId)
        assertEquals(nextTracks[0].name, title())
        assertEquals(next.id, nextTracks.map { (it as com.galraro.data.track.model.Track).playerSource?.sourceId }.distinct().single())
    }
}
