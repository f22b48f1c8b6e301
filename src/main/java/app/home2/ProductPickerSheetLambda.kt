/*
 * Sets up a BottomSheetProductPicker for one product shown in history. The variant picks the menu
 * type and the ProductListLambda variant that handles status changes. Every branch sets the
 * product and marks it as in history, and only the playlist variant also sets the retry and
 * item-selection handlers.
 */
package app.home2

import app.presentation.viewbinding.ViewBindingSupplier
import app.productmenu.ProductMenuType
import app.productpicker.BottomSheetProductPicker
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track

class ProductPickerSheetLambda(
    private val product: Product,
    private val presenter: RecentProductView,
    private val variant: Int,
) : Function1<BottomSheetProductPicker, Unit> {
    override fun invoke(picker: BottomSheetProductPicker) {
        when (variant) {
            0 -> {
                // Each type has its own status handler: artist uses 6, album 8, playlist 3, song
                // or video 1, mix 7, podcast 9 and audiobook 4. Each of these calls removeProduct
                // with the product's id.
                picker.itemType = ProductMenuType.ARTIST
                picker.product = product
                picker.inHistory = true
                picker.onStatusChanged = ProductListLambda(presenter, 6)
            }
            1 -> {
                picker.itemType = ProductMenuType.ALBUM
                picker.product = product
                picker.inHistory = true
                picker.onStatusChanged = ProductListLambda(presenter, 8)
            }
            2 -> {
                picker.itemType = ProductMenuType.PLAYLIST
                picker.product = product
                picker.inHistory = true
                picker.onRetry = ViewBindingSupplier(presenter, 15)
                picker.onItemSelected = ProductListLambda(presenter, 2)
                picker.onStatusChanged = ProductListLambda(presenter, 3)
            }
            3 -> {
                // The product must be a Track here, or the cast throws. Its isVideo flag chooses
                // VIDEO over SONG.
                picker.itemType = if ((product as Track).isVideo) ProductMenuType.VIDEO else ProductMenuType.SONG
                picker.product = product
                picker.inHistory = true
                picker.onStatusChanged = ProductListLambda(presenter, 1)
            }
            4 -> {
                picker.itemType = ProductMenuType.MIX
                picker.product = product
                picker.inHistory = true
                picker.onStatusChanged = ProductListLambda(presenter, 7)
            }
            5 -> {
                picker.itemType = ProductMenuType.PODCAST
                picker.product = product
                picker.inHistory = true
                picker.onStatusChanged = ProductListLambda(presenter, 9)
            }
            else -> {
                // Variant 6 and any other value not listed land here and use the audiobook type.
                picker.itemType = ProductMenuType.AUDIOBOOK
                picker.product = product
                picker.inHistory = true
                picker.onStatusChanged = ProductListLambda(presenter, 4)
            }
        }
    }
}
