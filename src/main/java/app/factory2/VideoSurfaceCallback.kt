package app.factory2

import android.media.MediaPlayer
import android.view.SurfaceHolder

/**
 * Shows the splash video on the surface once it exists, and takes it off when the surface goes.
 */
class VideoSurfaceCallback(private val player: MediaPlayer) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        player.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player.setDisplay(null)
    }
}
