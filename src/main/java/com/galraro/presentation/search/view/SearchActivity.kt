/*
 * Runs the search screen and hands all search logic to the injected SearchLoader presenter, which
 * this activity serves as both view and router. Typing and submitting in the SearchView go to the
 * presenter. The presenter then calls back into the show methods, which switch between progress,
 * suggestions, results, filtered results and empty states, or into the play and open methods,
 * which start playback. The results list is one flat list in which SearchCategory header values
 * sit before their items. A horizontal strip of categories drives filtering. onCreate must inject
 * before any presenter call, and onDestroy disposes the presenter's pending search.
 */
package com.galraro.presentation.search.view

import analytics.AnalyticsTracker
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import clicks.setClickAction
import app.binding.SearchBinding
import decoration.PagerScrollListener
import app.ui.dialog.LoadingDialogHelper
import extensions.animateElevation
import extensions.applyInsets
import util.connectToService as bindServiceWith
import app.notification2.dpToPx
import extensions.dropFocus
import app.notification2.hideView
import app.notification2.navigationBarHeight
import extensions.setVisibleIf
import app.notification2.showView
import util.startActivity as startActivityWith
import app.notification2.statusBarHeight
import extensions.takeFocus
import extensions.toggleView
import extensions.visibleRect
import app.loader.ImageManager
import keyboard.inputMethodManager
import app.search.actions.SearchLoader
import app.search.results.CategoryAdapter
import app.search.results.SearchActivityCallback
import presenter.SearchRouter
import presenter.SearchViewContract
import tvplayer.openTvPlayer
import app.productpicker.BottomSheetProductPicker
import adex.config.AppConfig
import util.toInt
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.galraro.data.search.model.SearchResults
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.data.search.model.RecentSearchResult
import com.galraro.data.search.model.TrendingTermsSearchResult
import com.galraro.data.track.model.Track
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import javax.inject.Inject
import kotlin.math.ceil

class SearchActivity : LifecycleActivity(), SearchViewContract, SearchRouter {
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later binding
     * reference points into the tree that is actually on screen.
     */
    val binding by lazy { SearchBinding.inflate(layoutInflater) }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Filled by the inject call in onCreate; reading any of these lateinit fields before that line
     * throws.
     */
    @Inject lateinit var presenter : SearchLoader
    @Inject lateinit var imageManager: ImageManager
    @Inject lateinit var config: AppConfig
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var mediaController: MediaControllerCompat
    @Inject lateinit var gson: Gson

    /** The player around the screen, kept once it is set up in onCreate. */
    var playerLifecycle: PlayerLifecycle? = null

    /**
     * The loading dialog is dismissed first, then the music service is bound. Inside the bound
     * callback the tracks are loaded with autoplay before the TV player opens, and position is
     * passed through even when null.
     */
    override fun playAlbum(album: Album, tracks: List<Track>, position: Int?) {
        LoadingDialogHelper.dismissDialog()
        this.bindServiceWith(MusicPlayerServiceImpl::class) { it.loadTracks(tracks, album, position, autoPlay = true); openTvPlayer() }
    }

    /**
     * Unlike playAlbum and playTrack, this only hands the episode to the service and does not call
     * openTvPlayer.
     */
    override fun playEpisode(episode: Episode) {
        LoadingDialogHelper.dismissDialog()

        this.bindServiceWith(MusicPlayerServiceImpl::class) { it.playEpisode(episode) }
    }

    /**
     * The single track is wrapped in a one-element list so it goes through the same loadTracks
     * path as an album.
     */
    override fun playTrack(track: Track) {
        LoadingDialogHelper.dismissDialog()

        this.bindServiceWith(MusicPlayerServiceImpl::class) { it.loadTracks(listOf(track), autoPlay = true); openTvPlayer() }
    }

    override fun openVideoPlayer(track: Track) {
        LoadingDialogHelper.dismissDialog()
        // The play is logged before the player activity starts, so it is recorded whichever player
        // the config picks.
        analytics.logSearchResultPlay(track.id)
        // The track is passed as a one-track Gson JSON list under "tracks_string", which both
        // players read.
        if (config.usePremiumPlayer)
            startActivityWith(PremiumVideoPlayerActivity::class, false) {
                putExtra("tracks_string", gson.toJson(listOf(track)))
            }
        else
            startActivityWith(BasicVideoPlayerActivity::class, false) {
                putExtra("tracks_string", gson.toJson(listOf(track)))
            }
    }

    override fun setSearchText(searchText: String) {
        // Passing false sets the text without invoking onQueryTextSubmit, so no search is
        // submitted from here.
        binding.searchView.setQuery(searchText, false)
    }

    /**
     * The back press callback and the close icon both route here. The filter strip is hidden
     * before the exit transition runs.
     */
    override fun finishAfterTransition() {
        binding.rvSearchFilter.hideView()
        super.finishAfterTransition()
    }

    override fun showResultOptions(result: SearchResult) {
        // Each supported result type opens a product picker bound to that result; the playlist
        // binder also gets the activity. Any other type, such as a recent or trending term, falls
        // to the empty branch and shows nothing.
        when(result) {
            is StationSearchResult -> BottomSheetProductPicker(this) { bindStation(result) }.show()
            is ArtistSearchResult -> BottomSheetProductPicker(this) { bindArtist(result) }.show()
            is AlbumSearchResult -> BottomSheetProductPicker(this) { bindAlbum(result) }.show()
            is PlaylistSearchResult -> BottomSheetProductPicker(this) { bindPlaylist(result, this@SearchActivity) }.show()
            is SongSearchResult -> BottomSheetProductPicker(this) { bindSong(result) }.show()
            is VideoSearchResult -> BottomSheetProductPicker(this) { bindVideo(result) }.show()
            is ProfileSearchResult -> BottomSheetProductPicker(this) { bindProfile(result) }.show()
            is PodcastSearchResult -> BottomSheetProductPicker(this) { bindPodcast(result) }.show()
            is EpisodeSearchResult -> BottomSheetProductPicker(this) { bindEpisode(result) }.show()
            is AudiobookSearchResult -> BottomSheetProductPicker(this) { bindAudiobook(result) }.show()
            else -> {}
        }
    }

    /**
     * Acts only on ACTION_DOWN while a player exists and is not expanded. A press inside the
     * search view's visible rect clicks it, and a press anywhere else drops its focus. Both paths
     * still pass the event to super, and so does the null-player path.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        playerLifecycle?.let {
            if (ev.action == MotionEvent.ACTION_DOWN && !it.isPlayerExpanded()) {
                when (binding.searchView.visibleRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    true -> binding.searchView.performClick()
                    else -> binding.searchView.dropFocus()
                }
            }
        } ?: return super.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Results and the no-results container are both hidden so that only the progress view remains.
     */
    override fun showProgress() {
        binding.searchProgress.showView()
        binding.searchResults.hideView()
        binding.noSearchResultsContainer.hideView()
    }

    /**
     * A header is added only for a non-empty list. Recent ["a", "b"] with no trending gives
     * [RECENT, RecentSearchResult("a"), RecentSearchResult("b")], and both empty give an empty list.
     */
    override fun showSearchSuggestions(recentSearches: List<String>, trendingSearches: List<String>) {
        LoadingDialogHelper.dismissDialog()
        binding.searchProgress.hideView()
        binding.noSearchResultsContainer.hideView()
        binding.searchResults.apply {
            showView()
            // The category strip is hidden because suggestions have no categories to filter.
            binding.rvSearchFilter.hideView()
            (adapter as SearchHorizontalAdapter).apply {
                showFooter = false
                // Tells the adapter these rows are recent or trending terms, not search results.
                isRecentList = true
                val newList = mutableListOf<Any>()
                if (recentSearches.isNotEmpty()) {
                    newList.add(SearchCategory.RECENT)
                    newList.addAll(recentSearches.map(::RecentSearchResult))
                }
                if (trendingSearches.isNotEmpty()) {
                    newList.add(SearchCategory.TRENDING)
                    newList.addAll(trendingSearches.map(::TrendingTermsSearchResult))
                }
                setItems(newList)
            }
        }
    }

    /**
     * Flattens the results into header-plus-items runs in the fixed termsList order. For example,
     * a top hit, three artists and no songs give [TOP_HIT, hit, ARTISTS, a1, a2, a3] with strip
     * categories [ALL, ARTISTS]. Null or empty groups add neither a header nor a strip entry.
     */
    override fun showSearchResults(results: SearchResults) {
        LoadingDialogHelper.dismissDialog()
        binding.searchProgress.hideView()
        val newItems = mutableListOf<Any>()
        val updatedCategories = arrayListOf(SearchCategory.ALL)
        val adapter = binding.searchResults.adapter as SearchHorizontalAdapter
        // Config flags choose which category value stands for a slot; for artists, the series flag
        // wins over the singers flag, and ARTISTS is used when neither is set.
        val artistsType = when {
            config.isSeriesSearchEnabled -> SearchCategory.SERIES
            config.isSingersSearchEnabled -> SearchCategory.SINGERS
            else -> SearchCategory.ARTISTS
        }
        val songsType = if (config.isEpisodeSearchEnabled) SearchCategory.EPISODES else SearchCategory.SONGS
        val albumsType = when {
            config.isStoriesSearchEnabled -> SearchCategory.STORIES
            else -> SearchCategory.ALBUMS
        }
        val stationType = if (config.isStationsSearchEnabled) SearchCategory.STATIONS else SearchCategory.MIXES
        val audioBooksType = when {
            config.isAudioDramasEnabled -> SearchCategory.AUDIO_DRAMAS
            else -> SearchCategory.AUDIOBOOKS
        }
        val audioBookAuthorsType = when {
            config.isAudioDramasEnabled -> SearchCategory.AUDIO_DRAMA_AUTHORS
            else -> SearchCategory.AUDIOBOOK_AUTHORS
        }
        val termsList = listOf(
            SearchCategory.TOP_HIT,
            artistsType,
            songsType,
            albumsType,
            SearchCategory.VIDEOS,
            SearchCategory.PLAYLISTS,
            stationType,
            SearchCategory.PROFILES,
            SearchCategory.PODCASTS,
            SearchCategory.PODCAST_EPISODES,
            SearchCategory.PODCAST_HOSTS,
            SearchCategory.LIVE_CHANNELS,
            SearchCategory.LIVE_SHOWS,
            audioBooksType,
            audioBookAuthorsType,
            SearchCategory.KARAOKE,
        )
        termsList.forEach { type ->
            val items = when (type) {
                SearchCategory.ARTISTS,
                SearchCategory.SERIES,
                SearchCategory.SINGERS -> results.artists
                // The top result becomes a one-item list, and a null top result becomes null, so
                // it is skipped below.
                SearchCategory.TOP_HIT ->
                    results.findTopResult()
                        ?.let { listOf(it) }
                SearchCategory.EPISODES -> {
                    results.songs
                }
                SearchCategory.SONGS -> {
                    results.songs
                }
                SearchCategory.AUDIOBOOKS,
                SearchCategory.AUDIO_DRAMAS -> {
                    results.audiobooks
                }
                SearchCategory.AUDIOBOOK_AUTHORS,
                SearchCategory.AUDIO_DRAMA_AUTHORS -> {
                    results.audiobookAuthors
                }
                SearchCategory.ALBUMS,
                SearchCategory.STORIES -> results.albums
                SearchCategory.VIDEOS -> results.videos
                SearchCategory.PLAYLISTS,
                SearchCategory.PLAYLISTS_AS_MIX -> results.playlists
                SearchCategory.STATIONS,
                SearchCategory.MIXES -> results.stations
                SearchCategory.PROFILES -> results.profiles
                SearchCategory.PODCASTS -> results.podcasts
                SearchCategory.LIVE_CHANNELS -> results.liveChannels
                SearchCategory.LIVE_SHOWS -> results.liveShows
                SearchCategory.PODCAST_EPISODES -> results.episodes
                SearchCategory.PODCAST_HOSTS -> results.podcastHosts
                SearchCategory.KARAOKE -> results.karaoke
                else -> throw IllegalArgumentException("Search category: ${type.name} not supported")
            }
            items?.let {
                if (it.isNotEmpty()) {
                    // TOP_HIT gets a header in the list but no entry in the category strip.
                    if (type != SearchCategory.TOP_HIT) updatedCategories.add(type)

                    newItems.add(type)
                    // Stores the item count under the header's category.
                    adapter.termCounts[type] = it.size
                    newItems.addAll(it)
                }
            }
        }

        binding.noSearchResultsContainer.hideView()
        binding.searchResults.showView()
        binding.searchView.showView()
        binding.rvSearchFilter.showView()

        adapter.apply {
            // The footer is turned off here; only showFilteredResults can turn it on.
            showFooter = false
            isRecentList = false
            setItems(newItems)
        }
        // New results always start from the first row instead of the previous scroll offset.
        binding.searchResults.scrollToPosition(0)

        (binding.rvSearchFilter.adapter as CategoryAdapter).apply {
            // The strip is reset to ALL and its items are replaced with exactly the categories
            // that had results. The whole set changed, so a full notifyDataSetChanged is used.
            setSelectedCategory(SearchCategory.ALL)
            items.apply { clear(); addAll(updatedCategories) }.also { notifyDataSetChanged() }
        }
    }

    /**
     * The presenter supplies the already-filtered list. showFooter goes straight to the adapter,
     * and passing false for scrollToTop keeps the current position.
     */
    override fun showFilteredResults(filteredSearchResults: ArrayList<Any>, showFooter: Boolean,
                                     scrollToTop: Boolean) {
        LoadingDialogHelper.dismissDialog()
        binding.searchProgress.hideView()
        binding.noSearchResultsContainer.hideView()
        binding.searchResults.apply {
            showView()
            binding.searchView.showView()
            (adapter as SearchHorizontalAdapter).apply {
                this.showFooter = showFooter
                isRecentList = false
                setItems(filteredSearchResults)
            }

            if (scrollToTop) binding.searchResults.scrollToPosition(0)
        }
    }

    /**
     * Differs from showEmptyState only by setting the no-results title text; showEmptyState leaves
     * the title unchanged.
     */
    override fun showNoResultsError() {
        LoadingDialogHelper.dismissDialog()
        binding.searchProgress.hideView()
        binding.searchResults.hideView()
        binding.noSearchResultsContainer.showView()
        binding.rvSearchFilter.hideView()
        binding.noSearchResultsTitle.setText(R.string.search_no_results_content)
    }

    override fun showEmptyState() {
        LoadingDialogHelper.dismissDialog()
        binding.searchProgress.hideView()
        binding.searchResults.hideView()
        binding.noSearchResultsContainer.showView()
        binding.rvSearchFilter.hideView()
    }

    /**
     * Recursively styles a view tree. Each EditText gets the secondary text color, an empty hint
     * and 8dp horizontal padding. Each ImageView is tinted gray if it is the search close button
     * and the primary color otherwise. A ViewGroup recurses into every child. The EditText and
     * ImageView cases are checked before ViewGroup, other views are left unchanged, and a null
     * view does nothing.
     */
    fun applyThemeColors(view: View?) {
        view?.let {
            when (view) {
                is EditText -> {
                    view.setTextColor(ContextCompat.getColor(this, R.color.secondary_content_color))
                    view.hint = ""
                    view.setPadding(resources.dpToPx(8), 0, resources.dpToPx(8), 0)
                }

                is ImageView -> {
                    if (view == binding.searchView.findViewById<ImageView>(R.id.search_close_btn))
                        view.setColorFilter(Color.GRAY)
                    else view.setColorFilter(
                        ContextCompat.getColor(this,
                            R.color.primary_content_color)
                    )
                }

                is ViewGroup -> {
                    for (i in 0 until view.childCount) {
                        view.getChildAt(i).let { child -> applyThemeColors(child) }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Usable height is the screen height minus the status and navigation bar heights. The page
        // size is the number of category rows needed to fill that height, rounded up. For example,
        // (2400 - (100 + 120)) / 200 = 10.9, which gives 11 rows.
        val displayHeight = Resources.getSystem().displayMetrics.heightPixels
            .minus(statusBarHeight().plus(navigationBarHeight())).toFloat()
        val requiredRows =
            ceil(displayHeight / resources.getDimension(R.dimen.category_item_height)).toInt()
        (applicationContext as TunedApplication).activityComponent().inject(this)
        // The view, router and page size are set right after injection and before any listener can
        // reach the presenter.
        presenter.apply {
            view = this@SearchActivity
            router = this@SearchActivity
            pageSize = requiredRows
        }
        setSupportActionBar(binding.toolbar)

        binding.rvSearchFilter.apply {
            layoutManager = LinearLayoutManager(
                this@SearchActivity, LinearLayoutManager.HORIZONTAL, false
            )
            adapter = CategoryAdapter(SearchActivityCallback(this@SearchActivity, 0))
            addItemDecoration(PagerScrollListener(R.dimen.category_spacing.toInt(this@SearchActivity)))
        }
        binding.searchResults.apply {
            layoutManager = LinearLayoutManager(
                this@SearchActivity, LinearLayoutManager.VERTICAL, false
            )
            // The sub-profile flag is read once here and defaults to false when there is no
            // current user.
            adapter = SearchHorizontalAdapter(
                this@SearchActivity, imageManager, config,
                presenter.dataAccess.getCurrentUser()?.isSubProfile() ?: false,
                onItemClick = { item -> presenter.onListItemClick(item) },
                onSecondaryClick = { item, _ -> presenter.onAlbumItemClick(item) },
                onMoreClick = { item -> presenter.onMoreItemOptionsClick(item) },
                onAction = { action -> presenter.onSongMenuActionClick(action) },
                onLoadMore = { presenter.loadMore() }
            )
        }
        binding.ivCloseSearch.setClickAction { finishAfterTransition() }
        binding.ivFilterSearch.setClickAction { binding.rvSearchFilter.toggleView() }
        binding.searchView
            .setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corners_grey_46))
        // Runs after the background is set and styles every EditText and ImageView inside the
        // SearchView.
        applyThemeColors(binding.searchView)
        binding.searchProgress.hideView()
        binding.searchView.takeFocus()
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) analytics.logSearchStart()
            else analytics.logSearchStop()
        }
        binding.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning false leaves the SearchView's own default submit handling in place after
            // the presenter is told.
            override fun onQueryTextSubmit(query: String?): Boolean {
                presenter.submitSearchText(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Analytics keeps the latest text on every change, and onDestroy clears it.
                analytics.searchText = newText
                presenter.onSearchTextChanged(newText)
                return false
            }
        })

        // A query passed in the intent is placed in the box without submitting. The keyboard is
        // then hidden and the focus that takeFocus gave is dropped, so the screen opens showing
        // the prefilled text without the keyboard.
        if (intent.hasExtra("search_query")) {
            val query = intent.getStringExtra("search_query")
            query?.let { setSearchText(it) }
            val imm = inputMethodManager
            imm.hideSoftInputFromWindow(binding.searchView.windowToken, 0)
            binding.searchView.dropFocus()
        }

        presenter.fetchSearchSuggestions()

        if (config.layoutStyle.usesSecondaryLayout())
            binding.toolbar.animateElevation()

        binding.ivFilterSearch.setVisibleIf(config.showFilter)
        binding.ivCloseSearch.setVisibleIf(!config.hideCloseButton)
        // The extra right margin is applied only when the filter icon is hidden and the config
        // asks for a search margin.
        if (!config.showFilter && config.useSearchMargin) {
            binding.searchView.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.rightMargin = this@SearchActivity.resources.getDimensionPixelSize(R.dimen.size_40)
                layoutParams = params
            }
        }
        // Back presses close the screen through finishAfterTransition, so the filter strip is
        // hidden first.
        onBackPressedDispatcher.addCallback { finishAfterTransition() }
        val playerLifecycle = PlayerLifecycle(this, true)
        // Kept in the field so dispatchTouchEvent can check whether the player is expanded.
        // Whenever the player animates, the search view loses focus.
        this.playerLifecycle = playerLifecycle
        playerLifecycle.applyWindowInsets(binding.root, binding.toolbar, onPlayerAnimate = {
            binding.searchView.dropFocus()
        })
        // The results list's bottom margin follows the bottom window inset so the last rows stay
        // reachable.
        binding.searchResults.applyInsets { bottomMargin = it.bottom }

        // Both objects are handed to the base activity's lifecycle list; the reward wrapper gets
        // the presenter.
        lifecycleComponents.addAll(listOf(RewardViewWrapper(presenter), playerLifecycle))
    }

    /**
     * Analytics search fields are cleared, and the presenter's in-flight search is disposed and
     * its request dropped, before the base activity is destroyed.
     */
    override fun onDestroy() {
        analytics.searchText = null
        analytics.searchId = null
        presenter.searchDisposable?.dispose()
        presenter.searchRequest = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button goes through the back dispatcher and so ends in
            // finishAfterTransition. The superclass result is still returned.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
