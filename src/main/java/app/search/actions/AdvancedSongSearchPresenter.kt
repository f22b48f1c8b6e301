/*
 * Backs the advanced song search form. onCreate fills the form from a query that saveSearchQuery
 * stored encrypted in the search store as JSON, and removeSharedPreference deletes it, so the form
 * starts with default values. onResume subscribes a pending search whose results are plain
 * strings, and onPause disposes that subscription. On success or error the pending reference is
 * cleared, so the search is not repeated on the next resume.
 */
package app.search.actions

import android.os.Bundle
import app.base.Presenter
import app.mapping.SearchTagRepositories
import app.search.results.BpmRangeAdapter
import app.search.results.SearchAlertAction
import app.notification2.ViewUtils
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.search.model.AdvancedSongSearchQuery
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import app.notification2.showToast as showError
import app.notification2.subscribeBy
import javax.inject.Inject

class AdvancedSongSearchPresenter @Inject constructor(
        private val facade: SearchTagRepositories
) : Presenter {

    lateinit var view: AdvancedSongSearchActivity
    var activity: AdvancedSongSearchActivity?= null

    private var subscription: io.reactivex.rxjava3.disposables.Disposable? = null
    private var searchObservable: io.reactivex.rxjava3.core.Single<*>? = null

    override fun onCreate(extras: Bundle?) {
        // When nothing is stored, onCreate returns here and every field keeps its default value.
        val searchKeysQuery: AdvancedSongSearchQuery = facade.searchRepository.getSearchStore()
                .getDecrypted<AdvancedSongSearchQuery>("advanced_song_search_query")
            ?:  return
        searchKeysQuery.songName?.let {
            view.binding.etSongName.setText(it)
        }
        searchKeysQuery.artistName?.let {
            view.binding.etArtistName.setText(it)
        }
        searchKeysQuery.thematic?.let {
            view.binding.etThematic.setText(it)
        }
        // An empty list shows a placeholder string; otherwise joinToString uses its default ", "
        // separator, so ["Rock", "Pop"] shows "Rock, Pop".
        searchKeysQuery.genres?.let {
            if (it.isEmpty()) {
                view.binding.tvGenre.text = view.resources.getString(2131951876)
            } else {
                view.binding.tvGenre.text = it.joinToString()
            }

        }
        // A blank value shows the label alone; "90s" shows the label followed by " - 90s".
        searchKeysQuery.decades?.let {
            if (it.isNullOrBlank()) {
                view.binding.tvReleaseDecade.text = view.resources.getString(2131952905)
            } else {
                view.binding.tvReleaseDecade.text = view.resources.getString(2131952905) +
                        " - " + it
            }

        }
        searchKeysQuery.isNewReleases?.let {
            view.binding.swNewReleases.isChecked = it
        }
        // The stored value is converted with toInt and used as a list position. Selecting a
        // minimum also limits the maximum list through setMinEnabled, and the bpmMax block below
        // limits the minimum list in the same way; for example, bpmMin 3 selects position 3 in the
        // minimum list and passes 3 to the maximum list.
        searchKeysQuery.bpmMin?.let {
            val minPos = it.toInt()
            val bpmMinAdapter = view.binding.rvMinBpm.adapter as BpmRangeAdapter
            val bpmMaxAdapter = view.binding.rvMaxBpm.adapter as BpmRangeAdapter
            bpmMinAdapter.selectPosition(minPos)
            bpmMaxAdapter.setMinEnabled(minPos)
        }
        searchKeysQuery.bpmMax?.let {
            val maxPos = it.toInt()
            val bpmMinAdapter = view.binding.rvMinBpm.adapter as BpmRangeAdapter
            val bpmMaxAdapter = view.binding.rvMaxBpm.adapter as BpmRangeAdapter
            bpmMaxAdapter.selectPosition(maxPos)
            bpmMinAdapter.setMaxEnabled(maxPos)
        }
    }

    override fun onDestroy() {
    }

    override fun onPause() {
        subscription?.dispose()
    }

    override fun onResume() {
        // The payload is cast to a List of String before it is handed to the view.
        subscription = searchObservable?.subscribeBy({ items ->
            searchObservable = null
            view.showSearchResults(items as List<String>)
        }, { error ->
            searchObservable = null
            val context = view
            // The shared loading dialog is closed, with any exception from dismiss ignored, and
            // then cleared, before the error toast is shown.
            try {
                LoadingDialogHelper.loadingDialog?.dismiss()
            } catch (e: Exception) {
            }
            LoadingDialogHelper.loadingDialog = null
            showError(2131952205, context, 0)
        })
    }

    /** Keeps the searched query, so the next visit of the screen fills the form with it (onCreate). */
    fun saveSearchQuery(query: AdvancedSongSearchQuery) {
        val store = facade.searchRepository.getSearchStore()
        // Serialised with the store's own Gson instance and stored encrypted under the key that
        // onCreate reads back with getDecrypted.
        store.putEncrypted("advanced_song_search_query", store.gson.toJson(query))
    }

    /** The form's reset forgets the kept query. */
    fun removeSharedPreference() = facade.searchRepository.getSearchStore().removeKey("advanced_song_search_query")

    /** The genre row opens the single-choice genre dialog. */
    fun renderGenreList() = ViewUtils.showAlert(view, SearchAlertAction(view, 3))
}
