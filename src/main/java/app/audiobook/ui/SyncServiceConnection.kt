/*
 * A service-connection listener that, on connect, takes the sync service from the
 * SyncServiceBinder, stores it on the target screen, registers the target as a listener and then
 * starts a sync for productId. Kind picks both the target's type and what is synced: audiobook,
 * station feed, player track, playlist, podcast, or album for every other kind. The target is held
 * as Any and cast per kind, so a kind that does not match the target's type throws
 * ClassCastException. On disconnect every kind makes the same call.
 */
package app.audiobook.ui

import android.content.ComponentName
import android.os.IBinder
import app.dispatch4.Logger
import app.service.ServiceConnectionListener
import app.station.FeedScreen
import app.sync.SyncServiceBinder
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity

class SyncServiceConnection(
    private val target: Any,
    private val productId: Int,
    private val kind: Int,
) : ServiceConnectionListener {
    override fun onServiceConnected(
        name: ComponentName,
        binder: IBinder,
    ) {
        when (kind) {
            0 -> {
                // The binder must be a SyncServiceBinder, or this cast throws before the target is
                // touched.
                val service = (binder as SyncServiceBinder).service
                val activity = target as AudiobookActivity
                // Assign the service first. The next two calls go through the stored field with
                // safe calls, so they only run once it is set.
                activity.syncService = service
                Logger.debug("><><><> add AudiobookActivity listener")
                // The target is registered before the sync starts, so it is already a listener
                // when the sync begins.
                activity.syncService?.addListener(service = activity)
                activity.syncService?.startProductSync(productId = productId, productType = ProductType.AUDIOBOOK)
                return
            }
            1 -> {
                val service = (binder as SyncServiceBinder).service
                val activity = target as FeedScreen
                activity.syncService = service
                Logger.debug("><><><> add StationOverviewView listener")
                activity.syncService?.addListener(service = activity)
                // The FeedScreen branch syncs with the STATION product type.
                activity.syncService?.startProductSync(productId = productId, productType = ProductType.STATION)
                return
            }
            2 -> {
                val service = (binder as SyncServiceBinder).service
                val activity = target as ExpandedPlayerContentView
                activity.syncService = service
                Logger.debug("><><><> add ExpandedPlayerContentView listener")
                activity.syncService?.addListener(service = activity)
                // This is the only branch that starts a track sync, passing productId as itemId
                // without a product type.
                activity.syncService?.startTrackSync(itemId = productId)
                return
            }
            3 -> {
                val service = (binder as SyncServiceBinder).service
                val activity = target as PlaylistActivity
                activity.syncService = service
                Logger.debug("><><><> add PlaylistActivity listener")
                activity.syncService?.addListener(service = activity)
                // The playlist branch mirrors the audiobook one, differing only in the target cast
                // and the PLAYLIST type.
                activity.syncService?.startProductSync(productId = productId, productType = ProductType.PLAYLIST)
                return
            }
            4 -> {
                val service = (binder as SyncServiceBinder).service
                val activity = target as PodcastActivity
                activity.syncService = service
                Logger.debug("><><><> add PodcastActivity listener")
                activity.syncService?.addListener(service = activity)
                // The podcast branch syncs with the PODCAST product type.
                activity.syncService?.startProductSync(productId = productId, productType = ProductType.PODCAST)
                return
            }
            else -> {
                val service = (binder as SyncServiceBinder).service
                // The else branch takes every kind other than 0 to 4, so any unexpected kind
                // treats the target as an AlbumActivity.
                val activity = target as AlbumActivity
                activity.syncService = service
                Logger.debug("><><><> add AlbumActivity listener")
                activity.syncService?.addListener(service = activity)
                activity.syncService?.startProductSync(productId = productId, productType = ProductType.ALBUM)
                return
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when (kind) {
            // All six branches make the same call with the component name, so kind has no effect
            // on disconnect.
            0 -> com.bumptech.glide.c_2.s(name)
            1 -> com.bumptech.glide.c_2.s(name)
            2 -> com.bumptech.glide.c_2.s(name)
            3 -> com.bumptech.glide.c_2.s(name)
            4 -> com.bumptech.glide.c_2.s(name)
            else -> com.bumptech.glide.c_2.s(name)
        }
    }
}
