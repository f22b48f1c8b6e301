/*
 * Holds a search result row that has preview controls. Its init wires the row click to the add
 * listener through ItemActionLambda with kind 3. The preview and stop-preview icons go through
 * ClickHandlerContinuation with kinds 9 and 10, each passing this holder and its own listener.
 */
package app.productpicker

import app.binding.ProfileItemBinding4
import app.callbacks.ClickHandlerContinuation
import app.callbacks.DispatchLambda
import app.search.results.ItemActionLambda
import app.search.results.onClick
import app.extensions.ViewExtensions

class PreviewTrackViewHolder(
    adapter: SearchResultAdapter,
    val binding: ProfileItemBinding4,
    onAddListener: SearchResultHandler,
    dispatcher: (Any?, Any?) -> Any?,
    onPreviewListener: SearchResultHandler,
    onStopPreviewListener: SearchResultHandler
) : BindingViewHolder(binding) {
    /**
     * Backing value for boundImageUrl; reading or writing either name touches the same field.
     */
    var imageUrl: String? = null

    init {
        val root = binding.root
        root.onClick(ItemActionLambda(adapter, this, onAddListener, dispatcher, null, 3))
        val preview = binding.ivPreview
        ViewExtensions.setOnClick(preview, ClickHandlerContinuation(adapter, this, onPreviewListener, null, 9))
        val stopPreview = binding.ivStopPreview
        ViewExtensions.setOnClick(stopPreview, ClickHandlerContinuation(adapter, this, onStopPreviewListener, null, 10))
    }

    /** The image URL last bound to this row, as the search list names it. */
    var boundImageUrl: String?
        get() = imageUrl
        set(value) { imageUrl = value }
}
