/*
 * Configures a bottom-sheet product picker for one product, with the section number choosing the
 * item type shown and the HomeProductCallback code that receives status changes. Every branch sets
 * product and inHistory from the constructor, and only the audiobook branch also wires
 * onPlayStatusChanged. Code 4 clears the reading-now and finished shelves, while the other codes
 * remove the product by id.
 */
package app.home2

import bottomsheet.ProductPickerType as ProductType2
import app.productpicker.ActionCallback
import app.productpicker.BottomSheetProductPicker
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track

class ProductPickerBinder(val product : Product,
                     val enabled : Boolean,val fragment: LibraryView,
                     val section:Int
) : (BottomSheetProductPicker) -> Unit {
    override fun invoke(picker: BottomSheetProductPicker) {
        when (section) {
            0 -> {
                picker.itemType = ProductType2.ARTIST
                picker.product = product
                // The enabled flag is passed through as inHistory.
                picker.inHistory = enabled

                picker.onStatusChanged = HomeProductCallback(fragment,6)
            }
            1 -> {
                picker.itemType = ProductType2.AUDIOBOOK
                picker.product = product
                picker.inHistory = enabled

                // Audiobooks alone get a play-status handler, built from both the picker and the
                // fragment.
                picker.onPlayStatusChanged = ActionCallback(picker,fragment)
                picker.onStatusChanged = HomeProductCallback(fragment,4)
            }
            2 -> {
                picker.itemType = ProductType2.ALBUM
                picker.product = product
                picker.inHistory = enabled
                picker.onStatusChanged = HomeProductCallback(fragment,5)
            }
            3 -> {
                // Section 3 requires a Track, and any other Product throws ClassCastException here
                // before the picker is changed.
                val trk = product as Track
                picker.itemType =
                    if (trk.isVideo) ProductType2.VIDEO else ProductType2.SONG
                picker.product = product
                picker.inHistory = enabled

                picker.onStatusChanged = HomeProductCallback(fragment,2)
            }
            4 -> {
                picker.itemType = ProductType2.MIX
                picker.product = product
                picker.inHistory = enabled
                picker.onStatusChanged = HomeProductCallback(fragment,3)
            }
            else -> {
                picker.itemType = ProductType2.PODCAST
                picker.product = product
                picker.inHistory = enabled

                // Every section not listed above is treated as a podcast and reports through code
                // 7, which HomeProductCallback handles in its else branch.
                picker.onStatusChanged = HomeProductCallback(fragment,7)
            }
        }
    }
}
