/*
 * Glide target that shows a loaded bitmap in an ImageView as a drawable with rounded corners of
 * cornerRadius pixels, keeping itself in manager.targets under that view from load start until it
 * succeeds, fails with the flag set, or is cleared.
 */
package app.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class RoundedImageTarget(
    private val manager: ImageManager,
    private val view: ImageView,
    private val flag: Ref.BooleanRef,
    private val callback: ((Boolean) -> Unit)?,
    private val cornerRadius: Int
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val drawable = RoundedBitmapDrawableFactory.create(manager.context.resources, resource)
        drawable.cornerRadius = cornerRadius.toFloat()
        view.setImageDrawable(drawable)
        view.background = null
        manager.targets.remove(view)
        callback?.invoke(true)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        // The shared flag makes a failure seen while it is false only set it; removal and
        // callback(false) happen only on a failure seen with the flag already true.
        if (flag.element) {
            manager.targets.remove(view)
            callback?.invoke(false)
        }
        flag.element = true
    }

    override fun onLoadStarted(drawable: Drawable?) {
        manager.targets[view] = this
    }

    override fun onLoadCleared(drawable: Drawable?) {
        manager.targets.remove(view)
    }
}
