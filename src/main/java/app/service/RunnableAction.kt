/*
 * Packs one of two deferred jobs into a Runnable, cast back from target, value and payload by
 * kind. Kind 0, set by the secondary constructor, starts a bottom sheet's settling animation for a
 * view, passing value as the second argument. Any other kind asks the music service to skip to
 * queue index value. An explicit track with showExplicit off gets a toast instead of the skip.
 */
package app.service

import android.view.View
import app.notification2.toast
import extensions.withService
import app.player.callbacks.LoopingTrackProductAdapter
import com.galraro.R
import com.galraro.data.product.model.TrackProduct
import com.galraro.presentation.common.TunedBottomSheetBehaviour
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.service.music.MusicPlayerServiceImpl
import java.io.Serializable

class RunnableAction(private val target: Any, private val value: Int, private val payload: Any?, private val kind: Int): Runnable {

    /**
     * finalHeight travels as value and the view as payload, matching the casts in kind 0.
     */
    constructor(target: TunedBottomSheetBehaviour<*>, view: View, finalHeight: Int): this(target, finalHeight, view, 0)

    override fun run() {
        when (kind) {
            0 -> {
                (target as TunedBottomSheetBehaviour<*>).startSettlingAnimation(payload as View, value)
            }
            else -> {
                // The product at index value must be a TrackProduct; an out-of-range index or
                // another product type throws.
                val isExplicit = ((target as LoopingTrackProductAdapter).products[value] as TrackProduct).isExplicit
                target.apply {
                    val view = payload as CollapsedPlayerContentView
                    // The toast replaces the skip below.
                    if (isExplicit && !showExplicit) {
                        view.context.toast(R.string.content_not_available)
                        return
                    }
                    // The withService lambda sets the intent's action to skip-to-queue-item and
                    // adds the queue index as an extra.
                    view.context.withService(MusicPlayerServiceImpl::class) { it.setAction(MusicPlayerServiceImpl.ACTION_SKIP_TO_QUEUE_ITEM).putExtra(MusicPlayerServiceImpl.EXTRA_QUEUE_ITEM_INDEX, value) }
                }
            }
        }
    }
}
