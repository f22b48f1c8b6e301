/*
 * Glide target that, once a file is downloaded, passes it with the target file to Lb.l_2.f and
 * then hands the target file to the optional callback.
 */
package app.loader

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class FileTarget(
    private val target: File,
    private val callback: ((File) -> Unit)?
) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        Lb.l_2.f(resource, target)
        callback?.invoke(target)
    }

    override fun onLoadCleared(drawable: Drawable?) = Unit
}
