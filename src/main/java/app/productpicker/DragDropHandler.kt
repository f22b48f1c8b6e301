/*
 * Handles two queue-sheet events selected by kind. Kind 0 opens a product picker for a tapped
 * track, and any other kind applies a drag from one list position to another. A move goes to the
 * player's TrackQueue and controller first, then is mirrored in the adapter's own track list so
 * the list stays in step with the queue.
 */
package app.productpicker

import android.app.Dialog
import app.lanranex.PlaybackController
import com.galraro.data.track.model.Track
import com.galraro.presentation.track.DragDropTrackAdapter
import com.galraro.service.music.model.TrackQueue

class DragDropHandler(
    val owner: PlayerQueueSheet,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val track = p1 as Track
                val position = p2 as Int
                val dialog = owner as Dialog
                BottomSheetProductPicker(
                    dialog.context,
                    PickerCallback(track, dialog, position, 1)
                ).show()
                return Unit
            }
            else -> {
                val fromPosition = p1 as Int
                var toPosition = p2 as Int
                // Clamps only the target to the last index, e.g. with 5 tracks a drop at 7 becomes
                // 4; the source position is used as given.
                if (toPosition >= (owner.binding.recyclerView.adapter as DragDropTrackAdapter).tracks.size) {
                    toPosition = (owner.binding.recyclerView.adapter as DragDropTrackAdapter).tracks.size - 1
                }
                // musicService and the controller's queue must be non-null here, or !! throws.
                val controller: PlaybackController = owner.musicService!!.getController()
                val trackQueue: TrackQueue = controller.queue!!
                trackQueue.move(fromPosition, toPosition)
                // Tracks are reordered only when the current track is playable and the queue can
                // dranera.
                if (controller.environment.canPlayTrack() && controller.queue!!.canDranera()) {
                    controller.reorderTracks()
                }
                // Runs whether or not the tracks were reordered.
                controller.updateQueue()
                val dialog = owner.presenter.view as PlayerQueueSheet
                val adapter = dialog.binding.recyclerView.adapter as DragDropTrackAdapter
                val tracks = adapter.tracks
                val removed: Track = tracks[fromPosition]
                (tracks as MutableList<Track>).removeAt(fromPosition)
                // Reinserts at the target index of the shortened list: moving 1 to 3 in A B C D E
                // gives A C D B E.
                tracks.add(toPosition, removed)
                adapter.syncSelection()
                return Unit
            }
        }
    }
}
