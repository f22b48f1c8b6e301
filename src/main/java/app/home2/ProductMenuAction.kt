package app.home2

import app.productpicker.BottomSheetProductPicker
import bottomsheet.ProductPickerType
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track

/**
 * Fills the product menu opened from a shelf of [HomeView2]; [kind] is the product type: 0 artist,
 * 1 album or release, 2 song or video. A change to the product's library status reloads the
 * shelves.
 */
class ProductMenuAction(
    private val product: Product,
    private val singleItem: Boolean,
    private val view: HomeView2,
    private val kind: Int
) : (BottomSheetProductPicker) -> Unit {

    override fun invoke(picker: BottomSheetProductPicker) {
        picker.itemType = when (kind) {
            0 -> ProductPickerType.ARTIST
            1 -> ProductPickerType.ALBUM
            else -> if ((product as Track).isVideo) ProductPickerType.VIDEO else ProductPickerType.SONG
        }
        picker.product = product
        picker.inHistory = singleItem
        picker.onStatusChanged = { view.presenter.refresh() }
    }
}
