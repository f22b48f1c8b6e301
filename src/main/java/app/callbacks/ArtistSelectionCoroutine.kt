/*
 * Handles two clicks of the artist selection screen as a suspend function; the scope and the
 * clicked view it receives are not used. Kind 0 empties both the shown list and the presenter's
 * cached artists, sets paging back to page 1 and starts a new request for the current query. Any
 * other kind compares the adapter's selected ids with the presenter's followed ids. It then sends
 * one follow call for newly selected artists and one unfollow call for deselected ones, each only
 * if no call of that type is still stored on the presenter.
 */
package app.callbacks

import android.view.View
import app.artist.ArtistSelectionCallback
import app.notification2.ViewUtils
import com.galraro.presentation.artist.view.ArtistSelectionActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Click handlers of the artist selection screen: kind 0 reloads the artist list,
 * any other kind syncs the selected artists with the followed ones.
 */
class ArtistSelectionCoroutine(
    val activity: ArtistSelectionActivity,
    val kind: Int
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when (kind) {
            0 -> {
                val presenter = activity.presenter
                presenter.view.clearArtists()
                presenter.artists.clear()
                // The page is reset before the request is built, because requestArtists is given
                // presenter.page.
                presenter.page = 1
                // The old list subscription is disposed before a new one replaces it, so the old
                // page's results stop being delivered after the clear.
                presenter.artistsDisposable?.dispose()
                presenter.artistsRequest = presenter.requestArtists(presenter.page, presenter.query)
                presenter.artistsDisposable = presenter.subscribeArtists()
            }
            else -> {
                val adapter = activity.binding.artistList.adapter as SelectableArtistAdapter
                val presenter = activity.presenter
                val selectedArtistIds = adapter.selectedArtistIds

                // Selected artists that are not followed yet
                val artistsToFollow = selectedArtistIds.filter { !presenter.followedArtistIds.contains(it) }
                val followRequest = presenter.followRequest
                val interactor = presenter.interactor
                // A non-null followRequest means an earlier follow call is still stored, and then
                // nothing new is sent. For example, selected [1, 2, 3] with followed [2] gives
                // artistsToFollow [1, 3].
                if (followRequest == null && artistsToFollow.isNotEmpty()) {
                    val request = ViewUtils.applySchedulers(interactor.artistRepository.followArtists(artistsToFollow))
                    presenter.followRequest = request
                    // ArtistSelectionCallback kinds 6 and 7 are the two handlers of the follow
                    // call; kinds 4 and 5 play the same role for the unfollow call.
                    presenter.followDisposable = ViewUtils.subscribeWith(
                        request,
                        ArtistSelectionCallback(presenter, 6),
                        ArtistSelectionCallback(presenter, 7)
                    )
                }

                // Followed artists that are no longer selected
                val artistsToUnfollow = presenter.followedArtistIds.filter { !selectedArtistIds.contains(it) }
                // With followed [2, 4] and selected [1, 2, 3], artistsToUnfollow is [4]. Follow
                // and unfollow use separate request fields, so both calls can be in flight at the
                // same time.
                if (presenter.unfollowRequest == null && artistsToUnfollow.isNotEmpty()) {
                    val request = ViewUtils.applySchedulers(interactor.artistRepository.unfollowArtists(artistsToUnfollow))
                    presenter.unfollowRequest = request
                    presenter.unfollowDisposable = ViewUtils.subscribeWith(
                        request,
                        ArtistSelectionCallback(presenter, 4),
                        ArtistSelectionCallback(presenter, 5)
                    )
                }
            }
        }
    }
}
