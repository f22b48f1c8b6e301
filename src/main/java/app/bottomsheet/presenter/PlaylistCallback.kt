/*
 * Applies results to AddToPlaylistPresenter3 according to a kind code: 0 and 1 finish a playlist
 * page load, 2 and 3 finish adding to a playlist, and 4 and the rest finish a follow-up track
 * fetch. The load and add branches clear the matching loadSource or addSource. A successful add
 * may start that fetch with callbacks of this class, and those branches rely on selectedPlaylist
 * set by kind 2.
 */
package app.bottomsheet.presenter

import app.notification2.applySchedulers
import app.notification2.subscribeWith
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import retrofit2.HttpException

class PlaylistCallback(
    private val presenter: AddToPlaylistPresenter3,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val playlists = value as List<Playlist>
                presenter.loadSource = null
                presenter.playlists.addAll(playlists)
                // Pages accumulate in presenter.playlists; the flag is true only when this page
                // held six or more, so a page of four gives false.
                presenter.view.showPlaylists(presenter.playlists, playlists.size >= 6)
            }
            1 -> {
                presenter.loadSource = null
                // A 404 shows the playlists collected so far, or the empty state if none arrived;
                // any other error shows a generic error.
                if (value is HttpException && value.code() == 404) {
                    if (presenter.playlists.isEmpty())
                        presenter.view.showEmptyPlaylists()
                    else
                        presenter.view.showPlaylists(presenter.playlists, false)
                } else {
                    presenter.view.showError()
                }
            }
            2 -> {
                val playlist = value as Playlist
                presenter.addSource = null
                presenter.selectedPlaylist = playlist
                if (presenter.errorShown) {
                    // With errorShown set, up to four tracks from page 1 are fetched to build
                    // artwork.
                    presenter.loadSubscription = presenter.facade.playlistRepository.getTracksPage(playlist.id, 1, 4)
                        .applySchedulers()
                        .subscribeWith(
                            PlaylistCallback(presenter, 4),
                            PlaylistCallback(presenter, 5)
                        )
                } else {
                    presenter.view.notifyPlaylistUpdated(playlist)
                }
            }
            3 -> {
                presenter.addSource = null
                // A 304 response is shown as the track already being in the playlist.
                if (value is HttpException && value.code() == 304) {
                    presenter.view.showTrackExist()
                } else {
                    presenter.view.showAddError()
                }
            }
            4 -> {
                val images = (value as List<Track>).map { it.image }.filterNotNull()
                val largeImages = images.take(4)
                val firstImage = largeImages.firstOrNull()
                if (firstImage != null && presenter.errorShown) {
                    // Grid collage of up to four track images
                    val imageUrl = largeImages.withIndex().fold("distributed_collage(grid,") { s, ss ->
                        s + (if (ss.index != 0) "%7C" else "") + ss.value.removePrefix("https://")
                    } + ")"

                    presenter.view.playlistUpdated(presenter.selectedPlaylist!!, firstImage, listOf(imageUrl))
                } else {
                    presenter.view.notifyPlaylistUpdated(presenter.selectedPlaylist!!)
                }
            }
            else -> {
                presenter.view.notifyPlaylistUpdated(presenter.selectedPlaylist!!)
            }
        }
    }
}
