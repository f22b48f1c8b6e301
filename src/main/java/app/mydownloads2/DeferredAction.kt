/*
 * Wraps one of two delayed calls on an activity as a no-argument function that always returns
 * Unit. With extra 0 it binds the downloads activity to the music player service through a
 * PlayerServiceConnection carrying arg2 as the track. Any other value hands arg1 as a track list
 * and arg2 as a nullable Int to playTracks.
 */
package app.mydownloads2

import app.ads.LifecycleActivity
import extensions.bindToService
import com.galraro.data.track.model.Track
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.service.music.MusicPlayerServiceImpl

class DeferredAction(
    val activity: LifecycleActivity,
    val arg1: Any?,
    val arg2: Any?,
    val autoPlay: Boolean,
    val extra: Int,
): Function0<Any?> {
    override fun invoke(): Any? {
        val autoPlay = autoPlay
        val second = arg2
        val activity = activity
        val first = arg1
        // Each branch casts the untyped arguments, so an extra that does not match the argument
        // types throws ClassCastException when invoked.
        when (extra) {
             0 -> {
                val track = second as Track
                // The connection gets arg1 as its activity, while the activity property only
                // performs the bind.
                val act = first as MyDownloadsActivity
                val connection = PlayerServiceConnection(act, track, autoPlay)
                val clazz = MusicPlayerServiceImpl::class
                (activity as MyDownloadsActivity).bindToService(clazz, connection)
            }

            else -> (activity as ProductListActivity).playTracks(
                first as ArrayList<com.galraro.data.track.model.Track>,
                second as Int?,
                autoPlay,
            )
        }
        return Unit
    }
}
