/*
 * Acts on the bound player service in one of two ways, chosen by which constructor built the
 * connection. The primary constructor leaves mode at 0, which stops current playback and passes
 * the activity, products, start position and autoplay flag on in a DeferredAction. The secondary
 * constructor takes the same values in another order and sets mode to 1, which loads the products'
 * tracks straight into the service.
 */
package app.productlist.adapter

import android.content.ComponentName
import android.os.IBinder
import com.bumptech.glide.c_2
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import com.galraro.presentation.productlist.view.ProductListActivity
import app.mydownloads2.DeferredAction
import app.player4.MusicPlayerBinder
import app.player4.PlaybackControls
import app.service.ServiceConnectionListener

class PlaybackServiceConnection(
    val activity: ProductListActivity,
    val products: ArrayList<out Product>,
    val startPosition: Int?,
    val autoPlay: Boolean
) : ServiceConnectionListener {
    var mode = 0
        private set

    constructor(products: ArrayList<out Product>, startPosition: Int?, autoPlay:Boolean, activity: ProductListActivity): this(activity, products, startPosition, autoPlay) {
        // This runs after the primary constructor, so only this constructor yields mode 1.
        mode = 1
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when(mode) {
            0 -> {
                val service = (binder as MusicPlayerBinder).service
                service.quitPlayback(quitApp = false, release = false, DeferredAction(activity, products, startPosition, autoPlay, 1))
            }
            else -> {
                (binder as MusicPlayerBinder).service.run {
                    loadTracks(products.filterIsInstance<Track>(), index = startPosition, autoPlay = autoPlay)
                    // Unbinding right after loading makes this connection one-shot in mode 1.
                    activity.unbindService(this@PlaybackServiceConnection)
                }
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        c_2.s(name)
    }
}
