package app.productpicker

import androidx.core.os.bundleOf
import app.tracklist.TrackListAdapter
import app.videoplayer.PlayerListener
import com.galraro.data.track.model.Track

/**
 * Mode 0 opens a product picker for a track and position; any other mode moves a queue item.
 */
class TrackMoveHandler(val owner: PlayerQueueDialog, val mode: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        var result: Int? = null
        when (this.mode) {
            0 -> {
                val currentTrack = p1 as Track
                val flowContinuation = p2 as Int
                val queueTrack = owner.presenter.view
                val currentContext = queueTrack.context
                BottomSheetProductPicker(currentContext, PickerCallback(currentTrack, queueTrack, flowContinuation, 2)).show()
            }
            else -> {
                val currentIndex = p1 as Int
                var moveTo = p2 as Int
                val itemsSize = owner.binding.rvQueue.adapter as TrackListAdapter
                // Clamp the target position to the last item
                if (moveTo >= itemsSize.tracks.size) {
                    val element = owner.binding.rvQueue.adapter as TrackListAdapter
                    moveTo = element.tracks.size - 1
                }
                val queueTrack = owner.presenter.view
                val trackType = queueTrack.binding.rvQueue.adapter as TrackListAdapter
                val idx = trackType.tracks
                val item = idx.get(currentIndex) as Track
                // The target is taken after removal; moving 1 to 3 in [a, b, c, d] gives [a, c, d,
                // b].
                idx.removeAt(currentIndex)
                idx.add(moveTo, item)
                trackType.syncSelection()
                val controller = queueTrack.playerController
                val queueState = controller.queue!!
                // Applies the same move to the player queue so the list and queue order agree;
                // throws if there is no queue.
                queueState.move(currentIndex, moveTo)
                val queueState2 = controller.queue
                val index = queueState2?.indexInDisplayOrder
                val enabled = "current_index_key" to index
                val active = controller.queue
                if (active != null) {
                    val currentTrack2 = active.current() as Track?
                    if (currentTrack2 != null) {
                        // Stays null when the queue or its current track is missing.
                        result = currentTrack2.id
                    }
                }
                val currentTrack3 = "current_track_id_key" to result
                val resextension = bundleOf(enabled, currentTrack3)
                val components = controller.callbacks
                // Every listener gets event 2 with the updated display index and current track id.
                for (component in components) {
                    (component as PlayerListener).onEvent(2, resextension)
                }
            }
        }
    }
}
