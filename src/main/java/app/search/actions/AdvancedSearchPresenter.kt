/*
 * Turns an advanced song search query from the launching extras into a search request, and shows
 * its results or errors on the results screen. The request is only built in onCreate; it starts
 * when onResume subscribes it, and onResume also subscribes any pending load of a tapped song.
 * Each success or error handler clears its request reference, so a finished request is not run
 * again on the next resume. onPause disposes both subscriptions but keeps the references, so an
 * interrupted request starts again on the next onResume. The view must be set before onResume.
 */
package app.search.actions

import adex.config.AppConfig
import android.os.Build
import android.os.Bundle
import app.base.Presenter
import app.callbacks.IntentExtras
import app.mapping.SearchTrackDependencies
import app.search.results.SearchHorizontalAdapter
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.search.model.AdvancedSongSearchQuery
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import app.notification2.applySchedulers as composeAsync
import app.notification2.showToast as showError
import app.notification2.subscribeBy
import javax.inject.Inject
import retrofit2.HttpException

class AdvancedSearchPresenter @Inject constructor(
        val facade: SearchTrackDependencies,
        val config: AppConfig
) : Presenter {

    /**
     * Must be assigned before onResume, which reads it unconditionally; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: AdvancedSearchResultsActivity

    /**
     * Pending search; null means nothing to subscribe on resume, either because no query arrived
     * or because a result or error was already delivered.
     */
    private var searchObservable: io.reactivex.rxjava3.core.Single<*>? = null
    private var resultsSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    private var trackObservable: io.reactivex.rxjava3.core.Single<*>? = null
    private var trackSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    /** The tapped song's load, as the results screen's tap handler starts it; onResume subscribes it again. */
    var songRequest: io.reactivex.rxjava3.core.Single<*>?
        get() = trackObservable
        set(value) {
            trackObservable = value
        }
    var songDisposable: io.reactivex.rxjava3.disposables.Disposable?
        get() = trackSubscription
        set(value) {
            trackSubscription = value
        }

    override fun onCreate(extras: Bundle?) {
        extras?.let {
            // From Android 14 the query is read through IntentExtras; older versions read the
            // parcelable under the same key directly. A missing query leaves searchObservable
            // null.
            val query: AdvancedSongSearchQuery? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) IntentExtras.getAdvancedSongSearchQuery(
                it
            ) else it.getParcelable("advanced_song_search_query") as AdvancedSongSearchQuery?

            query?.let {
                // Only assembled here; nothing is requested until onResume subscribes.
                searchObservable = facade.searchAdvancedSongs(it)
                        .doOnSubscribe { }
                        .composeAsync()
            }

        }
    }

    override fun onDestroy() {
    }

    override fun onPause() {
        // Disposing does not null the request references, so work cut off here is resubscribed on
        // the next onResume.
        resultsSubscription?.dispose()
        trackSubscription?.dispose()
    }

    override fun onResume() {
        resultsSubscription = searchObservable?.subscribeBy({ items ->
            searchObservable = null
            // The Single is untyped, so the payload is cast; a result that is not a List of Track
            // would throw here.
            val result = items as List<Track>
            view.showSearchResults(result)
        }, { error ->
            searchObservable = null
            // A 404 from the server is shown as an empty result, not as a failure; every other
            // error shows the generic error state.
            if (error is HttpException && error.code() == 404) {
                view.showNoResults()
            } else {
                view.showSearchError()
            }
        })

        trackSubscription = trackObservable?.subscribeBy({ item ->
            trackObservable = null
            val track = item as Track
            // Video tracks are not played here: the loading dialog is closed and the same toast as
            // for a failed load is shown.
            if(track.isVideo) {
                val context = view
                try {
                    // Any exception from dismiss is swallowed, so the shared dialog reference is
                    // still cleared on the next line.
                    LoadingDialogHelper.loadingDialog?.dismiss()
                } catch (e: Exception) {
                }
                LoadingDialogHelper.loadingDialog = null
                showError(2131952734, context, 0)
            } else {
                val settings = facade.settingRepository
                // Read at play time, so the current setting applies to this track.
                val allowExplicit = settings.isExplicitContentEnabled
                view.playTrack(track, allowExplicit)
            }
        }, { error ->
            trackObservable = null
            val context = view
            try {
                LoadingDialogHelper.loadingDialog?.dismiss()
            } catch (e: Exception) {
            }
            LoadingDialogHelper.loadingDialog = null
            showError(2131952734, context, 0)
        })


        // Read again on every resume, so a change made on another screen reaches the results list
        // when the user comes back.
        val allowExplicitTracks = facade.settingRepository.isExplicitContentEnabled
        // The results adapter is cast to SearchHorizontalAdapter; an adapter of another type would
        // throw ClassCastException.
        view.binding.searchResults.adapter.let {
            (it as SearchHorizontalAdapter).setExplicitAllowed(allowExplicitTracks)
        }
    }

}
