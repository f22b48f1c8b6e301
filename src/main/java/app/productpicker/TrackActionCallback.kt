/*
 * Routes a track event for the sheet by mode: 0 adds the track through the add listener, 1 starts
 * a preview, and any other value stops the preview.
 */
package app.productpicker

import com.galraro.data.track.model.Track

class TrackActionCallback(
    private val sheet: AddProductBottomSheet,
    private val mode: Int
) : (Track) -> Unit {

    override fun invoke(track: Track) {
        when (mode) {
            0 -> {
                val listener = sheet.onAddProductListener
                if (listener != null) {
                    // The sheet's product list adapter is handed over as a TrackListAdapter
                    // together with the track. Nothing happens when no add listener is set.
                    listener(sheet.binding.rvProducts.adapter as TrackListAdapter, track)
                }
            }
            1 -> sheet.onStartPreviewListener?.invoke(track)
            else -> sheet.onStopPreviewListener?.invoke()
        }
    }
}
