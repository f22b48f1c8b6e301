/*
 * JUnit tests of VideoQueue's next, previous, repeat and shuffle over three videos, the second
 * explicit. Each test starts at index 0 of a new queue.
 */
package com.galraro.service.video.model

import com.galraro.data.track.model.Track
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The video player's queue: explicit videos are skipped while they are off, repeat modes wrap or stay. */
class VideoQueueTest {

    /**
     * Builds a Track where only the id, title and explicit flag vary; every other argument is
     * fixed.
     */
    private fun video(id: Int, explicit: Boolean = false) = Track(
        id, -1, id, null, 1, emptyList(), null, "Video $id", null, explicit, 1, 1, 1, emptyList(), "", false,
        "Release", true, true, 200L, null, false, false, null, true, false, emptyList(),
        null, null, 0, null, false, false, null, null, null
    )

    /**
     * JUnit makes a new test instance per test, so each test gets a fresh queue.
     */
    private val queue = VideoQueue(listOf(video(1), video(2, explicit = true), video(3)))

    @Test
    fun nextSkipsExplicitVideosWhileOffAndEndsAtTheLast() {
        queue.explicitTracksEnabled = false
        // From index 0, with explicit videos off, next passes over id 2 to id 3 at index 2.
        assertEquals(3, queue.next()!!.id)
        assertEquals(2, queue.currentIndex)
        assertFalse(queue.hasNext())
        assertNull(queue.next())
        // previous from index 2 also passes over id 2 and lands on id 1.
        assertEquals(1, queue.previous()!!.id)
    }

    @Test
    fun repeatAllWrapsAndRepeatOneStays() {
        queue.skipToIndexInDisplayOrder(2)
        // Unlike TrackQueue, repeat mode 2 wraps here: from the last video, peekNext and next both
        // give id 1.
        queue.repeatMode = 2
        assertEquals(1, queue.peekNext()!!.id)
        assertEquals(1, queue.next()!!.id)
        queue.repeatMode = 1
        // Repeat mode 1 keeps the current video: next gives id 1 again and the index stays 0.
        assertEquals(1, queue.next()!!.id)
        assertEquals(0, queue.currentIndex)
    }

    @Test
    fun shuffleStartsFromTheChosenVideoAndDisplayOrderComesBack() {
        queue.skipToIndexInDisplayOrder(1)
        queue.shuffleMode = 1
        queue.skipToIndexInDisplayOrder(2)
        // With shuffle on, the index given to skipToIndexInDisplayOrder is kept as the display
        // index.
        assertEquals(2, queue.indexInDisplayOrder)
        assertEquals(3, queue.current()!!.id)
        queue.disableShuffle()
        // Turning shuffle off leaves the chosen video, id 3, current at its list index 2.
        assertEquals(2, queue.currentIndex)
        assertEquals(3, queue.current()!!.id)
    }
}
