/*
 * Reacts to a value delivered to the player view, with the behaviour picked by method. Method 0
 * treats the value as a Product and, for albums only, loads the primary release's audio tracks,
 * pairs them with the album, and subscribes with presenter callbacks 4 and 5 for success and
 * error. Any other method uses the view's loading flag to either fade or hide the add-to-playlist
 * button.
 */
package app.player.callbacks

import android.content.Context
import app.mapping.AlbumPairer
import app.notification2.ViewUtils.applySchedulers
import app.notification2.fadeView
import app.notification2.ViewUtils.hideView
import app.notification2.ViewUtils.isVisible
import app.notification2.subscribeWithErrors
import app.player.presenter2.HPPlayerCallback
import com.galraro.data.album.model.Album
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.presentation.player.view.HPPlayerContentView

class PlayerProductHandler(
    val view: HPPlayerContentView,
    val method: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (method) {
            0 -> {
                // The cast throws for any value that is not a Product, and products that are not
                // an Album are ignored.
                val product = value as Product
                val isPlaying = HPPlayerContentView.isPlaying

                if (product is Album) {
                    val presenter = view.presenter
                    val album = product
                    // The previous subscription is disposed first, so only the latest album's
                    // tracks reach the callbacks.
                    presenter.pendingAlbum?.dispose()
                    val loader = presenter.loader
                    val albumId = album.primaryRelease.id
                    val requestType = TrackRequestType.AUDIO
                    val tracks = loader.albumRepository.getReleaseTracks(albumId, requestType)
                        .map(AlbumPairer(album, 1))
                    // pendingAlbumRequest holds the scheduled Single, and pendingAlbum holds
                    // its subscription.
                    presenter.pendingAlbum = subscribeWithErrors(
                        applySchedulers(tracks).also { presenter.pendingAlbumRequest = it },
                        HPPlayerCallback(presenter, 4),
                        HPPlayerCallback(presenter, 5)
                    )
                }
            }
            else -> {
                value as Context
                val binding = view.binding
                if (view.isLoading) {
                    // A visible button fades from its current alpha, and a hidden one fades from
                    // 0.
                    val alpha = if (isVisible(binding.playerAddToPlaylist)) binding.playerAddToPlaylist.alpha else 0.0f
                    fadeView(binding.playerAddToPlaylist, 0L, alpha, null, 13)
                } else {
                    hideView(binding.playerAddToPlaylist)
                }
            }
        }
    }
}
