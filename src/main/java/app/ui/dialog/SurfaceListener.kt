/*
 * Passes a TextureView's surface to StakkarDialog.attachSurface once it becomes available, with
 * the same behaviour for every tag. Size changes and frame updates are ignored.
 */
package app.ui.dialog

import android.graphics.SurfaceTexture
import android.view.TextureView

class SurfaceListener(private val delegate: StakkarDialog, private val tag: Int) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        when(tag) {
            0 -> { delegate.attachSurface(surface) }
            else -> { delegate.attachSurface(surface) }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true tells the TextureView to release the SurfaceTexture itself after this
        // callback.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
