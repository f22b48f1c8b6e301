/*
 * Turns the outcome of each home-screen library request into presenter state changes and view
 * updates, with one callback instance per request kind chosen by an integer. The presenter's
 * request code can hold these as Function1<Any, Unit> callbacks. invoke casts its single untyped
 * argument to what the chosen branch expects: a list, a count, a Throwable or an album-and-items
 * Pair. Most branches first clear the presenter field that tracks the request, then either pass
 * data to the view or switch binding views between content, progress, error and empty states. A
 * 404 HttpException means "nothing there" and is shown as zero or empty, while any other error
 * also stops the swipe-refresh spinner.
 */
package app.home

import app.contents.AlbumPlayAction
import app.notification2.ViewUtils
import app.productlist.adapter.ProductListAdapter
import app.productlist.adapter.ShelfAdapter
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.service.music.MusicPlayerServiceImpl
import retrofit2.HttpException

/**
 * Handles the results and errors of the presenter's library requests; [branch] selects which one.
 */
class ShelfResultHandler(

    val presenter: HomePresenter3,

    val branch: Int

) : Function1<Any, Unit> {

    /**
     * The argument's runtime type must match what the branch casts it to, or the cast throws
     * ClassCastException before any state changes; Unit is the only result, so all effects go
     * through the presenter and its view.
     */
    override fun invoke(iJobUtils: Any) {
        when (branch) {
            0 -> {
                // Each page is appended to presenter.starredPlaylists rather than replacing it, so
                // the view always receives every page loaded so far.
                val starredPlaylists = iJobUtils as List<Playlist>
                // Clearing playlistsPageSource marks the page request as finished; branch 11
                // clears the same field when the request fails.
                presenter.playlistsPageSource = null
                presenter.starredPlaylists.addAll(starredPlaylists)
                // A full page suggests more may follow: 10 items gives true, while 7 items gives
                // false and the view stops offering further pages.
                val shouldLoadMore = starredPlaylists.size >= 10
                presenter.view.setStarredPlaylists(presenter.starredPlaylists, shouldLoadMore)

            }
            1 -> {
                // Success for the album count: the field is cleared and the count goes straight to
                // the view.
                val favoriteAlbumCount = iJobUtils as Int
                presenter.albumsSource = null
                presenter.view.setFavouritedAlbumCount(favoriteAlbumCount)
            }
            2 -> {
                val throwable = iJobUtils as Throwable
                presenter.albumsSource = null
                // A 404 shows a count of 0, so the label stays visible; any other error hides the
                // label instead of showing a stale or wrong number.
                if (throwable is HttpException && throwable.code() == 404) {
                    presenter.view.setFavouritedAlbumCount(0)
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.hide(binding.tvFavouritedAlbumCount, null)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            3 -> {
                val finishedAudiobooks = iJobUtils as List<Audiobook>
                // An empty result goes through the view's own empty-state method; otherwise the
                // content state is set up here before the adapter is filled.
                if (finishedAudiobooks.isEmpty()) {
                    presenter.view.showBooksFinishedAudiobooksEmptyState()
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.show(binding.booksFinishedAudiobooksItem, null)
                    ViewUtils.hide(binding.booksFinishedAudiobooksProgressBar, null)
                    ViewUtils.hide(binding.booksFinishedAudiobooksError, null)
                    ViewUtils.show(binding.flSeeAllBooksFinishedAudiobooks, null)
                    ViewUtils.show(binding.booksFinishedAudiobooks, null)
                    ViewUtils.hide(binding.booksFinishedAudiobooksEmptyState, null)
                    binding.swipeRefreshLayout.isRefreshing = false

                    val recyclerView = binding.booksFinishedAudiobooks
                    val adapter = recyclerView.adapter
                    // The cast depends on the RecyclerView having been given a ShelfAdapter;
                    // setProducts receives the whole list, not a page.
                    val shelfAdapter = adapter as ShelfAdapter
                    shelfAdapter.setProducts(finishedAudiobooks)
                }
            }
            // Error state for finished audiobooks: the section container stays visible with the
            // error shown, and the list, the see-all link and the empty state are hidden.
            4 -> {
                val binding = presenter.view.binding
                ViewUtils.show(binding.booksFinishedAudiobooksItem, null)
                ViewUtils.hide(binding.booksFinishedAudiobooksProgressBar, null)
                ViewUtils.show(binding.booksFinishedAudiobooksError, null)
                ViewUtils.hide(binding.flSeeAllBooksFinishedAudiobooks, null)
                ViewUtils.hide(binding.booksFinishedAudiobooks, null)
                ViewUtils.hide(binding.booksFinishedAudiobooksEmptyState, null)
                binding.swipeRefreshLayout.isRefreshing = false
            }
            5 -> {
                val audiobooks = iJobUtils as List<Audiobook>
                presenter.playlistsSource = null
                // The page is appended to starredPlaylistsCopy, and the whole copy goes to the
                // view. Branch 6 falls back to the accumulated copy.
                presenter.starredPlaylistsCopy.addAll(audiobooks)

                // The same 10-item threshold as branch 0 decides whether the view may request
                // another page.
                val shouldLoadMore = audiobooks.size >= 10
                presenter.view.setFavouriteAudiobooks(presenter.starredPlaylistsCopy, shouldLoadMore)
            }
            6 -> {
                val throwable = iJobUtils as Throwable
                presenter.playlistsSource = null
                if (throwable is HttpException && throwable.code() == 404) {
                    // A 404 with nothing accumulated shows the empty state, while a 404 after
                    // earlier pages keeps those pages and passes false to stop further paging.
                    if (presenter.starredPlaylistsCopy.isEmpty()) {
                        val binding = presenter.view.binding
                        ViewUtils.show(binding.favouriteAudiobooksItem, null)
                        ViewUtils.hide(binding.favouriteAudiobooksProgressBar, null)
                        ViewUtils.hide(binding.favouriteAudiobooksError, null)
                        ViewUtils.hide(binding.flSeeAllFavouriteAudiobooks, null)
                        ViewUtils.hide(binding.favouriteAudiobooks, null)
                        // The empty-state message resource depends on config.useBookLabels.
                        binding.favouriteAudiobooksEmptyStateMessage.setText(
                            if (presenter.view.config.useBookLabels) 2131952609 else 2131952610
                        )
                        ViewUtils.show(binding.favouriteAudiobooksEmptyState, null)
                        binding.swipeRefreshLayout.isRefreshing = false
                    } else {
                        presenter.view.setFavouriteAudiobooks(presenter.starredPlaylistsCopy, false)
                    }
                } else {
                    // Non-404 failures show the error view whether or not earlier pages were
                    // loaded.
                    val binding = presenter.view.binding
                    ViewUtils.show(binding.favouriteAudiobooksItem, null)
                    ViewUtils.hide(binding.favouriteAudiobooksProgressBar, null)
                    ViewUtils.show(binding.favouriteAudiobooksError, null)
                    ViewUtils.hide(binding.flSeeAllFavouriteAudiobooks, null)
                    ViewUtils.hide(binding.favouriteAudiobooks, null)
                    ViewUtils.hide(binding.favouriteAudiobooksEmptyState, null)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            7 -> {
                // Podcast count success, handled like the album count in branch 1 but with
                // podcastsSource.
                val favoritePodcastCount = iJobUtils as Int
                presenter.podcastsSource = null
                presenter.view.setFavouritedPodcastCount(favoritePodcastCount)
            }
            8 -> {
                val throwable = iJobUtils as Throwable
                presenter.podcastsSource = null
                // As in branch 2: a 404 shows 0, any other error hides the podcast count label.
                if (throwable is HttpException && throwable.code() == 404) {
                   presenter.view.setFavouritedPodcastCount(0)
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.hide(binding.tvFavouritedPodcastCount, null)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            9 -> {
                // Video count success, which clears videosSource.
                val favoritedVideoCount = iJobUtils as Int
                presenter.videosSource = null
                presenter.view.setFavouritedVideoCount(favoritedVideoCount)
            }
            10 -> {
                val throwable = iJobUtils as Throwable
                presenter.videosSource = null
                // A 404 shows a video count of 0, and any other error hides the label.
                if (throwable is HttpException && throwable.code() == 404) {
                    presenter.view.setFavouritedVideoCount(0)
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.hide(binding.tvFavouritedVideoCount, null)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            11 -> {
                val throwable = iJobUtils as Throwable
                presenter.playlistsPageSource = null

                // A 404 on a later page keeps the playlists already in starredPlaylists and turns
                // off load-more; only a 404 with none loaded shows the empty state.
                if (throwable is HttpException && throwable.code() == 404) {
                    if (presenter.starredPlaylists.isEmpty()) {
                        presenter.view.showStarredPlaylistsEmptyState()
                    } else {
                        presenter.view.setStarredPlaylists(presenter.starredPlaylists, false)
                    }
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.hide(binding.starredPlaylists, null)
                    ViewUtils.hide(binding.flSeeAll, null)
                    ViewUtils.show(binding.starredPlaylistsError, null)
                    // Making the header unclickable keeps the user from opening the section while
                    // only the error is shown.
                    binding.starredPlaylistsHeader.isClickable = false
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            12 -> {
                // Station count success; the field cleared here is tracksSource.
                val favouritedStationCount = iJobUtils as Int
                presenter.tracksSource = null
                presenter.view.setFavouritedStationCount(favouritedStationCount)
            }
            13 -> {
                val throwable = iJobUtils as Throwable
                presenter.tracksSource = null
                // Same 404-versus-other split as the other count branches, applied to the station
                // count.
                if (throwable is HttpException && throwable.code() == 404) {
                    presenter.view.setFavouritedStationCount(0)
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.hide(binding.tvFavouritedStationCount, null)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            14 -> {
                // Recently used products, with the same empty-versus-content split as branch 3 but
                // using ProductListAdapter on rvRecent.
                val recentProducts = iJobUtils as List<Product>
                if (recentProducts.isEmpty()) {
                    presenter.view.showRecentEmptyState()
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.show(binding.recentTitleContainer, null)
                    ViewUtils.hide(binding.recentProgressBar, null)
                    ViewUtils.hide(binding.recentError, null)
                    ViewUtils.show(binding.rvRecent, null)
                    ViewUtils.hide(binding.recentEmpty, null)
                    binding.swipeRefreshLayout.isRefreshing = false

                    val recyclerView = binding.rvRecent
                    val adapter = recyclerView.adapter
                    // The cast depends on rvRecent's adapter being a ProductListAdapter.
                    val productListAdapter = adapter as ProductListAdapter
                    productListAdapter.setProducts(recentProducts)
                }
            }
            // Error state for the recent section: the error is shown, and the list and the empty
            // view are hidden.
            15 -> {
                val binding = presenter.view.binding
                ViewUtils.show(binding.recentTitleContainer, null)
                ViewUtils.hide(binding.recentProgressBar, null)
                ViewUtils.show(binding.recentError, null)
                ViewUtils.hide(binding.rvRecent, null)
                ViewUtils.hide(binding.recentEmpty, null)
                binding.swipeRefreshLayout.isRefreshing = false
            }
            16 -> {
                // Song count success, which clears starredSource.
                val favouritedSongCount = iJobUtils as Int
                presenter.starredSource = null
                presenter.view.setFavouritedSongCount(favouritedSongCount)
            }
            17 -> {
                val throwable = iJobUtils as Throwable
                presenter.starredSource = null
                // A 404 shows 0 songs, and any other error hides the song count label.
                if (throwable is HttpException && throwable.code() == 404) {
                    presenter.view.setFavouritedSongCount(0)
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.hide(binding.tvFavouritedSongCount, null)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            18 -> {
                // Followed artist count success, which clears artistsSource.
                val favouritedArtistCount = iJobUtils as Int
                presenter.artistsSource = null
                presenter.view.setFollowedArtistCount(favouritedArtistCount)
            }
            19 -> {
                val throwable = iJobUtils as Throwable
                presenter.artistsSource = null
                if (throwable is HttpException && throwable.code() == 404) {
                    presenter.view.setFollowedArtistCount(0)
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.hide(binding.tvFollowedArtistCount, null)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            20 -> {
                // Playlist count success; here the cleared field is playlistsDisposable, not
                // playlistsSource.
                val favouritedPlaylistCount = iJobUtils as Int
                presenter.playlistsDisposable = null
                presenter.view.setFavouritedPlaylistCount(favouritedPlaylistCount)
            }
            21 -> {
                val throwable = iJobUtils as Throwable
                presenter.playlistsDisposable = null
                if (throwable is HttpException && throwable.code() == 404) {
                    presenter.view.setFavouritedPlaylistCount(0)
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.hide(binding.tvFavouritedPlaylistCount, null)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            22 -> {
                // Audiobook count success, which clears readingNowDisposable.
                val favouritedAudiobookCount = iJobUtils as Int
                presenter.readingNowDisposable = null
                presenter.view.setFavouritedAudiobookCount(favouritedAudiobookCount)
            }
            23 -> {
                val throwable = iJobUtils as Throwable
                presenter.readingNowDisposable = null
                if (throwable is HttpException && throwable.code() == 404) {
                    presenter.view.setFavouritedAudiobookCount(0)
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.hide(binding.tvFavouritedAudiobookCount, null)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            24 -> {
                // The destructured list reuses the name iJobUtils and shadows the parameter, so
                // below this line iJobUtils means the item list, not the Pair.
                val (album, iJobUtils) = iJobUtils as Pair<Album, List<Any>>
                // starredDisposable is cleared here on success and in branch 25 as well.
                presenter.starredDisposable = null
                val view = presenter.view
                // The play action gets the item list, the album, the view and the fixed value 4,
                // in that order.
                val playAction = AlbumPlayAction(
                    iJobUtils,
                    album,
                    view,
                    4
                )
                // Runs the play action once the music player service is available
                ViewUtils.withService(view.context, MusicPlayerServiceImpl::class, playAction)
            }
            // Only clears starredDisposable; nothing is shown to the user and the argument is
            // ignored.
            25 -> {
                presenter.starredDisposable = null
            }
            // Ignores its argument and only clears readingNowSource, as branch 27 also does.
            26 -> {
                presenter.readingNowSource = null
            }
            27 -> {
                presenter.readingNowSource = null
            }
            28 -> {
                // Reading-now audiobooks, with the same empty-versus-content handling as branch 3
                // but on the readingNowAudiobooks views.
                val audiobooks = iJobUtils as List<Audiobook>
                if (audiobooks.isEmpty()) {
                    presenter.view.showReadingNowAudiobooksEmptyState()
                } else {
                    val binding = presenter.view.binding
                    ViewUtils.show(binding.readingNowAudiobooksItem, null)
                    ViewUtils.hide(binding.readingNowAudiobooksProgressBar, null)
                    ViewUtils.hide(binding.readingNowAudiobooksError, null)
                    ViewUtils.show(binding.flSeeAllReadingNowAudiobooks, null)
                    ViewUtils.show(binding.readingNowAudiobooks, null)
                    ViewUtils.hide(binding.readingNowAudiobooksEmptyState, null)
                    binding.swipeRefreshLayout.isRefreshing = false

                    val recyclerView = binding.readingNowAudiobooks
                    val adapter = recyclerView.adapter
                    // The cast depends on readingNowAudiobooks having a ShelfAdapter attached.
                    val shelfAdapter = adapter as ShelfAdapter
                    shelfAdapter.setProducts(audiobooks)
                }
            }
            else -> {
                // Every branch value not listed above, 29 or any other, ends here and shows the
                // reading-now error state without looking at the argument.
                val binding = presenter.view.binding
                ViewUtils.show(binding.readingNowAudiobooksItem, null)
                ViewUtils.hide(binding.readingNowAudiobooksProgressBar, null)
                ViewUtils.show(binding.readingNowAudiobooksError, null)
                ViewUtils.hide(binding.flSeeAllReadingNowAudiobooks, null)
                ViewUtils.hide(binding.readingNowAudiobooks, null)
                ViewUtils.hide(binding.readingNowAudiobooksEmptyState, null)
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

}
