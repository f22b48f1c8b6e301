/*
 * Adds playback navigation to PlayQueue that follows repeat and shuffle modes and skips explicit
 * tracks when explicitTracksEnabled is false. repeatMode 2 wraps around the ends, repeatMode 1
 * stays on the current slot, and any other value walks forward or back without wrapping. In
 * shuffle mode currentIndex is a position in shuffleIndexes rather than an index into tracks.
 * hasNext and hasPrevious gate the move and peek methods, which pick a start slot and scan from it
 * with the two private helpers; next and previous store the slot found in currentIndex, while the
 * peek methods leave it alone.
 */
package com.galraro.service.video.model

import app.data.PlayQueue
import com.galraro.data.track.model.Track

class VideoQueue(initialItems: Collection<Track>) : PlayQueue(initialItems) {
    var explicitTracksEnabled = true

    /**
     * Maps the shuffled position back to an index into tracks; e.g. shuffleIndexes [2, 0, 1] with
     * currentIndex 1 gives 0. A negative currentIndex reads slot 0.
     */
    val indexInDisplayOrder: Int
        get() = if (shuffleMode == 1) {
            if (currentIndex < 0) {
                shuffleIndexes[0]
            } else {
                shuffleIndexes[currentIndex]
            }
        } else currentIndex

    fun skipToIndexInDisplayOrder(index: Int) {
        if (shuffleMode == 1) {
            enableShuffle(index)
        } else {
            currentIndex = index
        }
    }

    override fun hasNext(): Boolean {
        return when {
            tracks.size == 0 -> false
            // For a non-empty queue, repeat all always reports a neighbor and repeat one reports
            // one whenever current() is not null.
            repeatMode == 2 -> true
            repeatMode == 1 -> current() != null
            else -> currentIndex < tracks.size - 1
                    && (getNextPlayableTrackIndexPair(currentIndex + 1) != null)
        }
    }

    override fun hasPrevious(): Boolean {
        return when {
            tracks.size == 0 -> false
            repeatMode == 2 -> true
            repeatMode == 1 -> current() != null
            else -> currentIndex > 0 && getPrevPlayableTrackIndexPair(currentIndex - 1) != null
        }
    }

    override fun next(): Track? {
        if (!hasNext()) return null

        if (repeatMode == 2 && currentIndex >= tracks.size - 1) {
            currentIndex = 0
        } else if (repeatMode != 1) {
            ++currentIndex
        }

        // The scan may step over blocked explicit tracks, so currentIndex takes the slot actually
        // found.
        val (nextTrack, nextTrackIndex) = getNextPlayableTrackIndexPair(currentIndex) ?: return null
        currentIndex = nextTrackIndex
        return nextTrack
    }

    override fun previous(): Track? {
        if (!hasPrevious()) return null

        if (repeatMode == 2 && currentIndex == 0) {
            currentIndex = tracks.size - 1
        } else if (repeatMode != 1) {
            --currentIndex
        }

        val (prevTrack, prevTrackIndex) = getPrevPlayableTrackIndexPair(currentIndex)
            ?: run { return null }

        currentIndex = prevTrackIndex
        return prevTrack
    }


    override fun peekNext(): Track? {
        if (!hasNext()) return null

        val nextTrackIndex =
            if (repeatMode == 2 && currentIndex >= tracks.size - 1) {
                0
            } else if (repeatMode == 1) {
                currentIndex
            } else {
                currentIndex + 1
            }

        return getNextPlayableTrackIndexPair(nextTrackIndex)?.first
    }

    override fun peekPrevious(): Track? {
        if (!hasPrevious()) return null

        val prevTrackIndex =
            if (repeatMode == 2 && currentIndex == 0) {
                tracks.size - 1
            } else if (repeatMode == 1) {
                currentIndex
            } else {
                currentIndex - 1
            }

        return getPrevPlayableTrackIndexPair(prevTrackIndex)?.first

    }

    // if repeat is on, skip tracks after this one (but repeat once through skipped tracks)
    // if repeat is off, skip tracks after this one but don't repeat through skipped tracks
    private fun getNextPlayableTrackIndexPair(startIndex: Int): Pair<Track, Int>? {
        val repeatAll = repeatMode == 2
        // With repeat all the scan covers tracks.size slots from startIndex, wrapping by modulo;
        // e.g. size 5, start 3 checks slots 3, 4, 0, 1, 2. Otherwise it stops at the last slot.
        val endIndex = tracks.size + if (repeatAll) startIndex else 0
        for (i in startIndex until endIndex) {
            val j = i % tracks.size
            // The returned index is the slot j, not the tracks index, matching how currentIndex is
            // read in shuffle mode.
            val track = if (shuffleMode == 1) tracks[shuffleIndexes[j]] else tracks[j]
            return if (!track.isExplicit || explicitTracksEnabled) {
                Pair(track, j)
            } else {
                continue
            }
        }
        return null
    }

    private fun getPrevPlayableTrackIndexPair(startIndex: Int): Pair<Track, Int>? {
        val repeatAll = repeatMode == 2
        // With repeat all the lower bound is startIndex minus tracks.size; e.g. size 5, start 1
        // visits i from 1 down to -4, which is slots 1, 0, 4, 3, 2, 1.
        val endIndex = 0 - if (repeatAll) tracks.size - startIndex else 0
        for (i in startIndex downTo endIndex) {
            // Adding tracks.size keeps the remainder non-negative, since Kotlin's % takes the sign
            // of a negative dividend.
            val j = (i + tracks.size) % tracks.size
            val track = if (shuffleMode == 1) tracks[shuffleIndexes[j]] else tracks[j]
            if (!track.isExplicit || explicitTracksEnabled) {
                return Pair(track, j)
            }
        }
        return null
    }
}
