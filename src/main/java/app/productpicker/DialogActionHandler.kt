package app.productpicker

import androidx.core.os.bundleOf
import app.audiobook.ui.DialogDismissListener
import app.callbacks.DialogClickHandler
import androidx.appcompat.app.AlertDialog.Builder
import app.alert.message
import app.alert.negativeButton
import app.alert.positiveButton
import app.videoplayer.PlayerListener
import com.galraro.data.track.model.Track

/**
 * Mode 0 takes a Boolean, modes 1 and 2 an index, and any other mode an AlertDialog.Builder.
 */
class DialogActionHandler(val owner: PlayerQueueDialog, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (this.mode) {
            0 -> {
                val bool = p1 as Boolean
                if (bool) {
                    // Only a true result is recorded and closes the dialog; false does nothing.
                    owner.changed = bool
                    owner.dismiss()
                }
            }
            1 -> {
                val index = p1 as Int
                var result: Int? = null
                val queueTrack = owner.presenter.view
                val controller = queueTrack.playerController
                // Throws if the controller has no queue.
                val controller2 = controller.queue!!
                controller2.skipToIndexInDisplayOrder(index)
                val queueState = controller.queue
                val index2 = queueState?.indexInDisplayOrder
                val enabled = "current_index_key" to index2
                val active = controller.queue
                if (active != null) {
                    val currentTrack = active.current() as Track?
                    if (currentTrack != null) {
                        // Stays null when there is no queue or no current track, and is sent as
                        // null.
                        result = currentTrack.id
                    }
                }
                val currentTrack2 = "current_track_id_key" to result
                val resextension = bundleOf(enabled, currentTrack2)
                val components = controller.callbacks
                // Every listener gets event 2 with the new display index and current track id.
                for (component in components) {
                    (component as PlayerListener).onEvent(2, resextension)
                }
            }
            2 -> {
                val trackType = p1 as Int
                owner.presenter.moveTrack(trackType)
            }
            else -> {
                val builder = p1 as Builder
                builder.message(2131951881)
                builder.positiveButton(2131951982, DialogClickHandler(owner, 7))
                builder.negativeButton(2131951978, DialogDismissListener(6))
            }
        }
    }
}
