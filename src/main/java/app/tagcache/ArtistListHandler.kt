/*
 * Turns the outcome of an artist page request into screen state for TagFilterPresenter: kind 0
 * receives the loaded page, and any other kind receives the failure. Both branches clear the
 * presenter's artistsRequest first, which lets loadMore start the next page. A loaded page is
 * appended to the presenter's shared artists list rather than replacing it.
 */
package app.tagcache

import app.notification2.hideView
import app.notification2.showView
import com.galraro.data.artist.model.response.ArtistProfile
import retrofit2.HttpException

class ArtistListHandler(
    private val presenter: TagFilterPresenter,
    private val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                val result = input as List<ArtistProfile>
                presenter.artistsRequest = null
                val tempArtists = presenter.artists
                tempArtists.addAll(result)

                // The flag is true only when this page held at least 10 artists, so 10 gives true
                // and 7 gives false.
                if (result.size >= 10) {
                    presenter.view.showArtists(tempArtists, true)
                } else {
                    presenter.view.showArtists(tempArtists, false)
                }
            }
            else -> {
                val error = input as Throwable
                presenter.artistsRequest = null
                // A 404 keeps earlier pages on screen. The empty layout appears only when nothing
                // has been loaded yet.
                if (error is HttpException && error.code() == 404) {
                    if (presenter.artists.isEmpty()) {
                        presenter.view.binding.progressBar.hideView(null)
                        presenter.view.binding.rvArtists.hideView(null)
                        presenter.view.binding.llArtistsEmpty.showView(null)
                        presenter.view.binding.layoutLoadingError.hideView(null)
                    } else {
                        presenter.view.showArtists(presenter.artists, false)
                    }
                } else {
                    presenter.view.binding.progressBar.hideView(null)
                    presenter.view.binding.rvArtists.hideView(null)
                    presenter.view.binding.llArtistsEmpty.hideView(null)
                    presenter.view.binding.layoutLoadingError.showView(null)
                }
            }
        }
    }
}
