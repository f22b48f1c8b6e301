/*
 * Turns a two-argument callback into a picker action chosen by mode. Mode 0 renames the picker's
 * playlist and reports it. Mode 1 refreshes the presenter's status when the first argument is
 * false. Any other mode passes a favourite change to a ProductListActivity context.
 */
package app.productpicker

import android.widget.Toast
import app.notification2.showToast
import app.home2.LibraryView
import com.galraro.R
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import com.galraro.presentation.productlist.view.ProductListActivity

class ActionCallback(val picker: BottomSheetProductPicker, val mode: Int) : (Any?, Any?) -> Unit {

    /**
     * The sheet argument is not kept; it only selects mode 1.
     */
    constructor(picker: BottomSheetProductPicker, sheet: LibraryView) : this(picker, 1)

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val nameInput = p2 as String
                val playlist = picker.product as Playlist
                // Only an existing entry whose language is "en" is renamed; with none, the
                // playlist is still reported and the toast still shows.
                playlist.name.firstOrNull { it.language == "en" }?.value = nameInput
                picker.onItemSelected?.invoke(picker.product as Playlist)
                showToast(R.string.playlist_created, picker.context, Toast.LENGTH_SHORT)
            }

            1 -> {
                val added = p1 as Boolean
                // A p2 that is not a Product throws ClassCastException here, before any refresh.
                p2 as Product
                if (!added) {
                    picker.presenter.refreshStatus()
                }
            }

            else -> {
                val selected = p1 as Boolean
                val product = p2 as Product
                // Outside a ProductListActivity this mode does nothing; inside it, the product
                // must be a Track or the cast throws.
                if (picker.context is ProductListActivity) {
                    (picker.context as ProductListActivity).onFavoriteChanged(product as Track, selected)
                }
            }
        }
    }
}
