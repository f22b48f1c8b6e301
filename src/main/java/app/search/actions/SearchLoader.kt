package app.search.actions

import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.base.Presenter
import app.callback.CallbackDispatcher
import app.groups.GroupExpandableAdapter
import app.mapping.AlbumSearchMapper
import app.mapping.SearchHistoryManager
import app.mapping.SearchResultMapper
import app.runner.DispatchTask
import app.notification2.applySchedulers as applyIo
import app.notification2.filterByContentTier
import app.notification2.ViewUtils.subscribeWithHandlers
import app.notification2.subscribeIgnoringResult
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SearchResults
import app.search.results.SearchActivityCallback
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.search.view.SearchHorizontalAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SearchLoader(
    val searchFacade: SearchHistoryManager,
    val config: AppConfig,
    val analytics: AnalyticsTracker
) : Presenter {
    var suggestionsObservable: Single<*>? = null
    var suggestionsSubscription: Disposable? = null
    var historyObservable: Single<*>? = null
    var historySubscription: Disposable? = null
    var resultsObservable: Single<*>? = null
    var categoryObservable: Single<*>? = null
    var categorySubscription: Disposable? = null
    var pagingObservable: Single<*>? = null
    var pagingSubscription: Disposable? = null
    var secondaryObservable: Single<*>? = null
    var secondarySubscription: Disposable? = null
    var queryObservable: Single<*>? = null
    var querySubscription: Disposable? = null
    var loadingObservable: Single<*>? = null
    var loadingCancelable: Disposable? = null
    var searchQuery: String? = null
    var category: SearchCategory =
        SearchCategory.ALL
    var results: SearchResults? = null
    val loadedItems: ArrayList<Any> = arrayListOf()
    var firstLoad: Boolean = true
    var items: List<Any> = emptyList()
    var hasSavedQuery: Boolean = false
    /**
     * page starts at 1 and pageSize at 0. Both are passed to the repository unchanged.
     */
    var page: Int = 1
    var pageSize: Int = 0
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val retryRunnable: DispatchTask = DispatchTask(this, 4)
    lateinit var view: SearchView
    lateinit var router: SearchRouter
    var searchRequest: Single<*>? = null
    var searchDisposable: Disposable? = null
    var categoryRequest: Single<*>? = null
    var categoryDisposable: Disposable? = null

    /**
     * Returns to the state before any search. loadResults() needs search() again afterwards.
     */
    fun clearSearch() {
        searchQuery = null
        category =
            SearchCategory.ALL
        results = null
        loadedItems.clear()
        searchDisposable?.dispose()
        categoryDisposable?.dispose()
    }

    override fun onCreate(bundle: Bundle?) {
        if (bundle != null) {
            // Only the key's presence is recorded; its value is not read here.
            hasSavedQuery = bundle.containsKey("search_query")
        }
        // Suggestions are emitted 300 ms after subscription.
        suggestionsObservable =
            searchFacade.searchRepository.getPopularSearchTerms().delay(300, TimeUnit.MILLISECONDS).applyIo()
    }

    override fun onResume() {
        // The stored chains are subscribed again with the same handlers used when they were first
        // built, so work cut off by onPause restarts here.
        searchDisposable = searchRequest?.subscribeWithHandlers(DelayedAction(this, 1), DelayedAction(this, 2))
        suggestionsSubscription = suggestionsObservable?.subscribeWithHandlers(DelayedAction(this, 5), DelayedAction(this, 6))
        historySubscription = historyObservable?.subscribeWithHandlers(DelayedAction(this, 16), DelayedAction(this, 17))
        categorySubscription = categoryObservable?.subscribeWithHandlers(DelayedAction(this, 0), DelayedAction(this, 9))
        pagingSubscription = pagingObservable?.subscribeWithHandlers(DelayedAction(this, 3), DelayedAction(this, 4))
        secondarySubscription = secondaryObservable?.subscribeWithHandlers(DelayedAction(this, 10), DelayedAction(this, 11))
        loadingCancelable = loadingObservable?.subscribeIgnoringResult()
        val searchView = view
        val explicitAllowed = searchFacade.settingRepository.isExplicitContentEnabled
        // Both casts assume the view is a SearchActivity whose horizontal list uses a
        // SearchHorizontalAdapter. Anything else throws ClassCastException.
        val adapter = (searchView as SearchActivity).binding.searchResults.adapter
        (adapter as SearchHorizontalAdapter).updateExplicitAllowed(explicitAllowed)
    }

    /**
     * Only the subscriptions are disposed. The Single fields stay so onResume can subscribe again.
     */
    override fun onPause() {
        searchDisposable?.dispose()
        suggestionsSubscription?.dispose()
        historySubscription?.dispose()
        categorySubscription?.dispose()
        pagingSubscription?.dispose()
        secondarySubscription?.dispose()
        loadingCancelable?.dispose()
    }

    override fun onDestroy() {
        querySubscription?.dispose()
        categoryDisposable?.dispose()
    }

    fun search(query: String) {
        searchQuery = query
        category =
            SearchCategory.ALL
        // A new query always starts from the ALL category with no loaded items.
        loadedItems.clear()
        // Drops the previous query's requests so their results cannot arrive after the new
        // query's.
        searchDisposable?.dispose()
        categoryDisposable?.dispose()
        categoryRequest = null
        val facade = searchFacade
        val appConfig = facade.config
        val topResultsEnabled = appConfig.topResultsEnabled
        // Album navigation needs both the config flag and the user's settings to allow it
        val albumNavigationAllowed = appConfig.albumNavigationEnabled &&
            (facade.userRepository.getSettings()?.allowAlbumNavigation ?: false)
        val rightsCheckEnabled = appConfig.rightsCheckEnabled
        // True only when both the rights check and the country check are on.
        val rightsAllowed = rightsCheckEnabled && appConfig.rightsCountryCheck
        val result = facade.searchRepository.searchAll(
            query,
            topResultsEnabled,
            appConfig.explicitFilterEnabled,
            albumNavigationAllowed,
            appConfig.popularTermsEnabled,
            albumNavigationAllowed,
            appConfig.trendingTermsEnabled,
            appConfig.extendedResultsEnabled,
            rightsCheckEnabled,
            rightsCheckEnabled,
            rightsAllowed,
            appConfig.liveContentEnabled,
            appConfig.podcastContentEnabled,
            appConfig.audiobookContentEnabled
        )
            .flatMap(SearchResultMapper(facade, 0))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(CallbackDispatcher(this, 7))
            .doOnDispose(FieldAttribute(this, 0))
        // Kept so onResume can subscribe to this search again.
        searchRequest = result
        searchDisposable = result.subscribeWithHandlers(DelayedAction(this, 1), DelayedAction(this, 2))
    }

    /**
     * The case of loadResults that each category takes: the branch whose request names it, or, for
     * one that SearchCategoryPresenter.loadResults searches with another, that other's branch.
     */
    private val categoryCases = mapOf(
        SearchCategory.SONGS to 1, SearchCategory.STATIONS to 3, SearchCategory.LIVE_CHANNELS to 5,
        SearchCategory.ALBUMS to 7, SearchCategory.VIDEOS to 8, SearchCategory.ARTISTS to 10, SearchCategory.SINGERS to 10,
        SearchCategory.KARAOKE to 11, SearchCategory.EPISODES to 12, SearchCategory.PODCAST_EPISODES to 12,
        SearchCategory.PODCASTS to 13, SearchCategory.PLAYLISTS to 14, SearchCategory.PLAYLISTS_AS_MIX to 14,
        SearchCategory.AUDIOBOOKS to 15, SearchCategory.AUDIO_DRAMAS to 15, SearchCategory.LIVE_SHOWS to 18,
        SearchCategory.PROFILES to 21, SearchCategory.MIXES to 23
    )

    // Loads one page of the selected category; the cases are those of categoryCases.
    fun loadResults() {
        val facade = searchFacade
        // Each category takes its case in categoryCases. One not listed there leaves the request
        // null, and nothing is subscribed.
        val request = when (categoryCases[category]) {
            // searchQuery must be set by search() first. After clearSearch() or before any search,
            // the !! throws.
            1, 16, 2 ->
                facade.searchRepository.searchSongs(page, pageSize, searchQuery!!)
                    .flatMap(SearchResultMapper(facade, 1)).applyIo()

            3, 17 ->
                facade.searchRepository.searchStations(page, pageSize, searchQuery!!)
                    .flatMap(AlbumSearchMapper(facade, 1)).applyIo()

            10 ->
                facade.searchRepository.searchArtists(page, pageSize, searchQuery!!)
                    .flatMap(AlbumSearchMapper(facade, 7)).applyIo()

            7, 6 ->
                facade.searchRepository.searchAlbums(page, pageSize, searchQuery!!)
                    .filterByContentTier(facade.userRepository.currentUser?.contentTier)
                    .flatMap(SearchResultMapper(facade, 6)).applyIo()

            8, 9 ->
                facade.searchRepository.searchVideos(page, pageSize, searchQuery!!)
                    .filterByContentTier(facade.userRepository.currentUser?.contentTier)
                    .flatMap(SearchResultMapper(facade, 4)).applyIo()

            18, 4 ->
                facade.searchRepository.searchLiveShows(page, pageSize, searchQuery!!)
                    .flatMap(AlbumSearchMapper(facade, 6)).applyIo()

            5 ->
                facade.searchRepository.searchLiveChannels(page, pageSize, searchQuery!!)
                    .flatMap(SearchResultMapper(facade, 7)).applyIo()

            11 ->
                facade.searchRepository.searchKaraoke(page, pageSize, searchQuery!!)
                    .flatMap(SearchResultMapper(facade, 5)).applyIo()

            13 ->
                facade.searchRepository.searchChannels(page, pageSize, searchQuery!!)
                    .flatMap(AlbumSearchMapper(facade, 5)).applyIo()

            12 ->
                facade.searchRepository.searchEpisodes(page, pageSize, searchQuery!!)
                    .flatMap(AlbumSearchMapper(facade, 3)).applyIo()

            14 ->
                facade.searchRepository.searchPlaylists(page, pageSize, searchQuery!!)
                    .flatMap(SearchResultMapper(facade, 3)).applyIo()

            15 ->
                facade.searchRepository.searchAudiobooks(page, pageSize, searchQuery!!)
                    .flatMap(AlbumSearchMapper(facade, 4)).applyIo()

            21, 22 ->
                facade.searchRepository.searchUsers(page, pageSize, searchQuery!!)
                    .flatMap(SearchResultMapper(facade, 2)).applyIo()

            23, 24 ->
                facade.searchRepository.searchMixes(page, pageSize, searchQuery!!)
                    .flatMap(AlbumSearchMapper(facade, 2)).applyIo()

            else -> null
        }
        categoryRequest = request
        categoryDisposable = request?.subscribeWithHandlers(DelayedAction(this, 12), DelayedAction(this, 13))
    }

    fun searchCategory(category: SearchCategory?) {
        val query = searchQuery
        // Does nothing, not even the analytics log, until a query exists and queryObservable has
        // been set by an earlier call.
        if (query != null && queryObservable != null) {
            querySubscription?.dispose()
            analytics.logSearch(query)
            // A null argument falls back to the current category. The field itself is not changed.
            val category2 = category ?: this.category
            val observable = searchFacade.search(query, category2, null).applyIo()
            queryObservable = observable
            querySubscription = observable.subscribeWithHandlers(DelayedAction(this, 7), DelayedAction(this, 8))
        }
    }

    // Runs the query again after a one-second delay
    fun scheduleSearch() {
        val query = searchQuery
        if (query != null) {
            // Disposing the pending run restarts the wait. Calls at 0 s and 0.6 s give a single
            // run at about 1.6 s.
            querySubscription?.dispose()
            // The emitted value only starts the one-second delay.
            val observable = Single.just(Any())
                .delay(1000, TimeUnit.MILLISECONDS)
                .flatMap(GroupExpandableAdapter(10, this, query, false))
                .observeOn(AndroidSchedulers.mainThread())
            queryObservable = observable
            querySubscription = observable.subscribeWithHandlers(DelayedAction(this, 7), DelayedAction(this, 8))
        }
    }

    /**
     * The names that the search screen and its result callbacks use: the history manager that also
     * holds the repositories, the current query (empty before the first search) and the screen.
     */
    val searchHistory: SearchHistoryManager get() = searchFacade

    val query: String get() = searchQuery.orEmpty()

    /** Where the screen reads the current user from. */
    val dataAccess: SearchHistoryManager get() = searchFacade

    fun view() = view

    /** A filter chosen on the screen becomes the current category and the query is searched in it. */
    fun fetchCategory(category: SearchCategory) {
        this.category = category
        searchCategory(category)
    }

    /**
     * The requests that a tapped result starts (SearchActivityCallback), each kept while it runs so
     * that a second tap starts none; their results (SearchPresenterCallback) clear them.
     */
    var albumSingle: Single<*>? = null
    var albumDisposable: Disposable? = null
    var songSingle: Single<*>? = null
    var songDisposable: Disposable? = null
    var songSingleFallback: Single<*>? = null
    var songFallbackDisposable: Disposable? = null
    var videoSingle: Single<*>? = null
    var videoDisposable: Disposable? = null
    var episodeSingle: Single<*>? = null
    var resultDetailsSingle: Single<*>? = null
    var resultDetailsDisposable: Disposable? = null
    var resultDisposable: Disposable? = null

    /** The result last chosen from the list; a tap logs the search while it is set. */
    var lastSelected: SearchResult? = null

    /** The popular terms last loaded, shown beside the recent searches. */
    var recentSearches: List<String> = emptyList()

    /** The screen as the context that result screens are started from. */
    fun context(): Context = view as Context

    /** Empties the shown list before another category is loaded or opened. */
    fun clearItems(category: SearchCategory?) {
        view.showFilteredResults(arrayListOf(), false, category == null)
    }

    // The search screen's input and list events (SearchActivity). A tapped row, album or option
    // goes through the screen's result callbacks (SearchActivityCallback: 1 opens or plays the
    // result, 3 and 4 show its options).
    fun onListItemClick(item: Any) = SearchActivityCallback(view as SearchActivity, 1).invoke(item)

    fun onAlbumItemClick(item: Any) = SearchActivityCallback(view as SearchActivity, 1).invoke(item)

    fun onMoreItemOptionsClick(item: Any) = SearchActivityCallback(view as SearchActivity, 3).invoke(item)

    fun onSongMenuActionClick(item: Any) = SearchActivityCallback(view as SearchActivity, 4).invoke(item)

    /** The next page of the current category, unless one is loading. */
    fun loadMore() {
        if (categoryRequest == null) loadResults()
    }

    /** A submitted query is searched at once; a blank one is ignored. */
    fun submitSearchText(text: String?) {
        if (!text.isNullOrBlank()) search(text)
    }

    /**
     * The text in the field is searched as it changes (a query put there by the screen's caller
     * too), each search dropping the one before, and logged once it has rested for a second;
     * clearing it shows the suggestions again.
     */
    fun onSearchTextChanged(text: String?) {
        if (text.isNullOrBlank()) {
            clearSearch()
            fetchSearchSuggestions()
        } else {
            search(text)
            scheduleSearch()
        }
    }

    /** The recent searches and popular terms, shown while there is no query. */
    fun fetchSearchSuggestions() {
        suggestionsSubscription?.dispose()
        suggestionsSubscription = suggestionsObservable?.subscribeWithHandlers(DelayedAction(this, 5), DelayedAction(this, 6))
    }
}
