/*
 * Routes a click on a list item to the matching presenter method according to the item's runtime
 * type. Every type except Track is first checked against its flag in the adapter's config, so a
 * click on a disabled type does nothing. A Track is always passed to onVideoClicked.
 */
package app.home2

import app.productlist.adapter.ProductListAdapter
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track

class ProductClickHandler(
    val adapter: ProductListAdapter,
    val fragment: LibraryView,
    val section: Int
) :
    (Any?) -> Unit {
    override fun invoke(product: Any?) {
        // The first matching is-branch wins, so the order of the checks matters only if one of
        // these models extends another.
        when (product) {
            is Station -> {
                if (adapter.config.stationClickEnabled) {
                    fragment.presenter.onStationClicked(product)
                }
            }
            is Artist -> {
                if (adapter.config.artistClickEnabled) {
                    fragment.presenter.onArtistClicked(product)
                }
            }
            is Album -> {
                if (adapter.config.albumClickEnabled) {
                    fragment.presenter.onAlbumClicked(product)
                }
            }
            is Playlist -> {
                if (adapter.config.playlistClickEnabled) {
                    fragment.presenter.onPlaylistClicked(product)
                }
            }
            is Podcast -> {
                if (adapter.config.podcastClickEnabled) {
                    fragment.presenter.onPodcastClicked(product)
                }
            }
            is Audiobook -> {
                if (adapter.config.audiobookClickEnabled) {
                    fragment.presenter.onAudiobookClicked(product)
                }
            }
            is Track -> {
                // Tracks skip every config flag and always go to the video handler.
                fragment.presenter.onVideoClicked(product)
            }
            else -> throw IllegalArgumentException("invalid type")

        }

    }
}
