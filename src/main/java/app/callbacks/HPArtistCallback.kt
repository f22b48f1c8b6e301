/*
 * Runs one of several HPArtistActivity callbacks chosen by branchn: accent color from a bitmap,
 * artist art display, confirmation dialog setup, or a 50 dp top margin on a row. Unmatched values,
 * such as 0, 4 or 5, do nothing.
 */
package app.callbacks

import android.graphics.Bitmap
import android.view.ViewGroup
import app.binding.ItemRowBinding
import app.image.load
import app.productlist.adapter.ProductListAdapter
import app.productpicker.BottomSheetProductPicker
import app.ui.dialog.LoadingDialogHelper
import app.util.clearImage
import app.notification2.ViewUtils.dp
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.product.model.Product
import com.galraro.data.user.UserRepository
import com.galraro.presentation.artist.view.HPArtistActivity

class HPArtistCallback(
    private val activity: HPArtistActivity,
    private val branchn: Int
): (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branchn) {

            1 -> with (activity) {
                p1 as Bitmap
                val palette = androidx.palette.graphics.Palette.Builder(p1).generate()
                // Palette picks the vibrant swatch; if the bitmap has none, the current
                // accentColor is the default, so it stays unchanged.
                accentColor = palette.getColorForTarget(androidx.palette.graphics.Target.VIBRANT, accentColor)
            }

            2 -> with (activity) {
                p1 as Bitmap
                binding.artistArt.clearImage()
                binding.artistArt.load(p1)
                loading = true
            }

            3 -> with (p1 as androidx.appcompat.app.AlertDialog.Builder) {
                setTitle(R.string.unregister_confirm_title)
                // Unlike ArtistActivityCallback, the title is fixed and the cancel button uses
                // DialogClickHandler branch 1.
                setPositiveButton(R.string.cancel, DialogClickHandler(activity, 1))
                setCancelable(false)
            }

            6 -> with (activity) {
                val view = (p1 as androidx.viewbinding.ViewBinding).root
                // Assigning layoutParams back makes the view request a layout with the new margin;
                // the cast fails unless the parent uses margin params.
                view.layoutParams =
                    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = dp(resources, 50)
                    }
            }
            7 -> with (activity) {
                p1 as ItemRowBinding
                p1.root.layoutParams =
                    (p1.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = dp(resources, 50)
                    }
            }
        }
    }

}
