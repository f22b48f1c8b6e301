/*
 * Builds the live-show upcoming screen's hooks as extension lambdas on LiveShowUpcomingActivity:
 * the cover bitmap sets the background and accent color, the product shelf's adapter gets a
 * landscape card shape and a label callback, and window insets go to the scroll view.
 * UpcomingActivityCallback picks one of these hooks by an integer kind and casts its untyped
 * argument to match. showBuyProductsDialog gives an AlertDialog.Builder setup block.
 */
package app.live.show

import com.galraro.R
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import app.callbacks.DialogClickHandler
import app.callbacks.ProductPickerAction
import app.contents.CardShape
import app.notification2.launchActivity
import com.galraro.data.product.model.Product
import com.galraro.presentation.live.view.LiveShowUpcomingActivity
import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter

/**
 * The accent becomes the palette's vibrant color, and the current accent stays when the palette
 * has no vibrant color.
 */
internal val LiveShowUpcomingActivity.setupBackground: (Bitmap) -> Unit get() = {
    val palette = Palette.Builder(it).generate()
    accentColor = palette.getColorForTarget(Target.VIBRANT, accentColor)
    binding.ivBackground.background = BitmapDrawable(resources, it)
}

internal val LiveShowUpcomingActivity.setupList: (adapter: ProductListBaseAdapter) -> Unit get() = {
    it.apply {
        imageShape = CardShape.LANDSCAPE
        // Each label call opens the upcoming screen with a ProductPickerAction for the product; a
        // product that is not a Product fails the cast and throws.
        labelFormatter = { product ->
            this@setupList.launchActivity(LiveShowUpcomingActivity::class, ProductPickerAction(product as Product, 14))
        }
    }
}

internal val LiveShowUpcomingActivity.setupInsets: (WindowInsetsCompat) -> Unit get() = {
    androidx.core.view.ViewCompat.dispatchApplyWindowInsets(binding.scrollView, it)
}

/**
 * Not cancelable, so back presses and outside touches do not close it; the positive button goes to
 * DialogClickHandler.
 */
internal fun LiveShowUpcomingActivity.showBuyProductsDialog(): AlertDialog.Builder.() -> Unit = {
    setTitle(R.string.buy_products_dialog_message)
    setPositiveButton(R.string.dialog_yes, DialogClickHandler(this@showBuyProductsDialog, 15))
    setCancelable(false)
}

/**
 * The screen's callbacks by kind: 0 takes the loaded cover bitmap (setupBackground), 1 sets up the
 * product shelf's adapter (setupList), and any other kind takes the window insets (setupInsets).
 */
class UpcomingActivityCallback(private val activity: LiveShowUpcomingActivity, private val kind: Int) : (Any?) -> Unit {
    /**
     * Every cast here throws if the argument's type does not match the kind.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> activity.setupBackground(p1 as Bitmap)
            1 -> activity.setupList(p1 as ProductListBaseAdapter)
            else -> activity.setupInsets(p1 as WindowInsetsCompat)
        }
    }
}
