/*
 * Row holder for track search results that attaches all its click handlers once, in init. A tap on
 * the row goes to an ItemActionLambda, the preview icon goes to previewListener and the stop icon
 * goes to removeListener, each tagged with its own code (4, 11 and 12).
 */
package app.productpicker

import app.binding.ProfileItemBinding4
import app.callbacks.ClickHandlerContinuation
import app.callbacks.DispatchLambda
import app.search.results.ItemActionLambda
import app.search.results.onClick
import extensions.setClickAction

class SearchItemViewHolder(
    adapter: TrackSearchAdapter, val binding: ProfileItemBinding4,
    onAddListener: ViewEventDispatcher,
    actionListener: DispatchLambda?,
    previewListener: ViewEventDispatcher?,
    removeListener: ViewEventDispatcher?
) : BindingViewHolder(binding) {

    /**
     * URL of the image last bound into this row; null until a bind sets it.
     */
    var boundImageUrl: String? = null

    /**
     * Each handler is given the adapter and this holder rather than a bound item, since the
     * handlers set here stay in place across every later bind.
     */
    init {
        with(binding) {
            root.onClick(
                ItemActionLambda(
                    adapter,
                    this@SearchItemViewHolder,
                    onAddListener,
                    actionListener,
                    null,
                    4
                )
            )
            ivPreview.setClickAction(
                ClickHandlerContinuation(
                    previewListener,
                    adapter,
                    this@SearchItemViewHolder,
                    null,
                    11
                )
            )
            ivStopPreview.setClickAction(
                ClickHandlerContinuation(
                    removeListener,
                    adapter,
                    this@SearchItemViewHolder,
                    null,
                    12
                )
            )
        }
    }
}
