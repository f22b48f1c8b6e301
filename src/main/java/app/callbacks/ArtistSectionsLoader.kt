/*
 * Runs one of several artist page actions, chosen by the case index fixed at construction:
 * reloading a section, opening a full product list, showing an action sheet, or starting playback.
 * Each reload case puts its section into a loading state, builds a scheduled observable from a
 * repository or facade call, and stores both the observable and its subscription on the presenter.
 * Every presenter case does nothing when the presenter has no artist. The playback cases first
 * check progress bar visibility before asking the presenter to play.
 */
package app.callbacks

import android.content.Context
import android.view.View
import app.artist.ArtistPageCallback
import app.productpicker.ActionSheetDialog
import app.interceptors.SortOrder
import app.notification2.ViewUtils
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.user.UserRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the suspend function type, so an instance can be passed wherever a suspend handler
 * taking a scope and the clicked view is expected. Cases 0 to 19 are matched explicitly, and any
 * other index, including negative ones, runs the else branch.
 */
class ArtistSectionsLoader(private val caseIndex: Int, private val fragment: ArtistOverviewView) : suspend (CoroutineScope, View) -> Unit {
    /**
     * The presenter is read through the fragment when the click happens, so each case acts on the
     * presenter's state at that moment, not at construction.
     */
    override suspend fun invoke(scope: CoroutineScope, clickedView: View) {
        when (caseIndex) {
            // Inside apply the presenter is the receiver, so view, facade, router and the
            // observable fields all resolve on it.
            0 -> fragment.presenter.apply {
                // A null artist makes the whole case a no-op, and the section's views stay as they
                // were.
                artist?.let { artist ->
                    val binding = view.binding
                    // Hides the see-all link and arrow and makes the header unclickable, so it
                    // can't be clicked again until other code restores it. Then it shows the
                    // progress bar and hides both the error and the list.
                    ViewUtils.hide(binding.tvSeeAllPlaylistsWithArtist, null)
                    ViewUtils.hide(binding.ivPlaylistsWithArtistNavigationArrow, null)
                    binding.playlistsWithArtistHeader.isClickable = false
                    ViewUtils.show(binding.playlistsWithArtistProgressBar, null)
                    ViewUtils.hide(binding.playlistsWithArtistError, null)
                    ViewUtils.hide(binding.playlistsWithArtistList, null)
                    // The list is cleared before the new fetch starts.
                    videoItems.clear()

                    // The cast lets getUserPlaylists be called on the concrete repository class.
                    // Any other repository implementation makes the cast throw ClassCastException.
                    val playlists = (facade.playlistRepository as PlaylistRepositoryImpl).getUserPlaylists(artist.id)
                    val user = facade.userRepository.currentUser
                    // currentUser may be null, and then a null tier is passed to the filter. The
                    // filtered stream is wrapped by applySchedulers before it is stored.
                    radioTierObservable = ViewUtils.applySchedulers(ViewUtils.filterByContentTier(playlists, user?.contentTier))
                    // The observable field is set first because subscribeRadioTier takes no
                    // argument and has only presenter state to work from.
                    radioTierSubscription = subscribeRadioTier()
                }
            }
            1 -> fragment.presenter.apply {
                artist?.let { artist ->
                    val binding = view.binding
                    ViewUtils.hide(binding.tvSeeAllAppearsIn, null)
                    ViewUtils.hide(binding.ivAppearsInNavigationArrow, null)
                    binding.appearsInHeader.isClickable = false
                    ViewUtils.show(binding.appearsInProgressBar, null)
                    ViewUtils.hide(binding.appearsInError, null)
                    ViewUtils.hide(binding.appearsInList, null)

                    val stations = facade.stationRepository.getStationsFromMetadata(artist.id)
                    val user = facade.userRepository.currentUser
                    artistTierObservable = ViewUtils.applySchedulers(ViewUtils.filterByContentTier(stations, user?.contentTier))
                    // Two ArtistPageCallback instances bound to this presenter, each with its own
                    // case number, are passed as the subscription's two handlers.
                    artistTierSubscription = ViewUtils.subscribeWith(artistTierObservable,
                        ArtistPageCallback(this, 19),
                        ArtistPageCallback(this, 20))
                }
            }
            2 -> fragment.presenter.apply {
                artist?.let { artist ->
                    val binding = view.binding
                    ViewUtils.hide(binding.tvSeeAllAlbums, null)
                    ViewUtils.hide(binding.ivAlbumsNavigationArrow, null)
                    binding.albumsHeader.isClickable = false
                    ViewUtils.show(binding.albumsProgressBar, null)
                    ViewUtils.hide(binding.albumsError, null)
                    ViewUtils.hide(binding.albumsList, null)
                    // Resetting the item list and the page to 1 makes the reload start from the
                    // first page instead of continuing an earlier one.
                    albumItems.clear()
                    albumPage = 1

                    newReleaseAlbumsObservable = fetchNewReleaseAlbums(artist)
                    newReleaseAlbumsSubscription = subscribeNewReleaseAlbums()
                }
            }
            3 -> fragment.presenter.apply {
                artist?.let { artist ->
                    val binding = view.binding
                    ViewUtils.hide(binding.tvSeeAllAppearsOnAlbums, null)
                    ViewUtils.hide(binding.ivAppearsOnAlbumsNavigationArrow, null)
                    binding.appearsOnAlbumsHeader.isClickable = false
                    ViewUtils.show(binding.appearsOnAlbumsProgressBar, null)
                    ViewUtils.hide(binding.appearsOnAlbumsError, null)
                    ViewUtils.hide(binding.appearsOnAlbumsList, null)
                    // Releases are requested in SortOrder.NEW_RELEASE order, and the result goes
                    // through the same scheduling wrapper as the other sections.
                    newReleasesObservable = ViewUtils.applySchedulers(facade.artistRepository.getReleases(artist.id, SortOrder.NEW_RELEASE))
                    newReleasesSubscription = ViewUtils.subscribeWith(newReleasesObservable,
                        ArtistPageCallback(this, 7),
                        ArtistPageCallback(this, 8))
                }
            }
            4 -> fragment.presenter.apply {
                artist?.let { artist ->
                    val binding = view.binding
                    ViewUtils.hide(binding.tvSeeAllSimilarArtists, null)
                    ViewUtils.hide(binding.ivSimilarArtistsNavigationArrow, null)
                    binding.similarArtistsHeader.isClickable = false
                    ViewUtils.show(binding.similarArtistsProgressBar, null)
                    ViewUtils.hide(binding.similarArtistsError, null)
                    ViewUtils.hide(binding.similarArtistsList, null)
                    // This case follows the same hide, show and subscribe sequence, with handler
                    // numbers 1 and 2.
                    albumsObservable = ViewUtils.applySchedulers(facade.artistRepository.getTopAlbums(artist.id))
                    albumsSubscription = ViewUtils.subscribeWith(albumsObservable,
                        ArtistPageCallback(this, 1),
                        ArtistPageCallback(this, 2))
                }
            }
            5 -> fragment.presenter.apply {
                artist?.let { artist ->
                    val context: Context = view.context
                    // The dialog is built with the view's context and a DispatchingLambda carrying
                    // the artist and the view. It is stored on view.bottomSheetPicker before it is
                    // shown, so the view holds a reference to the open sheet.
                    val dialog = ActionSheetDialog(context, DispatchingLambda(1, artist, view))
                    view.bottomSheetPicker = dialog
                    dialog.show()
                }
            }
            // Cases 6 to 13 differ only in the ProductListType passed to the router along with the
            // artist.
            6 -> fragment.presenter.apply {
                artist?.let { artist ->
                    router.openProductList(ProductListType.ARTIST_TRACKS, artist)
                }
            }
            7 -> fragment.presenter.apply {
                artist?.let { artist ->
                    router.openProductList(ProductListType.ARTIST_LATEST, artist)
                }
            }
            8 -> fragment.presenter.apply {
                artist?.let { artist ->
                    router.openProductList(ProductListType.ARTIST_VIDEO, artist)
                }
            }
            9 -> fragment.presenter.apply {
                artist?.let { artist ->
                    router.openProductList(ProductListType.ARTIST_STATION, artist)
                }
            }
            10 -> fragment.presenter.apply {
                artist?.let { artist ->
                    router.openProductList(ProductListType.ARTIST_ALBUM, artist)
                }
            }
            11 -> fragment.presenter.apply {
                artist?.let { artist ->
                    router.openProductList(ProductListType.ARTIST_APPEAR_ON, artist)
                }
            }

            12 -> fragment.presenter.apply {
                artist?.let { artist ->
                    router.openProductList(ProductListType.ARTIST_SIMILAR, artist)
                }
            }

            13 -> fragment.presenter.apply {
                artist?.let { artist ->
                    router.openProductList(ProductListType.ARTIST_PLAYLIST, artist)
                }
            }

            14 -> fragment.presenter.apply {
                artist?.let { artist ->
                    val binding = view.binding
                    ViewUtils.hide(binding.tvSeeAllTrending, null)
                    ViewUtils.hide(binding.ivTrendingNavigationArrow, null)
                    binding.trendingHeader.isClickable = false
                    ViewUtils.show(binding.progressBarPopularTracks, null)
                    ViewUtils.hide(binding.popularTracksError, null)
                    ViewUtils.hide(binding.popularTracksList, null)

                    // Popular tracks come from the facade rather than a repository. Their handlers
                    // are numbered 5 and 6.
                    artistInfoObservable = ViewUtils.applySchedulers(facade.loadPopularTracks(artist.id))
                    artistInfoSubscription = ViewUtils.subscribeWith(artistInfoObservable,
                        ArtistPageCallback(this, 5),
                        ArtistPageCallback(this, 6))
                }
            }
            15 -> fragment.presenter.apply {
                artist?.let { artist ->
                    val binding = view.binding
                    ViewUtils.hide(binding.tvSeeAllLatest, null)
                    ViewUtils.hide(binding.ivLatestNavigationArrow, null)
                    binding.latestHeader.isClickable = false
                    ViewUtils.show(binding.progressBarLatestTracks, null)
                    ViewUtils.hide(binding.latestTracksError, null)
                    ViewUtils.hide(binding.latestTracksList, null)

                    // The handler numbers here are 21 and 0, not a consecutive pair.
                    tracksObservable = ViewUtils.applySchedulers(facade.loadNewReleases(artist.id))
                    tracksSubscription = ViewUtils.subscribeWith(tracksObservable,
                        ArtistPageCallback(this, 21),
                        ArtistPageCallback(this, 0))
                }
            }
            16 -> fragment.presenter.apply {
                artist?.let { artist ->
                    val binding = view.binding
                    ViewUtils.hide(binding.tvSeeAllVideoAppearsIn, null)
                    ViewUtils.hide(binding.ivVideoAppearsInNavigationArrow, null)
                    binding.videoAppearsInHeader.isClickable = false
                    ViewUtils.show(binding.videoAppearsInProgressBar, null)
                    ViewUtils.hide(binding.videoAppearsInError, null)
                    ViewUtils.hide(binding.videoAppearsInList, null)
                    // As in case 2, the page counter and the list are reset so the video fetch
                    // starts from page 1.
                    videoPage = 1
                    videoItems.clear()
                    videoTracksObservable = fetchVideoTracks(artist)
                    videoTracksSubscription = subscribeVideoTracks()
                }
            }
            // In this case and the ones after it, the fragment is the receiver, and the guards
            // read the fragment's own binding.
            17 -> fragment.apply {
                // Playback starts only when the play progress bar is hidden and the button's alpha
                // is exactly 1f. With any other alpha, such as 0.5f, the click is ignored.
                if (!ViewUtils.isVisible(fragment.binding.progressBarPlay) && fragment.binding.buttonPlayArtist.alpha == 1f) {
                    fragment.presenter.playRadio()
                }
            }
            18 -> fragment.apply {
                // Same guard as case 17, but on the radio progress bar and the radio button's
                // alpha. It also calls playRadio.
                if (!ViewUtils.isVisible(fragment.binding.progressBarRadio) && fragment.binding.buttonRadio.alpha == 1f) {
                    fragment.presenter.playRadio()
                }
            }
            19 -> fragment.apply {
                // This case checks only the radio progress bar's visibility. The button's alpha is
                // not checked.
                if (!ViewUtils.isVisible(fragment.binding.progressBarRadio)) {
                    fragment.presenter.playAllTracks()
                }

            }
            else -> fragment.apply {
                // Reached for index 20 and any value outside 0 to 19. It plays all tracks unless
                // the play progress bar is visible.
                if (!ViewUtils.isVisible(fragment.binding.progressBarPlay)) {
                    fragment.presenter.playAllTracks()
                }
            }
        }
    }
}
