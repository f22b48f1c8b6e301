/*
 * Handles the answer to a playlist page request for TagPickerPresenter: kind 0 takes the page, and
 * any other kind takes the failure. Both branches clear the presenter's tagsRequest. Pages
 * accumulate in the presenter's tagHistory list, and that whole list is what the view is given to
 * show.
 */
package app.tagcache

import app.notification2.hideView
import app.notification2.showView
import com.galraro.data.playlist.model.Playlist
import retrofit2.HttpException

class PlaylistListHandler(
    private val presenter: TagPickerPresenter,
    private val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                val result = input as List<Playlist>
                presenter.tagsRequest = null
                val tags = presenter.tagHistory
                tags.addAll(result)

                // A page of at least 10 playlists passes true to showPlaylists, and anything fewer
                // passes false, so 9 gives false.
                if (result.size >= 10) {
                    presenter.view.showPlaylists(tags, true)
                } else {
                    presenter.view.showPlaylists(tags, false)
                }
            }
            else -> {
                val error = input as Throwable
                presenter.tagsRequest = null
                // On a 404, earlier pages are redrawn with false, or the empty layout is shown
                // when none exist. Any other failure shows the loading error layout instead.
                if (error is HttpException && error.code() == 404) {
                    val tags = presenter.tagHistory
                    if (tags.isEmpty()) {
                        presenter.view.binding.progressBar.hideView(null)
                        presenter.view.binding.rvPlaylists.hideView(null)
                        presenter.view.binding.llPlaylistsEmpty.showView(null)
                        presenter.view.binding.layoutLoadingError.hideView(null)
                    } else {
                        presenter.view.showPlaylists(tags, false)
                    }
                } else {
                    presenter.view.binding.progressBar.hideView(null)
                    presenter.view.binding.rvPlaylists.hideView(null)
                    presenter.view.binding.llPlaylistsEmpty.hideView(null)
                    presenter.view.binding.layoutLoadingError.showView(null)
                }
            }
        }
    }
}
