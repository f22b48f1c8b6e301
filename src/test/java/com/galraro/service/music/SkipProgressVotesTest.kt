/*
 * Robolectric tests of the service's track actions, each driven the way an outside caller would
 * send it. Some go through the media session's transport controls, others as start intents with an
 * action. After each, the test waits on the session's state or metadata and then reads the
 * repositories of the controller's PlaybackPolicy. It covers favourite and unfavourite, station
 * dislike, like and clearing a vote, and the skip count. It also covers the progress saved on
 * pause. Station votes are cleared after each test.
 */
package com.galraro.service.music

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.mapping.PlaybackPolicy
import com.galraro.data.realm.model.roProductPlaybackInfo
import com.galraro.data.station.model.Rating
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The track actions, skips and saved progress of the music service, as the session, notification and player send them. */
@RunWith(RobolectricTestRunner::class)
class SkipProgressVotesTest : SignedInPlayerTest() {

    /**
     * Casts the controller's environment to PlaybackPolicy, which throws if it is another type. It
     * gives these tests their repositories.
     */
    private val policy get() = service.controller.environment as PlaybackPolicy

    /**
     * Starts the service with the action as its intent, as a notification or player button would,
     * then delivers the pending commands. Callers still wait on session state, since the action's
     * effect can come later.
     */
    private fun command(action: String) {
        app.startService(Intent(app, MusicPlayerServiceImpl::class.java).setAction(action))
        deliverCommands()
    }

    /**
     * Null when the session has no metadata. getLong gives 0 when the key is absent, so a wait for
     * 0 matches both an unfavourited track and a missing flag.
     */
    private fun favourited() = service.mediaSession.controller.metadata?.getLong("is_track_favourited")

    /**
     * runCatching keeps a failing clear from replacing a test's own failure.
     */
    @After
    fun clearStationVotes() {
        // The stand-in keeps the user's votes for the other tests of this run.
        runCatching { policy.stationRepository.clearVotes(STATION).blockingGet() }
    }

    @Test
    fun theSessionsFavouriteActionSavesThePlayingTrackAndTheSessionShowsIt() {
        playAlbum(10)
        // Read before pausing; the repository is later asked about this id.
        val track = service.controller.currentTrack()!!
        // Paused first, so that the track is still in play when the save's answer comes: the session shows the
        // favourite of the track in play only, and a stand-in track of 4 s may end before a slow answer.
        transportControls().onPause()
        deliverCommands()
        runUntil("paused", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }

        // As a car's custom action reaches the session's callback.
        transportControls().onCustomAction("action_track_favourite", Bundle())
        deliverCommands()
        // The flag is read back from the session's metadata, so this waits for the save and the
        // metadata update.
        runUntil("the track favourited", ::diagnostics) { favourited() == 1L }
        assertTrue(policy.trackRepository.isFavorite(track.id).blockingGet())

        // The player's heart takes it out again.
        command("action_track_unfavourite")
        runUntil("the track unfavourited", ::diagnostics) { favourited() == 0L }
        assertFalse(policy.trackRepository.isFavorite(track.id).blockingGet())
    }

    @Test
    fun aDislikeOfTheStationsPlayingTrackIsSavedAndSkipsIt() {
        // Station 500 is fetched from the repository and started on the bound service.
        service.playStation(policy.stationRepository.getStation(STATION).blockingGet(), "station")
        runUntil("the station playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        val disliked = service.controller.currentTrack() as Track

        command("action_dislike")
        // The dislike moves play on: the wait needs index 1 and playing again.
        runUntil("the next track", ::diagnostics) { service.controller.queue!!.currentIndex == 1 && state() == PlaybackStateCompat.STATE_PLAYING }
        // The vote is read from the same Track object taken before the dislike, so it must be set
        // on that instance.
        assertEquals(Rating.DISLIKED, disliked.vote)
        val userId = (policy.userRepository as UserRepository).currentUser!!.userId
        val votes = policy.stationRepository.getLikedTracks(STATION, userId, "Dislike").blockingGet()
        // Exactly one disliked track is stored for this user and station, the one that was
        // playing.
        assertEquals(listOf(disliked.id), votes.map { it.track?.id })
    }

    @Test
    fun aLikeOfTheStationsPlayingTrackShowsOnTheSessionUntilTheVoteIsCleared() {
        service.playStation(policy.stationRepository.getStation(STATION).blockingGet(), "station")
        runUntil("the station playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        val liked = service.controller.currentTrack() as Track
        val userId = (policy.userRepository as UserRepository).currentUser!!.userId
        // Null while there is no metadata or no user rating; false once the rating no longer has a
        // heart.
        fun rated() = service.mediaSession.controller.metadata?.getRating(MediaMetadataCompat.METADATA_KEY_USER_RATING)?.hasHeart()

        // The notification's heart.
        command("action_like")
        runUntil("the track liked", ::diagnostics) { rated() == true }
        // Unlike a dislike, a like does not skip: the queue stays at index 0.
        assertEquals(0, service.controller.queue!!.currentIndex)
        assertEquals(listOf(liked.id), policy.stationRepository.getLikedTracks(STATION, userId, "Like").blockingGet().map { it.track?.id })

        command("action_remove_rating")
        runUntil("the vote cleared", ::diagnostics) { rated() == false }
        // The vote is cleared to null, not set to another rating, on the same Track instance.
        assertEquals(null, liked.vote)
        assertEquals(emptyList<Int>(), policy.stationRepository.getLikedTracks(STATION, userId, "Like").blockingGet().map { it.track?.id })
    }

    @Test
    fun aUsersSkipUsesUpASkipAndThePlaceInTheAlbumIsKept() {
        playAlbum(10)
        // As the skip count requests set it.
        service.controller.remainingSkips = 2

        command("action_next")
        runUntil("the second track", ::diagnostics) { service.controller.queue!!.currentIndex == 1 && state() == PlaybackStateCompat.STATE_PLAYING }
        // One user skip takes the count from 2 to 1.
        assertEquals(1, service.controller.remainingSkips)

        // The end of a track moves on without a skip.
        service.controller.prepareNextTrack()
        runUntil("the third track", ::diagnostics) { service.controller.queue!!.currentIndex == 2 && state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(1, service.controller.remainingSkips)

        transportControls().onSeekTo(1500)
        deliverCommands()
        command("action_pause")
        // Pausing saves the playback info and broadcasts its completion. This is checked at once
        // after command, with no wait.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.galraro.android.PLAYBACK_INFO_SAVE_COMPLETE" })
        val info = policy.getProductPlaybackInfo(service.controller.source!!).blockingGet() as roProductPlaybackInfo
        assertEquals(service.controller.currentTrack()!!.id, info.lastPlayedTrackProductId)
        // At least 1500 rather than equal, since play may run on between the seek and the pause.
        assertTrue("kept ${info.lastPlayedTrackProductProgress} ms", info.lastPlayedTrackProductProgress >= 1500L)
    }

    private companion object {
        /**
         * Station id used by these tests and cleared after each.
         */
        const val STATION = 500
    }
}
