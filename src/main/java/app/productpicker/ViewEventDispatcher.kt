/*
 * Maps a clicked MediaItem to one of ProductSelectView's listeners, chosen by the fixed eventType:
 * 0 adds the item through the selected-items adapter, 1 starts a preview and any other value stops
 * it.
 */
package app.productpicker

import media.MediaItem

class ViewEventDispatcher(
    private val view: ProductSelectView,
    private val eventType: Int
) : (MediaItem) -> Unit {

    override fun invoke(event: MediaItem) {
        when (eventType) {
            0 -> {
                val listener = view.onAddProductListener
                // Passes the list's adapter, cast to BottomSheetAddProductSelectedAdapter,
                // together with the clicked item.
                listener?.invoke(
                    view.binding.rvProducts.adapter as BottomSheetAddProductSelectedAdapter,
                    event
                )
            }
            1 -> {
                view.onStartPreviewListener?.invoke(event)
            }
            else -> {
                // The event itself is ignored here; stopping a preview needs no item.
                view.onStopPreviewListener?.invoke()
            }
        }
    }
}
