package com.galraro.service.music

import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The album screen plays an album of the API stand-in through the bound music service: its
 * ExoPlayer streams the stand-in's stream location, the session carries the track, next moves on.
 */
@RunWith(RobolectricTestRunner::class)
class PlayAlbumTest : SignedInPlayerTest() {

    @Test
    fun theAlbumScreenPlaysAnAlbumFromTheStandInThroughTheMusicService() {
        val screen = openAlbum(10)
        val tracks = screen.presenter.tracks!!
        assertEquals(listOf("Harbour Lights", "Southerly", "Night Ferry"), tracks.map { it.name })

        screen.playTracks(screen.presenter.album!!, tracks, 0)
        runUntil("playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }

        assertEquals("${ApiServer.ensureStarted().base}media/track-${tracks[0].id}.wav",
            service.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(service.exoPlayer.isPlaying)
        assertEquals("Harbour Lights", title())
        assertEquals(tracks[0].id.toString(), service.mediaSession.controller.metadata!!.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))

        // The playback notification shows the track.
        runUntil("the notification", ::diagnostics) {
            org.robolectric.Shadows.shadowOf(service).lastForegroundNotification?.extras?.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString() == "Harbour Lights"
        }

        // The notification's next.
        music.withIntent(Intent(app, MusicPlayerServiceImpl::class.java).setAction("action_next")).startCommand(0, 1)
        runUntil("the second track playing", ::diagnostics) {
            service.exoPlayer.currentMediaItem?.mediaId == tracks[1].id.toString() && state() == PlaybackStateCompat.STATE_PLAYING
        }
        assertEquals(1, service.controller.queue!!.currentIndex)
        assertEquals("Southerly", title())
        assertEquals(tracks[1].id.toLong(), service.mediaSession.controller.playbackState!!.activeQueueItemId)
        // The track's artist and album reach the session (the widget and a car read them) and the notification under the album's name.
        val metadata = service.mediaSession.controller.metadata!!
        assertEquals("Aroha Quartet", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
        assertEquals("Harbour Lights", metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
        runUntil("the notification of the second track", ::diagnostics) {
            org.robolectric.Shadows.shadowOf(service).lastForegroundNotification?.extras?.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString() == "Southerly"
        }
        val extras = org.robolectric.Shadows.shadowOf(service).lastForegroundNotification!!.extras
        assertEquals("Aroha Quartet", extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString())
        assertEquals("Harbour Lights", extras.getCharSequence(android.app.Notification.EXTRA_SUB_TEXT)?.toString())
    }
}
