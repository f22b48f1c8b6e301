package app.data

import com.galraro.data.track.model.Track

/**
 * The queue of the video and TV players. [currentIndex] is a position in play order: while
 * shuffled ([shuffleMode] 1) it indexes [shuffleIndexes], which map play order to [tracks].
 * [repeatMode] is 0 (off), 1 (the current track) or 2 (the whole queue).
 */
open class PlayQueue(initialItems: Collection<Track>) {
    val tracks = ArrayList<Track>(initialItems)
    var currentIndex = 0
    var repeatMode = 0
    var shuffleMode = 0
    var shuffleIndexes: MutableList<Int> = tracks.indices.toMutableList()

    fun isEmpty(): Boolean = tracks.isEmpty()

    /** The track at [currentIndex], null when it is outside the queue. */
    fun current(): Track? {
        val index = if (shuffleMode == 1) shuffleIndexes.getOrNull(currentIndex) ?: -1 else currentIndex
        return tracks.getOrNull(index)
    }

    open fun hasNext(): Boolean = tracks.isNotEmpty() && (repeatMode != 0 || currentIndex < tracks.size - 1)

    open fun hasPrevious(): Boolean = tracks.isNotEmpty() && (repeatMode != 0 || currentIndex > 0)

    open fun next(): Track? {
        if (!hasNext()) return null
        if (repeatMode != 1) currentIndex = (currentIndex + 1) % tracks.size
        return current()
    }

    open fun previous(): Track? {
        if (!hasPrevious()) return null
        if (repeatMode != 1) currentIndex = (currentIndex - 1 + tracks.size) % tracks.size
        return current()
    }

    open fun peekNext(): Track? {
        if (!hasNext()) return null
        val index = if (repeatMode == 1) currentIndex else (currentIndex + 1) % tracks.size
        return tracks[if (shuffleMode == 1) shuffleIndexes[index] else index]
    }

    open fun peekPrevious(): Track? {
        if (!hasPrevious()) return null
        val index = if (repeatMode == 1) currentIndex else (currentIndex - 1 + tracks.size) % tracks.size
        return tracks[if (shuffleMode == 1) shuffleIndexes[index] else index]
    }

    /**
     * Shuffles the queue with the track at display position [first] (by default the current
     * one) first in play order, and makes it current.
     */
    fun enableShuffle(first: Int = if (shuffleMode == 1) shuffleIndexes.getOrElse(currentIndex) { 0 } else currentIndex) {
        val start = first.coerceIn(0, (tracks.size - 1).coerceAtLeast(0))
        shuffleIndexes = (listOf(start) + tracks.indices.filter { it != start }.shuffled()).toMutableList()
        if (tracks.isEmpty()) shuffleIndexes.clear()
        shuffleMode = 1
        currentIndex = 0
    }

    /** Back to display order, keeping the current track. */
    fun disableShuffle() {
        if (shuffleMode == 1) currentIndex = shuffleIndexes.getOrElse(currentIndex) { 0 }
        shuffleMode = 0
        shuffleIndexes = tracks.indices.toMutableList()
    }

    /** Removes the track at play-order position [index]; the tracks after it move up. */
    fun remove(index: Int) {
        val trackIndex = if (shuffleMode == 1) shuffleIndexes.getOrNull(index) ?: return else index
        if (trackIndex !in tracks.indices) return
        tracks.removeAt(trackIndex)
        shuffleIndexes.remove(trackIndex)
        shuffleIndexes = shuffleIndexes.map { if (it > trackIndex) it - 1 else it }.toMutableList()
        if (shuffleMode == 0) shuffleIndexes = tracks.indices.toMutableList()
        if (index < currentIndex) currentIndex--
    }

    /** Moves the track at display position [from] to [to] (the queue list's drag); the playing track stays current. */
    fun move(from: Int, to: Int) {
        if (from !in tracks.indices || to !in tracks.indices || from == to) return
        val playing = current()
        tracks.add(to, tracks.removeAt(from))
        shuffleIndexes = shuffleIndexes.map {
            when {
                it == from -> to
                from < to && it in from + 1..to -> it - 1
                to < from && it in to until from -> it + 1
                else -> it
            }
        }.toMutableList()
        if (shuffleMode != 1 && playing != null) currentIndex = tracks.indexOf(playing)
    }
}
