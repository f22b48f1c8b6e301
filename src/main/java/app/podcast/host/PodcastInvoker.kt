/*
 * Defers the start of playback. Selector 0 hands the podcast, episodes, position and shuffle flag
 * to the podcast screen's startMusicService. Any other selector binds the product list screen to
 * the music service through a new playback connection. The item list casts are unchecked because
 * generic element types are erased.
 */
package app.podcast.host

import app.ads.LifecycleActivity
import app.productlist.adapter.PlaybackServiceConnection
import extensions.bindToService
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * Starts playback for [PodcastActivity] or binds [ProductListActivity] to the music service;
 * [i] selects which.
 */
class PodcastInvoker(
    val host: LifecycleActivity,
    val target: Any?,
    val items: ArrayList<Any>,
    val position: Int?,
    val shuffle: Boolean,
    val i: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        when (i) {
            0 -> (host as PodcastActivity).startMusicService(target as Podcast, items as ArrayList<Episode>, position, shuffle)
            else -> {
                // Here target, not host, is the activity given to the connection, and both are
                // cast to ProductListActivity.
                val connection = PlaybackServiceConnection(target as ProductListActivity, items as ArrayList<Product>, position, shuffle)
                (host as ProductListActivity).bindToService(MusicPlayerServiceImpl::class, connection)
            }
        }
    }
}
