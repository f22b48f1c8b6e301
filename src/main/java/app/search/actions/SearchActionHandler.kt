/*
 * Handles the results and errors of a search screen's background loads: one function object per
 * stream, with `caseIndex` choosing which stream and outcome it handles. The streams are track,
 * search, album, suggestions, pending, album-by-index, result page, episode and video. Cases come
 * in success/error pairs that clear the same disposable field on `presenter` (0/9, 1/2, 3/4, 5/6,
 * 7/8, 10/11, 12/13, 14/15, 16/else). Each branch first casts `p1`, then nulls that field, then
 * updates shared presenter state (`searchResults`, `loadedResults`, `suggestions`, `loadingMore`)
 * or the static `LoadingDialogHelper.dialog` before calling a `SearchActivity` method. Every
 * branch casts `presenter.view()` to `SearchActivity`, so any other view type throws
 * `ClassCastException`.
 */
package app.search.actions

import app.notification2.ViewUtils
import app.search.results.AlertContentAction
import app.search.results.MultiActionLambda
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.album.model.Album
import com.galraro.data.podcast.model.Episode
import com.galraro.data.search.model.SearchResults
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.SearchActivity
import lazy.AlbumTrackTriple
import retrofit2.HttpException

/**
 * `caseIndex` is fixed at construction and picks the branch. Any value other than 0 to 16,
 * negative ones included, falls into the final branch, which expects a `Throwable` from the video
 * load.
 */
class SearchActionHandler(val presenter: SearchLoader, val caseIndex: Int) : (Any?) -> Unit {
    /**
     * `p1` is cast without a check in each branch, so passing the wrong type for the chosen
     * `caseIndex` throws `ClassCastException` before any presenter field is cleared.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val track = p1 as Track
                presenter.trackDisposable = null
                // Only non-video tracks are played through this stream; a video track goes to the
                // else branch, which closes the loading dialog and shows a message instead.
                if (!track.isVideo) {
                    val view = presenter.view()
                    val hasExplicitPermission = presenter.repository.userSession.canPlayExplicit()
                    val searchActivity = view as SearchActivity
                    // The alert check is reached only when `mediaSessionEnabled` is set and the
                    // track is allowed. For example, an explicit track with `canPlayExplicit()`
                    // false skips to the outer else and calls `playTrack` directly.
                    if (searchActivity.config.mediaSessionEnabled && (hasExplicitPermission || !track.isExplicit)) {
                        val mediaSession = searchActivity.mediaSession
                        val listener = MultiActionLambda(1)
                        // When `mediaSession.b` is null there is no metadata to test, so the track
                        // plays at once.
                        val controller = mediaSession.b
                        if (controller != null) {
                            val metadata = controller.metadata
                            // Show an alert first when the current session metadata calls for it
                            if (metadata != null && ViewUtils.isActiveMetadata(metadata)) {
                                // The alert carries the track and `listener`, so the track is not
                                // played from this branch.
                                ViewUtils.showAlert(
                                    searchActivity,
                                    AlertContentAction(
                                        2,
                                        searchActivity,
                                        listener,
                                        searchActivity,
                                        track
                                    )
                                )
                            } else {
                                searchActivity.playTrack(track)
                            }
                        } else {
                            searchActivity.playTrack(track)
                        }
                    } else {
                        searchActivity.playTrack(track)
                    }
                } else {
                    val searchActivity = presenter.view() as SearchActivity
                    // `dismiss()` is wrapped because it can throw; the exception is dropped and
                    // the static reference is cleared either way.
                    val dialog = LoadingDialogHelper.dialog
                    if (dialog != null) {
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                    LoadingDialogHelper.dialog = null
                    ViewUtils.showMessage(2131952734, searchActivity, 0)
                }
            }
            1 -> {
                val searchResults = p1 as SearchResults
                presenter.searchDisposable = null
                val backgroundHandler = presenter.handler
                // Passing null to `removeCallbacksAndMessages` removes every pending callback and
                // message on the handler before the new results are applied.
                backgroundHandler.removeCallbacksAndMessages(null)
                // Paging is reset before the fresh results are stored, so later page loads start
                // over for this search.
                presenter.resetPaging()
                presenter.searchResults = searchResults
                // Empty results go straight to the empty state, and `findTopResult` is not called
                // for them.
                if (searchResults.isEmpty) {
                    val searchActivity = presenter.view() as SearchActivity
                    searchActivity.showEmptyState()
                } else {
                    val view = presenter.view()
                    // `findTopResult` runs only when `autoTopResult` is off.
                    if (!presenter.searchParams.autoTopResult) {
                        searchResults.findTopResult()
                    }
                    val searchActivity = view as SearchActivity
                    searchActivity.showSearchResults(searchResults)
                }
            }
            2 -> {
                val throwable = p1 as Throwable
                presenter.searchDisposable = null
                val backgroundHandler = presenter.handler
                backgroundHandler.removeCallbacksAndMessages(null)
                // On any search error the stored results become empty before the view is chosen.
                presenter.searchResults = SearchResults.empty()
                // A 404 counts as "no results": paging is reset and the empty state is shown.
                // Every other error, non-HTTP ones included, shows the error view, and paging is
                // left as it was.
                if (throwable is HttpException && throwable.code() == 404) {
                    presenter.resetPaging()
                    val searchActivity = presenter.view() as SearchActivity
                    searchActivity.showEmptyState()
                } else {
                    val searchActivity = presenter.view() as SearchActivity
                    searchActivity.showNoResultsError()
                }
            }
            3 -> {
                val pair = p1 as Pair<Album, List<Track>>
                presenter.albumDisposable = null
                val searchActivity = presenter.view() as SearchActivity
                // Album playback from this stream passes no start position, unlike case 10.
                searchActivity.playAlbum(
                    album = pair.first,
                    fromTrack = pair.second,
                    fromPosition = null
                )
            }
            4 -> {
                p1 as Throwable
                presenter.albumDisposable = null
                val searchActivity = presenter.view() as SearchActivity
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
                LoadingDialogHelper.dialog = null
                ViewUtils.showMessage(2131952732, searchActivity, 0)
            }
            5 -> {
                val suggestions = p1 as List<String>
                presenter.suggestionsDisposable = null
                // New suggestions are always stored, even when they are not shown.
                presenter.suggestions = suggestions
                // Suggestions are shown only while no search is running, so a suggestion reply
                // that arrives during a search does not replace its results.
                if (!presenter.searchRunning) {
                    val items = presenter.repository.currentItems()
                    val searchSuggestions = presenter.suggestions
                    val searchActivity = presenter.view() as SearchActivity
                    searchActivity.showSearchSuggestions(items, searchSuggestions)
                }
            }
            6 -> {
                p1 as Throwable
                presenter.suggestionsDisposable = null
                // On error the previously stored suggestions are shown again, if no search is
                // running.
                if (!presenter.searchRunning) {
                    val items = presenter.repository.currentItems()
                    val searchSuggestions = presenter.suggestions
                    val searchActivity = presenter.view() as SearchActivity
                    searchActivity.showSearchSuggestions(items, searchSuggestions)
                }
            }
            7 -> {
                // The value from the pending stream is ignored; only the field is cleared.
                presenter.pendingDisposable = null
            }
            8 -> {
                p1 as Throwable
                presenter.pendingDisposable = null
            }
            9 -> {
                p1 as Throwable
                presenter.trackDisposable = null
                val searchActivity = presenter.view() as SearchActivity
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
                LoadingDialogHelper.dialog = null
                ViewUtils.showMessage(2131952734, searchActivity, 0)
            }
            10 -> {
                val triple = p1 as AlbumTrackTriple
                presenter.albumIndexDisposable = null
                val searchActivity = presenter.view() as SearchActivity
                searchActivity.playAlbum(
                    album = triple.album,
                    fromTrack = triple.tracks,
                    fromPosition = triple.position
                )
            }
            11 -> {
                p1 as Throwable
                presenter.albumIndexDisposable = null
                val searchActivity = presenter.view() as SearchActivity
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
                LoadingDialogHelper.dialog = null
                ViewUtils.showMessage(2131952732, searchActivity, 0)
            }
            12 -> {
                val results = p1 as List<SearchObject>
                presenter.pageDisposable = null
                // The empty state needs both an empty page and nothing loaded before. An empty
                // later page goes to the else branch and redraws the existing list with `hasMore`
                // false.
                if (results.isEmpty() && presenter.loadedResults.isEmpty()) {
                    val searchActivity = presenter.view() as SearchActivity
                    searchActivity.showEmptyState()
                } else {
                    presenter.loadedResults.addAll(results)
                    val loadedResults = presenter.loadedResults
                    // `hasMore` holds only for a full page. With `pageSize` 20, a page of 20 gives
                    // true and a page of 13 gives false; any size other than exactly `pageSize`
                    // gives false.
                    val hasMore = (results.size == presenter.pageSize)
                    val searchActivity = presenter.view() as SearchActivity
                    searchActivity.showFilteredResults(
                        results = loadedResults,
                        hasMore = hasMore,
                        showMoreResultsIndicator = presenter.loadingMore
                    )
                }
                // `loadingMore` is reset on both paths after each successful page.
                presenter.loadingMore = false
            }
            13 -> {
                val throwable = p1 as Throwable
                presenter.pageDisposable = null
                val loadedResults = presenter.loadedResults
                // If earlier pages were loaded, an error keeps them on screen with `hasMore` and
                // the indicator both false, so no further page is offered.
                if (loadedResults.isNotEmpty()) {
                    val searchActivity = presenter.view() as SearchActivity
                    searchActivity.showFilteredResults(loadedResults, false, false)
                } else if (throwable is HttpException && throwable.code() == 404) {
                    val searchActivity = presenter.view() as SearchActivity
                    searchActivity.showEmptyState()
                } else {
                    val searchActivity = presenter.view() as SearchActivity
                    searchActivity.showNoResultsError()
                }
            }
            14 -> {
                val episode = p1 as Episode
                presenter.episodeDisposable = null
                val view = presenter.view()
                val hasExplicitPermission = presenter.repository.userSession.canPlayExplicit()
                val searchActivity = view as SearchActivity
                // The same gate as for tracks, using the episode's explicit flag; a disallowed
                // explicit episode plays directly.
                if (searchActivity.config.mediaSessionEnabled && (hasExplicitPermission || !episode.isExplicit)) {
                    val mediaSession = searchActivity.mediaSession
                    val listener = MultiActionLambda(2)
                    val controller = mediaSession.b
                    if (controller != null) {
                        val metadata = controller.metadata
                        // Show an alert first when the current session metadata calls for it
                        if (metadata != null && ViewUtils.isActiveMetadata(metadata)) {
                            // This alert carries the episode; the code passed here and the
                            // listener's argument differ from the track case.
                            ViewUtils.showAlert(
                                searchActivity,
                                AlertContentAction(
                                    1,
                                    searchActivity,
                                    listener,
                                    searchActivity,
                                    episode
                                )
                            )
                        } else {
                            // No current metadata needs the alert, so the episode starts at once.
                            searchActivity.playEpisode(episode)
                        }
                    } else {
                        searchActivity.playEpisode(episode)
                    }
                } else {
                    searchActivity.playEpisode(episode)
                }
            }
            15 -> {
                p1 as Throwable
                presenter.episodeDisposable = null
                val searchActivity = presenter.view() as SearchActivity
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
                LoadingDialogHelper.dialog = null
                // Episode and album errors (cases 4, 11 and 15) show the same message resource.
                ViewUtils.showMessage(2131952732, searchActivity, 0)
            }
            16 -> {
                val track = p1 as Track
                presenter.videoDisposable = null
                // The video stream accepts only video tracks; a non-video track closes the loading
                // dialog and shows a message, which is the mirror of case 0.
                if (track.isVideo) {
                    val searchActivity = presenter.view() as SearchActivity
                    // Unlike cases 0 and 14, this gate has no explicit-content check, so only
                    // `mediaSessionEnabled` decides whether the alert can be reached.
                    if (searchActivity.config.mediaSessionEnabled) {
                        val mediaSession = searchActivity.mediaSession
                        val listener = MultiActionLambda(3)
                        val controller = mediaSession.b
                        if (controller != null) {
                            val metadata = controller.metadata
                            // Show an alert first when the current session metadata calls for it
                            if (metadata != null && ViewUtils.isActiveMetadata(metadata)) {
                                // This alert carries the video track with its own code and
                                // listener, so the player is not opened from this branch.
                                ViewUtils.showAlert(
                                    searchActivity,
                                    AlertContentAction(
                                        3, searchActivity,
                                        listener,
                                        searchActivity, track
                                    )
                                )
                            } else {
                                searchActivity.openVideoPlayer(track)
                            }
                        } else {
                            searchActivity.openVideoPlayer(track)
                        }
                    } else {
                        searchActivity.openVideoPlayer(track)
                    }
                } else {
                    val searchActivity = presenter.view() as SearchActivity
                    val dialog = LoadingDialogHelper.dialog
                    if (dialog != null) {
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                    LoadingDialogHelper.dialog = null
                    // A non-video track on this stream shows the same message resource as the
                    // video-load error in the final branch.
                    ViewUtils.showMessage(2131952736, searchActivity, 0)
                }
            }
            else -> {
                // This branch handles the video-load error and any unlisted `caseIndex`; the same
                // dialog clean-up runs before the message.
                p1 as Throwable
                presenter.videoDisposable = null
                val searchActivity = presenter.view() as SearchActivity
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
                LoadingDialogHelper.dialog = null
                ViewUtils.showMessage(2131952736, searchActivity, 0)
            }
        }
    }
}
