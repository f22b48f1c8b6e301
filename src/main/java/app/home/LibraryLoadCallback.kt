/*
 * Handles the results and failures of the home screen's library loads, picking one branch from the
 * integer `action` fixed at construction and casting `params` to the type that branch expects.
 * Each branch first clears the presenter's matching `...Source` field. Paged sections (songs,
 * playlists, artists, albums) append the result to a presenter list and ask `HomeView2` to render
 * it, while single-shot sections (current reading, finished) hand the list straight to a
 * `ProductListAdapter`. Failure branches treat HTTP 404 as "nothing (more) to show" and any other
 * throwable as an error, toggling title, progress, error, empty, list and see-all views through
 * the view's binding.
 */
package app.home

import app.contents.AlbumPlayAction
import app.home2.HomeView2
import app.home2.IntentMapperAction
import app.notification2.ViewUtils
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.album.model.Album
import com.galraro.presentation.artist.view.ArtistSelectionActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import retrofit2.HttpException

/**
 * Invoked with `params` only; a `params` of the wrong runtime type for the chosen `action` fails
 * the cast with a ClassCastException.
 */
class LibraryLoadCallback(private val presenter: HomePresenter2, private val action: Int) : (Any?) -> Unit {
  /**
   * The generic casts below only check the outer type (List, Pair) at runtime, so element types
   * are not verified here.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(params: Any?) {
    // Pairs of success and failure codes: 0/7 songs, 1/2 favourite playlists, 3/4 own playlists,
    // 5/6 current reading, 8/9 artists, 10/11 albums, 12/13 album playback, 14/else finished.
    when (action) {
      0 -> (params as List<Nothing>).run {
        // The source field is cleared in both the success branch (0) and the failure branch (7) of
        // this section.
        presenter.finishedAlbumsSource = null
        presenter.mySongs.addAll(this)
        (presenter.view as HomeView2).showMySongs(presenter.mySongs, true)
        // The reload flag is only read here, not reset, so another page is requested through
        // `loadMoreFinishedAlbums` each time a page arrives while it is set.
        if (presenter.mySongsReloadPending) presenter.loadMoreFinishedAlbums()
      }
      // `size` is the size of the page just received, not the accumulated list: a page of 10
      // passes true and a page of 7 passes false.
      1 -> (params as List<Nothing>).run {
        presenter.favPlaylistsSource = null
        // `addAll` appends, so pages accumulate across callbacks and duplicate entries are not
        // filtered.
        presenter.favPlaylists.addAll(this)
        (presenter.view as HomeView2).showFavPlaylists(presenter.favPlaylists, size >= 10)
      }
      // Failure for favourite playlists; the status code is checked only when the throwable is a
      // retrofit `HttpException`.
      2 -> (params as Throwable).run {
        presenter.favPlaylistsSource = null
        // A 404 with nothing loaded yet shows the empty state; with items already loaded it
        // re-renders them with the more-flag false, ending paging.
        if (this is HttpException && code() == 404) {
          if (presenter.favPlaylists.isEmpty()) (presenter.view as HomeView2).binding.run {
            ViewUtils.show(favPlaylistsTitleContainer, null)
            ViewUtils.hide(favPlaylistsProgressBar, null)
            ViewUtils.hide(favPlaylistsError, null)
            ViewUtils.show(favPlaylistsEmpty, null)
            ViewUtils.hide(rvFavPlaylists, null)
            ViewUtils.hide(flSeeAllFavPlaylists, null)
            favPlaylistsTitleContainer.isClickable = false
            refreshTwo.isRefreshing = false
          } else (presenter.view as HomeView2).showFavPlaylists(presenter.favPlaylists, false)
        }
        else (presenter.view as HomeView2).binding.run {
          // Any non-404 failure shows the error view and hides the list and see-all link, and the
          // title stops responding to clicks.
          ViewUtils.show(favPlaylistsTitleContainer, null)
          ViewUtils.hide(favPlaylistsProgressBar, null)
          ViewUtils.show(favPlaylistsError, null)
          ViewUtils.hide(favPlaylistsEmpty, null)
          ViewUtils.hide(rvFavPlaylists, null)
          ViewUtils.hide(flSeeAllFavPlaylists, null)
          favPlaylistsTitleContainer.isClickable = false
          refreshTwo.isRefreshing = false
        }
      }
      // Success for own playlists, same append-then-render pattern as case 1.
      3 -> (params as List<Nothing>).run {
        presenter.myPlaylistsSource = null
        presenter.myPlaylists.addAll(this)
        (presenter.view as HomeView2).showMyPlaylists(presenter.myPlaylists, size >= 10)
      }
      // Failure for own playlists; here a 404 with an empty list hides the whole section through
      // `hideMyPlaylists` instead of showing an empty state.
      4 -> (params as Throwable).run {
        presenter.myPlaylistsSource = null
        if (this is HttpException && code() == 404) {
          if (presenter.myPlaylists.isEmpty()) (presenter.view as HomeView2).hideMyPlaylists()
          else (presenter.view as HomeView2).showMyPlaylists(presenter.myPlaylists, false)
        }
        else (presenter.view as HomeView2).binding.run {
          ViewUtils.show(myPlaylistsTitleContainer, null)
          ViewUtils.hide(myPlaylistsProgressBar, null)
          ViewUtils.show(myPlaylistsError, null)
          ViewUtils.hide(myPlaylistsEmpty, null)
          ViewUtils.hide(rvMyPlaylists, null)
          ViewUtils.hide(flSeeAllMyPlaylists, null)
          myPlaylistsTitleContainer.isClickable = false
          refreshTwo.isRefreshing = false
        }
      }
      // Success for current reading; unlike the paged sections the result is not kept on the
      // presenter but passed whole to the adapter.
      5 -> {
        val products = params as List<Nothing>
        presenter.currentReadingSource = null
        // An empty result is delegated to `updateCurrentReadingEmpty`; only a non-empty result
        // reaches the binding below.
        if (products.isEmpty()) (presenter.view as HomeView2).updateCurrentReadingEmpty()
        else (presenter.view as HomeView2).binding.run {
          ViewUtils.show(currentReadingTitleContainer, null)
          ViewUtils.hide(currentReadingProgressBar, null)
          ViewUtils.hide(currentReadingError, null)
          ViewUtils.hide(currentReadingEmpty, null)
          ViewUtils.show(rvCurrentReading, null)
          ViewUtils.show(flSeeAllCurrentReading, null)
          currentReadingTitleContainer.isClickable = true
          refreshTwo.isRefreshing = false
          (rvCurrentReading.adapter as ProductListAdapter).apply {
            // Load-more is switched off on the adapter before the products are set.
            loadMoreEnabled = false
            setProducts(products)
          }
        }
      }
      // Any failure of current reading lands here; `params` is not read, so 404 and other errors
      // look the same.
      6 -> {
        presenter.currentReadingSource = null
        (presenter.view as HomeView2).binding.run {
          ViewUtils.show(currentReadingTitleContainer, null)
          ViewUtils.hide(currentReadingProgressBar, null)
          ViewUtils.show(currentReadingError, null)
          ViewUtils.hide(currentReadingEmpty, null)
          ViewUtils.hide(rvCurrentReading, null)
          ViewUtils.hide(flSeeAllCurrentReading, null)
          currentReadingTitleContainer.isClickable = false
          refreshTwo.isRefreshing = false
        }
      }
      // Failure for songs, mirroring case 2 but on the songs views.
      7 -> (params as Throwable).run {
        presenter.finishedAlbumsSource = null
        if (this is HttpException && code() == 404) {
          if (presenter.mySongs.isEmpty()) (presenter.view as HomeView2).binding.run {
            ViewUtils.show(mySongsTitleContainer, null)
            ViewUtils.hide(mySongsProgressBar, null)
            ViewUtils.hide(mySongsError, null)
            ViewUtils.show(mySongsEmpty, null)
            ViewUtils.hide(rvMySongs, null)
            ViewUtils.hide(flSeeAllMySongs, null)
            mySongsTitleContainer.isClickable = false
            refreshTwo.isRefreshing = false
          } else (presenter.view as HomeView2).showMySongs(presenter.mySongs, false)
        }
        else (presenter.view as HomeView2).binding.run {
          ViewUtils.show(mySongsTitleContainer, null)
          ViewUtils.hide(mySongsProgressBar, null)
          ViewUtils.show(mySongsError, null)
          ViewUtils.hide(mySongsEmpty, null)
          ViewUtils.hide(rvMySongs, null)
          ViewUtils.hide(flSeeAllMySongs, null)
          mySongsTitleContainer.isClickable = false
          refreshTwo.isRefreshing = false
        }
      }
      // Success for artists, same append-then-render pattern with the 10-item threshold.
      8 -> (params as List<Nothing>).run {
        presenter.myArtistsSource = null
        presenter.myArtists.addAll(this)
        (presenter.view as HomeView2).showMyArtists(presenter.myArtists, size >= 10)
      }
      // Failure for artists; a non-404 error is rendered by `showMyArtistsError` rather than
      // through the binding.
      9 -> (params as Throwable).run {
        presenter.myArtistsSource = null
        if (this is HttpException && code() == 404) {
          if (presenter.myArtists.isEmpty()) (presenter.view as HomeView2).binding.run {
            ViewUtils.show(myArtistsTitleContainer, null)
            ViewUtils.hide(myArtistsProgressBar, null)
            ViewUtils.hide(myArtistsError, null)
            ViewUtils.show(myArtistsEmpty, null)
            ViewUtils.hide(rvMyArtists, null)
            ViewUtils.hide(flSeeAllMyArtists, null)
            myArtistsTitleContainer.isClickable = false
            refreshTwo.isRefreshing = false
            // With no followed artists, the user is sent to pick some
            if (presenter.config.artistSelectionEnabled) {
              // The context comes from `requireView()` rather than `view`, and the launch happens
              // only on the empty-404 path with the config flag set.
              ViewUtils.startActivity(
                (presenter.requireView() as HomeView2).context,
                ArtistSelectionActivity::class,
                IntentMapperAction(2),
                2
              )
            }
          } else (presenter.view as HomeView2).showMyArtists(presenter.myArtists, false)
        } else (presenter.view as HomeView2).showMyArtistsError()
      }
      // Success for albums, same append-then-render pattern.
      10 -> (params as List<Nothing>).run {
        presenter.myAlbumsSource = null
        presenter.myAlbums.addAll(this)
        (presenter.view as HomeView2).showMyAlbums(presenter.myAlbums, size >= 10)
      }
      // Failure for albums, mirroring case 7 on the album views.
      11 -> (params as Throwable).run {
        presenter.myAlbumsSource = null
        if (this is HttpException && code() == 404) {
          if (presenter.myAlbums.isEmpty()) (presenter.view as HomeView2).binding.run {
            ViewUtils.show(myAlbumsTitleContainer, null)
            ViewUtils.hide(myAlbumsProgressBar, null)
            ViewUtils.hide(myAlbumsError, null)
            ViewUtils.show(myAlbumsEmpty, null)
            ViewUtils.hide(rvMyAlbums, null)
            ViewUtils.hide(flSeeAllMyAlbums, null)
            myAlbumsTitleContainer.isClickable = false
            refreshTwo.isRefreshing = false
          } else (presenter.view as HomeView2).showMyAlbums(presenter.myAlbums, false)
        } else (presenter.view as HomeView2).binding.run {
          ViewUtils.show(myAlbumsTitleContainer, null)
          ViewUtils.hide(myAlbumsProgressBar, null)
          ViewUtils.show(myAlbumsError, null)
          ViewUtils.hide(myAlbumsEmpty, null)
          ViewUtils.hide(rvMyAlbums, null)
          ViewUtils.hide(flSeeAllMyAlbums, null)
          myAlbumsTitleContainer.isClickable = false
          refreshTwo.isRefreshing = false
        }
      }
      // `first` is the album and `second` the list loaded for it; `AlbumPlayAction` takes them in
      // the reverse order, followed by the view and 3.
      12 -> (params as Pair<Album, List<Nothing>>).run {
        presenter.albumSource = null
        val view = presenter.view as HomeView2
        val playAction = AlbumPlayAction(second, first, view, 3)
        // The service is bound with the view's context, and `playAction` is what `bindService`
        // receives along with the service class.
        ViewUtils.bindService(view.context, MusicPlayerServiceImpl::class, playAction)
      }
      // Failure of the album load only clears the source field; no view state is changed.
      13 -> presenter.albumSource = null
      // Success for finished items, mirroring case 5 with `updateFinishedEmpty` for an empty
      // result.
      14 -> {
        val products = params as List<Nothing>
        presenter.finishedSource = null
        if (products.isEmpty()) (presenter.view as HomeView2).updateFinishedEmpty()
        else (presenter.view as HomeView2).binding.run {
          ViewUtils.show(finishedTitleContainer, null)
          ViewUtils.hide(finishedProgressBar, null)
          ViewUtils.hide(finishedError, null)
          ViewUtils.hide(finishedEmpty, null)
          ViewUtils.show(rvFinished, null)
          ViewUtils.show(flSeeAllFinished, null)
          finishedTitleContainer.isClickable = true
          refreshTwo.isRefreshing = false
          (rvFinished.adapter as ProductListAdapter).apply {
            loadMoreEnabled = false
            setProducts(products)
          }
        }
      }
      else -> {
        // Every action not matched above, including 15 or any negative value, is handled as a
        // failure of the finished section.
        presenter.finishedSource = null
        (presenter.view as HomeView2).binding.run {
          ViewUtils.show(finishedTitleContainer, null)
          ViewUtils.hide(finishedProgressBar, null)
          ViewUtils.show(finishedError, null)
          ViewUtils.hide(finishedEmpty, null)
          ViewUtils.hide(rvFinished, null)
          ViewUtils.hide(flSeeAllFinished, null)
          finishedTitleContainer.isClickable = false
          refreshTwo.isRefreshing = false
        }
      }
    }
  }
}
