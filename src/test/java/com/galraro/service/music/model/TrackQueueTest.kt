/*
 * JUnit tests of TrackQueue over four tracks parsed from JSON. They check how next steps with no
 * repeat, repeat mode 1 and repeat mode 2. They also check that shuffle keeps the current track
 * and that move keeps the playing track current.
 */
package com.galraro.service.music.model

import com.galraro.data.track.model.Track
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The play queue's rules for next, repeat, shuffle and reordering. */
class TrackQueueTest {

    /**
     * Tracks with ids 1 to 4, parsed by Gson from TrackId and Name fields.
     */
    private val tracks = (1..4).map { Gson().fromJson("{\"TrackId\":$it,\"Name\":\"t$it\"}", Track::class.java) }

    /**
     * Calls next up to six times. The sequence stops at the first null, so a queue that ends gives
     * fewer than six ids.
     */
    private fun ids(queue: TrackQueue) = generateSequence { queue.next()?.id }.take(6).toList()

    @Test
    fun nextStopsAtTheEndUnlessTheQueueOrTrackRepeats() {
        val queue = TrackQueue(tracks)
        // A fresh queue's first next gives id 1, and the list ends after id 4.
        assertEquals(listOf(1, 2, 3, 4), ids(queue))
        assertNull(queue.peekNext())

        queue.currentIndex = 2
        queue.repeatMode = 1
        // From index 2 (id 3), repeat mode 1 wraps past the end: 4, 1, 2, 3, 4, 1. Only take
        // limits it to six.
        assertEquals(listOf(4, 1, 2, 3, 4, 1), ids(queue))
        queue.repeatMode = 2
        // The previous run left id 1 current; repeat mode 2 gives it again on each next.
        assertEquals(listOf(1, 1), ids(queue).take(2))
    }

    @Test
    fun shuffleKeepsThePlayingTrackAndReorderingKeepsItPlaying() {
        val queue = TrackQueue(tracks).apply { currentIndex = 2 }
        queue.enableShuffle()
        assertEquals(3, queue.current?.id)
        // After shuffling from id 3, the next steps give the other three ids.
        assertEquals(setOf(1, 2, 4), ids(queue).toSet())
        queue.disableShuffle()
        assertEquals(queue.current, tracks[queue.currentIndex])

        val plain = TrackQueue(tracks).apply { currentIndex = 1 }
        plain.move(0, 3)
        // move(0, 3) takes id 1 from the front to the end.
        assertEquals(listOf(2, 3, 4, 1), plain.tracks.map { it.id })
        assertEquals(2, plain.current?.id)
        // The playing id 2 stays current, now at display index 0.
        assertEquals(0, plain.indexInDisplayOrder)
    }
}
