/*
 * Routes events from the advanced search results screen by kind. Kind 0 handles a song result: in
 * selection mode it refreshes the selection UI, otherwise it starts one track fetch through the
 * presenter. Kinds 1 and 2 open the song actions sheet, and any other kind forwards window insets
 * to the results list.
 */
package app.search.results

import app.productpicker.BottomSheetProductPicker as SongActionsDialog
import app.search.results.ProductPickerAction as SearchResultAction
import app.notification2.ViewUtils
import app.search.actions.SearchResultsCallback
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity

class SearchResultsHandler(
    @JvmField val activity: AdvancedSearchResultsActivity,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The adapter cast runs before the type check, so it throws on a different adapter
                // even when p1 is not a song.
                val adapter = activity.binding.recyclerView.adapter as SearchHorizontalAdapter
                if (p1 is SongSearchResult) {
                    val presenter = activity.presenter
                    val id = p1.id
                    if (adapter.isSelectionMode) {
                        presenter.view.updateSelectionUi()
                    } else if (presenter.songRequest == null) {
                        // Only one song request runs at a time
                        LoadingDialogHelper.show(presenter.view, false)
                        // The request and its disposable are stored on the presenter. While
                        // songRequest is non-null, further calls start no fetch.
                        // SearchResultsCallback kinds 2 and 3 are the two handlers passed to
                        // subscribe.
                        val request = ViewUtils.applySchedulers(presenter.facade.trackRepository.getTrack(id))
                        presenter.songRequest = request
                        presenter.songDisposable = ViewUtils.subscribe(
                            request,
                            SearchResultsCallback(presenter, 2),
                            SearchResultsCallback(presenter, 3),
                        )
                    }
                }
            }
            1 -> {
                // A null p1 throws here, while non-song results pass the cast and do nothing.
                val result = p1 as SearchResult
                if (result is SongSearchResult) {
                    SongActionsDialog(activity, SearchResultAction(result, 0)).show()
                }
            }
            2 -> {
                val result = p1 as SearchResult
                if (result is SongSearchResult) {
                    SongActionsDialog(activity, SearchResultAction(result, 0)).show()
                }
            }
            else -> {
                // p1 must be WindowInsetsCompat for every kind other than 0, 1 and 2.
                val insets = p1 as androidx.core.view.WindowInsetsCompat
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(activity.binding.recyclerView, insets)
            }
        }
    }
}
