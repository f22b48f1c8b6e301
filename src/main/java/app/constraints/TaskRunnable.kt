/*
 * A Runnable that branches on kind, with target and argument cast to the types that branch needs.
 * Kind 26 opens a Uri from a Context. Kind 15 pushes a track id and index from a Bundle into a
 * PlayerQueueDialog's list adapter. Kind 0 sends a ConstraintController's current value to each
 * listener in a list. Any other kind does nothing.
 */
package app.constraints

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.galraro.R
import com.galraro.presentation.track.DragDropTrackAdapter
import androidx.work.impl.constraints.ConstraintListener
import app.productpicker.PlayerQueueDialog
import app.notification2.ViewUtils

class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Takes owner before list and reorders them, so the list becomes target and owner becomes
     * argument.
     */
    constructor(owner: Any?, list: List<*>?, kind: Int) : this(kind, list, owner)

    override fun run() {
        when (kind) {

            26 -> {
                ViewUtils.openUri(
                    target as Context,
                    argument as Uri,
                    false,
                    true,
                    null,
                    10
                )
            }

            15 -> {
                val bundle =
                    target as Bundle

                // Missing keys yield -1 for both values, and the pair is still sent to the
                // adapter.
                val trackId =
                    bundle.getInt(
                        "current_track_id_key",
                        -1
                    )

                val index =
                    bundle.getInt(
                        "current_index_key",
                        -1
                    )

                (argument as PlayerQueueDialog)
                    .binding
                    .tracksRV
                    .adapter
                    .let {
                        (it as DragDropTrackAdapter)
                            .updateSelection(
                                Pair(
                                    trackId,
                                    index
                                )
                            )
                    }
            }

            0 -> {
                val controller =
                    argument as ConstraintController

                // currentValue is read when this runs, so if another update lands before the task
                // executes, listeners receive the newer value.
                for (listener in target as List<*>) {
                    (listener as ConstraintListener<Any?>)
                        .onConstraintChanged(controller.currentValue)
                }
            }

        }
    }
}
