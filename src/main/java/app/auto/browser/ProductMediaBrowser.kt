/*
 * Answers a browse request for one product by loading its playlist tracks, marking track
 * availability, converting tracks to media items and wrapping the outcome in a status. The result
 * is detached and filled later by the success or error callback of the subscription.
 */
package app.auto.browser

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import app.callbacks.DispatchingLambda
import app.callbacks.SwitchedIntentLambda
import app.mapping.TrackManager
import app.notification2.ViewUtils
import app.tracks.TrackAvailabilityMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import app.auto.browser.StatusWrapMapper

class ProductMediaBrowser(
        val playlistFacade: TrackManager
) : BaseMediaBrowser() {
    var subscription: Disposable? = null
    var loadSubscription: Single<List<MediaBrowserCompat.MediaItem>>? = null

    override fun loadChildren(context: Context, requestUri: Uri,
            result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // product_id must be present and numeric; otherwise the assertion or toInt throws before
        // any load starts.
        val playlistId = requestUri.getQueryParameter("product_id")!!.toInt()

        // Every request starts its own load, so each detached result gets its own handler.
        run {
            // Play-all permission is read once per request, before the load, and applied to every
            // track of that load.
            val canPlayAll = playlistFacade.canPlayAll()
            loadSubscription = ViewUtils.applySchedulers(
                    playlistFacade.loadPlaylistTracks(playlistId, 1, 100)
                            .map(TrackAvailabilityMapper(canPlayAll, 8))
                            .map(TrackMediaItemsMapper(this, context, playlistId, 1))
                            .map(StatusWrapMapper.PRODUCT_TRACKS))

            subscription = ViewUtils.subscribeBy(
                    loadSubscription!!,
                    SwitchedIntentLambda(this, requestUri, result, 8),
                    DispatchingLambda(11, this, result))
        }

        result.detach()
    }
}
