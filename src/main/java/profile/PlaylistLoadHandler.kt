/*
 * Turns the outcome of a playlists page request into presenter state and screen state: op 0
 * appends a loaded page, and any other op handles a failure. Both cases null the presenter's
 * loadSubscription first, which is what lets loadMore start the next request.
 */
package profile

import app.notification2.hide
import app.notification2.show
import com.galraro.data.playlist.model.Playlist
import retrofit2.HttpException

/**
 * Result handler for the profile playlists request:
 * 0 -> playlists loaded
 * 1 -> loading failed
 */
class PlaylistLoadHandler(private val presenter: PlaylistsPresenter, private val op: Int) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (op) {
            0 -> {
                val playlists = data as List<Playlist>
                presenter.loadSubscription = null
                presenter.playlists.addAll(playlists)
                // A full page of 10 or more keeps the load-more footer, while a page of 7 shows
                // the list without it.
                presenter.view.showPlaylists(presenter.playlists, playlists.size >= 10)
            }
            else -> {
                val err = data as Throwable
                presenter.loadSubscription = null
                // A 404 is read as no more pages: with nothing loaded the empty text shows,
                // otherwise the list stays without a footer.
                if (err is HttpException && err.code() == 404) {
                    if (presenter.playlists.isEmpty()) {
                        presenter.view.binding.rvProfilePlaylist.hide()
                        presenter.view.binding.tvPlaylistsEmpty.show()
                        presenter.view.binding.llLoadingError.hide()
                        presenter.view.binding.progressBar.hide()
                    } else
                        presenter.view.showPlaylists(presenter.playlists, false)
                } else {
                    presenter.view.binding.rvProfilePlaylist.hide()
                    presenter.view.binding.tvPlaylistsEmpty.hide()
                    presenter.view.binding.llLoadingError.show()
                    presenter.view.binding.progressBar.hide()
                }
            }
        }
    }
}
