package com.galraro.service.music.model

import com.galraro.data.product.model.TrackProduct

/**
 * The play queue. [tracks] keeps the display order; with shuffle on, playback follows
 * [shuffleIndexes], and [currentIndex] is the position in the playing order.
 */
open class TrackQueue(tracks: List<TrackProduct>) {
    val tracks = ArrayList(tracks)
    /** -1 until the first item is current: a fresh queue's first [next] moves to its first item. */
    var currentIndex = -1
    var queueType = TrackQueueType.FULL_STREAM
    var shuffleMode = false
        private set
    var shuffleIndexes: List<Int> = tracks.indices.toList()
        private set
    /** 0: no repeat, 1: repeat the queue, 2: repeat the current track. */
    var repeatMode = 0

    val size: Int get() = tracks.size

    /** Index in [tracks] of the item at the given playing position. */
    private fun displayIndex(position: Int) = if (shuffleMode) shuffleIndexes[position] else position

    val indexInDisplayOrder: Int get() = if (currentIndex in tracks.indices) displayIndex(currentIndex) else -1

    val current: TrackProduct? get() = tracks.getOrNull(indexInDisplayOrder)
    fun current(): TrackProduct? = current

    val isFinished: Boolean get() = repeatMode == 0 && currentIndex >= tracks.size - 1

    /** Position the next call to [next] moves to, or -1 at the end of a queue that does not repeat. */
    private fun nextPosition(): Int = when {
        tracks.isEmpty() -> -1
        repeatMode == 2 && currentIndex >= 0 -> currentIndex
        currentIndex + 1 < tracks.size -> currentIndex + 1
        repeatMode == 1 -> 0
        else -> -1
    }

    fun peekNext(): TrackProduct? = nextPosition().takeIf { it >= 0 }?.let { tracks[displayIndex(it)] }

    fun next(): TrackProduct? {
        val position = nextPosition()
        if (position < 0) return null
        currentIndex = position
        return current
    }

    fun previous(): TrackProduct? {
        if (tracks.isEmpty()) return null
        currentIndex = if (currentIndex > 0) currentIndex - 1 else if (repeatMode == 1) tracks.size - 1 else 0
        return current
    }

    /** Shuffles the playing order, keeping the current item first. */
    fun enableShuffle() {
        val playing = indexInDisplayOrder
        val rest = tracks.indices.filter { it != playing }.shuffled()
        shuffleIndexes = if (playing >= 0) listOf(playing) + rest else rest
        shuffleMode = true
        currentIndex = if (playing >= 0) 0 else -1
    }

    fun disableShuffle() {
        if (shuffleMode) currentIndex = indexInDisplayOrder.coerceAtLeast(0)
        shuffleMode = false
        shuffleIndexes = tracks.indices.toList()
    }

    /** Moves an item in the display order; the playing item stays the same. */
    fun move(from: Int, to: Int) {
        val playing = current
        tracks.add(to, tracks.removeAt(from))
        shuffleIndexes = shuffleIndexes.map { if (it == from) to else if (from < to && it in from + 1..to) it - 1 else if (to < from && it in to until from) it + 1 else it }
        if (!shuffleMode && playing != null) currentIndex = tracks.indexOf(playing)
    }

    fun addToEnd(items: List<TrackProduct>) {
        val start = tracks.size
        tracks.addAll(items)
        shuffleIndexes = shuffleIndexes + (start until tracks.size)
    }

    fun clear() {
        tracks.clear()
        shuffleIndexes = emptyList()
        currentIndex = -1
    }

    companion object {
        enum class TrackQueueType { FULL_STREAM, STATION, PODCAST, AUDIOBOOK }
    }

    /** Puts [items] right after the playing item, so that they play next, in shuffle too. */
    fun addNext(items: List<TrackProduct>) {
        val at = indexInDisplayOrder + 1
        tracks.addAll(at, items)
        val shifted = shuffleIndexes.map { if (it >= at) it + items.size else it }
        shuffleIndexes = shifted.take(currentIndex + 1) + (at until at + items.size) + shifted.drop(currentIndex + 1)
    }

    /** Removes the item at [index] of [tracks]; the item that plays stays the current one. */
    fun remove(index: Int) {
        if (index !in tracks.indices) return
        val playing = indexInDisplayOrder
        tracks.removeAt(index)
        shuffleIndexes = shuffleIndexes.filter { it != index }.map { if (it > index) it - 1 else it }
        if (playing == index || playing < 0) {
            currentIndex = currentIndex.coerceAtMost(tracks.size - 1).coerceAtLeast(-1)
            return
        }
        val moved = if (playing > index) playing - 1 else playing
        currentIndex = if (shuffleMode) shuffleIndexes.indexOf(moved) else moved
    }

    /** Whether the Dranera engine can mix this queue: music only, not episodes or chapters. */
    fun canDranera(): Boolean =
        tracks.isNotEmpty() && (queueType == TrackQueueType.FULL_STREAM || queueType == TrackQueueType.STATION)

    /**
     * Whether a queue that grows as it plays (a station, or continuous play with [radio]) needs
     * its next tracks: with DMCA rules on, the next one is fetched while one more is still ahead.
     */
    fun requireMoreTracks(dmcaEnabled: Boolean, radio: Boolean): Boolean =
        (queueType == TrackQueueType.STATION || radio) && tracks.size - 1 - currentIndex < (if (dmcaEnabled) 2 else 1)
}
