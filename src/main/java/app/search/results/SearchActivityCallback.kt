/*
 * Routes search-screen events to presenter and activity actions, and the constructor's kind fixes
 * which handler each instance runs. Kind 0 switches the result category, either redisplaying the
 * cached all-results set or clearing state and loading the new category. Kind 1 handles a tapped
 * item: it opens a detail screen with an id extra, starts a load whose outcome comes back through
 * presenter callbacks, or fills the search text, and most items then also go through a shared
 * details search. Kinds 2 to 5 resync the search text, open result options, or handle a back-style
 * dismissal. All paths read and write shared presenter state such as query, category, pending
 * singles and their disposables.
 */
package app.search.results

import app.actions.IntentExtrasAction
import app.functions.IdFlatMapper
import app.intents.IdIntentExtras
import app.interactor.InteractorFlatMapper
import app.interactor.InteractorTrackMapper
import app.premium.PremiumDialog
import app.search.presenter.SearchPresenterCallback
import keyboard.inputMethodManager
import app.ui.dialog.LoadingDialogHelper
import app.notification2.applySchedulers
import app.notification2.fadeOut
import app.notification2.subscribeIgnoringResult as observeResult
import app.notification2.launchActivity as startScreen
import app.notification2.subscribeWithCallbacks
import com.galraro.R
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookAuthorSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.KaraokeSearchResult
import com.galraro.data.search.model.LiveChannelSearchResult
import com.galraro.data.search.model.LiveShowSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastHostSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.RecentSearchResult
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.TrendingTermsSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.search.view.SearchCategoryActivity
import com.galraro.presentation.station.view.StationActivity

/**
 * Callbacks of the search screen; [kind] selects which one runs.
 */
class SearchActivityCallback(
    val activity: SearchActivity,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * The argument is untyped and each kind casts it to what it expects, so a wrong type throws
     * ClassCastException, for example kind 3 receiving a SearchCategory.
     */
    override fun invoke(p1: Any?) {
        val it = p1
        when (kind) {
            0 -> {
                val category = it as SearchCategory
                with(activity.presenter) {
                    // The switch is skipped while categoryRequest is non-null or when the same
                    // category is chosen again; when results are null or empty, only the new
                    // category is stored and nothing reloads or clears.
                    if (categoryRequest == null && category != this.category) {
                        this.category = category
                        val currentResults = results
                        if (currentResults != null && !currentResults.isEmpty) {
                            // Paging returns to page 1 with firstLoad set, the view's items are
                            // cleared with a null category, and any in-flight category load is
                            // disposed so its late result cannot arrive alongside the new one.
                            loadedItems.clear()
                            page = 1
                            firstLoad = true
                            clearItems(null)
                            categoryDisposable?.dispose()
                            // ALL reuses the results already held by the presenter without a new
                            // request; any other category shows progress and fetches through
                            // loadResults.
                            if (category == SearchCategory.ALL) {
                                val view = view()
                                val allResults = results!!
                                // findTopResult runs on the same results object before display
                                // only when hpEnabled is false; with hp enabled the results are
                                // shown as they are.
                                if (!config.hpEnabled) {
                                    results!!.findTopResult()
                                }
                                view.showSearchResults(allResults)
                            } else {
                                view().showProgress()
                                loadResults()
                            }
                        }
                    }
                }
            }
            1 -> {
                // Dispatches on the runtime type of the tapped item; a type matched by no branch
                // does nothing here but still reaches the shared tail after this when.
                when (it) {
                    is StationSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            // Every branch that opens a screen or starts a load first saves the
                            // current query as a recent search; karaoke items and live shows
                            // without a parent are the cases that save nothing.
                            searchHistory.saveRecentSearch(query)
                            (context() as SearchActivity).startScreen(
                                StationActivity::class,
                                IdIntentExtras(id, 4)
                            )
                        }
                    }
                    is ArtistSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            val searchActivity = context() as SearchActivity
                            // Artist taps open the hp variant of the artist screen when
                            // config.hpEnabled is set, and the regular artist screen otherwise,
                            // both with the same id extra.
                            searchActivity.startScreen(
                                if (searchActivity.config.hpEnabled) HPArtistActivity::class else ArtistActivity::class,
                                IdIntentExtras(id, 8)
                            )
                        }
                    }
                    is ProfileSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            (context() as SearchActivity).startScreen(
                                ProfileActivity::class,
                                IdIntentExtras(id, 11)
                            )
                        }
                    }
                    is AlbumSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            // With hp enabled an album is not opened directly: it is fetched and
                            // passed through the interactor mapper, and success and failure are
                            // delivered to presenter callbacks 3 and 4.
                            if (config.hpEnabled) {
                                // albumSingle works as an in-flight guard: while it is non-null,
                                // further album taps start no new request and show no dialog.
                                if (albumSingle == null) {
                                    LoadingDialogHelper.show(view() as SearchActivity, false)
                                    val source = searchHistory.albumRepository.getAlbum(id)
                                        .flatMap(InteractorFlatMapper(searchHistory, 12))
                                    // The scheduled single is stored as the guard and its
                                    // disposable is stored too, so the subscription can be
                                    // disposed later.
                                    val single = source.applySchedulers()
                                    albumSingle = single
                                    albumDisposable = single.subscribeWithCallbacks(
                                        SearchPresenterCallback(this, 3),
                                        SearchPresenterCallback(this, 4)
                                    )
                                }
                            } else {
                                (context() as SearchActivity).startScreen(
                                    AlbumActivity::class,
                                    IdIntentExtras(id, 6)
                                )
                            }
                        }
                    }
                    is PlaylistSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            (context() as SearchActivity).startScreen(
                                PlaylistActivity::class,
                                IdIntentExtras(id, 10)
                            )
                        }
                    }
                    is SongSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            // Songs take one of two paths: with hp the track goes through two
                            // flatMaps, the second also receiving the song id; without hp only the
                            // raw track is loaded. Each path has its own guard field and
                            // disposable.
                            val hpEnabled = config.hpEnabled
                            val trackRepository = searchHistory.trackRepository
                            if (hpEnabled) {
                                if (songSingle == null) {
                                    LoadingDialogHelper.show(view() as SearchActivity, false)
                                    val source = trackRepository.getTrack(id)
                                        .flatMap(InteractorTrackMapper(searchHistory, 0))
                                        .flatMap(IdFlatMapper(searchHistory, id, 24))
                                    val single = source.applySchedulers()
                                    songSingle = single
                                    songDisposable = single.subscribeWithCallbacks(
                                        SearchPresenterCallback(this, 10),
                                        SearchPresenterCallback(this, 11)
                                    )
                                }
                            } else if (songSingleFallback == null) {
                                LoadingDialogHelper.show(view() as SearchActivity, false)
                                val single = trackRepository.getTrack(id).applySchedulers()
                                songSingleFallback = single
                                songFallbackDisposable = single.subscribeWithCallbacks(
                                    SearchPresenterCallback(this, 0),
                                    SearchPresenterCallback(this, 9)
                                )
                            }
                        }
                    }
                    is VideoSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            // Video needs a stored token whose hasVideoPlayRight is true; a
                            // missing token or one without that right shows the premium dialog
                            // instead, after the query has already been saved.
                            val token = searchHistory.authenticationTokenRepository.getToken()
                            if (token != null && token.hasVideoPlayRight) {
                                if (videoSingle == null) {
                                    // Here the single is assigned before the loading dialog
                                    // appears, and the ?. call is there because videoSingle is a
                                    // nullable property.
                                    videoSingle = searchHistory.trackRepository.getTrack(id).applySchedulers()
                                    LoadingDialogHelper.show(view() as SearchActivity, false)
                                    val single = videoSingle
                                    videoDisposable = single?.subscribeWithCallbacks(
                                        SearchPresenterCallback(this, 16),
                                        SearchPresenterCallback(this, 17)
                                    )
                                }
                            } else {
                                PremiumDialog(view() as SearchActivity, false).show()
                            }
                        }
                    }
                    is PodcastSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            (context() as SearchActivity).startScreen(
                                PodcastActivity::class,
                                IdIntentExtras(id, 5)
                            )
                        }
                    }
                    is EpisodeSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            // episodeSingle alone guards repeated episode taps; no disposable
                            // field is set for this subscription.
                            if (episodeSingle == null) {
                                LoadingDialogHelper.show(view() as SearchActivity, false)
                                val single = searchHistory.podcastRepository.fetchEpisode(id).applySchedulers()
                                episodeSingle = single
                                single.subscribeWithCallbacks(
                                    SearchPresenterCallback(this, 14),
                                    SearchPresenterCallback(this, 15)
                                )
                            }
                        }
                    }
                    is PodcastHostSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            (context() as SearchActivity).startScreen(
                                PodcastHostActivity::class,
                                IdIntentExtras(id, 3)
                            )
                        }
                    }
                    is AudiobookSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            (context() as SearchActivity).startScreen(
                                AudiobookActivity::class,
                                IdIntentExtras(id, 9)
                            )
                        }
                    }
                    is AudiobookAuthorSearchResult -> {
                        with(activity.presenter) {
                            val id = it.id
                            searchHistory.saveRecentSearch(query)
                            (context() as SearchActivity).startScreen(
                                AudiobookAuthorActivity::class,
                                IdIntentExtras(id, 7)
                            )
                        }
                    }
                    is KaraokeSearchResult -> {
                        // Karaoke results open no screen here.
                        activity.presenter
                        // Nothing is saved and no screen opens, yet karaoke items are not excluded
                        // from the shared tail, so the details search still runs for them.
                        it.id
                    }
                    is LiveChannelSearchResult -> {
                        with(activity.presenter) {
                            // Live channels are keyed by guid rather than id, and with a null show
                            // argument only the channel extra is added.
                            val guid = it.guid
                            searchHistory.saveRecentSearch(query)
                            (context() as SearchActivity).startScreen(
                                LiveChannelActivity::class,
                                LiveChannelIntentExtras(0, guid, null)
                            )
                        }
                    }
                    is LiveShowSearchResult -> {
                        with(activity.presenter) {
                            val guid = it.guid
                            val parentId = it.parentId
                            // A live show without parentId is ignored here, with no save and no
                            // screen; with one, the parent channel screen opens and the show guid
                            // goes in as the show extra.
                            if (parentId != null) {
                                searchHistory.saveRecentSearch(query)
                                (context() as SearchActivity).startScreen(
                                    LiveChannelActivity::class,
                                    LiveChannelIntentExtras(0, parentId, guid)
                                )
                            }
                        }
                    }
                    is RecentSearchResult -> {
                        with(activity.presenter) {
                            val value = it.value
                            // A recent search saves its own value, not the current query, and puts
                            // it in the search box; a trending term only fills the box and saves
                            // nothing.
                            searchHistory.saveRecentSearch(value)
                            view().setSearchText(value)
                        }
                    }
                    is TrendingTermsSearchResult -> {
                        with(activity.presenter) {
                            val value = it.value
                            view().setSearchText(value)
                        }
                    }
                    is SearchCategory -> {
                        // RECENT acts as a clear action: stored recent searches are wiped and
                        // suggestions are redisplayed with an empty first list and the presenter's
                        // recentSearches.
                        if (it == SearchCategory.RECENT) {
                            with(activity.presenter) {
                                searchHistory.searchRepository.clearRecentSearches()
                                view().showSearchSuggestions(emptyList(), recentSearches)
                            }
                        } else {
                            with(activity.presenter) {
                                val category = it
                                searchHistory.saveRecentSearch(query)
                                // Other categories need a non-null query, although the query is
                                // saved before this check; with one, the category's items are
                                // cleared, the category screen opens with query and category, and
                                // an analytics event records both.
                                if (query != null) {
                                    clearItems(category)
                                    // query is a mutable property, so it is re-read with !!
                                    // instead of being smart-cast, and each read throws if it has
                                    // become null in between.
                                    val searchQuery = query!!
                                    (context() as SearchActivity).startScreen(
                                        SearchCategoryActivity::class,
                                        IntentExtrasAction(17, searchQuery, category)
                                    )
                                    // For example, category ALL with query "abc" logs
                                    // search_category=ALL and search_text=abc.
                                    val categoryName = category.name
                                    val searchText = query!!
                                    analytics.logAppsFlyerEvent(
                                        analytics.context,
                                        "search_category",
                                        mapOf(
                                            "search_category" to categoryName,
                                            "search_text" to searchText
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Shared tail: every item except categories, recent searches and trending terms is
                // cast to SearchResult and searched with the current query and category, so a
                // station tap, for example, opens its screen and then also runs this search.
                if (it is SearchCategory || it is RecentSearchResult || it is TrendingTermsSearchResult) {
                    Unit
                } else {
                    with(activity.presenter) {
                        val result = it as SearchResult
                        // The search is logged only when lastSelected is set, and lastSelected is
                        // cleared just after, so one selection is logged at most once; a null
                        // query throws at either !!.
                        if (lastSelected != null) {
                            analytics.logSearch(query!!)
                        }
                        // The previous resultDisposable is disposed before the new search, while
                        // the new subscription is kept in resultDetailsDisposable and its single
                        // in resultDetailsSingle.
                        resultDisposable?.dispose()
                        lastSelected = null
                        val searchQuery = query!!
                        val single = searchHistory.search(searchQuery, category, result).applySchedulers()
                        resultDetailsSingle = single
                        resultDetailsDisposable = single.observeResult()
                    }
                }
            }
            2 -> {
                // Kind 2 pushes the search view's current query text back through setSearchText.
                activity.setSearchText(activity.binding.searchView.query.toString())
            }
            // Kinds 3 and 4 both open the options sheet for a result, so two listeners can share
            // this behavior; each needs a SearchResult argument.
            3 -> {
                activity.showResultOptions(it as SearchResult)
            }
            4 -> {
                activity.showResultOptions(it as SearchResult)
            }
            5 -> {
                // While the player is expanded, this refocuses the search field and toggles the
                // soft keyboard instead of leaving.
                if (activity.playerLifecycle?.isPlayerExpanded() == true) {
                    activity.binding.searchView.requestFocus()
                    activity.inputMethodManager.toggleSoftInputFromWindow(activity.binding.searchView.windowToken, 0, 0)
                } else {
                    // Otherwise, with search in the bottom navigation, the my-music tab is
                    // selected; without it, the toolbar fades out for the secondary layout style
                    // and the activity finishes with its exit transition.
                    if (activity.config.searchInBottomNav)
                        activity.playerLifecycle?.bottomNav?.selectedItemId = R.id.menu_item_my_music
                    else {
                        if (activity.config.layoutStyle.usesSecondaryLayout())
                            activity.binding.toolbar.fadeOut()
                        activity.finishAfterTransition()
                    }
                }
            }
        }
    }
}
