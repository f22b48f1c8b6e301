/*
 * Hosts the library screen: it inflates its layout, takes its services from the application's
 * dependency component, and makes itself both view and router of a HomePresenter3. The constructor
 * shows or hides each shelf, row and label from AppConfig flags and attaches click handlers;
 * afterwards the presenter pushes data back through the count setters, shelf setters and
 * empty-state methods. Playlist edits made elsewhere are stored in the pending fields and applied
 * to the starred and recent shelves in dispatchResume, which then clears them. Four broadcast
 * receivers are registered in dispatchArguments and unregistered in dispatchStop.
 */
package app.home2

import adex.config.AppConfig
import app.home2.PlaylistUpdateReceiver2 as LibraryBroadcastReceiver
import app.home2.ProductListAction as HomeSectionAction
import analytics.AnalyticsTracker
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.InsetsApplier
import app.callbacks.PlaylistIntentAction
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.DetailScreenBinding
import app.dispatch8.CallbackDispatcher
import app.service.DividerItemDecoration
import app.di2.AppComponent
import app.extensions.ViewExtensions
import app.extensions.setupShelfContainer
import app.home.HomePresenter3
import app.loader.ImageManager
import app.notification2.ViewUtils
import app.premium.PremiumDialog
import app.productpicker.BottomSheetProductPicker
import app.scroll.PagerScrollListener
import app.sections.RecentSectionInit
import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity

class LibraryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LifecycleFrameLayout(context, attrs) {

  /**
   * Inflated with attachToParent set to true, so the layout's views become children of this frame
   * layout; every method reaches its views through this binding.
   */
  val binding: DetailScreenBinding = DetailScreenBinding.inflate(LayoutInflater.from(context), this, true)

  // Changes to a product that are applied to the shelves on the next resume
  var pendingProductId: Int = -1
  /**
   * When true, dispatchResume removes the product with pendingProductId from the shelves instead
   * of patching it, and the other pending fields are ignored.
   */
  var removalMode: Boolean = false
  /**
   * Null leaves the cover alone; a blank string sets the value of every existing cover entry to
   * null; any other string replaces the whole list with one "en" entry.
   */
  var pendingCoverImage: String? = null
  /**
   * Only replaces an existing "en" name entry; a playlist whose names have no "en" entry keeps its
   * name.
   */
  var pendingName: String? = null
  /**
   * -1 means no change; any value of 0 or more, including 0, is written to the playlist.
   */
  var pendingTrackCount: Int = -1
  /**
   * Same rule as pendingTrackCount: negative means leave the duration as it is.
   */
  var pendingDuration: Int = -1

  /**
   * The four receivers are one class, told apart only by the number passed with this; each is
   * registered for its own action in dispatchArguments.
   */
  val tokenUpdatedReceiver = LibraryBroadcastReceiver(this, 1)
  val updateCountReceiver = LibraryBroadcastReceiver(this, 2)
  val addToPlaylistReceiver = LibraryBroadcastReceiver(this, 0)
  val playlistUpdateReceiver = LibraryBroadcastReceiver(this, 3)

  /**
   * Each of these is assigned in init before any other member runs, so the rest of the class may
   * read them without checks.
   */
  lateinit var imageManager: ImageManager
  lateinit var presenter: HomePresenter3
  lateinit var mediaSession: MediaSessionCompat
  lateinit var analytics: AnalyticsTracker
  lateinit var config: AppConfig
  lateinit var gson: Gson

  init {
    // The cast throws ClassCastException if the application object is not a TunedApplication.
    val appServices = (context.applicationContext as TunedApplication).createSubcomponent()
    val appComponent = appServices.componentContext as AppComponent
    val imageManager = appComponent.getDownloadManager()
    c_2.c(imageManager)
    this.imageManager = imageManager
    this.presenter = appServices.libraryPresenterProvider.get() as HomePresenter3
    val mediaSession = appComponent.getMediaSession()
    c_2.c(mediaSession)
    this.mediaSession = mediaSession
    val analytics = appComponent.getSession()
    c_2.c(analytics)
    this.analytics = analytics
    val config = appComponent.getCache()
    c_2.c(config)
    this.config = config
    val gson = appComponent.getGson()
    c_2.c(gson)
    this.gson = gson
    // Setting both roles here routes the presenter's results (counts, shelves, empty states) and
    // navigation calls back into this view.
    presenter.view = this
    presenter.router = this
    // Each count setter, shelf setter and empty-state method below ends with setRefreshing(false),
    // so whichever result arrives first stops the spinner.
    val swipeRefreshLayout = binding.swipeRefresh
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(2131100802)
    swipeRefreshLayout.setColorSchemeResources(2131100803)
    swipeRefreshLayout.setOnRefreshListener(CallbackDispatcher(this, 14))
    ViewUtils.showIf(binding.hoerspielDownloadsContainer, this.config.hoerspielEnabled, HomeSectionAction(this, 10), 2)
    ViewUtils.showIf(binding.hoerspielMyPlaylistContainer, this.config.hoerspielEnabled, HomeSectionAction(this, 11), 2)
    ViewUtils.showIf(binding.flOriPodcastContainer, this.config.oriPodcastEnabled, HomeSectionAction(this, 0), 2)
    binding.myPlaylistsContainer.setupShelfContainer(context)
    val starredPlaylists = binding.starredPlaylists
    // Orientation 0 is LinearLayoutManager.HORIZONTAL, with reverseLayout false, so the starred
    // shelf scrolls sideways.
    starredPlaylists.setLayoutManager(LinearLayoutManager(context, 0, false))
    // updatePlaylist and dispatchResume cast this same adapter to ProductListBaseAdapter, so those
    // casts hold only while ProductListShelfAdapter is a ProductListBaseAdapter.
    starredPlaylists.setAdapter(
      ProductListShelfAdapter(this.imageManager, this.config, ProductListCallback(this, 0)))
    starredPlaylists.addOnScrollListener(PagerScrollListener(null, null, 7))
    // Turning off nested scrolling keeps this horizontal list from taking part in the main scroll
    // view's nested scrolling.
    starredPlaylists.setNestedScrollingEnabled(false)
    // The number given to HomeActionCoroutine selects its action; across this constructor the
    // values 0 to 17 are each used once, with 17 on this retry button.
    ViewExtensions.setOnClick(
      binding.starredPlaylistsErrorRetryButton,
      HomeActionCoroutine(this, null, 17))
    // The decoration is only handed to RecentSectionInit below; the !! throws if getDrawable
    // returns null for the drawable resource.
    val dividerItemDecoration = DividerItemDecoration(context)
    val divider = ContextCompat.getDrawable(context, 2131231038)
    dividerItemDecoration.setDrawable(divider!!)
    ViewUtils.showIf(binding.starredPlaylistsTitle, true, null, 6)
    // The flag passed here is the constant false, so unlike the sections around it this one does
    // not follow any config setting.
    ViewUtils.showIf(binding.verticalMyPlaylistsTitleContainer, false,
      HomeSectionInit(this, context, 0), 2)
    // The recent shelf is the only section that receives the divider decoration.
    ViewUtils.showIf(
      binding.llRecentContainer, this.config.recentEnabled,
      RecentSectionInit(this, context, dividerItemDecoration, 10), 2)
    ViewUtils.showIf(binding.readingNowAudiobooksContainer, this.config.readingNowEnabled, null, 6)
    ViewUtils.showIf(
      binding.readingNowAudiobooksMainContainer, this.config.readingNowEnabled,
      HomeSectionInit(this, context, 1), 2)
    // The three audiobook retry buttons use codes 0, 1 and 2, while their header rows further down
    // use 14, 15 and 16.
    ViewExtensions.setOnClick(
      binding.readingNowAudiobooksRetryButton,
      HomeActionCoroutine(this, null, 0))
    // Favourite audiobooks get the constant false, whereas reading-now and books-finished follow
    // readingNowEnabled and booksFinishedEnabled.
    ViewUtils.showIf(binding.favouriteAudiobooksContainer, false, null, 6)
    ViewUtils.showIf(
      binding.favouriteAudiobooksMainContainer, false,
      HomeSectionInit(this, context, 2), 2)
    ViewExtensions.setOnClick(
      binding.favouriteAudiobooksRetryButton,
      HomeActionCoroutine(this, null, 1))
    ViewUtils.showIf(binding.booksFinishedAudiobooksContainer, this.config.booksFinishedEnabled, null, 6)
    ViewUtils.showIf(
      binding.booksFinishedAudiobooksMainContainer, this.config.booksFinishedEnabled,
      HomeSectionInit(this, context, 3), 2)
    ViewExtensions.setOnClick(
      binding.booksFinishedAudiobooksRetryButton,
      HomeActionCoroutine(this, null, 2))
    // Codes 3 to 13 go to the library rows from albums to recent, one code per row.
    ViewUtils.showIf(binding.llFavouritesContainer, true, null, 6)
    ViewExtensions.setOnClick(
      binding.albumItem,
      HomeActionCoroutine(this, null, 3))
    ViewExtensions.setOnClick(
      binding.artistItem,
      HomeActionCoroutine(this, null, 4))
    ViewExtensions.setOnClick(
      binding.playlistItem,
      HomeActionCoroutine(this, null, 5))
    ViewExtensions.setOnClick(
      binding.songItem,
      HomeActionCoroutine(this, null, 6))
    ViewExtensions.setOnClick(
      binding.videoItem,
      HomeActionCoroutine(this, null, 7))
    ViewExtensions.setOnClick(
      binding.podcastItem,
      HomeActionCoroutine(this, null, 8))
    ViewExtensions.setOnClick(
      binding.audiobookItem, HomeActionCoroutine(this, null, 9))
    ViewExtensions.setOnClick(
      binding.stationItem,
      HomeActionCoroutine(this, null, 10))
    ViewExtensions.setOnClick(
      binding.myDownloadsItem,
      HomeActionCoroutine(this, null, 11))
    ViewExtensions.setOnClick(
      binding.starredPlaylistsItem,
      HomeActionCoroutine(this, null, 12))
    ViewExtensions.setOnClick(
      binding.recentTitleContainer,
      HomeActionCoroutine(this, null, 13))
    ViewExtensions.setOnClick(
      binding.readingNowAudiobooksItem,
      HomeActionCoroutine(this, null, 14))
    ViewExtensions.setOnClick(
      binding.favouriteAudiobooksItem,
      HomeActionCoroutine(this, null, 15))
    ViewExtensions.setOnClick(
      binding.booksFinishedAudiobooksItem,
      HomeActionCoroutine(this, null, 16))

    // Each title is replaced only when its flag is set; otherwise the layout's own text stays.
    if (this.config.favouritesAsMixes) {
      binding.tvFavouritedMixTitle.setText(2131952310)
    }
    if (this.config.altAlbumTitle) {
      binding.tvFavouriteAlbumTitle.setText(2131953064)
    }
    // altFollowArtistTitle wins over secondaryFollowArtistTitle: with both true only the first
    // text is set.
    if (this.config.altFollowArtistTitle) {
      binding.tvFollowArtistTitle.setText(2131953061)
    } else if (this.config.secondaryFollowArtistTitle) {
      binding.tvFollowArtistTitle.setText(2131953062)
    }
    // All three conditions must hold; for example downloadsEnabled true, downloadsRestricted false
    // and oriPodcastEnabled true hides the downloads row, while the podcast container above
    // receives true for the same flag.
    ViewUtils.showIf(
      binding.downloadContainer,
      this.config.downloadsEnabled && !this.config.downloadsRestricted && !this.config.oriPodcastEnabled,
      null, 6)
    ViewUtils.showIf(binding.starredPlaylistsContainer, this.config.playlistsEnabled, null, 6)
    ViewUtils.showIf(binding.playlistContainer, this.config.playlistsEnabled, null, 6)
    ViewUtils.showIf(binding.artistContainer, this.config.artistsEnabled, null, 6)
    ViewUtils.showIf(binding.albumContainer, this.config.albumsEnabled, null, 6)
    ViewUtils.showIf(binding.songContainer, this.config.songsEnabled, null, 6)
    ViewUtils.showIf(binding.videoContainer, this.config.videosEnabled, null, 6)
    ViewUtils.showIf(binding.stationContainer, this.config.stationsEnabled, null, 6)
    ViewUtils.showIf(binding.podcastContainer, this.config.podcastsEnabled, null, 6)
    ViewUtils.showIf(binding.audiobookContainer, this.config.audiobooksEnabled, HomeSectionAction(this, 1), 2)
    // Separators are only hidden here; when separatorsEnabled is true the constructor leaves them
    // as the layout has them.
    if (!this.config.separatorsEnabled) {
      ViewUtils.hide(binding.separatorDownloads, null)
      ViewUtils.hide(binding.separatorHoerspielDownloads, null)
      ViewUtils.hide(binding.separatorFavourites, null)
      ViewUtils.hide(binding.separatorArtists, null)
      ViewUtils.hide(binding.separatorAlbums, null)
      ViewUtils.hide(binding.separatorSongs, null)
      ViewUtils.hide(binding.separatorPlaylists, null)
      ViewUtils.hide(binding.separatorVideos, null)
      ViewUtils.hide(binding.separatorStations, null)
      ViewUtils.hide(binding.separatorPodcasts, null)
      ViewUtils.hide(binding.separatorAudiobooks, null)
    }
    // Each text label and its arrow get opposite flags, and only the text labels carry a
    // HomeSectionAction.
    ViewUtils.showIf(binding.tvSeeAllMyPlaylists, this.config.seeAllAsText, HomeSectionAction(this, 3), 2)
    ViewUtils.showIf(binding.ivSeeAllMyPlaylistsArrow, !this.config.seeAllAsText, null, 6)
    ViewUtils.showIf(binding.tvSeeAllRecent, this.config.seeAllAsText, HomeSectionAction(this, 5), 2)
    ViewUtils.showIf(binding.ivSeeAllRecentArrow, !this.config.seeAllAsText, null, 6)
    ViewUtils.showIf(binding.tvSeeAllReadingNowAudiobooks, this.config.seeAllAsText, HomeSectionAction(this, 7), 2)
    ViewUtils.showIf(binding.ivSeeAllReadingNowAudiobooksArrow, !this.config.seeAllAsText, null, 6)
    ViewUtils.showIf(binding.tvSeeAllFavouriteAudiobooks, this.config.seeAllAsText, HomeSectionAction(this, 8), 2)
    ViewUtils.showIf(binding.ivSeeAllFavouriteAudiobooksArrow, !this.config.seeAllAsText, null, 6)
    ViewUtils.showIf(binding.tvSeeAllBooksFinishedAudiobooks, this.config.seeAllAsText, HomeSectionAction(this, 9), 2)
    ViewUtils.showIf(binding.ivSeeAllBooksFinishedAudiobooksArrow, !this.config.seeAllAsText, null, 6)

    // The wrapper holds the presenter and is added to lifecycleComponents, the list provided by
    // LifecycleFrameLayout.
    this.lifecycleComponents.add(RewardViewWrapper(this.presenter))
    ViewUtils.applyInsets(binding.mainScrollView, InsetsApplier(19))
  }

  /**
   * The header row stays visible while the progress bar, error, see-all link and list are hidden;
   * altAudiobookEmptyMessage chooses between two message strings.
   */
  fun showReadingNowAudiobooksEmptyState() {
    ViewUtils.show(this.binding.readingNowAudiobooksItem, null)
    ViewUtils.hide(this.binding.readingNowAudiobooksProgressBar, null)
    ViewUtils.hide(this.binding.readingNowAudiobooksError, null)
    ViewUtils.hide(this.binding.flSeeAllReadingNowAudiobooks, null)
    ViewUtils.hide(this.binding.readingNowAudiobooks, null)
    this.binding.readingNowAudiobooksEmptyStateMessage.setText(
      if (this.config.altAudiobookEmptyMessage) 2131952609 else 2131952610)
    ViewUtils.show(this.binding.readingNowAudiobooksEmptyState, null)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  /**
   * All eight count setters share one pattern: show the label, format the same string resource
   * with count as its single argument, and stop the refresh spinner.
   */
  fun setFavouritedSongCount(count: Int) {
    ViewUtils.show(this.binding.tvFavouritedSongCount, null)
    this.binding.tvFavouritedSongCount.text = this.context.getString(2131952272, count)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  fun setFavouritedAlbumCount(count: Int) {
    ViewUtils.show(this.binding.tvFavouritedAlbumCount, null)
    this.binding.tvFavouritedAlbumCount.text = this.context.getString(2131952272, count)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  fun setFollowedArtistCount(count: Int) {
    ViewUtils.show(this.binding.tvFollowedArtistCount, null)
    this.binding.tvFollowedArtistCount.text = this.context.getString(2131952272, count)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  fun setFavouritedPlaylistCount(count: Int) {
    ViewUtils.show(this.binding.tvFavouritedPlaylistCount, null)
    this.binding.tvFavouritedPlaylistCount.text = this.context.getString(2131952272, count)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  fun setFavouritedVideoCount(count: Int) {
    ViewUtils.show(this.binding.tvFavouritedVideoCount, null)
    this.binding.tvFavouritedVideoCount.text = this.context.getString(2131952272, count)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  fun setFavouritedAudiobookCount(count: Int) {
    ViewUtils.show(this.binding.tvFavouritedAudiobookCount, null)
    this.binding.tvFavouritedAudiobookCount.text = this.context.getString(2131952272, count)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  fun setFavouritedPodcastCount(count: Int) {
    ViewUtils.show(this.binding.tvFavouritedPodcastCount, null)
    this.binding.tvFavouritedPodcastCount.text = this.context.getString(2131952272, count)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  fun setFavouritedStationCount(count: Int) {
    ViewUtils.show(this.binding.tvFavouritedStationCount, null)
    this.binding.tvFavouritedStationCount.text = this.context.getString(2131952272, count)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  /**
   * Called by removeProductById and dispatchResume once the recent adapter holds no items.
   */
  fun showRecentEmptyState() {
    ViewUtils.show(this.binding.recentTitleContainer, null)
    ViewUtils.hide(this.binding.recentProgressBar, null)
    ViewUtils.hide(this.binding.recentError, null)
    ViewUtils.hide(this.binding.rvRecent, null)
    ViewUtils.show(this.binding.recentEmpty, null)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  /**
   * Unlike the other empty states, the starred list stays visible with an empty product list;
   * load-more is switched off and the header row stops being clickable, and setStarredPlaylists
   * reverses each of these steps.
   */
  fun showStarredPlaylistsEmptyState() {
    ViewUtils.show(this.binding.starredPlaylists, null)
    ViewUtils.hide(this.binding.starredPlaylistsError, null)
    ViewUtils.hide(this.binding.flSeeAll, null)
    this.binding.starredPlaylistsItem.setClickable(false)
    this.binding.swipeRefresh.setRefreshing(false)
    val adapter = this.binding.starredPlaylists.getAdapter() as ProductListShelfAdapter
    adapter.loadMoreEnabled = false
    // selectedIndex is taken from the presenter's content tier and set before setProducts, in the
    // same order as in setStarredPlaylists.
    adapter.selectedIndex = this.presenter.myMusicFacade.contentTier()
    adapter.setProducts(emptyList())
  }

  /**
   * Acts only on the recent shelf and removes the first product with the matching id; an unknown
   * id changes nothing.
   */
  fun removeProductById(productId: Int) {
    val adapter = this.binding.rvRecent.getAdapter() as ProductListBaseAdapter
    val products = adapter.products
    val productIndex = products.indexOfFirst { it.id == productId }
    if (productIndex >= 0) {
      (products as MutableList<Product>).removeAt(productIndex)
      adapter.notifyItemRemoved(productIndex)
      if (adapter.getItemCount() == 0) {
        this.showRecentEmptyState()
      }
    }
  }

  /**
   * Searches the starred and recent shelves separately, so a playlist shown in both is replaced in
   * both.
   */
  fun updatePlaylist(playlist: Playlist) {
    val adapters = listOf(
      this.binding.starredPlaylists.getAdapter() as ProductListBaseAdapter,
      this.binding.rvRecent.getAdapter() as ProductListBaseAdapter)
    for (adapter in adapters) {
      val products = adapter.products
      val productIndex = products.indexOfFirst { it.id == playlist.id }
      if (productIndex != -1) {
        (products as MutableList<Product>)[productIndex] = playlist
        // The adapter position shifts by one when a header is present: product index 2 becomes
        // position 3.
        val position = if (adapter.hasHeader()) productIndex + 1 else productIndex
        adapter.notifyItemChanged(position)
        // Compared against the starred list's current adapter, so only the starred shelf also
        // writes into presenter.starredPlaylists, at the same index.
        if (adapter == this.binding.starredPlaylists.getAdapter()) {
          this.presenter.starredPlaylists[productIndex] = playlist
        }
      }
    }
  }

  /**
   * Artist and Audiobook are checked first; Release and Album share binder code 2; only the
   * Playlist branch uses allowAddToPlaylist. A product of none of these types opens no dialog.
   */
  fun showProductDialog(
    product: Product,
    allowRemoveFromLibrary: Boolean = false,
    allowAddToPlaylist: Boolean = false
  ) {
    val context = this.getContext()
    if (product is Artist) {
      BottomSheetProductPicker(context,
        ProductPickerBinder(product, allowRemoveFromLibrary, this, 0)).show()
    } else if (product is Audiobook) {
      BottomSheetProductPicker(context,
        ProductPickerBinder(product, allowRemoveFromLibrary, this, 1)).show()
    } else if (product !is Release && product !is Album) {
      if (product is Playlist) {
        BottomSheetProductPicker(context, MultiActionFunction(this,
          product, allowRemoveFromLibrary, allowAddToPlaylist)).show()
      } else if (product is Track) {
        BottomSheetProductPicker(context,
          ProductPickerBinder(product, allowRemoveFromLibrary, this, 3)).show()
      } else if (product is Station) {
        BottomSheetProductPicker(context,
          ProductPickerBinder(product, allowRemoveFromLibrary, this, 4)).show()
      } else if (product is Podcast) {
        BottomSheetProductPicker(context,
          ProductPickerBinder(product, allowRemoveFromLibrary, this, 5)).show()
      }
    } else {
      BottomSheetProductPicker(context,
        ProductPickerBinder(product, allowRemoveFromLibrary, this, 2)).show()
    }

  }

  /**
   * Reverses showStarredPlaylistsEmptyState: the error is hidden, the see-all link is shown, the
   * header is clickable again, and hasMore sets load-more.
   */
  fun setStarredPlaylists(playlists: ArrayList<Playlist>, hasMore: Boolean) {
    ViewUtils.hide(this.binding.starredPlaylistsError, null)
    ViewUtils.show(this.binding.starredPlaylists, null)
    ViewUtils.show(this.binding.flSeeAll, null)
    this.binding.starredPlaylistsItem.setClickable(true)
    this.binding.swipeRefresh.setRefreshing(false)
    val adapter = this.binding.starredPlaylists.getAdapter() as ProductListShelfAdapter
    adapter.loadMoreEnabled = hasMore
    adapter.selectedIndex = this.presenter.myMusicFacade.contentTier()
    adapter.setProducts(playlists)
  }

  /**
   * Shows the list and hides the progress, error and empty-state views before handing the
   * audiobooks to the shelf adapter.
   */
  fun setFavouriteAudiobooks(audiobooks: List<Audiobook>, hasMore: Boolean) {
    ViewUtils.show(this.binding.favouriteAudiobooksItem, null)
    ViewUtils.hide(this.binding.favouriteAudiobooksProgressBar, null)
    ViewUtils.hide(this.binding.favouriteAudiobooksError, null)
    ViewUtils.show(this.binding.flSeeAllFavouriteAudiobooks, null)
    ViewUtils.show(this.binding.favouriteAudiobooks, null)
    ViewUtils.hide(this.binding.favouriteAudiobooksEmptyState, null)
    this.binding.swipeRefresh.setRefreshing(false)
    val adapter = this.binding.favouriteAudiobooks.getAdapter() as ProductListShelfAdapter
    adapter.loadMoreEnabled = hasMore
    adapter.setProducts(audiobooks)
  }

  /**
   * Mirrors showReadingNowAudiobooksEmptyState for the books-finished shelf, using the same pair
   * of message strings.
   */
  fun showBooksFinishedAudiobooksEmptyState() {
    ViewUtils.show(this.binding.booksFinishedAudiobooksItem, null)
    ViewUtils.hide(this.binding.booksFinishedAudiobooksProgressBar, null)
    ViewUtils.hide(this.binding.booksFinishedAudiobooksError, null)
    ViewUtils.hide(this.binding.flSeeAllBooksFinishedAudiobooks, null)
    ViewUtils.hide(this.binding.booksFinishedAudiobooks, null)
    this.binding.booksFinishedAudiobooksEmptyStateMesssage.setText(
      if (this.config.altAudiobookEmptyMessage) 2131952609 else 2131952610)
    ViewUtils.show(this.binding.booksFinishedAudiobooksEmptyState, null)
    this.binding.swipeRefresh.setRefreshing(false)
  }

  /**
   * Both conditions are required: with contentEnabled false the premium dialog shows even when
   * isPremium is true.
   */
  fun openContent(isPremium: Boolean) {
    if (this.config.contentEnabled && isPremium) {
      ViewUtils.startActivity(this.getContext(), ContentActivity::class,
        IntentMapperAction(4), 2)
    } else {
      PremiumDialog(this.getContext(), false).show()
    }
  }

  /**
   * The pending change is applied once and then discarded; the fields are reset after the loop
   * even when the id was -1 or matched nothing.
   */
  override fun dispatchResume() {
    super.dispatchResume()
    if (this.pendingProductId != -1) {
      val adapters = listOf(
        this.binding.starredPlaylists.getAdapter() as ProductListBaseAdapter,
        this.binding.rvRecent.getAdapter() as ProductListBaseAdapter)
      for (adapter in adapters) {
        val products = adapter.products
        // Each shelf is searched on its own, so a playlist present in both the starred and recent
        // shelves is patched or removed in both.
        val productIndex = products.indexOfFirst { it.id == this.pendingProductId }
        if (productIndex != -1) {
          if (!this.removalMode) {
            val result = products[productIndex]
            // Patching only applies to a Playlist; a different product with the matching id is
            // left alone, yet the pending fields are still cleared.
            if (result is Playlist) {
              val coverImage = this.pendingCoverImage
              if (coverImage != null) {
                if (coverImage.isBlank()) {
                  for (image in result.coverImage) {
                    image.value = null
                  }
                } else {
                  result.coverImage = mutableListOf(LocalisedString("en", coverImage))
                }
              }

              val pendingName = this.pendingName
              if (pendingName != null) {
                // The names are copied and written back only when an "en" entry exists.
                val name = result.name.toMutableList()
                val nameIndex = name.indexOfFirst { it.language == "en" }
                if (nameIndex != -1) {
                  name[nameIndex] = LocalisedString("en", pendingName)
                  result.name = name
                }
              }

              if (this.pendingTrackCount >= 0) {
                result.playlistTrackCount = this.pendingTrackCount
              }

              if (this.pendingDuration >= 0) {
                result.duration = this.pendingDuration
              }

              (products as MutableList<Product>)[productIndex] = result
              val position = if (adapter.hasHeader()) productIndex + 1 else productIndex
              adapter.notifyItemChanged(position)
              // Keeps presenter.starredPlaylists in step with the starred adapter, which relies on
              // both lists sharing the same indexes.
              if (adapter == this.binding.starredPlaylists.getAdapter()) {
                this.presenter.starredPlaylists[productIndex] = result
              }
            }
          } else {
            (products as MutableList<Product>).removeAt(productIndex)
            val position = if (adapter.hasHeader()) productIndex + 1 else productIndex
            adapter.notifyItemRemoved(position)
            if (adapter == this.binding.starredPlaylists.getAdapter()) {
              this.presenter.onStarredPlaylistRemoved(productIndex)
            }

            if (adapter == this.binding.rvRecent.getAdapter() && adapter.getItemCount() == 0) {
              this.showRecentEmptyState()
            }
          }
        }
      }
    }
    this.pendingProductId = -1
    this.removalMode = false
    this.pendingCoverImage = null
    this.pendingName = null
    this.pendingTrackCount = -1
    this.pendingDuration = -1
  }

  /**
   * Each receiver is registered with the context for its own action string; dispatchStop
   * unregisters all four from the same context.
   */
  override fun dispatchArguments(bundle: Bundle?) {
    super.dispatchArguments(bundle)
    ViewUtils.registerReceiverCompat(this.getContext(), this.tokenUpdatedReceiver,
      IntentFilter("com.galraro.android.TOKEN_UPDATED"))
    ViewUtils.registerReceiverCompat(this.getContext(), this.updateCountReceiver,
      IntentFilter("com.galraro.android.UPDATE_COUNT_INTENT"))
    ViewUtils.registerReceiverCompat(this.getContext(), this.addToPlaylistReceiver,
      IntentFilter("com.galraro.android.ADD_TO_PLAYLIST_INTENT"))
    ViewUtils.registerReceiverCompat(this.getContext(), this.playlistUpdateReceiver,
      IntentFilter("com.galraro.android.PLAYLIST_UPDATE_INTENT"))
  }

  /**
   * Unregisters the four receivers registered in dispatchArguments.
   */
  override fun dispatchStop() {
    super.dispatchStop()
    this.getContext().unregisterReceiver(this.tokenUpdatedReceiver)
    this.getContext().unregisterReceiver(this.updateCountReceiver)
    this.getContext().unregisterReceiver(this.addToPlaylistReceiver)
    this.getContext().unregisterReceiver(this.playlistUpdateReceiver)
  }

  /**
   * premiumVideoPlayerEnabled selects the player activity; the binder's last argument is 0 for the
   * premium player and 1 for the basic one.
   */
  fun openVideoPlayer(track: Track) {
    if (this.config.premiumVideoPlayerEnabled) {
      ViewUtils.launchActivity(this.getContext(), PremiumVideoPlayerActivity::class, false,
        TrackShareIntentBinder(this, track, 0))
    } else {
      ViewUtils.launchActivity(this.getContext(), BasicVideoPlayerActivity::class, false,
        TrackShareIntentBinder(this, track, 1))
    }

  }

  /**
   * Starts PlaylistActivity, with PlaylistIntentAction carrying the playlist for that activity's
   * intent.
   */
  fun openPlaylist(playlist: Playlist) {
    ViewUtils.startActivity(this.getContext(), PlaylistActivity::class,
      PlaylistIntentAction(playlist, 6), 2)
  }

  /**
   * Creating a playlist is not allowed: the token has no playlist write right, or the content tier
   * is below the one config asks for ([tierRestricted]). Either way the premium offer shows, as on
   * the product list screen.
   */
  fun showPlaylistCreationBlocked(tierRestricted: Boolean) {
    PremiumDialog(this.getContext(), false).show()
  }

  /** Without the catalogue sync right the premium offer shows instead of the downloads screen. */
  fun showDownloadsRestricted(showClose: Boolean) {
    // showClose goes straight to PremiumDialog, whereas openContent and
    // showPlaylistCreationBlocked always pass false.
    PremiumDialog(this.getContext(), showClose).show()
  }

  /** Without the right to play videos the premium offer shows instead of the player. */
  fun showVideoRestricted(showClose: Boolean) {
    PremiumDialog(this.getContext(), showClose).show()
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
