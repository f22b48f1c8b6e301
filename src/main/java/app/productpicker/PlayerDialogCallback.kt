/*
 * Callback whose caseIndex chooses one of four actions for the player queue sheet: configuring the
 * clear-queue confirmation dialog, dismissing the sheet, skipping playback to a tapped queue row
 * through a service intent, or removing that row. Rows arrive as either an Int position or a
 * Track, which queueIndexOf turns into a queue index.
 */
package app.productpicker

import com.galraro.R
import app.notification2.ViewUtils
import com.galraro.service.music.MusicPlayerServiceImpl
import app.audiobook.ui.DialogDismissListener
import app.callbacks.DialogClickHandler
import kotlin.Unit
import kotlin.Function1

class PlayerDialogCallback internal constructor(
    private val dialog: PlayerQueueSheet,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // The argument must be an AlertDialog.Builder here; any other type throws on the
                // cast.
                val builder = p1 as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(R.string.action_clear_queue)
                builder.setPositiveButton(
                    R.string.label_ok,
                    DialogClickHandler(dialog, 6)
                )
                builder.setNegativeButton(R.string.dialog_cancel, DialogDismissListener(4))
                return
            }
            1 -> {
                val dismiss = p1 as Boolean
                if (dismiss) dialog.dismiss()
                return
            }
            2 -> {
                val intExtra = queueIndexOf(p1)
                ViewUtils.startService(
                    dialog.context,
                    MusicPlayerServiceImpl::class
                ) { intent ->
                    intent.action = MusicPlayerServiceImpl.ACTION_SKIP_TO_QUEUE_ITEM
                    intent.putExtra(MusicPlayerServiceImpl.EXTRA_QUEUE_ITEM_INDEX, intExtra)
                }
                return
            }
            else -> {
                val index = queueIndexOf(p1)
                // The index is read before either removal, so the service and the presenter drop
                // the same position; musicService must be set or this throws.
                val musicService = dialog.musicService!!
                musicService.removeTrackAt(index)
                dialog.presenter.removeTrack(index)
                return
            }
        }
    }

    /** The queue position of a tapped row: the list hands its Track, whose place in the list is the queue index. */
    private fun queueIndexOf(item: Any?): Int =
        item as? Int ?: (dialog.binding.recyclerView.adapter as com.galraro.presentation.track.DragDropTrackAdapter).tracks.indexOf(item as com.galraro.data.track.model.Track)
}
