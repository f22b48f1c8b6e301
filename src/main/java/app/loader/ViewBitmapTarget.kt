/*
 * Glide target passing a loaded bitmap to onLoaded, with the optional view used only as its key in
 * manager.targets while loading; a null view skips all registration.
 */
package app.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class ViewBitmapTarget(
    private val view: View?,
    private val manager: ImageManager,
    private val flag: Ref.BooleanRef,
    private val onStart: (() -> Unit)?,
    private val onLoaded: (Bitmap) -> Unit
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view?.let { manager.targets.remove(it) }
        onLoaded(resource)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        // Registration ends only on a failure with the flag already set, but onStart runs on every
        // failure.
        if (flag.element) view?.let { manager.targets.remove(it) }
        flag.element = true
        onStart?.invoke()
    }

    override fun onLoadStarted(drawable: Drawable?) {
        view?.let { manager.targets[it] = this }
    }

    override fun onLoadCleared(drawable: Drawable?) {
        view?.let { manager.targets.remove(it) }
    }
}
