/*
 * Runs a parameterless action picked by kind: it sets up a see-all view on the fragment binding
 * with the config, opens the playlist sheet or premium dialog, or loads the next page of one
 * presenter list. The paging kinds share one pattern on the presenter: a null source means idle,
 * the page value rises by 10, a new source is built and stored, and then the matching subscribe
 * method runs. ProductListClickHandler creates these actions as load-more and header callbacks.
 */
package app.home2

import app.actions.CallbackAction
import app.notification2.applySchedulers
import app.notification2.setup
import app.productpicker.ProductSheet
import app.premium.PremiumDialog
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.track.model.request.TrackRequestType

class ProductListLoadAction(
    val fragment: ProductListFragment,
    /** Loader kind. */
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.binding.tvSeeAllMyAlbums.setup(fragment.config)
            1 -> fragment.binding.tvSeeAllMyPlaylists.setup(fragment.config)
            2 -> fragment.binding.tvSeeAllFavPlaylists.setup(fragment.config)
            3 -> fragment.binding.tvSeeAllMySongs.setup(fragment.config)
            4 -> fragment.binding.tvSeeAllFinished.setup(fragment.config)
            5 -> {
                val presenter = fragment.presenter
                // The source acts as a busy flag, so repeated load-more calls while a page is in
                // flight neither raise the page value again nor start a second request.
                if (presenter.myPlaylistsSource == null) {
                    // The value rises before the request: from 0, this call asks for (10, 10) with
                    // every track type.
                    presenter.myPlaylistsPage += 10
                    presenter.myPlaylistsSource = (presenter.facade.playlistRepository as PlaylistRepositoryImpl).getTracksByType(presenter.myPlaylistsPage, 10, TrackRequestType.ALL).applySchedulers()
                    presenter.myPlaylistsSubscription = presenter.subscribeMyPlaylists()
                }
            }
            6 -> {
                val presenter = fragment.presenter
                // Playlist creation needs write rights on the current token.
                if (presenter.facade.authenticationRepository.getToken()?.hasPlaylistWriteRight == true) {
                    val onPasscodeMatch = CallbackAction(presenter, 11)
                    val fragmentContext = (presenter.view as ProductListFragment).context
                    // A CallbackAction of kind 11 on the presenter is wrapped in one of kind 13,
                    // and that wrapper is handed to the sheet.
                    val function0 = CallbackAction(onPasscodeMatch, 13)
                    ProductSheet(fragmentContext, function0).show()
                } else {
                    PremiumDialog((presenter.view as ProductListFragment).context, false).show()
                }
            }
            7 -> {
                val presenter = fragment.presenter
                if(presenter.myAlbumsSource == null) {
                    presenter.myAlbumsPage += 10
                    presenter.myAlbumsSource = presenter.facade.albumRepository.getAlbums(presenter.myAlbumsPage, 10, null).applySchedulers()
                    presenter.myAlbumsSubscription = presenter.subscribeMyAlbums()
                }
            }
            8 -> {
                val presenter = fragment.presenter
                if (presenter.favPlaylistsSource == null) {
                    presenter.favPlaylistsPage += 10
                    presenter.favPlaylistsSource = presenter.fetchFavPlaylistsPage(presenter.favPlaylistsPage)
                    presenter.favPlaylistsSubscription = presenter.subscribeFavPlaylists()
                }
            }
            9 -> {
                val presenter = fragment.presenter
                // Paging for this list is left to the presenter, while the other list kinds build
                // their source here.
                presenter.loadMoreFinishedAlbums()
            }
            10 -> {
                val presenter = fragment.presenter
                if(presenter.myArtistsSource == null) {
                    presenter.myArtistsPage += 10
                    presenter.myArtistsSource = presenter.facade.artistRepository.getArtists(presenter.myArtistsPage, 10, null).applySchedulers()
                    presenter.myArtistsSubscription = presenter.subscribeMyArtists()
                }
            }
            // Same as kind 10: both raise myArtistsPage and share myArtistsSource, so while either
            // one's request is running, the other does nothing.
            11 -> {
                val presenter = fragment.presenter
                if (presenter.myArtistsSource == null) {
                    presenter.myArtistsPage += 10
                    presenter.myArtistsSource = presenter.facade.artistRepository.getArtists(presenter.myArtistsPage, 10, null).applySchedulers()
                    presenter.myArtistsSubscription = presenter.subscribeMyArtists()
                }
            }
            // Every kind not listed, 13 included, sets up the artists see-all view.
            12 -> fragment.binding.tvSeeAllCurrentReading.setup(fragment.config)
            else -> fragment.binding.tvSeeAllMyArtists.setup(fragment.config)
        }
    }

}
