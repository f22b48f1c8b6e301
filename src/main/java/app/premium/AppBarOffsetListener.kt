/*
 * Drives the paywall header from the app bar's scroll offset. Once the collapse passes
 * startOffset, the app bar background takes on the overlay color with rising alpha, and the header
 * content fades out by the same fraction. Repeated offsets are skipped by comparing them against
 * lastOffset, which is written after every callback.
 */
package app.premium

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.material.appbar.AppBarLayout
import com.galraro.presentation.subscription.view.InAppBillingActivity
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Tints the toolbar and fades the header as the app bar collapses past startOffset
class AppBarOffsetListener(
    val lastOffset: Ref.IntRef,
    val startOffset: Int,
    val overlayColor: Int,
    val activity: InAppBillingActivity
) : AppBarLayout.OnOffsetChangedListener {
    /** Starts from [lastOffset]; the listener then keeps the offsets it sees in its own Ref. */
    constructor(lastOffset: Int, startOffset: Int, overlayColor: Int, activity: InAppBillingActivity) :
        this(Ref.IntRef().also { it.element = lastOffset }, startOffset, overlayColor, activity)

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (verticalOffset != lastOffset.element) {
            val currentOffset = abs(verticalOffset)

            val scrollRange = appBarLayout!!.totalScrollRange - startOffset
            // This is the fraction of the collapse past startOffset, clamped to 0..1. For example,
            // totalScrollRange 300, startOffset 100 and verticalOffset -200 give (200-100)/200 =
            // 0.5.
            val percentage = ((currentOffset - startOffset).toFloat() / scrollRange.toFloat()).coerceIn(0f, 1f)

            // At or before startOffset the background is fully transparent. Past it, the overlay's
            // RGB is kept and alpha scales with percentage, so 0.5 gives alpha 127.
            val color = if (abs(verticalOffset) > startOffset) {
                Color.argb(
                    (255 * percentage).toInt(),
                    Color.red(overlayColor),
                    Color.green(overlayColor),
                    Color.blue(overlayColor))
            } else {
                Color.TRANSPARENT
            }

            activity.binding.appBar.background = ColorDrawable(color)
            // Header opacity is the inverse of the tint, so at 0.5 both are half.
            activity.binding.headerContent.alpha = 1 - percentage
        }

        // This is written on every call, including skipped ones. The Ref can come from the caller
        // through the primary constructor, so that caller sees the latest offset too.
        lastOffset.element = verticalOffset
    }
}
