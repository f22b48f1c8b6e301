/*
 * Shows the results of one search category in a RecyclerView that the user can switch between a
 * list and a two-column grid, and acts as both view and router for SearchCategoryPresenter.
 * onCreate takes its dependencies from the application's subcomponent, works out page sizes from
 * the screen height, sets the title from the "search_category" extra and builds the first adapter.
 * The presenter then drives the screen through the show and play methods. The grid toggle flips
 * gridMode, rebuilds the adapter through refreshAdapter and re-shows the presenter's cached
 * results.
 */
package com.galraro.presentation.search.view

import app.callbacks.DispatchingLambda
import app.callbacks.SpanSizeProvider as SearchSpanSizeLookup
import app.callbacks.ViewCallbackHandler
import app.audiobook.ui.PlaybackServiceConnection
import app.search.actions.SearchCategoryPresenter
import contract.SearchCategoryRouter
import contract.SearchCategoryView
import app.search.results.EpisodePlaybackConnection
import app.search.results.ProductPickerAction
import app.search.results.SearchResultsAdapter
import app.search.results.SearchCategoryLambda
import app.search.results.SearchCategoryActivityCallback
import app.search.results.SearchGridAdapter
import app.search.results.SearchResultsAdapter2
import app.search.results.SearchResultUpdater
import app.search.results.TrackPlaybackConnection
import app.search.results.TracksIntentExtrasSetter
import app.productpicker.BottomSheetProductPicker
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.ads.LifecycleActivity
import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.notification2.ViewUtils
import app.binding.SearchCategoryBinding
import app.di2.AppServices
import app.loader.ImageManager
import decorations.SpacingItemDecoration
import app.ui.dialog.LoadingDialogHelper
import app.resources.ResourceUtils
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.podcast.model.Episode
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.data.track.model.Track
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import kotlin.math.ceil

class SearchCategoryActivity : LifecycleActivity(), SearchCategoryView, SearchCategoryRouter {

    /**
     * Each of these lateinit dependencies is assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SearchCategoryPresenter
    lateinit var imageManager: ImageManager
    lateinit var config: AppConfig
    lateinit var analytics: AnalyticsTracker
    lateinit var mediaSession: MediaSessionCompat
    lateinit var gson: Gson

    /**
     * Starts false, so the screen opens in list mode; only the grid menu action flips it.
     */
    var gridMode = false

    /**
     * Both offsets are overwritten by every refreshAdapter call to match the current layout mode.
     */
    var gridSpacing = 0
    var itemOffset = 0
    /** The results' padding below the last row, besides the inset: the item offset of the current layout mode. */
    val bottomSpacing: Int
        get() = itemOffset
    /**
     * Column count shared by the grid layout manager, the grid adapter and the large page size
     * computed in onCreate.
     */
    val spanCount = 2

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding: SearchCategoryBinding by lazy { SearchCategoryBinding.inflate(layoutInflater) }
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Throws ClassCastException if the application context is not a TunedApplication.
        val appComponent = (applicationContext as TunedApplication).createSubcomponent()
        presenter = appComponent.searchCategoryPresenterProvider.get() as SearchCategoryPresenter
        (appComponent.component as AppServices).let {
            val downloadManager = it.downloadManager()
            c_2.c(downloadManager)
            imageManager = downloadManager
            val cache = it.cache
            c_2.c(cache)
            config = cache
            val session = it.session
            c_2.c(session)
            analytics = session
            val mediaSession = it.mediaSession
            c_2.c(mediaSession)
            this.mediaSession = mediaSession
            val gson = it.gson
            c_2.c(gson)
            this.gson = gson
        }
        // Usable height is the full screen height minus the status and navigation bars, and the
        // grid page is the number of grid rows that fit, rounded up, times spanCount. For example,
        // (1920 - 60 - 120) / 400 = 4.35, which rounds up to 5 and gives 10 items.
        val xSpacing = ceil((Resources.getSystem().displayMetrics.heightPixels - ViewUtils.statusBarHeight(this) - ViewUtils.navigationBarHeight(this)) / resources.getDimension(R.dimen.grid_item_size)).toInt() * spanCount
        // Same usable height divided by the list row size. For example, 1740 / 200 = 8.7, which
        // rounds up to 9 items per list page.
        val ySpacing = ceil((Resources.getSystem().displayMetrics.heightPixels - ViewUtils.statusBarHeight(this) - ViewUtils.navigationBarHeight(this)) / resources.getDimension(R.dimen.row_item_size)).toInt()

        // The presenter is wired here, before refreshAdapter runs, because refreshAdapter reads
        // presenter.facade to decide the sub-profile flag.
        presenter.view = this
        presenter.router = this
        presenter.pageSize = ySpacing
        presenter.largePageSize = xSpacing
        setSupportActionBar(binding.toolbar.toolbar)
        // A missing extra leaves the toolbar title unset, but valueOf throws
        // IllegalArgumentException for a string that names no SearchCategory.
        val it = intent.getStringExtra("search_category")
        val category = if (it != null) {
            SearchCategory.valueOf(it)
        } else null
        category?.let {
            supportActionBar?.title = getString(it.resLabel)
        }

        // The adapter is built before any results arrive, so showResults always finds a
        // SearchResultsAdapter to cast.
        refreshAdapter()
        PlayerLifecycle(this, true).apply {
            applyWindowInsets(binding.root, binding.toolbar.toolbar, null, SearchCategoryActivityCallback(this@SearchCategoryActivity, 2))
        }.let {
            ViewUtils.attachScrollHandler(binding.searchResults, ViewCallbackHandler(this, 2))
            // The reward wrapper is registered before the PlayerLifecycle built just above, so it
            // comes first in lifecycleComponents.
            lifecycleComponents.add(RewardViewWrapper(presenter))
            lifecycleComponents.add(it)
        }
    }

    override fun playAlbum(album: Album, tracks: List<Track>, position: Int?) {
        // Any shared loading dialog is dismissed and the static reference cleared before playback
        // starts, and a failing dismiss is swallowed so playback still proceeds.
        LoadingDialogHelper.loadingDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                // Ignore exception
            }
        }
        LoadingDialogHelper.loadingDialog = null
        // The album and its tracks go to the music service through a connection bound to
        // MusicPlayerServiceImpl; a null position is passed through unchanged.
        val serviceConnection = PlaybackServiceConnection(this, position, tracks, album, 2)
        ViewUtils.bindService(this, MusicPlayerServiceImpl::class, serviceConnection)
    }

    override fun playEpisode(episode: Episode) {
        // Same loading-dialog teardown as playAlbum, then the episode is handed to the player
        // service.
        LoadingDialogHelper.loadingDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                // Ignore exception
            }
        }
        LoadingDialogHelper.loadingDialog = null
        val serviceConnection = EpisodePlaybackConnection(this, episode, 1)
        ViewUtils.bindService(this, MusicPlayerServiceImpl::class, serviceConnection)
    }

    override fun playTrack(track: Track) {
        // Same loading-dialog teardown as playAlbum, then the single track is handed to the player
        // service.
        LoadingDialogHelper.loadingDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                // Ignore exception
            }
        }
        LoadingDialogHelper.loadingDialog = null
        val serviceConnection = TrackPlaybackConnection(this, track, 1)
        ViewUtils.bindService(this, MusicPlayerServiceImpl::class, serviceConnection)
    }

    override fun openVideoPlayer(track: Track) {
        LoadingDialogHelper.loadingDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                // Ignore exception
            }
        }
        LoadingDialogHelper.loadingDialog = null
        // The play is logged before either video activity opens, and config.premiumPlayer alone
        // chooses between the premium and basic player.
        analytics.logSearchResultPlay(track.id)
        if (config.premiumPlayer) {
            ViewUtils.openActivity(this, PremiumVideoPlayerActivity::class, false, TracksIntentExtrasSetter(this, track, 0))
        } else {
            ViewUtils.openActivity(this, BasicVideoPlayerActivity::class, false, TracksIntentExtrasSetter(this, track, 1))
        }
    }

    override fun refreshAdapter() {
        // Drop every item decoration before the layout is rebuilt
        while (binding.searchResults.itemDecorationCount > 0) {
            binding.searchResults.removeItemDecorationAt(0)
        }
        // The explicit-content flag is read from the old adapter before it is replaced, so it
        // carries over to the new one. On the first call from onCreate there is no adapter, so
        // nothing is carried.
        val currentAdapter = binding.searchResults.adapter as? SearchResultsAdapter
        val explicitAllowed = currentAdapter?.explicitAllowed
        if (gridMode) {
            binding.searchResults.layoutManager = GridLayoutManager(this, spanCount).apply {
                spanSizeLookup = SearchSpanSizeLookup(this@SearchCategoryActivity, 2)
            }
            gridSpacing = ResourceUtils.getDimensionPx(R.dimen.grid_item_offset, this)
            // In grid mode the bottom offset is the grid spacing plus the base padding, while list
            // mode uses the base padding alone.
            itemOffset = ResourceUtils.getDimensionPx(R.dimen.grid_spacing, this) + ResourceUtils.getDimensionPx(R.dimen.CONFIG_PADDING_NUANCE, this)
            ViewUtils.setupRecyclerView(binding.searchResults)
            binding.searchResults.addItemDecoration(SpacingItemDecoration(gridSpacing))
            // With no current user, isSubProfile falls back to false.
            binding.searchResults.adapter = SearchGridAdapter(imageManager, config, spanCount, presenter.facade.userRepository.currentUser?.isSubProfile ?: false,
                SearchCategoryActivityCallback(this, 4), SearchResultUpdater(this, 0), SearchCategoryActivityCallback(this, 5), SearchCategoryActivityCallback(this, 6), SearchCategoryLambda(this, 3))
        } else {
            gridSpacing = 0
            itemOffset = ResourceUtils.getDimensionPx(R.dimen.CONFIG_PADDING_NUANCE, this)
            ViewUtils.setupRecyclerView(binding.searchResults)
            binding.searchResults.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.searchResults.adapter = SearchResultsAdapter2(this, imageManager, config, presenter.facade.userRepository.currentUser?.isSubProfile ?: false,
                SearchCategoryActivityCallback(this, 7), SearchResultUpdater(this, 1), SearchCategoryActivityCallback(this, 0), SearchCategoryActivityCallback(this, 1), SearchCategoryLambda(this, 1))
        }
        // Both new adapters are cast to SearchResultsAdapter here, so each must be a subtype of it
        // or this line throws.
        explicitAllowed?.let { (binding.searchResults.adapter as SearchResultsAdapter).updateExplicitAllowed(it) }
    }

    override fun showResultMenu(result: SearchResult) {
        // The sheet's action is chosen by the result's runtime subtype. Stations run bindStation
        // directly, playlists dispatch through the activity, and a result of any other type opens
        // no sheet.
        when (result) {
            is StationSearchResult -> BottomSheetProductPicker(this) { bindStation(result) }.show()
            is ArtistSearchResult -> BottomSheetProductPicker(this, ProductPickerAction(result, 11)).show()
            is AlbumSearchResult -> BottomSheetProductPicker(this, ProductPickerAction(result, 12)).show()
            is PlaylistSearchResult -> BottomSheetProductPicker(this, DispatchingLambda(18, result, this)).show()
            is SongSearchResult -> BottomSheetProductPicker(this, ProductPickerAction(result, 13)).show()
            is VideoSearchResult -> BottomSheetProductPicker(this, ProductPickerAction(result, 14)).show()
            is ProfileSearchResult -> BottomSheetProductPicker(this, ProductPickerAction(result, 15)).show()
            is PodcastSearchResult -> BottomSheetProductPicker(this, ProductPickerAction(result, 16)).show()
            is EpisodeSearchResult -> BottomSheetProductPicker(this, ProductPickerAction(result, 17)).show()
            is AudiobookSearchResult -> BottomSheetProductPicker(this, ProductPickerAction(result, 18)).show()
        }
    }

    override fun showNoResults() {
        // Each state method hides the other two of the progress bar, the results and the empty
        // container, so only one of them is visible.
        ViewUtils.hide(binding.searchProgress, null)
        ViewUtils.hide(binding.searchResults, null)
        ViewUtils.show(binding.noSearchResultsContainer, null)
    }

    override fun showResults(results: ArrayList<SearchResult>, footerEnabled: Boolean) {
        ViewUtils.hide(binding.searchProgress, null)
        ViewUtils.hide(binding.noSearchResultsContainer, null)
        ViewUtils.show(binding.searchResults, null)
        (binding.searchResults.adapter as SearchResultsAdapter).apply {
            showFooter = footerEnabled
        }.setItems(results)
    }

    override fun showNoResultsTitle() {
        ViewUtils.hide(binding.searchProgress, null)
        ViewUtils.hide(binding.searchResults, null)
        ViewUtils.show(binding.noSearchResultsContainer, null)
        // Unlike showNoResults, this also replaces the empty-state title text.
        binding.noSearchResultsTitle.setText(R.string.search_no_results_to_display)
    }

    override fun showProgress() {
        ViewUtils.show(binding.searchProgress, null)
        ViewUtils.hide(binding.searchResults, null)
        ViewUtils.hide(binding.noSearchResultsContainer, null)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_detailed_grid_view, menu)
        val gridActionItem = menu?.findItem(R.id.action_grid)
        val actionFavoritesItem = menu?.findItem(R.id.action_favorites)
        // In list mode the grid icon is set explicitly; in grid mode the item keeps whatever icon
        // the menu resource gives it.
        if (!gridMode) {
            gridActionItem?.setIcon(R.drawable.ic_grid_grey)
        }
        // The favorites item is reused as a close button, and selecting it finishes the activity.
        actionFavoritesItem?.setIcon(R.drawable.ic_cancel_white)
        actionFavoritesItem?.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_grid -> {
                // The footer state is captured before refreshAdapter replaces the adapter, because
                // the new adapter starts with its own default.
                val currentFooter = (binding.searchResults.adapter as SearchResultsAdapter).showFooter
                (presenter.view as SearchCategoryActivity).apply {
                    gridMode = !gridMode
                    refreshAdapter()
                }
                // The cached results are re-shown only when presenter.searchSingle is null and the
                // list is non-empty. Otherwise the rebuilt adapter stays empty until the presenter
                // calls a show method again.
                if (presenter.searchSingle == null) {
                    val results = presenter.results
                    if (results.isNotEmpty()) {
                        if (results.isEmpty()) {
                            (presenter.view as SearchCategoryActivity).showNoResultsTitle()
                        } else {
                            (presenter.view as SearchCategoryActivity).showResults(results, currentFooter)
                        }
                    }
                }
                // The icon is switched to the layout the next tap will switch to: the list icon in
                // grid mode and the grid icon in list mode.
                if (gridMode) {
                    item.setIcon(R.drawable.ic_list_grey)
                } else {
                    item.setIcon(R.drawable.ic_grid_grey)
                }
            }
            R.id.action_favorites -> finishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }
}
