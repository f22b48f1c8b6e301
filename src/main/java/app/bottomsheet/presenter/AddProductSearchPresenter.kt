/*
 * Drives a product-search bottom sheet. It reads the launch bundle to set hints, empty-state text
 * and explicit-content display, then runs paged searches through the facade and passes the
 * available results to the view. Each doSearch disposes any running search, resets page to 1 and
 * empties the shared results list. It then picks either the artist-song search or the type-based
 * product search. Both Single chains observe on the main thread and toggle the view's refreshing
 * state on subscribe and dispose, so the success and error handlers can touch the view directly.
 * The view must be assigned before onCreate runs, because onCreate and every handler use it.
 */
package app.bottomsheet.presenter

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.galraro.R
import app.base.Presenter
import app.notification2.dpToPx
import app.extensions.isAvailable
import app.notification2.subscribeBy
import app.mapping.SearchSettingsHolder
import app.notification2.ViewUtils
import app.productpicker.AddProductSearchAdapter
import app.productpicker.AddProductSearchView
import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.search.model.SearchResult
import retrofit2.HttpException

/**
 * All search state lives in mutable fields that doSearch and clearSearch reset. results stays null
 * until the first successful response creates it.
 */
class AddProductSearchPresenter(val facade: SearchSettingsHolder) : Presenter {

    lateinit var view: AddProductSearchView
    /**
     * Set only while a product search is in flight. Both result handlers set it back to null.
     */
    var searchJob: io.reactivex.rxjava3.core.Single<List<SearchResult>>? = null
    var searchDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    var artistSearchJob: io.reactivex.rxjava3.core.Single<Pair<List<SearchResult>, Boolean>>? = null
    var artistSearchDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    var searchByArtist = false
    var results: ArrayList<SearchResult>? = null
    var query = ""
    var page = 1
    /**
     * onCreate overwrites this with 200 for artist search and 10 otherwise. The product search
     * also uses it as the threshold passed to showResults.
     */
    var pageSize = 10
    var addProductType: AddProductType = AddProductType.SONG
    /**
     * Main-looper handler whose queue both result handlers empty, which drops anything still
     * pending, such as a posted searchRunnable.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Reruns the search with whatever query is stored when it runs, not the query stored when it
     * was posted.
     */
    val searchRunnable = Runnable {
        doSearch(query)
    }

    /**
     * With a null bundle nothing changes: the defaults (SONG type, page size 10, no artist search)
     * stay and the view is not configured.
     */
    override fun onCreate(bundle: Bundle?) {
        bundle?.apply {
            searchByArtist = getBoolean("search_by_artist", false)
            pageSize = if (searchByArtist) 200 else 10
            // Newer SDKs use the typed getSerializable overload and older ones cast with as?, so
            // on both paths a missing or mismatched value falls back to SONG.
            addProductType = (if (Build.VERSION.SDK_INT >= 34) {
                getSerializable("add_product_type", AddProductType::class.java)
            } else {
                getSerializable("add_product_type") as? AddProductType
            }) ?: AddProductType.SONG
            view.binding.apply {
                // Only SONG gets the artist hint; every other type shares the genre hint.
                etSearch.setHint(
                    when (addProductType) {
                        AddProductType.SONG -> {
                            R.string.edit_playlist_artist_search_hint
                        }
                        else -> {
                            R.string.edit_playlist_genre_and_other_hint
                        }
                    }
                )
                ivProductsEmptyIcon.setImageResource(
                    when (addProductType) {
                        AddProductType.SONG -> {
                            R.drawable.ic_track_search
                        }
                        else -> {
                            R.drawable.ic_dranera_dark
                        }
                    }
                )
                // The empty-state text depends on both type and plan. SONG and VIDEO each have
                // paying and freemium variants, and any other type gets one generic text.
                productsEmptyDescription.setText(
                    when (addProductType) {
                        AddProductType.SONG -> {
                            if (view.config.isPaying)
                                R.string.edit_playlist_songs_empty_search_paying
                            else
                                R.string.edit_playlist_songs_empty_search_freemium
                        }
                        AddProductType.VIDEO -> {
                            if (view.config.isPaying)
                                R.string.edit_playlist_video_search_paying
                            else
                                R.string.edit_playlist_video_search_freemium
                        }
                        else -> {
                            R.string.edit_playlist_empty_search
                        }
                    }
                )
                (rvProducts.adapter as AddProductSearchAdapter).explicitAllowed = !addProductType.isDraneraRadio()
                // Types for which isDraneraRadio is true also disable explicit items in the
                // adapter, and the list is resized to 200 dp converted to pixels.
                if (addProductType.isDraneraRadio()) {
                    ViewUtils.resize(rvProducts, view.context.resources.dpToPx(200))
                }
                // Only the DRANERA_RADIO_INSERT_NON_EXPLICIT type overrides the explicit setting.
                view.setExplicitContentHidden(facade.settingRepository.isExplicitContentEnabled && addProductType != AddProductType.DRANERA_RADIO_INSERT_NON_EXPLICIT)
            }
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        // Disposing also fires doOnDispose, which turns the refreshing indicator off.
        searchDisposable?.dispose()
        artistSearchDisposable?.dispose()
    }

    /**
     * Unlike doSearch, this drops the results list entirely, so the next successful search creates
     * a fresh list.
     */
    fun clearSearch() {
        query = ""
        searchDisposable?.dispose()
        artistSearchDisposable?.dispose()
        page = 1
        results?.clear()
        results = null
        view.clearResults()
    }

    /** The search field's debounced query (DispatchingLambda kind 23): a new search from page 1. */
    fun search(query: String) = doSearch(query)

    /**
     * Order matters here. The query is stored first so searchRunnable reuses it, and both
     * subscriptions are disposed before results is emptied, so the old query's handlers no longer
     * run against the new list.
     */
    fun doSearch(query: String) {
        this.query = query
        searchDisposable?.dispose()
        artistSearchDisposable?.dispose()
        page = 1
        results?.clear()

        if (searchByArtist) {
            artistSearchDisposable =
                searchArtistSongs(page, pageSize, query)
                    .also { artistSearchJob = it }
                    .subscribeBy(
                        { (artistSongs, isFinished) ->
                            artistSearchJob = null
                            // The null token clears every pending callback and message on this
                            // handler, not just searchRunnable.
                            handler.removeCallbacksAndMessages(null)
                            // drop songs that are already listed
                            val newResults = artistSongs.filter { it.isAvailable() }.toMutableList()
                            // AddProductSearchCallback matches any song already present in
                            // results, so such songs are removed before appending.
                            newResults.removeAll(AddProductSearchCallback(this@AddProductSearchPresenter))
                            if (results == null)
                                results = ArrayList()
                            results?.addAll(newResults)
                            results?.apply {
                                view.showResults(this, isFinished)
                            }
                        },
                        {
                            artistSearchJob = null
                            handler.removeCallbacksAndMessages(null)
                            // A 404 while results holds items shows those items with false instead
                            // of an error. A 404 with empty or null results, or any other failure,
                            // shows the search error.
                            if (it is HttpException && it.code() == 404 && !results.isNullOrEmpty()) {
                                results?.apply {
                                    view.showResults(this, false)
                                }
                            } else {
                                view.showSearchError()
                            }
                        }
                    )
        } else {
            searchDisposable = searchProducts(page, pageSize, query)
                .also { searchJob = it }
                .subscribeBy(
                    {
                        searchJob = null
                        handler.removeCallbacksAndMessages(null)
                        val availableResults = it
                            .filter { result -> result.isAvailable() }
                        if (results == null)
                            results = ArrayList()
                        results?.addAll(availableResults)
                        results?.apply {
                            // The count is taken before the availability filter. With pageSize 10,
                            // ten returned items give true even if three are unavailable, while
                            // seven give false.
                            view.showResults(this, it.size >= pageSize)
                        }
                    },
                    {
                        searchJob = null
                        handler.removeCallbacksAndMessages(null)
                        if (it is HttpException && it.code() == 404 && !results.isNullOrEmpty()) {
                            results?.apply {
                                view.showResults(this, false)
                            }
                        } else {
                            view.showSearchError()
                        }
                    }
                )
        }
    }

    /**
     * Wraps the facade's artist-song search, which emits the songs plus a flag, so emissions
     * arrive on the main thread and the refreshing indicator follows the subscription.
     */
    fun searchArtistSongs(
        page: Int,
        pageSize: Int,
        it: String
    ): io.reactivex.rxjava3.core.Single<Pair<List<SearchResult>, Boolean>> {
        return facade.searchSongsByArtist(it, page, pageSize)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.setRefreshing(true)
            }
            .doOnDispose {
                view.setRefreshing(false)
            }
    }

    /**
     * Same wrapper for the type-based search. It also passes addProductType, so the type read in
     * onCreate decides which products come back.
     */
    fun searchProducts(page: Int, pageSize: Int, it: String): io.reactivex.rxjava3.core.Single<List<SearchResult>> {
        return facade.searchProducts(it, addProductType, page, pageSize)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.setRefreshing(true)
            }
            .doOnDispose {
                view.setRefreshing(false)
            }
    }
}
