package app.productpicker

import android.app.Dialog
import app.tracklist.DragDropTrackAdapter
import com.galraro.data.track.model.Track

/**
 * The video queue dialog's track rows, by [kind]: 0 a row's more button opens the product sheet
 * for the video (PickerCallback kind 2), 1 a dragged row moves in the queue, 2 a tapped row plays
 * from that video, 3 a removed row leaves the queue. The rows list the queue's videos in queue
 * order, so a row's position is the video's place in the queue.
 */
class TrackMoveCallback(val dialog: PlayerQueueDialog, val kind: Int) : (Any?) -> Any?, (Any?, Any?) -> Any? {

    private val adapter: DragDropTrackAdapter
        get() = dialog.binding.tracks.adapter as DragDropTrackAdapter

    override fun invoke(p1: Any?): Any? {
        val index = adapter.tracks.indexOf(p1 as Track)
        when (kind) {
            2 -> {
                val controller = dialog.playerController
                val queue = controller.queue ?: return Unit
                queue.skipToIndexInDisplayOrder(index)
                controller.onCurrentTrackChanged()
            }
            3 -> dialog.presenter.moveTrack(index)
            else -> throw IllegalStateException("TrackMoveCallback kind $kind takes two values")
        }
        dialog.changed = true
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> BottomSheetProductPicker((dialog as Dialog).context, PickerCallback(p1 as Track, dialog, p2 as Int, 2)).show()
            1 -> {
                val from = p1 as Int
                val to = (p2 as Int).coerceAtMost(adapter.tracks.size - 1)
                if (from == to || from !in adapter.tracks.indices) return Unit
                // The queue and the list make the same move; the playing video stays current.
                dialog.playerController.queue?.let { queue ->
                    val playing = queue.current()
                    queue.tracks.add(to, queue.tracks.removeAt(from))
                    queue.shuffleIndexes = queue.shuffleIndexes.map {
                        when {
                            it == from -> to
                            from < to && it in from + 1..to -> it - 1
                            to < from && it in to until from -> it + 1
                            else -> it
                        }
                    }.toMutableList()
                    if (queue.shuffleMode != 1 && playing != null) queue.currentIndex = queue.tracks.indexOf(playing)
                }
                val tracks = adapter.tracks
                tracks.add(to, tracks.removeAt(from))
                adapter.syncSelection()
                dialog.changed = true
            }
            else -> throw IllegalStateException("TrackMoveCallback kind $kind takes one value")
        }
        return Unit
    }
}
